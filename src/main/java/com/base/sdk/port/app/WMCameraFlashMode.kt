/*
 * Lists the camera flash settings: off, on, or automatic.
 */
package com.base.sdk.port.app

enum class WMCameraFlashMode {
    WMCameraFlashModeOff, WMCameraFlashModeOn, WMCameraFlashModeAuto
}
