/*
 * Models every phase of a call as one sealed set of states, from idle through placing, ringing,
 * answering and connecting to encrypted talk and termination. Apart from Idle, each state carries
 * the call type, the contact it concerns and a creation time, and most also carry a channel name.
 * Because the interface is sealed, a when over State can be checked for exhaustiveness against
 * these subclasses.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.data.cross.voip.VoipState
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.ContactUserId
import kotlin.time.Duration

sealed interface State {
    /**
     * Each subclass returns a fixed literal equal to its class name, so the label never depends on
     * field values.
     */
    val name: String

    object Idle : State {
        override val name: String = "Idle"
    }

    /**
     * Here channelName may be null and defaults to null, whereas Outgoing, Incoming, Connected,
     * Answering and Encrypted require one.
     */
    data class MakingCall(
        val callType: CallType,
        val to: ContactUserId,
        val createTime: Long,
        val channelName: String? = null
    ) : State {
        override val name: String = "MakingCall"
    }

    /**
     * The reason defaults to NORMAL and the message to null, so a failure can be built from the
     * call details alone.
     */
    data class MakingCallFail(
        val callType: CallType,
        val channelName: String?,
        val to: ContactUserId,
        val createTime: Long,
        val reason: Reason = Reason.NORMAL,
        val message: String? = null
    ) : State {

        enum class Reason {
            NORMAL,
            NO_NETWORK,
            NO_LOGIN,
            IN_PHONE_CALL,
            BUSY
        }

        override val name: String = "MakingCallFail"
    }

    /**
     * The defaults give a hidden timeout prompt and connected = false.
     */
    data class Outgoing(
        val callType: CallType,
        val from: ContactUserId,
        val to: ContactUserId,
        val channelName: String,
        val createTime: Long,
        val audioStatus: AudioStatus,
        val showTimeoutStatus: TimeoutStatus = TimeoutStatus.TIMEOUT_HIDE,
        val connected: Boolean = false,
    ) : State {

        enum class TimeoutStatus {
            TIMEOUT_HIDE,
            TIMEOUT_SHOW_NORMAL,
            TIMEOUT_SHOW_SMS,
            TIMEOUT_SMS_SENT
        }

        enum class AudioStatus {
            STATUS_READY,
            STATUS_PLAYING,
            STATUS_END
        }

        override val name: String = "Outgoing"
    }

    data class Incoming(
        val callType: CallType,
        val from: ContactUserId,
        val to: ContactUserId,
        val channelName: String,
        val encryptedRandomKey: String,
        val token: String,
        val createTime: Long
    ) : State {
        override val name: String = "Incoming"
    }

    data class Connected(
        val callType: CallType,
        val from: ContactUserId,
        val to: ContactUserId,
        val channelName: String,
        val createTime: Long,
        val remoteVideoMute: Boolean
    ) : State {
        override val name: String = "Connected"
    }

    data class Answering(
        val callType: CallType,
        val from: ContactUserId,
        val to: ContactUserId,
        val channelName: String,
        val createTime: Long
    ) : State {
        override val name: String = "Answering"
    }

    data class Encrypted(
        val callType: CallType,
        val from: ContactUserId,
        val to: ContactUserId,
        val channelName: String,
        val createTime: Long,
        val duration: Duration,
        val remoteVideoMute: Boolean
    ) : State {
        override val name: String = "Encrypted"

        // Every Encrypted state counts as equal, regardless of its fields.
        override fun equals(other: Any?): Boolean {
            // Two Encrypted values that differ only in duration or remoteVideoMute therefore
            // compare equal, so any equality check between successive states treats such updates
            // as no change.
            return other is Encrypted
        }

        override fun hashCode(): Int {
            // The hash comes from the class's simple name, so every Encrypted hashes the same,
            // matching the all-equal rule above.
            return Encrypted::class.java.simpleName.hashCode()
        }
    }

    /**
     * Here channelName may be null and duration defaults to null, while the three flags default to
     * false.
     */
    data class Terming(
        val callType: CallType,
        val from: ContactUserId,
        val to: ContactUserId,
        val reason: Reason,
        val channelName: String?,
        val createTime: Long,
        val duration: Duration? = null,
        val isLogout: Boolean = false,
        val isError: Boolean = false,
        val isBusyOnCallApi: Boolean = false
    ) : State {

        /**
         * This is recomputed on every read rather than stored. The when has no else branch, so a
         * new Reason value will not compile until it is mapped here.
         */
        val voipState: VoipState
            get() = when (reason) {
                Reason.NORMAL -> VoipState.NORMAL
                Reason.CALL_FAIL -> VoipState.CALL_FAIL
                Reason.ANSWER_FAIL -> VoipState.ANSWER_FAIL
                Reason.SELF_CANCEL -> VoipState.SELF_CANCEL
                Reason.OTHER_CANCEL -> VoipState.OTHER_CANCEL
                Reason.SELF_REJECT -> VoipState.SELF_REJECT
                Reason.OTHER_REJECT -> VoipState.OTHER_REJECT
                Reason.SELF_TIMEOUT -> VoipState.SELF_TIMEOUT
                // GUARDIAN has no same-named VoipState and is reported as ERROR.
                Reason.GUARDIAN -> VoipState.ERROR
            }

        enum class Reason {
            NORMAL,
            CALL_FAIL,
            ANSWER_FAIL,
            SELF_CANCEL,
            OTHER_CANCEL,
            SELF_REJECT,
            OTHER_REJECT,
            SELF_TIMEOUT,
            GUARDIAN
        }

        override val name: String = "Terming"
    }
}
