/*
 * Reads the language list and writes the chosen language as JSON under two URNs, with no push
 * route.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmLanguage
import com.base.sdk.port.app.AbAppLanguage
import com.dornerex.sdk.SJUniWatch
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

/** The watch's languages ("1400", JSON list) and setting the current one ("1401"). */
class AppLanguage(private val watch: SJUniWatch) : AbAppLanguage() {
    private val urnList = CommandBuilder.buildUrn(0x31, 0x34, 0x30, 0x30)
    private val urnSet = CommandBuilder.buildUrn(0x31, 0x34, 0x30, 0x31)
    private val listType = object : TypeToken<List<WmLanguage>>() {}.type

    override val syncLanguageList: Single<List<WmLanguage>>
        get() = watch.readJson(urnList, listType)

    /**
     * Only the chosen WmLanguage object is sent, not the list.
     */
    override fun setLanguage(language: WmLanguage): Single<Boolean> = watch.writeJson(urnSet, language)
}
