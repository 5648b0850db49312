/*
 * Models the call screen's state as a closed hierarchy: Idle, or one of the Caller or Callee
 * states. Caller states address the peer through toTeamId and toId, while Callee states use
 * fromTeamId and fromId, and both carry myTeamId and callType. Because these interfaces are
 * sealed, a `when` over UIState can be exhaustive without an else branch. States that also
 * implement IEncrypted carry duration and networkState, so that data can be read through one type
 * on either side.
 */
package com.renvitro.ime.function.call

import androidx.annotation.IntDef
import kotlin.time.Duration

/**
 * Idle is a singleton object, so it holds no data and is matched by identity.
 */
sealed interface UIState {
    object Idle : UIState

    /**
     * The shared properties let code read callType and the peer fields without matching the
     * concrete subtype first.
     */
    sealed interface Caller : UIState {
        val callType: CallType
        val toTeamId: Long
        val toId: String
        val myTeamId: Long

        data class MakingCall(
            override val callType: CallType,
            override val toTeamId: Long,
            override val toId: String,
            override val myTeamId: Long
        ) : Caller

        data class Outgoing(
            override val callType: CallType,
            override val toTeamId: Long,
            override val toId: String,
            override val myTeamId: Long,
            @TipState
            val tipState:Int
        ) :Caller{
            /**
             * These are plain Ints, and tipState accepts any Int at runtime; only the IntDef lint
             * check limits it to these four values.
             */
            companion object{
                const val STATE_NORMAL = 0
                const val STATE_SHOW_NORMAL = 1
                const val STATE_SHOW_SMS = 2
                const val STATE_SMS_SENT = 3
            }

            /**
             * SOURCE retention drops the annotation at compile time, so no runtime check enforces
             * it.
             */
            @IntDef(STATE_NORMAL, STATE_SHOW_NORMAL, STATE_SHOW_SMS, STATE_SMS_SENT)
            @Retention(AnnotationRetention.SOURCE)
            annotation class TipState
        }

        /**
         * Not a data class, and NoAnswer is the same: two instances with equal values are not
         * equal, and there is no copy().
         */
        class Encrypting(
            override val callType: CallType,
            override val toTeamId: Long,
            override val toId: String,
            override val myTeamId: Long,
            val remoteVideoMute: Boolean
        ) : Caller

        class NoAnswer(
            override val callType: CallType,
            override val toTeamId: Long,
            override val toId: String,
            override val myTeamId: Long
        ) : Caller

        /**
         * otherBusy exists only here; Callee.Termed has no such field.
         */
        data class Termed(
            override val callType: CallType,
            override val toTeamId: Long,
            override val toId: String,
            override val myTeamId: Long,
            val otherBusy: Boolean
        ) : Caller

        data class Encrypted(
            override val callType: CallType,
            override val toTeamId: Long,
            override val toId: String,
            override val myTeamId: Long,
            override val duration: Duration,
            override val networkState: NetworkState,
            val remoteVideoMute: Boolean
        ) : Caller, IEncrypted

    }

    sealed interface Callee : UIState {
        val callType: CallType
        val fromTeamId: Long
        val fromId: String
        val myTeamId: Long

        data class Incoming(
            override val callType: CallType,
            override val fromTeamId: Long,
            override val fromId: String,
            override val myTeamId: Long
        ) : Callee

        data class Answering(
            override val callType: CallType,
            override val fromTeamId: Long,
            override val fromId: String,
            override val myTeamId: Long
        ) : Callee

        data class Encrypting(
            override val callType: CallType,
            override val fromTeamId: Long,
            override val fromId: String,
            override val myTeamId: Long,
            val remoteVideoMute: Boolean
        ) : Callee

        data class Encrypted(
            override val callType: CallType,
            override val fromTeamId: Long,
            override val fromId: String,
            override val myTeamId: Long,
            override val duration: Duration,
            override val networkState: NetworkState,
            val remoteVideoMute: Boolean
        ) : Callee, IEncrypted

        data class Termed(
            override val callType: CallType,
            override val fromTeamId: Long,
            override val fromId: String,
            override val myTeamId: Long
        ) : Callee
    }

    /**
     * IEncrypted does not extend UIState, so it is only ever seen mixed into an Encrypted state.
     */
    sealed interface IEncrypted {
        val duration: Duration
        val networkState: NetworkState
    }
    /**
     * A single value per state means only one of these conditions can be reported at a time.
     */
    enum class NetworkState {
        NONE, SELF_BAD, OTHER_BAD
    }
}
