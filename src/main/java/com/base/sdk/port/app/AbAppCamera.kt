/*
 * Abstract contract for the camera feature. Observables report take-photo, front/back, flash and
 * open-state changes from the other side. Single calls switch those states and start the preview,
 * after which updateCameraPreview pushes frames one at a time with no reply.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmVideoFrameInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppCamera {
    abstract val observeCameraTakePhoto: Observable<Boolean>
    abstract val observeCameraFrontBack: Observable<WMCameraPosition>
    abstract val observeCameraFlash: Observable<WMCameraFlashMode>
    abstract val observeCameraOpenState: Observable<Boolean>

    abstract fun openCloseCamera(open: Boolean): Single<Boolean>
    abstract fun cameraFlashSwitch(mode: WMCameraFlashMode): Single<WMCameraFlashMode>
    abstract fun cameraBackSwitch(position: WMCameraPosition): Single<WMCameraPosition>
    abstract fun startCameraPreview(): Single<Boolean>
    abstract fun updateCameraPreview(frame: WmVideoFrameInfo)
    abstract fun respondCameraOpen(open: Boolean)
}
