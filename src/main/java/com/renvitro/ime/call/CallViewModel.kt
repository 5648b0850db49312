/*
 * Exposes CallManager's state flows to the call screens and forwards each user action to it
 * unchanged. The flows are read once at construction, so observers see whatever the manager
 * publishes. The only state kept here is isConnected, which no code in this class reads or writes.
 */
package com.renvitro.ime.call

import android.widget.FrameLayout
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.CallUser
import com.renvitro.ime.function.call.UIState
import kotlinx.coroutines.flow.Flow

class CallViewModel(private val callManager: CallManager) : BaseViewModel() {
    /**
     * CallActivity watches this flow and finishes on Termed or Idle states.
     */
    val callState: Flow<UIState> = callManager.uiStateFlow
    val contact: Flow<CallUser?> = callManager.callUserFlow
    val isMicEnabled: Flow<Boolean> = callManager.isMicEnabled
    val isSpeakerEnabled: Flow<Boolean> = callManager.isSpeakerEnabled
    val isCameraEnabled: Flow<Boolean> = callManager.isCameraEnabled

    var isConnected = false

    fun term() {
        callManager.term()
    }

    fun answerCall() {
        callManager.answer()
    }

    fun setMicEnabled(enabled: Boolean) {
        callManager.setMicEnabled(enabled)
    }

    fun setSpeakerEnabled(enabled: Boolean) {
        callManager.setSpeakerEnabled(enabled)
    }

    fun setCameraEnabled(enabled: Boolean) {
        callManager.setCameraEnabled(enabled)
    }

    fun setVideoEnabled(enabled: Boolean) {
        callManager.setVideoEnabled(enabled)
    }

    fun resetCameraDirection() {
        callManager.resetCameraDirection()
    }

    /**
     * Local and remote previews are started and stopped with the same FrameLayout. Remote previews
     * are also keyed by the participant's uid.
     */
    fun startLocalCameraPreview(flContainer: FrameLayout) {
        callManager.startLocalCameraPreview(flContainer)
    }

    fun stopLocalCameraPreview(flContainer: FrameLayout) {
        callManager.stopLocalCameraPreview(flContainer)
    }

    fun startRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        callManager.startRemoteCameraPreview(uid, flContainer)
    }

    fun stopRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        callManager.stopRemoteCameraPreview(uid, flContainer)
    }

    fun switchCamera() {
        callManager.switchCamera()
    }

    fun sendSms() {
        callManager.sendSms()
    }
}
