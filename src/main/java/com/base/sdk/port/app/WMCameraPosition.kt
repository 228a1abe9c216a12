/*
 * Distinguishes the front-facing camera from the rear-facing one.
 */
package com.base.sdk.port.app

enum class WMCameraPosition {
    WMCameraPositionFront, WMCameraPositionRear
}
