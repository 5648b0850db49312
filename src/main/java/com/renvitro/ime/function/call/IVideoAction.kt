/*
 * Declares the video operations a call relies on: enabling video and camera, attaching local or
 * remote previews to a FrameLayout, and switching or resetting the camera. Remote previews are
 * keyed by an Int uid.
 */
package com.renvitro.ime.function.call

import android.widget.FrameLayout

interface IVideoAction {
    // 视频控制
    fun stopPreview()
    fun setVideoEnabled(enabled:Boolean)
    fun setCameraEnabled(enabled: Boolean)
    fun startLocalCameraPreview(flContainer: FrameLayout)
    fun startRemoteCameraPreview(uid:Int,flContainer: FrameLayout)
    fun stopLocalCameraPreview(flContainer: FrameLayout)
    fun stopRemoteCameraPreview(uid:Int,flContainer: FrameLayout)
    fun switchCamera()
    fun resetCameraDirection()
}
