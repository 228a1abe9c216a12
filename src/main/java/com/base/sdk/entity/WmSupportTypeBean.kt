package com.base.sdk.entity

/** A watch model the app supports: devices whose name starts with [prefix] are of this type. */
data class WmSupportTypeBean(
    val model: String,
    val prefix: String,
    val img: String?,
    val sideImg: String?
)
