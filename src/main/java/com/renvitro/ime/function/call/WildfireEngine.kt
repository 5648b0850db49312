/*
 * Adapts the Wildfire AVEngineKit call engine to the app's call-engine contract from
 * BaseCallEngineHelper, and receives that engine's session callbacks as a
 * CustomCallSessionCallback. Outgoing calls go through call() and incoming ones through answer().
 * Both record the IM target id (the lowercased imPrefix plus the numeric uid) and the uid itself,
 * which later callbacks use to bind remote video and to tag Action events. Engine state changes
 * reach didChangeState and become Action values on _actionFlow, plus speaker and camera state on
 * the inherited flows. The local and remote FrameLayouts are kept in fields so that video tracks
 * created later can be attached to them. checkEngineInitialized/initEngine must succeed before the
 * methods gated on isInitialized do anything.
 */
package com.renvitro.ime.function.call

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

import cn.wildfirechat.avenginekit.AVAudioManager
import cn.wildfirechat.avenginekit.AVEngineKit
import cn.wildfirechat.model.Conversation

import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.call.core.Action
import com.renvitro.ime.function.cross.FunctionSDKKey
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.OssConfigPref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.webrtc.RendererCommon.ScalingType
import org.webrtc.StatsReport

import timber.log.Timber

class WildfireEngine(
    private val context: Context,
    private val commonPref: CommonPref,
    private val ossConfigPref: OssConfigPref,
    private val sdkKey: FunctionSDKKey, private val smCipher: ISmCipher,
    internal val userCoroutineScope: CoroutineScope, ) : BaseCallEngineHelper(context, commonPref,sdkKey,smCipher, userCoroutineScope),
    CustomCallSessionCallback
    {

    // Set by startLocalCameraPreview and cleared by stopLocalCameraPreview. It is read again when
    // the session goes Outgoing, when the local track is created and when a remote track arrives,
    // so a container set before the track exists still gets the video.
    var localVideoContainer:FrameLayout?=null
    // Set by startRemoteCameraPreview. It is cleared by stopRemoteCameraPreview or
    // didRemoveRemoteVideoTrack, and the latter only detaches a view while this is non-null.
    var remoteVideoContainer:FrameLayout?=null

    // TURN 服务地址，初始化引擎时会按配置替换第一项
    var ICE_SERVERS: Array<Array<String>> = arrayOf(
        arrayOf(
            "turn:192.168.224.164:3478",
            "wfchat",
            "wfchat"
        )
    )

    // Applies to views bound in didChangeState, didChangeMode, didReceiveRemoteVideoTrack and
    // startLocalCameraPreview. Other paths pass SCALE_ASPECT_FILL directly, so changing this field
    // does not affect them.
    var scalingType: ScalingType = ScalingType.SCALE_ASPECT_FILL

    // Empty until call() or answer() sets it; remote views in callbacks are keyed by this value.
    var mIMTargetId = ""
    // Stays -1 until call() or answer() parses a target.
    var mToUid = -1

    // The base class handles the mute first. The session is touched only after initEngine has
    // succeeded and a session exists; otherwise only the base-class effect applies.
    override fun muteAudios(mute: Boolean) {
        super.muteAudios(mute)
        if(isInitialized){
            AVEngineKit.Instance().currentSession?.muteAudio(mute)
        }
    }

    /**
     * 设置本地麦克风是否禁用
     */
    override fun setMicEnabled(enabled: Boolean) {
        // The base class always records the change, but the session is muted only while Connected.
        // For example, setMicEnabled(false) during a connected call calls muteAudio(true); in any
        // other state nothing reaches the engine.
        super.setMicEnabled(enabled)
        Timber.i("禁用自己的麦克风 $enabled}")
        AVEngineKit.Instance().currentSession?.run {
            if(state == AVEngineKit.CallState.Connected){
                Timber.i("禁用自己的麦克风22 $enabled}")
                muteAudio(!enabled)
            }
        }
    }

    /**
     * 设置音频输出设备
     */
    override fun setSpeakerEnabled(enabled: Boolean) {
        Timber.i("是否开启扬声器 $enabled")
        // Returns without emitting anything when there is no session or it is neither Connected
        // nor Outgoing. The same happens when a wired headset or Bluetooth device is selected, so
        // isSpeakerEnabled keeps its last value in those cases.
        val session = AVEngineKit.Instance().currentSession ?: return
        // 不处在通话中，直接返回
        if (session.state !== AVEngineKit.CallState.Connected
            && session.state !== AVEngineKit.CallState.Outgoing
        ) {
            return
        }
        // 具体音频输出设备切换的情况，要根据实际的需求和逻辑来～～～
        val manager = AVEngineKit.Instance().avAudioManager
        val curAudioDevice = manager.selectedAudioDevice
        if (curAudioDevice == AVAudioManager.AudioDevice.WIRED_HEADSET || curAudioDevice == AVAudioManager.AudioDevice.BLUETOOTH) {
            // 有线耳机和蓝牙耳机，不用按照本例的处理方法。
            // 直接return，不要改变音频输出设备
            return
        }
        // 本例是有听筒的设备，在听筒和扬声器之间切换
        if (!enabled) { // 关闭扬声器，则切换至听筒
            manager.selectAudioDevice(AVAudioManager.AudioDevice.EARPIECE)
        } else { // 开启扬声器，则切换至扬声器
            manager.selectAudioDevice(AVAudioManager.AudioDevice.SPEAKER_PHONE)
        }

        // 发送扬声器状态变更事件给UI
        val isEnabled = manager.selectedAudioDevice === AVAudioManager.AudioDevice.SPEAKER_PHONE
        isSpeakerEnabled.tryEmit(isEnabled)
    }

    // A failed initEngine leaves isInitialized false, so the next call here tries initialisation
    // again.
    override suspend fun checkEngineInitialized(){
        if(!isInitialized){
            initEngine()
        }

    }
    override suspend fun initEngine() {
        try {
            // Engine setup and callback registration run on the main thread; the caller suspends
            // until that block finishes.
            withContext(Dispatchers.Main){
                // When the helper is already initialised, only the callback is pointed at this
                // instance and the ICE override is skipped. isInitialized is still set true
                // afterwards.
                if(AVEngineKitHelper.isInit){
                    AVEngineKitHelper.callback = this@WildfireEngine
                    return@withContext
                }
                Timber.i("野火 初始化音视频 引擎 turnServer = ${commonPref.turnServer}")
                // Only the URL of the first ICE entry is replaced; its username and password stay
                // as declared. A turnServer of "host:3478" becomes "turn:host:3478".
                ICE_SERVERS[0][0] = "turn:${commonPref.turnServer}"
                Log.d("BaseCallEngineHelper", "initEngine: 野火turn地址 = ${ICE_SERVERS[0][0]}")
                ICE_SERVERS[0][0] = "turn:${commonPref.turnServer}"
                AVEngineKitHelper.initEngine(context, ICE_SERVERS)
                AVEngineKitHelper.callback = this@WildfireEngine
            }

            isInitialized = true
        }catch (e:Exception){
            e.printStackTrace()
            Timber.e("野火 初始化音视频发出错误 ${e.message}}")
            // Any exception during setup leaves the engine marked uninitialised, so the gated
            // methods stay no-ops.
            isInitialized = false
        }

    }



    override fun call(formId:String,targetId: String, callType: CallType,token:String ,channelName:String):Boolean {
        Timber.d("BaseCallEngineHelper call: targetId= $targetId formId= $formId")
        // A non-numeric targetId throws NumberFormatException here, before any state changes or a
        // call is started.
        mToUid = targetId.toInt()
        val prefix = ossConfigPref.imPrefix.lowercase()
        // The IM id is the lowercased prefix plus the uid. For example, imPrefix "ABC" and
        // targetId "42" give "abc42" and mToUid 42.
        val finalTarget = prefix+targetId
        mIMTargetId = finalTarget
        Timber.d("BaseCallEngineHelper call: finalTarget= ${finalTarget}")
        val isAudioOnly = callType == CallType.VOICE
        val conversation = Conversation(Conversation.ConversationType.Single,finalTarget)

        // This instance is passed as the session callback, so state and track events for this call
        // arrive in the did* methods below.
        val session = AVEngineKit.Instance()
            .startCall(conversation, listOf(finalTarget), isAudioOnly, this)
                Timber.d("BaseCallEngineHelper  call: session = ${AVEngineKit.Instance().currentSession}")

        return session!=null
    }

    // Answers only when the current session is Incoming; in every case it returns true, even when
    // nothing was answered.
    override fun answer(formId:String,callType: CallType ,token:String,channelName:String):Boolean {
        Timber.i("answer: $formId")
        AVEngineKit.Instance().currentSession?.run {
            if(state == AVEngineKit.CallState.Incoming){
                mIMTargetId = conversation.target
                // Removes the lowercased prefix from the conversation target. "abc42" with prefix
                // "ABC" gives 42, and a non-numeric remainder gives -1.
                mToUid = mIMTargetId.removePrefix(ossConfigPref.imPrefix.lowercase()).toIntOrNull() ?: -1
                answerCall(if(callType==CallType.VOICE)true else false)
            }
        }

        return true
    }

    override fun leaveChannel(){
        Log.d("BaseCallEngineHelper", "leaveChannel: ${AVEngineKit.Instance().currentSession}")
        // With no session there is nothing to end, so IdleAction is emitted here directly. With a
        // session, only endCall is issued, and IdleAction comes from didChangeState when Idle is
        // reported.
        if(AVEngineKit.Instance().currentSession== null){
            var action = Action.IdleAction
            Log.d("BaseCallEngineHelper", "didChangeState:  发送Flow结果 ${_actionFlow.tryEmit(action)}")
        }else{
            AVEngineKit.Instance().currentSession?.run {
                if(state !=AVEngineKit.CallState.Idle){
                    endCall()
                }
            }
        }

    }

    /**
     * 开启视频或关闭视频
     */
    override fun setVideoEnabled(enabled: Boolean) {
        // Toggles video on the engine instance rather than on the current session.
        if(isInitialized){
            AVEngineKit.Instance().setVideoEnabled(enabled)
        }
    }

    override fun switchCamera() {
        if(isInitialized){
            AVEngineKit.Instance().currentSession?.switchCamera()
        }
    }

    override fun resetCameraDirection(){
        AVEngineKit.Instance().currentSession?.restVideoViews()
    }

    // Stores the container first, so that callbacks firing before a session exists can still
    // attach the local view later. It then unmutes outgoing video.
    override fun startLocalCameraPreview(flContainer: FrameLayout) {
        localVideoContainer = flContainer
        Timber.d("开启本地预览 flContainer = ${flContainer.id}")
        AVEngineKit.Instance().currentSession?.setupLocalVideoView(localVideoContainer, scalingType)
        AVEngineKit.Instance().currentSession?.muteVideo(false)
    }

    // Detaches the local view and mutes outgoing video; the stored container is cleared, so later
    // track callbacks bind nothing locally.
    override fun stopLocalCameraPreview(flContainer: FrameLayout) {
        localVideoContainer = null
        AVEngineKit.Instance().currentSession?.setupLocalVideoView(null, ScalingType.SCALE_ASPECT_FILL)
        AVEngineKit.Instance().currentSession?.muteVideo(true)
    }

    override fun startRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        val remoteViewId = flContainer.id
        val localViewId = localVideoContainer?.id
        Log.d("BaseCallEngineHelper", "startRemoteCameraPreview: 开启远端视频预览 uid = $uid" + "remoteViewId= $remoteViewId" + "localViewId = ${localViewId}")
        remoteVideoContainer = flContainer
        val prefix = ossConfigPref.imPrefix.lowercase()
        // The view key must be built the same way as in call() so it matches the session's
        // participant id; uid 42 with prefix "ABC" gives "abc42".
        val finalTarget = prefix+uid
        AVEngineKit.Instance().currentSession?.setupRemoteVideoView(finalTarget, remoteVideoContainer, ScalingType.SCALE_ASPECT_FILL)
    }

    override fun stopRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        Log.d("BaseCallEngineHelper", "startRemoteCameraPreview: 关闭远端视频预览 viewId= ${flContainer.id}")
        val prefix = ossConfigPref.imPrefix.lowercase()
        val finalTarget = prefix+uid
        AVEngineKit.Instance().currentSession?.setupRemoteVideoView(finalTarget, null, ScalingType.SCALE_ASPECT_FILL)

        remoteVideoContainer = null
    }

    override fun stopPreview() {
        if(isInitialized){
            Timber.i("stopPreview")
            AVEngineKit.Instance().currentSession?.stopVideoSource()
        }
    }

    // Stopping the ring is done by stopping every audio the base class plays.
    override fun showStopRing(){
        stopAllAudios()
    }


    override fun didCallEndWithReason(reason: AVEngineKit.CallEndReason?) {
        Log.d("BaseCallEngineHelper", "didCallEndWithReason: 通话结束了")
        // Uses the uid of the last call placed or answered; it is -1 if none was set.
        _actionFlow.tryEmit(Action.OnUserDisconnected(mToUid))
    }

    // A null state is ignored. The work is launched on userCoroutineScope, so the engine callback
    // returns without waiting for it.
    override fun didChangeState(state: AVEngineKit.CallState?) {
        Log.d("BaseCallEngineHelper", "didChangeState:  $state")


        state?.let {
            userCoroutineScope.launch{
                when(it){
                    AVEngineKit.CallState.Outgoing -> {
                        // The local view is bound both before and after startPreview, using
                        // whatever container startLocalCameraPreview stored; a null container
                        // leaves the preview unbound.
                        AVEngineKit.Instance().currentSession.setupLocalVideoView(localVideoContainer, scalingType)
                        AVEngineKit.Instance().currentSession.startPreview()
                        AVEngineKit.Instance().currentSession.setupLocalVideoView(localVideoContainer, scalingType)
                        var action = Action.OnUserDisconnected(1)
                    }

                    AVEngineKit.CallState.Connected -> {
                        // Re-emits true only when the camera flag is already true, so the flow is
                        // refreshed for a video call; audio calls emit nothing here.
                        if (isCameraEnabled.value) { // 如果是视频通话
                            isCameraEnabled.tryEmit(true)
                        }
                        // Reports whether the speaker is the selected device when the call
                        // connects, reading the audio manager on the main thread.
                        userCoroutineScope.launch(Dispatchers.Main) {
                            Timber.i("发送音频设备${isSpeakerEnabled.tryEmit(
                                AVEngineKit.Instance().avAudioManager.selectedAudioDevice === AVAudioManager.AudioDevice.SPEAKER_PHONE
                            )} ")
                        }
                        var action = Action.OnUserConnected(mToUid)
                        Timber.i("BaseCallEngineHelper didChangeState:  发送Flow结果 ${_actionFlow.tryEmit(action)}")
                    }

                    AVEngineKit.CallState.Idle -> {
                        // Vibration and all audio are stopped before IdleAction is emitted, so
                        // collectors see the call as idle only after ringing has ended.
                        stopVibrate()
                        stopAllAudios()
                        var action = Action.IdleAction
                        Timber.i("BaseCallEngineHelper didChangeState:  发送Flow结果 ${_actionFlow.tryEmit(action)}")

                    }
                    // Incoming and any other state emit no Action from this method.
                    AVEngineKit.CallState.Incoming -> {
                        var action = Action.OnUserDisconnected(1)
                    }

                    else ->{

                    }
                }
            }

        }




    }


    // Participant join, connect and leave events are only logged; call-end notification comes from
    // didCallEndWithReason and didChangeState instead.
    override fun didParticipantJoined(userId: String?, isAudioOnly: Boolean) {
        Timber.d("BaseCallEngineHelper didParticipantJoined")

    }

    override fun didParticipantConnected(userId: String?, isAudioOnly: Boolean) {
        Timber.d("BaseCallEngineHelper didParticipantConnected")

    }

    override fun didParticipantLeft(
        userId: String?,
        reason: AVEngineKit.CallEndReason?,
        isAudioOnly: Boolean
    ) {
        Timber.d("BaseCallEngineHelper didParticipantLeft")
    }


    // Switching to audio-only detaches both views, keying the remote one by mIMTargetId; switching
    // back to video reattaches nothing here.
    override fun didChangeMode(isAudioOnly: Boolean) {
        if(isAudioOnly){
            AVEngineKit.Instance().currentSession?.setupRemoteVideoView(mIMTargetId,null,scalingType)
            AVEngineKit.Instance().currentSession?.setupLocalVideoView(null,scalingType)
        }
    }

    override fun didCreateLocalVideoTrack() {
        val containLocalVideoTrack = localVideoContainer
        Timber.i(" BaseCallEngineHelper didCreateLocalVideoTrack 创建 本地音视频流 localVideoContainer = $containLocalVideoTrack}" +
                " " +
                " isCameraEnabled = ${isCameraEnabled.value}")
        // The local track is bound only when a container is stored and the camera flag is on;
        // otherwise it stays unbound until startLocalCameraPreview runs.
        if(containLocalVideoTrack!=null && isCameraEnabled.value){
            AVEngineKit.Instance().currentSession
                ?.setupLocalVideoView(containLocalVideoTrack,ScalingType.SCALE_ASPECT_FILL)
        }
    }

    override fun didReceiveRemoteVideoTrack(userId: String?, isAudioOnly: Boolean) {
        val localId = localVideoContainer?.id
        val remoteId = remoteVideoContainer?.id
        Log.d("BaseCallEngineHelper", "didReceiveRemoteVideoTrack: $userId" + " " + " localId= ${localId}remoteId= $remoteId")
        // The remote view is keyed by mIMTargetId rather than the callback's userId, which fits a
        // one-to-one call. Both stored containers are rebound, and a null container is passed as
        // null.
        AVEngineKit.Instance().currentSession?.run {
            setupLocalVideoView(localVideoContainer, scalingType)
            setupRemoteVideoView(mIMTargetId,remoteVideoContainer,scalingType)
        }
    }

    override fun didRemoveRemoteVideoTrack(userId: String?) {
        // The callback's userId is used as the key here, and the stored container is cleared once
        // the view is detached.
        if(remoteVideoContainer!=null){
            AVEngineKit.Instance().currentSession
                ?.setupRemoteVideoView(userId,null,ScalingType.SCALE_ASPECT_FILL)
            remoteVideoContainer = null
        }
    }

    // Errors are only logged; no Action is emitted, so collectors of _actionFlow are not told
    // about them.
    override fun didError(error: String?) {
        Timber.e("BaseCallEngineHelper   didError  野火音视频发生错误 $error ")
    }



    // Statistics and volume reports are ignored by this engine.
    override fun didGetStats(p0: Array<StatsReport?>?) {

    }

    override fun didReportAudioVolume(p0: String?, p1: Int) {

    }

    // Video mute and audio-device change reports are only logged; isSpeakerEnabled is not updated
    // from them.
    override fun didVideoMuted(deviceId: String?, videoMuted: Boolean) {
        Timber.i("BaseCallEngineHelper didVideoMuted  视频流关闭 ")
    }


    /**
     * 该回调描述了当前音频输出设备改变时的状态
     *
     * @param device 当前音频输出设备,具体定义见AVAudioManager.AudioDevice定义
     */
    override fun didAudioDeviceChanged(device: AVAudioManager.AudioDevice?) {
        Timber.i("音频输出设备变更 $device")

    }

    // Muting others, preloading audio, ring start and destroy are no-ops in this engine.
    override fun muteOthers(muteImOthers: Boolean) {

    }

    override fun preloadAudio(){
    }

    override fun shouldStartRing(isIncoming: Boolean) {

    }

    override fun destroy() {

    }


}
