/*
 * Wraps one ExoPlayer to play one local or URI audio item at a time, and switches the device audio
 * mode between normal and in-communication. Every load goes through prepare, either directly or
 * through play. prepare removes the previous item and its listener, sets the audio mode, adds a
 * new listener that forwards READY and ENDED to the given callbacks, and loads the new item.
 * Pause, resume, seek, speed and looping then act on that same player. release must come last
 * because it frees the player and resets the audio mode.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
import com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import java.io.File

class AVPlayerManager constructor(context: Context) {

    private val player: ExoPlayer = ExoPlayer.Builder(context).build()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Holds the listener added by the last prepare, so the next prepare can detach it before it
     * adds its own.
     */
    private var listener: Player.Listener? = null
    private var isHeadPhoneMode = true

    val isPlaying: Boolean
        get() = player.isPlaying

    val duration: Long
        get() {
            // ExoPlayer returns C.TIME_UNSET here until the item's length is known, so read this
            // after onReady has fired.
            return player.duration
        }

    val currentPosition: Long
        get() = player.currentPosition

    val state: Int
        get() = player.playbackState

    fun play(
        filePath: String,
        useHeadPhone: Boolean,
        onReady: () -> Unit,
        onCompleted: () -> Unit
    ) {
        val file = File(filePath)
        val fileUri = Uri.fromFile(file)
        play(fileUri, useHeadPhone, onReady, onCompleted)
    }

    fun play(fileUri: Uri, useHeadPhone: Boolean, onReady: () -> Unit, onCompleted: () -> Unit) {
        prepare(fileUri, useHeadPhone, onReady, onCompleted)
        // play() only sets play-when-ready, so audio starts once preparation reaches READY, which
        // also fires onReady.
        player.play()
    }

    fun prepare(filePath: String, useHeadPhone: Boolean, onReady: (() -> Unit)? = null, onCompleted: (() -> Unit)? = null) {
        val file = File(filePath)
        val fileUri = Uri.fromFile(file)
        prepare(fileUri, useHeadPhone, onReady, onCompleted)
    }

    fun prepare(fileUri: Uri, useHeadPhone: Boolean, onReady: (() -> Unit)? = null, onCompleted: (() -> Unit)? = null) {
        // This block is skipped on the first prepare. Afterwards, the old listener is removed
        // before anything else, so the previous item's state changes cannot fire the new
        // callbacks.
        listener?.let {
            player.removeListener(it)
            player.stop()
            player.clearMediaItems()
        }

        setPhoneMode(useHeadPhone)

        listener = object : Player.Listener {
            // This runs on every state change, so onReady can fire again when buffering or a seek
            // returns to READY. With REPEAT_MODE_ONE the player never reaches ENDED, so
            // onCompleted does not run.
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    STATE_READY -> {
                        onReady?.invoke()
                    }
                    STATE_ENDED -> {
                        onCompleted?.invoke()
                    }
                }
            }
        }.apply {
            player.addListener(this)
        }
        val mediaItem = MediaItem.fromUri(fileUri)
        player.setMediaItem(mediaItem)

        player.prepare()
    }

    fun pause() {
        player.pause()
    }

    fun resume() {
        // IDLE and BUFFERING are ignored, so resume never prepares an idle player. At ENDED the
        // position is rewound to 0 so playback restarts from the beginning.
        when (player.playbackState) {
            STATE_IDLE -> {}
            STATE_BUFFERING -> {}
            STATE_READY -> {
                player.play()
            }
            STATE_ENDED -> {
                player.seekTo(0)
                player.play()
            }
        }
    }

    fun seekTo(positionMs: Long) {
        // Playback always resumes after the seek, even when the player was paused before.
        player.pause()
        player.seekTo(positionMs)
        player.play()
    }

    fun setSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    fun setIsLooping(isLooping: Boolean) {
        player.repeatMode = if (isLooping) {
            REPEAT_MODE_ONE
        } else {
            REPEAT_MODE_OFF
        }
    }

    fun stop() {
        player.stop()
    }

    fun release() {
        // Restores normal mode, which changeToHeadPhone may have replaced with communication mode.
        // The player cannot be used again after release().
        audioManager.mode = AudioManager.MODE_NORMAL
        player.release()
        listener = null
    }

    fun setPhoneMode(isHeadPhone: Boolean) {
        isHeadPhoneMode = isHeadPhone
        // Communication mode with speakerphone off is chosen only when isHeadPhone is true and no
        // headset is found. If a headset is connected, or isHeadPhone is false, the mode goes back
        // to normal.
        if (!isHeadsetConnected() && isHeadPhone) {
            //耳机模式
            changeToHeadPhone()
        } else {
            //扬声器
            changeToSpeaker()
        }
    }

    private fun changeToSpeaker() {
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    private fun changeToHeadPhone() {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = false
    }

    fun isStateIDLE(): Boolean {
        return (player.playbackState == STATE_IDLE)
    }

    private fun isHeadsetConnected(): Boolean {
        // Returns true at the first wired or Bluetooth output in the list. Other outputs, such as
        // the built-in speaker, are skipped.
        for (device in audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            //如果使用的是耳机
            if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
            ) {
                return true
            }
        }
        return false
    }
}
