/*
 * Abstract contract for map navigation: open or close it, answer an open request with whether the
 * app is in front, start the video, then push frames.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmVideoFrameInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppMapNavigation {
    /** Whether navigation is open on the watch, as the watch reports it. */
    abstract var observeNavigationState: Observable<Boolean>

    abstract fun openCloseNavigation(open: Boolean): Single<Boolean>

    abstract fun respondNaviOpen(isAppFront: Boolean)

    abstract fun sendNaviFrame(naviFrame: WmVideoFrameInfo)

    abstract fun startNaviVideo(): Single<Boolean>
}
