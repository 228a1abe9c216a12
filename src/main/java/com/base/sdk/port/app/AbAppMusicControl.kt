/*
 * Abstract contract for music control: the watch's commands arrive on a PublishSubject, which
 * delivers only items emitted after subscribing, and track info goes out through syncMusicInfo.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmMusicControlType
import com.base.sdk.entity.apps.WmMusicInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class AbAppMusicControl {
    /** Control actions the watch sends (play, pause, next...). */
    abstract var observableMusicControl: PublishSubject<WmMusicControlType>

    abstract fun syncMusicInfo(wmMusicInfo: WmMusicInfo): Observable<Boolean>
}
