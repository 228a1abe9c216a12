/*
 * Generic contract for one setting of non-null type T: read it, write it and receive the value
 * back, or observe its changes.
 */
package com.base.sdk.port.setting

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbWmSetting<T : Any> {
    abstract fun get(): Single<T>

    abstract fun set(obj: T): Single<T>

    abstract fun observeChange(): Observable<T>
}
