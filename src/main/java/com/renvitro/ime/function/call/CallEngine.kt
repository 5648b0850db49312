/*
 * Wraps one Agora RtcEngine for calls. It creates the engine on demand, registers one event
 * handler, and plays callee ringtones and sound effects. It also joins and leaves channels with
 * optional SM4 encryption, and binds local and remote video to SurfaceViews. The engine is created
 * only through initEngine. addEventListener reaches it via checkEngineInitialized after storing
 * the handler, so a new engine's config carries that handler. Engine calls are skipped while
 * rtcEngine is null. Callee ringtones use the Android Ringtone API, other sounds use the engine's
 * effect player. currentAudioRes remembers the last sound so muteAudios can restart it, and mic,
 * speaker and camera state are exposed as StateFlows.
 */
package com.renvitro.ime.function.call

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.call.audio.AudioRes
import com.renvitro.ime.function.cross.FunctionSDKKey
import com.renvitro.ime.persistent.map.CommonPref

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.EncryptionConfig
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoCanvas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * userCoroutineScope runs effect preloading and is handed to the vibrator; commonPref.locale
 * selects which file each AudioRes resolves to.
 */
class CallEngine(
    private val context: Context,
    private val commonPref: CommonPref,
    private val sdkKey: FunctionSDKKey,
    private val smCipher: ISmCipher,
    private val userCoroutineScope: CoroutineScope
) {
    /**
     * Prefix for every Timber message from this class.
     */
    private val tag = "CallStateMachine"

    /**
     * Set true only after RtcEngine.create and its setup calls finish without throwing. destroy
     * leaves it unchanged, so after a destroy it is the null rtcEngine that makes
     * checkEngineInitialized rebuild the engine.
     */
    private var isInitialized = false
    private var rtcEngine: RtcEngine? = null
    /**
     * Handler placed in the engine config at creation and also added with addHandler; null until
     * addEventListener runs.
     */
    private var rtcEventHandler: IRtcEngineEventHandler? = null
    /**
     * Active callee ringtone, played through Android's Ringtone API rather than the engine.
     */
    private var ringtone: Ringtone? = null
    /**
     * Last sound passed to playAudio, cleared by stopAudio and stopAllAudios; muteAudios uses it
     * to rebuild the ringtone when unmuting.
     */
    private var currentAudioRes: AudioRes? = null
    /**
     * Built on the first vibrate or stop-vibrate call.
     */
    private val vibrator by lazy { CallVibrator(context, userCoroutineScope) }

    /**
     * Emitted from setMicEnabled; tryEmit on a MutableStateFlow always succeeds, so the value
     * always updates.
     */
    val isMicEnabled = MutableStateFlow(true)
    /**
     * Updated only by the speaker-changed callback wired in addEventListener, not by
     * setSpeakerEnabled, so it follows the route the handler reports.
     */
    val isSpeakerEnabled = MutableStateFlow(false)
    val isCameraEnabled = MutableStateFlow(false)

    /**
     * Bounds of the engine's effects volume scale, used by muteAudios and as the fallback gain in
     * playAudio.
     */
    private val EFFECT_VOLUME_MIN = 0.0

    private val EFFECT_VOLUME_MAX = 100.0

    /**
     * Creates the engine when there is none or the last attempt failed; otherwise does nothing.
     */
    fun checkEngineInitialized() {
        if (rtcEngine == null || !isInitialized) {
            initEngine()
        }
    }

    /**
     * 初始化声网类
     */
    fun initEngine() {
        // Any exception from creation or setup is logged and leaves isInitialized false, so the
        // next checkEngineInitialized retries.
        try {
            // mEventHandler takes whatever rtcEventHandler holds at this moment, which is null if
            // this runs before addEventListener.
            val config = RtcEngineConfig().apply {
                // 设置为全局上下文
                mContext = context.applicationContext
                // 设置AppID
                mAppId = sdkKey.agoraAppID
                // 替换为派生回调类
                mEventHandler = rtcEventHandler
                // 仅输出Error级别日志
                logConfig.level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_ERROR)
            }
            val engine = RtcEngine.create(config)
            // 默认使用听筒
            engine.setDefaultAudioRoutetoSpeakerphone(false)
            // 开启AI降噪
            engine.setAINSMode(true, 0)
            // 开启首屏秒开
            engine.enableInstantMediaRendering()
            // Assigned before preloadAudio because the preload coroutine reads rtcEngine when it
            // runs.
            rtcEngine = engine
            // 预加载声网音效
            preloadAudio()
            Timber.d("$tag RtcEngine init success")
            isInitialized = true
        } catch (e: Exception) {
            Timber.e(e, "$tag RtcEngine init fail")
            isInitialized = false
        }
    }

    /**
     * 添加呼叫状态监听器
     */
    fun addEventListener(rtcEventHandler: IRtcEngineEventHandler) {
        (rtcEventHandler as? RtcEventHandler)?.apply {
            // Only the RtcEventHandler subclass reports speaker changes; any other handler leaves
            // isSpeakerEnabled at its last value.
            addSpeakerChangedListener { this@CallEngine.isSpeakerEnabled.tryEmit(it) }
        }
        // Stored before checkEngineInitialized so an engine created by that call gets this handler
        // in its config.
        this.rtcEventHandler = rtcEventHandler
        checkEngineInitialized()
        rtcEngine?.addHandler(this.rtcEventHandler)
    }

    /**
     * 移除呼叫状态监听器
     */
    fun removeEventListener() {
        // Removes only the handler stored here; the engine itself stays alive.
        rtcEventHandler?.let { rtcEngine?.removeHandler(it) }
        rtcEventHandler = null
    }

    /**
     * 预加载声网音效
     */
    private fun preloadAudio() {
        // Runs asynchronously, so preloading may still be in progress when playAudio is first
        // called. Only entries with isPreload set are loaded, under their soundId and the file for
        // the current locale.
        userCoroutineScope.launch {
            AudioRes.values().filter { it.isPreload }.forEach { audioRes ->
                rtcEngine?.preloadEffect(
                    audioRes.soundId,
                    audioRes.getFilePath(context, commonPref.locale)
                )
            }
        }
    }

    /**
     * 播放声网音效
     */
    fun playAudio(audioRes: AudioRes) {
        currentAudioRes = audioRes
        // The six callee ringtones play as a system Ringtone; every other sound goes to the
        // engine's effect player.
        if (audioRes in arrayOf(
                AudioRes.RingCallee,
                AudioRes.RingCalleeBright,
                AudioRes.RingCalleeBrisk,
                AudioRes.RingCalleeGentle,
                AudioRes.RingCalleeSteady,
                AudioRes.RingCalleeSystem,
            )
        ) {
            // Replaces the ringtone reference with a newly created, playing instance.
            ringtone = getRingtoneInstance(audioRes).apply { play() }
        } else {
            // A ringtone that is still playing is stopped before an effect starts; one already
            // stopped stays referenced.
            ringtone?.run {
                if (isPlaying) {
                    stop()
                    ringtone = null
                }
            }
            // Pitch 1.0 and pan 0.0 leave the sound unshifted and centred. Gain follows the
            // current effects volume, so after muteAudios(true) sets it to 0 this effect is silent
            // too. false keeps the effect out of the published stream.
            rtcEngine?.playEffect(
                audioRes.soundId,
                audioRes.getFilePath(context, commonPref.locale),
                audioRes.loopCount,
                1.0,
                0.0,
                rtcEngine?.getEffectsVolume() ?: EFFECT_VOLUME_MAX,
                false
            )
        }
    }

    /**
     * 根据 uri 获取响铃实例
     */
    private fun getRingtoneInstance(audioRes: AudioRes): Ringtone {
        // RingCalleeSystem, like any value not listed, falls through to the device's default
        // ringtone.
        val uri: Uri = when (audioRes) {
            AudioRes.RingCallee -> {
                Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee}")
            }
            AudioRes.RingCalleeBright -> {
                Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_bright}")
            }
            AudioRes.RingCalleeBrisk -> {
                Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_brisk}")
            }
            AudioRes.RingCalleeGentle -> {
                Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_gentle}")
            }
            AudioRes.RingCalleeSteady -> {
                Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_steady}")
            }
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        }
        return RingtoneManager.getRingtone(context, uri).apply {
            // Looping and call-signalling attributes are applied only on API 28 and above; earlier
            // versions play with the Ringtone's defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isLooping = true
                audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .build()
            }
        }
    }

    /**
     * 停止声网音效
     */
    fun stopAudio(audioRes: AudioRes) {
        // Clears the remembered sound whichever audioRes is passed, so a later unmute restarts
        // nothing.
        currentAudioRes = null
        if (audioRes in arrayOf(
                AudioRes.RingCallee,
                AudioRes.RingCalleeBright,
                AudioRes.RingCalleeBrisk,
                AudioRes.RingCalleeGentle,
                AudioRes.RingCalleeSteady,
                AudioRes.RingCalleeSystem,
            )
        ) {
            ringtone?.stop()
            ringtone = null
        }
        // Called for ringtone values too, so the engine is always asked to stop that soundId.
        rtcEngine?.stopEffect(audioRes.soundId)
    }

    /**
     * 停止所有声网音效
     */
    fun stopAllAudios() {
        currentAudioRes = null
        // A ringtone that is not playing is kept referenced.
        ringtone?.run {
            if (isPlaying) {
                stop()
                ringtone = null
            }
        }
        rtcEngine?.stopAllEffects()
    }

    /**
     * 静/解除静音
     */
    fun muteAudios(mute: Boolean) {
        // Ringtone volume is only set on API 28 and above; below that only engine effects are
        // muted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone?.volume = if (mute) 0f else 1f
            if (!mute) {
                ringtone?.run {
                    stop()
                    // Unmuting stops the ringtone and starts a fresh instance from
                    // currentAudioRes; with no remembered sound the ringtone stays stopped.
                    currentAudioRes?.let { ringtone = getRingtoneInstance(it).apply { play() } }
                }
            }
        }
        // Effects volume goes to 0 or 100, which playAudio then reads as the gain for new effects.
        rtcEngine?.setEffectsVolume(if (mute) EFFECT_VOLUME_MIN else EFFECT_VOLUME_MAX)
    }

    /**
     * 重置音频管理器
     */
    fun resetAudioMode() {
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
            // Skipped if the system service is not an AudioManager.
            mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * 震动
     */
    fun startVibrate() {
        vibrator.startVibrate()
    }

    /**
     * 停止震动
     */
    fun stopVibrate() {
        vibrator.stopVibrate()
    }

    /**
     * 静音其他用户(取消订阅他人的音频流)
     */
    fun muteOthers(mute: Boolean) {
        // With true the engine stops receiving every remote user's audio; false resumes it.
        rtcEngine?.muteAllRemoteAudioStreams(mute)
    }

    /**
     * 打开端到端加密
     */
    fun enableEncryption(from: ContactUserId, to: ContactUserId, randomBytes: ByteArray): Boolean {
        // Key material is the sender's team and user ids, then the receiver's, then the random
        // bytes as hex; any change in order or ids yields a different key.
        val text = "${from.teamId}${from.userId}${to.teamId}${to.userId}${bytesToHex(randomBytes)}"
        // Requests 64 bytes from the SM3-based KDF; copyOfRange below throws if fewer come back.
        val digest = smCipher.sm3KDF(text.toByteArray(), 64)
        // First 32 bytes become the SM4 key, passed to the engine as 64 hex characters.
        val md3Key = digest.copyOfRange(0, 32)
        val md3Salt = digest.copyOfRange(32, 64)
        val cfg = EncryptionConfig().apply {
            encryptionMode = EncryptionConfig.EncryptionMode.SM4_128_ECB
            encryptionKey = bytesToHex(md3Key)
            // Copies as many salt bytes as encryptionKdfSalt holds; arraycopy throws if that array
            // is longer than the 32-byte salt.
            System.arraycopy(md3Salt, 0, encryptionKdfSalt, 0, encryptionKdfSalt.size)
        }
        val result = rtcEngine?.enableEncryption(true, cfg)
        Timber.d("$tag enableEncryption: $result")
        // True only when an engine exists and returned 0; a null engine gives null and so false.
        return result == 0
    }

    /**
     * 加入频道
     */
    fun joinChannel(uid: Int, channelName: String, token: String): Boolean {
        val options = ChannelMediaOptions()
        // 实时互动时，直播频道
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        // 【必须设置clientRoleType】主动呼叫方 or 被动接听方
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        // false when there is no engine or the join call returns non-zero.
        val result = rtcEngine?.joinChannel(token, channelName, uid, options)
        Timber.d("$tag joinChannel: $result")
        return result == 0
    }

    /**
     * 离开频道
     */
    fun leaveChannel() {
        rtcEngine?.leaveChannel()
    }

    /**
     * 销毁RTC引擎
     */
    fun destroy() {
        // Cleared first so checkEngineInitialized will create a fresh engine; isInitialized is not
        // reset.
        rtcEngine = null
        RtcEngine.destroy()
    }

    /**
     * 设置麦克风静音状态
     */
    fun setMicEnabled(enabled: Boolean) {
        // The flow holds enabled while the engine receives the inverse as its mute flag.
        isMicEnabled.tryEmit(enabled)
        rtcEngine?.muteLocalAudioStream(!enabled)
    }

    /**
     * 设置扬声器启用状态
     */
    fun setSpeakerEnabled(enabled: Boolean) {
        // Does not emit isSpeakerEnabled; that flow changes only when the handler reports the new
        // route.
        rtcEngine?.setEnableSpeakerphone(enabled)
    }

    /**
     * 设置摄像头启用状态
     */
    fun setCameraEnabled(enabled: Boolean) {
        isCameraEnabled.tryEmit(enabled)
        // Toggles local camera capture only; setVideoEnabled switches the engine's video module as
        // a whole.
        rtcEngine?.enableLocalVideo(enabled)
    }

    /**
     * 设置视频流启用状态
     */
    fun setVideoEnabled(enabled: Boolean) {
        if (enabled) rtcEngine?.enableVideo()
        else rtcEngine?.disableVideo()
    }

    /**
     * 恢复默认摄像头方向。默认是前置摄像头
     */
    fun resetCameraDirection() {
        rtcEngine?.setCameraCapturerConfiguration(CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT))
    }

    /**
     * 开始本地预览画面
     */
    fun startLocalCameraPreview(flContainer: FrameLayout) {
        // Without an engine nothing happens, and the container keeps its old views.
        rtcEngine?.let {
            flContainer.removeAllViews()
            val view: View = SurfaceView(flContainer.context)
            (view as SurfaceView).setZOrderMediaOverlay(true)
            flContainer.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // uid 0 denotes the local user; RENDER_MODE_HIDDEN fills the view and crops whatever
            // overflows.
            it.setupLocalVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0))
            it.startPreview()
        }
    }

    /**
     * 停止本地预览画面
     */
    fun stopLocalCameraPreview(flContainer: FrameLayout) {
        rtcEngine?.let {
            it.stopPreview()
            // A canvas with a null view unbinds local video before its SurfaceView is removed.
            it.setupLocalVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, 0))
            flContainer.removeAllViews()
        }
    }

    /**
     * 开启远端视频画面
     */
    fun startRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        rtcEngine?.let {
            flContainer.removeAllViews()
            val view: View = SurfaceView(flContainer.context)
            flContainer.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Binds only this uid's stream to the new view.
            it.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        }
    }

    /**
     * 关闭远端视频画面
     */
    fun stopRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        rtcEngine?.let {
            // A null view unbinds this uid's stream before the container is cleared.
            it.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
            flContainer.removeAllViews()
        }
    }

    /**
     * 切换摄像机
     */
    fun switchCamera() {
        rtcEngine?.switchCamera()
    }

    /**
     * 停止预览
     */
    fun stopPreview() {
        rtcEngine?.stopPreview()
    }

    /**
     * 字节转Hex
     */
    private fun bytesToHex(byteArray: ByteArray): String {
        // Empty input throws IllegalArgumentException.
        require(byteArray.isNotEmpty())
        val result = StringBuilder(byteArray.size * 2)
        var i = 0
        // Each full 4-byte group becomes 8 hex digits. For bytes 00 01 02 03 AB, the group gives
        // 0x00010203, which toHexString writes as 10203 and the loop pads to 00010203. The
        // leftover byte then adds ab, giving 00010203ab.
        while (i < byteArray.size && i + 3 < byteArray.size) {
            val hex = Integer.toHexString(byte4ToInt(byteArray, i))
            for (j in 0 until 8 - hex.length) {
                result.append('0')
            }
            result.append(hex)
            i += 4
        }
        // The 0 to 3 leftover bytes each become two hex digits, zero-padded.
        while (i < byteArray.size) {
            val hex = Integer.toHexString(byteArray[i].toInt() and 0xFF)
            if (hex.length < 2) {
                result.append('0')
            }
            result.append(hex)
            i++
        }
        return result.toString()
    }

    /**
     * Big-endian: bytes[from] becomes the most significant byte, and masking with 0xFF stops
     * negative bytes from sign-extending.
     */
    private fun byte4ToInt(bytes: ByteArray, from: Int): Int {
        val b0 = bytes[from].toInt() and 0xFF
        val b1 = bytes[from + 1].toInt() and 0xFF
        val b2 = bytes[from + 2].toInt() and 0xFF
        val b3 = bytes[from + 3].toInt() and 0xFF
        // For bytes 00 01 02 03 this gives 0x00010203, or 66051.
        return b0 shl 24 or (b1 shl 16) or (b2 shl 8) or b3
    }
}
