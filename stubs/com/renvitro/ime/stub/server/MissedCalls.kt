package com.renvitro.ime.stub.server

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A call from [caller] to [callee] as the backend keeps it, in the fields of the app's MissedCall:
 * state 0 ringing, 3 cancelled by the caller, 4 rejected, 5 timed out, 6 callee busy; [answered]
 * once the callee took it.
 */
class CallRecord(val caller: Account, val callerTeamId: Long, val callee: Account, val calleeTeamId: Long,
                 val channelName: String, val type: Int, val encryptedRandomKey: String, val createTime: Long) {
    @Volatile
    var state = 0

    @Volatile
    var answered = false
}

/**
 * The calls a user did not answer (part of [StubServer]): GET call/missed gives the requesting user's
 * calls that still ring, and those they did not answer made since `time`, newest first. Calls are
 * kept by [dial] (what the caller's POST call does) and end by [end] (its PUT call/cancel, a
 * rejection or a timeout).
 */
class MissedCalls(private val server: StubServer) {
    private val calls = CopyOnWriteArrayList<CallRecord>()

    internal fun install() {
        server.api("GET", "call/missed") { call ->
            val since = call.long("time") ?: 0L
            calls.filter { it.callee === call.me && !it.answered && (it.state == 0 || it.createTime > since) }.sortedByDescending { it.createTime }.map {
                mapOf(
                    "callerId" to it.caller.id.toString(), "calleeId" to it.callee.id.toString(),
                    "callerTeamId" to it.callerTeamId, "calleeTeamId" to it.calleeTeamId, "channelName" to it.channelName,
                    "createTime" to it.createTime, "state" to it.state, "type" to it.type, "encryptedRandomKey" to it.encryptedRandomKey,
                )
            }
        }
    }

    /** [caller] calls [callee] (type 1 voice, 2 video) on [channelName]: the call rings until it ends. */
    fun dial(caller: Account, callee: Account, channelName: String, type: Int, encryptedRandomKey: String,
             callerTeamId: Long = 0L, calleeTeamId: Long = 0L): CallRecord =
        CallRecord(caller, callerTeamId, callee, calleeTeamId, channelName, type, encryptedRandomKey, System.currentTimeMillis())
            .also { calls += it }

    /** The call on [channelName] ends in [state], or is answered. */
    fun end(channelName: String, state: Int, answered: Boolean = false) {
        calls.filter { it.channelName == channelName }.forEach { it.state = state; it.answered = answered }
    }
}
