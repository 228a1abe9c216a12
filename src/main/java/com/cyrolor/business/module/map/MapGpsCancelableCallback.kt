/*
 * Locate-button animation callback whose finish and cancel handlers do nothing.
 */
package com.cyrolor.business.module.map

import com.amap.api.maps.AMap

/**
 * 定位按钮动画监听
 */
class MapGpsCancelableCallback : AMap.CancelableCallback {
    override fun onFinish() {

    }

    override fun onCancel() {

    }
}
