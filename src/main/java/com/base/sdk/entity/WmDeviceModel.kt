/*
 * Its one value is the model passed to discovery and binding.
 */
package com.base.sdk.entity

enum class WmDeviceModel {
    SJ_WATCH
}
