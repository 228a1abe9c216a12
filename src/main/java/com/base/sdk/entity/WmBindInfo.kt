/*
 * Passed to AbUniWatch.connect. All fields are fixed at construction except randomCode, which
 * starts null and may be set afterwards; deviceType may also be null.
 */
package com.base.sdk.entity

/** What a connection needs: the user, the watch's address, how it is bound and its model. */
class WmBindInfo(
    val userId: String,
    val name: String,
    val mac: String,
    val bindType: BindType,
    val deviceType: String?,
    val model: WmDeviceModel
) {
    var randomCode: String? = null

    override fun toString(): String {
        return "WmBindInfo(userId='$userId', name='$name', mac='$mac', bindType=$bindType, deviceType=$deviceType, model=$model, randomCode=$randomCode)"
    }
}
