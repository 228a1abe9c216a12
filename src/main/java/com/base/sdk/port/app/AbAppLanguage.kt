/*
 * Abstract contract that reads the watch's language list once and sets one of its entries as the
 * language.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmLanguage
import io.reactivex.rxjava3.core.Single

abstract class AbAppLanguage {
    /** The languages the watch offers, the current one marked. */
    abstract val syncLanguageList: Single<List<WmLanguage>>

    abstract fun setLanguage(language: WmLanguage): Single<Boolean>
}
