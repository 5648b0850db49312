/*
 * Receives Agora RTC engine callbacks and turns peer join and leave, audio effect completion,
 * network type changes, remote video mute and certain error codes into Action dispatches on the
 * call state machine. Each dispatch is launched in the supplied coroutine scope. The handler also
 * keeps per-uid network quality flags, which getNetworkState reads back, and the latest network
 * type. Audio route changes go to a single speaker listener, and some error codes reinitialize the
 * engine through CallEngine instead of ending the call.
 */
package com.renvitro.ime.function.call

import android.content.Context
import com.renvitro.ime.function.call.audio.AudioRes
import com.renvitro.ime.function.call.core.Action
import com.renvitro.ime.function.call.core.CallStateMachine
import com.renvitro.ime.persistent.map.CommonPref
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// callback called by Agora
class RtcEventHandler(
    private val context: Context,
    private val commonPref: CommonPref,
    private val callEngine: CallEngine,
    private val callStateMachine: CallStateMachine,
    private val coroutineScope: CoroutineScope
) : IRtcEngineEventHandler() {
    private val tag = callStateMachine.tag
    /**
     * Maps each uid, as a string, to whether its last tx and rx quality were both below 4. A
     * missing key counts as fine, and key "0" is the one read for the local side.
     */
    private val networkState = HashMap<String, Boolean>()
    var networkType: Int = -1
        private set
    /**
     * Only one listener is held, so addSpeakerChangedListener replaces any earlier one.
     */
    private var speakerChangedListener: ((Boolean) -> Unit)? = null

    fun addSpeakerChangedListener(listener: (Boolean) -> Unit) {
        speakerChangedListener = listener
    }

    /**
     * The local check comes first, so SELF_BAD wins even when the other side is also bad. Only an
     * explicit false counts, so a uid with no quality report yet yields NONE.
     */
    fun getNetworkState(otherId: String): UIState.NetworkState {
        return when {
            networkState["0"] == false -> {
                UIState.NetworkState.SELF_BAD
            }
            networkState[otherId] == false -> {
                UIState.NetworkState.OTHER_BAD
            }
            else -> {
                UIState.NetworkState.NONE
            }
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        coroutineScope.launch {
            callStateMachine.dispatch(Action.OnUserConnected(uid))
        }
        Timber.d("$tag onUserJoined: uid: $uid elapsed: $elapsed")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        coroutineScope.launch {
            callStateMachine.dispatch(Action.OnUserDisconnected(uid))
        }
        // Drops the departed uid's flag so a stale bad entry cannot keep getNetworkState returning
        // OTHER_BAD after that user leaves.
        networkState.remove(uid.toString())
        Timber.d("$tag onUserOffline: uid: $uid reason: $reason")
    }

    override fun onAudioEffectFinished(soundId: Int) {
        super.onAudioEffectFinished(soundId)
        coroutineScope.launch {
            callStateMachine.dispatch(Action.OnAudioPlayFinished(soundId))
        }
        // first throws NoSuchElementException if no AudioRes has this soundId. The dispatch above
        // has already been launched, and this lookup only builds the logged path.
        val filePath = AudioRes.values().first { it.soundId == soundId }
            .getFilePath(context, commonPref.locale)
        Timber.d("$tag onAudioEffectFinished: $filePath")
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        Timber.d("$tag onJoinChannelSuccess: channel: $channel uid: $uid elapsed: $elapsed")
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        Timber.d("$tag onRejoinChannelSuccess: channel: $channel uid: $uid elapsed: $elapsed")
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onLeaveChannel(stats)
        Timber.d("$tag onLeaveChannel: totalDuration: ${stats?.totalDuration}")
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // Both directions must be below 4 for the flag to be true. For example, tx 2 and rx 4
        // stores false.
        networkState[uid.toString()] = txQuality < 4 && rxQuality < 4
        Timber.d("$tag onNetworkQuality: uid: $uid txQuality: $txQuality rxQuality: $rxQuality")
    }

    override fun onNetworkTypeChanged(type: Int) {
        super.onNetworkTypeChanged(type)
        Timber.d("$tag onNetworkTypeChanged: type: $type")
        // The value stays -1 until the first network type callback arrives.
        networkType = type
        coroutineScope.launch {
            // type 0 means the network is disconnected
            callStateMachine.dispatch(Action.NetworkDetect(type == 0))
        }
    }

    override fun onError(err: Int) {
        super.onError(err)
        when (err) {
            // These codes rebuild the engine through initEngine, the codes in the next branch end
            // the call with Term(false, true), and any other code is only logged.
            3, 5, 7, 103 -> {
                callEngine.initEngine()
            }
            123, 134, 109, 110, 120, 121 -> {
                coroutineScope.launch {
                    callStateMachine.dispatch(Action.Term(false, true))
                }
            }
        }
        Timber.d("$tag onError: err: $err")
    }

    override fun onAudioRouteChanged(routing: Int) {
        super.onAudioRouteChanged(routing)
        // Route 3 reports true and the listed routes report false. Any unlisted route leaves the
        // listener uncalled, so the last reported speaker state stands.
        when (routing) {
            3 -> { // Speakerphone
                speakerChangedListener?.invoke(true)
            }
            -1, 0, 1, 2, 4, 5, 10 -> {
                speakerChangedListener?.invoke(false)
            }
            else -> { // Unknown
            }
        }
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        super.onUserMuteVideo(uid, muted)
        Timber.d("$tag onUserMuteVideo: uid: $uid muted: $muted")
        coroutineScope.launch {
            callStateMachine.dispatch(Action.OnVideoMute(uid, muted))
        }
    }
}
