/*
 * Holds one missed-call record and maps its numeric state to a VoipState as seen by a given user.
 * Moshi reads and writes it through the matching adapter class. getVoipState checks only callerId,
 * so any user who is not the caller is treated as the callee.
 */
package com.renvitro.ime.data.call.remote

import com.renvitro.ime.data.cross.voip.VoipState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissedCall(
    val calleeId: String,
    val callerId: String,
    val calleeTeamId: Long = 0L,
    val callerTeamId: Long = 0L,
    val channelName: String,
    val createTime: Long,
    val state: Int,
    val type: Int,
    val encryptedRandomKey: String
) {
    companion object {
        // 主叫方状态
        const val MakingCall = 0   // 呼叫中（未发起）
        const val CallerCancel = 3 // 主叫方取消
        const val CallerTimeout = 5 // 主叫方超时
        // 被叫方状态
        const val CalleeReject = 4
        const val CalleeBusy = 6
    }

    /**
     * The side is chosen by callerId alone; for example, state 4 gives OTHER_REJECT for the caller
     * and SELF_REJECT for anyone else.
     */
    fun getVoipState(userId: String): VoipState {
        return when {
            callerId == userId -> { // 当前方为主叫方
                when (state) {
                    MakingCall   -> VoipState.CALL_FAIL
                    CallerCancel -> VoipState.SELF_CANCEL
                    CallerTimeout -> VoipState.SELF_TIMEOUT
                    CalleeReject -> VoipState.OTHER_REJECT
                    CalleeBusy   -> VoipState.OTHER_REJECT
                    else         -> VoipState.ERROR
                }
            }

            else -> { // 当前方为被叫方
                // MakingCall has no branch here, so on the callee side state 0 falls through to
                // ERROR.
                when (state) {
                    CallerCancel -> VoipState.OTHER_CANCEL
                    CallerTimeout -> VoipState.OTHER_CANCEL
                    CalleeReject -> VoipState.SELF_REJECT
                    CalleeBusy   -> VoipState.SELF_BUSY
                    else         -> VoipState.ERROR
                }
            }
        }
    }
}
