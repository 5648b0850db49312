/*
 * Declares receiving an incoming call, and cancelling a call identified by its channel name and
 * type.
 */
package com.renvitro.ime.function.cross

/**
 * 通话
 */
interface VoipCallFunction {

    /**
     * token defaults to null, so callers without a call token may leave it out.
     */
    fun incomingCall(
        calleeId: String,
        callerId: String,
        channelName: String,
        calleeTeamId: Long,
        callerTeamId: Long,
        type: Int,
        encryptedRandomKey: String,
        /**
         * 通话Token，可为null
         */
        token: String? = null,
    )

    fun cancelCall(channelName: String, type: Int): Boolean
}
