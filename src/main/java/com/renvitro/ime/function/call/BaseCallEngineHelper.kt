/*
 * Plays call audio, vibrates and tracks mic, speaker and camera state for call engines that extend
 * this class. The system ringtone is built lazily, and a flag records that it exists, so the mute
 * and stop paths never build a ringtone only to silence it. Asset prompts go through one
 * MediaPlayer field, which each playAudio call replaces. A finished one-shot prompt is reported as
 * an action on actionFlow, while UI states and device toggles are exposed as flows.
 */
package com.renvitro.ime.function.call

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.function.call.audio.AudioRes
import com.renvitro.ime.function.call.core.Action
import com.renvitro.ime.function.call.core.State
import com.renvitro.ime.function.cross.FunctionSDKKey
import com.renvitro.ime.persistent.map.CommonPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

private const val TAG = "BaseCallEngineHelper"

abstract class BaseCallEngineHelper(
    private val context: Context,
    private val commonPref: CommonPref,
    private val sdkKey: FunctionSDKKey,
    private val smCipher: ISmCipher,
    private val userCoroutineScope: CoroutineScope,
) : IAudioAction, IVoipSDK, IVideoAction {
    internal var isInitialized: Boolean = false
    /**
     * Reading this property for the first time runs the body once and sets
     * ringtonePlayerInitialized. Looping and the audio attributes are applied only on API 28 and
     * above; older versions play the ringtone with its defaults.
     */
    private val ringtone: Ringtone by lazy {
        ringtonePlayerInitialized = true
        RingtoneManager.getRingtone(
            context,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isLooping = true
                audioAttributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setLegacyStreamType(AudioManager.STREAM_RING).build()
            }
        }
    }
    /**
     * Starts false at construction, because the lazy body above runs only on first access. After
     * that it only ever becomes true.
     */
    private var ringtonePlayerInitialized = false
    /**
     * At most one asset player exists at a time. It becomes null after its completion callback
     * runs or after stopAudio.
     */
    internal var mediaPlayer: MediaPlayer? = null

    private val vibrator: CallVibrator by lazy { CallVibrator(context, userCoroutineScope) }

    override fun startVibrate() {
        vibrator.startVibrate()
    }

    override fun stopVibrate() {
        Timber.i("停止震动")
        vibrator.stopVibrate()
    }

    /**
     * Does nothing before the ringtone exists or below API 28, and it affects only the ringtone,
     * never mediaPlayer. Volume 0f silences the ringtone and 1f is full volume.
     */
    override fun muteAudios(mute: Boolean) {
        if (ringtonePlayerInitialized) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.volume = if (mute) 0f else 1f
            }
        }
    }

    override fun resetAudioMode() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.mode = AudioManager.MODE_NORMAL
        Timber.i("重置 audioManager状态${audioManager?.mode}")
    }

    /**
     * RingCalleeSystem starts the ringtone and returns, leaving mediaPlayer untouched. Any other
     * sound first stops a playing ringtone and then loads its asset.
     */
    override fun playAudio(audioRes: AudioRes) {
        Timber.d("播放音频 $ringtonePlayerInitialized   audioRes = ${audioRes.name}")
        if (audioRes == AudioRes.RingCalleeSystem) {
            ringtone.play()
            return
        } else {
            if (ringtonePlayerInitialized) {
                if (ringtone.isPlaying) {
                    ringtone.stop()
                }
            }
        }
        val path = audioRes.getFilePath(context, commonPref.locale)
        Timber.d(" 音频文件路径  path=$path")
        try {
            // openFd takes a path relative to the assets root, so the "/assets/" segment is
            // stripped. For example, "/assets/x.mp3" becomes "x.mp3".
            val fileDescriptor = context.assets.openFd(path.replace("/assets/", ""))
            // Releasing the previous player first means playing a new sound cuts off the old one.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            // 提示音只播放一次，其余音频循环播放
            if (audioRes.soundId == R.string.encryption_success || audioRes.soundId == R.string.term || audioRes.soundId == R.string.encryption_connected || audioRes.soundId == R.string.encryption_fail
            ) {
                mediaPlayer?.isLooping = false
            } else {
                mediaPlayer?.isLooping = true
            }
            mediaPlayer?.setDataSource(
                fileDescriptor.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            )

            // Fires only for one-shot prompts; looping players never complete and are released by
            // stopAudio. Set before start, so that a short prompt's end is not missed.
            mediaPlayer?.setOnCompletionListener { mediaPlayer ->
                Timber.d("播放 完成 ${audioRes.name}")
                mediaPlayer.release()
                this.mediaPlayer = null
                // The buffer is unbounded, so this tryEmit is never rejected for lack of space.
                _actionFlow.tryEmit(Action.OnAudioPlayFinished(audioRes.soundId))
            }
            // prepare() is synchronous, so start() can follow straight away.
            mediaPlayer?.prepare()
            mediaPlayer?.start()


            mediaPlayer?.setOnPreparedListener { mediaPlayer ->
                Timber.d("播放 开始 ${audioRes.name}")
                mediaPlayer.start()
            }
            fileDescriptor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reading ringtone here creates it if it does not exist yet. For any other sound, the current
     * player is stopped and released whichever sound it is playing.
     */
    override fun stopAudio(audioRes: AudioRes) {
        Timber.d("挂断 音频 $ringtonePlayerInitialized")
        if (audioRes == AudioRes.RingCalleeSystem) {
            ringtone.stop()
            return
        }
        mediaPlayer?.let {
            if (it.isPlaying)
                it.stop()
            it.release()
            it.let { mediaPlayer = null }
        }
    }

    /**
     * Stops only the ringtone; an asset prompt in mediaPlayer keeps playing.
     */
    override fun stopAllAudios() {
        if (ringtonePlayerInitialized) {
            if (ringtone.isPlaying) {
                ringtone.stop()
            }
        }
    }


    /**
     * Mic starts on, speaker off and camera off; tryEmit on a StateFlow always succeeds.
     */
    val isMicEnabled = MutableStateFlow(true)
    val isSpeakerEnabled = MutableStateFlow(false)
    val isCameraEnabled = MutableStateFlow(false)

    /**
     * With no replay and no buffer, emit suspends until every subscriber has taken the value, and
     * a state sent while nobody collects is lost.
     */
    val _uiStateFlow = MutableSharedFlow<State>()
    val uiStateFlow: Flow<State> = _uiStateFlow.asSharedFlow()

    /**
     * Replay 0 means a late subscriber misses earlier actions. The unbounded extra buffer lets
     * tryEmit from player callbacks succeed however slowly collectors run.
     */
    val _actionFlow = MutableSharedFlow<Action>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE
    )
    val actionFlow: Flow<Action> = _actionFlow.asSharedFlow()
    override fun setCameraEnabled(enabled: Boolean) {
        Log.d(TAG, "setCameraEnabled: $enabled")
        isCameraEnabled.tryEmit(enabled)
    }


    /**
     * Gives the same lowercase hex as two digits per byte. Example: for bytes 00 01 02 03 0A FF,
     * the first four form the group "00010203" and the rest give "0a" and "ff", so the result is
     * "000102030aff". An empty array throws IllegalArgumentException.
     */
    private fun bytesToHex(byteArray: ByteArray): String {
        require(byteArray.isNotEmpty())
        val buf = StringBuilder(byteArray.size * 2)
        var i = 0
        while (i < byteArray.size) {
            // Fewer than four bytes remain, so the second loop handles them one at a time.
            if (i + 3 >= byteArray.size) {
                break
            }
            val hex = Integer.toHexString(byte4ToInt(byteArray, i))
            // toHexString drops leading zeros, so each group is padded back to eight digits.
            for (n in 0 until 8 - hex.length) {
                buf.append('0')
            }
            buf.append(hex)
            i += 4
        }
        while (i < byteArray.size) {
            val hex = Integer.toHexString(byteArray[i].toInt() and 0xFF)
            if (hex.length < 2) {
                buf.append('0')
            }
            buf.append(hex)
            i += 1
        }
        return buf.toString()
    }

    /**
     * Big-endian: bytes[start] becomes the top byte. Masking with 0xFF stops sign extension, so
     * byte -1 gives 255. The caller must make sure start + 3 is a valid index.
     */
    private fun byte4ToInt(bytes: ByteArray, start: Int): Int {
        val b3 = bytes[start].toInt() and 0xFF
        val b2 = bytes[start + 1].toInt() and 0xFF
        val b1 = bytes[start + 2].toInt() and 0xFF
        val b0 = bytes[start + 3].toInt() and 0xFF
        return b3 shl 24 or (b2 shl 16) or (b1 shl 8) or b0
    }

    override fun setMicEnabled(enabled: Boolean) {
        isMicEnabled.tryEmit(enabled)
    }
}
