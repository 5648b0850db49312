/*
 * Keeps the user's flash choice for a CameraX controller, drives a popup for picking it, and
 * mirrors the choice on the target icon. The constructor inflates the popup, wires four option
 * views to the shared flashMode and lastFlashView, and applies the current mode. Each option click
 * stores the new mode, moves the selected highlight, reapplies the mode to the controller and
 * closes the popup. Callers should call updateCameraController after switching cameras, because
 * the front camera forces flash off and disables the icon while keeping the stored choice.
 */
package com.renvitro.ime.inputmethod.view.photo.camera

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.CameraController

import com.renvitro.ime.common.extensions.runOnUIThreadDelay
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R

class FlashManager(
    private val context: Context,
    private val target: ImageView,
    parent: ViewGroup,
    private val cameraController: CameraController
) {
    companion object {
        /**
         * These are this class's own mode values, not CameraX constants; updateFlashMode maps each
         * one to a torch state plus an ImageCapture flash mode.
         */
        const val FLASH_AUTO = 0
        const val FLASH_ON = 1
        const val FLASH_OFF = 2
        const val FLASH_TORCH = 3
    }

    /**
     * The user's choice, which survives a switch to the front camera, so switching back restores
     * it.
     */
    private var flashMode = FLASH_AUTO
    private val pop: PopupWindow
    /**
     * The option currently shown as selected, kept so the next click can clear its highlight.
     */
    private var lastFlashView: TextView? = null

    init {

        val pop_view =
            LayoutInflater.from(context).inflate(R.layout.ime_pop_choose_flash_mode, parent, false)
        // Runs before the popup exists; this is fine because updateFlashMode only touches the icon
        // and the controller.
        updateFlashMode()
        pop_view.findViewById<TextView>(R.id.autoTv).apply {
            isSelected = flashMode == FLASH_AUTO
            // flashMode is still FLASH_AUTO here, so the auto option starts as the selected view.
            lastFlashView = this
            singleClick {
                // Tapping the option that is already active does nothing and leaves the popup
                // open.
                if (flashMode != FLASH_AUTO) {
                    flashMode = FLASH_AUTO
                    lastFlashView?.isSelected = false
                    it.isSelected = true
                    lastFlashView = this
                    updateFlashMode()
                    dismissPop()
                }
            }
        }
        pop_view.findViewById<TextView>(R.id.openTv).apply {
            isSelected = flashMode == FLASH_ON
            singleClick {
                if (flashMode != FLASH_ON) {
                    flashMode = FLASH_ON
                    lastFlashView?.isSelected = false
                    it.isSelected = true
                    lastFlashView = this
                    updateFlashMode()
                    dismissPop()
                }
            }
        }
        pop_view.findViewById<TextView>(R.id.closeTv).apply {
            isSelected = flashMode == FLASH_OFF
            singleClick {
                if (flashMode != FLASH_OFF) {
                    flashMode = FLASH_OFF
                    lastFlashView?.isSelected = false
                    it.isSelected = true
                    lastFlashView = this
                    updateFlashMode()
                    dismissPop()
                }
            }
        }
        pop_view.findViewById<TextView>(R.id.openForeverTv).apply {
            isSelected = flashMode == FLASH_TORCH
            singleClick {
                if (flashMode != FLASH_TORCH) {
                    flashMode = FLASH_TORCH
                    lastFlashView?.isSelected = false
                    it.isSelected = true
                    lastFlashView = this
                    updateFlashMode()
                    dismissPop()
                }
            }
        }
        pop = PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A ColorDrawable with no color gives the popup a transparent background.
            setBackgroundDrawable(ColorDrawable())
        }
    }

    /**
     * 更新闪光灯的状态
     */
    fun updateCameraController() {
        updateFlashMode()
    }

    private fun updateFlashMode() {
        // Because the selector is compared with the default front selector, any front selector the
        // controller reports as equal turns flash and torch off. It also stops the icon from being
        // tapped, and flashMode is left unchanged.
        if (cameraController.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            target.setImageResource(R.drawable.ic_camera_flash_off)
            cameraController.enableTorch(false)
            cameraController.imageCaptureFlashMode =
                ImageCapture.FLASH_MODE_OFF
            target.isClickable = false
            return
        }
        target.isClickable = true
        when (flashMode) {
            FLASH_OFF -> {
                target.setImageResource(R.drawable.ic_camera_flash_off)
                cameraController.enableTorch(false)
                cameraController.imageCaptureFlashMode =
                    ImageCapture.FLASH_MODE_OFF
            }
            FLASH_ON -> {
                target.setImageResource(R.drawable.ic_camera_flash_on)
                cameraController.enableTorch(false)
                //先设为自动，延时500毫秒后再切换为开启
                cameraController.imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
                // The mode becomes FLASH_MODE_ON 500 ms after this call, through the shared delay
                // helper.
                runOnUIThreadDelay(500){
                    cameraController.imageCaptureFlashMode =
                        ImageCapture.FLASH_MODE_ON
                }
            }
            FLASH_TORCH -> {
                target.setImageResource(R.drawable.ic_camera_flash_torch)
                // Torch mode keeps the light on continuously, so the capture flash is set to off
                // to avoid a second flash at capture.
                cameraController.enableTorch(true)
                cameraController.imageCaptureFlashMode =
                    ImageCapture.FLASH_MODE_OFF
            }
            FLASH_AUTO -> {
                target.setImageResource(R.drawable.ic_camera_flash_auto)
                cameraController.enableTorch(false)
                cameraController.imageCaptureFlashMode =
                    ImageCapture.FLASH_MODE_AUTO
            }
        }
    }

    fun dismissPop() {
        pop.dismiss()
    }

    fun popIsShowing(): Boolean {
        return pop.isShowing
    }

    fun showPop(xOffset: Int, yOffset: Int) {
        // The popup is anchored below the flash icon and shifted by the given offsets in pixels.
        pop.showAsDropDown(target, xOffset, yOffset)
    }


}
