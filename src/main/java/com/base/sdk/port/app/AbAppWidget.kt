/*
 * Abstract contract for widgets: read the list, observe its changes and write an edited list back;
 * both streams are var, so an implementation can reassign them.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmWidget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppWidget {
    abstract var getWidgetList: Single<MutableList<WmWidget>>

    abstract var observeWidgetList: Observable<MutableList<WmWidget>>

    abstract fun updateWidgetList(widgets: MutableList<WmWidget>): Single<Boolean>
}
