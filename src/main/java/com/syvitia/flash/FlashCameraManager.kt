/*
 * One shared instance, created on first getInstance, keeps the camera service and chosen id; init
 * must run first, and torch calls do nothing before it or after release.
 */
package com.syvitia.flash

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/**
 * Switches the torch of the first camera that has a flash unit.
 */
class FlashCameraManager private constructor() {
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null

    fun init(context: Context) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        cameraManager = manager
        // Comparing with true also skips cameras that don't report the key; with no match cameraId
        // stays null.
        cameraId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
    }

    fun turnOnFlash() = setTorch(true)

    fun turnOffFlash() = setTorch(false)

    fun release() {
        // Switched off while the id is still set, since setTorch does nothing once it is cleared.
        turnOffFlash()
        cameraManager = null
        cameraId = null
    }

    private fun setTorch(on: Boolean) {
        val id = cameraId ?: return
        cameraManager?.setTorchMode(id, on)
    }

    companion object {
        private val manager by lazy { FlashCameraManager() }

        fun getInstance() = manager
    }
}
