/*
 * Reads three sport lists of one element type and writes the fixed and shown ones back as JSON.
 * Every getter builds a fresh read, and there is no push route, so changes made on the watch
 * appear only on the next read.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmSport
import com.base.sdk.port.app.AbAppSport
import com.dornerex.sdk.SJUniWatch
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

/** Sport types: all the watch supports ("1700"), the fixed ("1701") and the other shown ones ("1702"). */
class AppSport(private val watch: SJUniWatch) : AbAppSport() {
    private val urnSupport = CommandBuilder.buildUrn(0x31, 0x37, 0x30, 0x30)
    private val urnFixed = CommandBuilder.buildUrn(0x31, 0x37, 0x30, 0x31)
    private val urnDynamic = CommandBuilder.buildUrn(0x31, 0x37, 0x30, 0x32)
    private val listType = object : TypeToken<List<WmSport>>() {}.type

    override val getSupportSportList: Single<List<WmSport>>
        get() = watch.readJson(urnSupport, listType)
    override val getFixedSportList: Single<List<WmSport>>
        get() = watch.readJson(urnFixed, listType)
    override val getDynamicSportList: Single<List<WmSport>>
        get() = watch.readJson(urnDynamic, listType)

    /**
     * The supported list is only read; no method here writes '1700'.
     */
    override fun updateFixedSportList(sports: List<WmSport>): Single<Boolean> = watch.writeJson(urnFixed, sports)

    override fun updateDynamicSportList(sports: List<WmSport>): Single<Boolean> = watch.writeJson(urnDynamic, sports)
}
