package com.base.sdk.port

import com.base.sdk.entity.common.WmStorageType

/** Free memory of one storage of the watch, in bytes. */
data class WmStorageInfo(val type: WmStorageType, val memory: Long)
