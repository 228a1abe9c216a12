/*
 * Only model is fixed; address starts null and isRecognized starts false until a caller sets them.
 */
package com.base.sdk.entity

/** The watch the app currently works with. */
class WmDevice(val model: WmDeviceModel) {
    var address: String? = null
    var isRecognized: Boolean = false

    override fun toString(): String {
        return "WmDevice(model=$model, address=$address, isRecognized=$isRecognized)"
    }
}
