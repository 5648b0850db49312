/*
 * Defines the closed set of call events and commands as one sealed interface, so a `when` over
 * Action can be checked for exhaustiveness. Signals with no payload are singleton objects, while
 * events that carry data are data classes compared by value.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.ContactUserId

sealed interface Action {
    object IdleAction: Action

    /**
     * createTime defaults to the wall-clock milliseconds at construction, so two otherwise
     * identical MakeCall values created at different moments are not equal.
     */
    data class MakeCall(val callType: CallType, val to: ContactUserId, val createTime: Long = System.currentTimeMillis()): Action

    data class Incoming(val callType: CallType,
                        val from: ContactUserId,
                        val to: ContactUserId,
                        val channelName: String,
                        val encryptedRandomKey: String,
                        val token: String,
                        val createTime: Long = System.currentTimeMillis()): Action

    object Answer: Action

    data class PushTerm(val channelName: String, val reason: Reason) : Action {
        enum class Reason {
            CANCEL, TIMEOUT, REJECT, BUSY
        }
    }

    data class Term(val isLogout: Boolean, val isError: Boolean): Action

    object OnEncrypted: Action

    data class OnUserConnected(val uid: Int) : Action

    data class OnVideoMute(val uid: Int, val isMute: Boolean) : Action

    data class OnUserDisconnected(val uid: Int) : Action

    data class OnAudioPlayFinished(val soundId: Int) : Action

    data class NetworkDetect(val isNeedDetect: Boolean) : Action

    object SendSms: Action

}
