package com.base.sdk.entity.apps

/** A quick reply from the watch: type, index of a canned text, number and text. */
data class WmQuickReply(
    val type: Byte,
    val index: Byte,
    val phoneNum: String,
    val textContent: String
)
