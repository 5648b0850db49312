package com.renvitro.ime.stub.server

import java.security.SecureRandom
import java.time.LocalTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * One call's channel. [state] is the app's MissedCall state: 0 ringing (or answered), 3 the caller
 * cancelled, 4 the callee rejected, 5 the caller gave up, 6 the callee was busy.
 */
class Channel(
    val name: String, val type: Int, val caller: Account, val callerTeamId: Long,
    val callee: Account, val calleeTeamId: Long, val encryptedRandomKey: String, val createTime: Long,
) {
    val tokens = ConcurrentHashMap<Account, String>()
    @Volatile var state = 0
    /** The longest duration reported (call/report), in seconds; set once the call was answered. */
    @Volatile var duration: Int? = null
    @Volatile var ended = false
    @Volatile var lastSeen = createTime
}

/**
 * Calls on the stand-in backend: a call (POST call) opens a channel, unless the callee refuses the
 * caller (contact/call/reject, their call/config) or is in another call, and tells the callee by an
 * IM Call message; either side ends it early (call/cancel, told to the other by an IM CallCancel) or
 * reports its length (call/report). The media go through the AV kit stand-in, not through here.
 */
class Calls(private val server: StubServer) {
    val channels = ConcurrentHashMap<String, Channel>()
    /** The users each account takes no calls from, by user id. */
    private val rejected = ConcurrentHashMap<Account, MutableSet<Long>>()
    private val random = SecureRandom()
    var ringMillis = 60_000L

    /** Calls [callee] from [caller] as POST call does and returns the channel. */
    fun call(caller: Account, callerTeamId: Long, callee: Account, calleeTeamId: Long, type: Int, encryptedRandomKey: String): Channel {
        refuse(caller, callee, calleeTeamId)
        val now = System.currentTimeMillis()
        val channel = synchronized(this) {
            if (channels.values.any { (it.callee === callee || it.caller === callee) && live(it, now) }) {
                throw ApiError(CALLEE_BUSY, "the callee is in another call")
            }
            Channel(UUID.randomUUID().toString(), type, caller, callerTeamId, callee, calleeTeamId, encryptedRandomKey, now)
                .also { channels[it.name] = it }
        }
        im(caller, callee, 200, mapOf(
            "calleeId" to callee.id.toString(), "callerId" to caller.id.toString(), "channelName" to channel.name,
            "type" to type, "encryptedRandomKey" to encryptedRandomKey, "calleeTeamId" to calleeTeamId,
            "callerTeamId" to callerTeamId, "token" to token(channel, callee),
        ))
        return channel
    }

    /** [by] ends [channel] before it is answered, as PUT call/cancel does ([type] its cancelType), and the other side is told. */
    fun cancel(channel: Channel, by: Account, type: Int) {
        if (channel.ended) return
        channel.ended = true
        channel.state = when (type) { 0 -> 5; 2 -> 4; 3 -> 6; else -> 3 }
        im(by, if (by === channel.caller) channel.callee else channel.caller, 201, mapOf("channelName" to channel.name, "type" to type))
    }

    /** Sets whether [account] takes no calls from [contact], as PUT contact/call/reject does. */
    fun reject(account: Account, contact: Long, reject: Boolean) {
        val set = rejected.getOrPut(account) { ConcurrentHashMap.newKeySet() }
        if (reject) set += contact else set -= contact
    }

    internal fun install() {
        server.api("POST", "call") { call ->
            val callee = call.long("calleeId")?.let { server.accounts.byId(it) } ?: throw ApiError(StubServer.USER_NOT_EXIST, "no such user")
            val channel = call(call.me, teamId(call), callee, call.long("calleeTeamId") ?: 0L, call.int("type") ?: 0, call.require("encryptedRandomKey"))
            mapOf("channelName" to channel.name, "token" to token(channel, call.me))
        }
        server.api("GET", "call/token") { call ->
            val channel = channel(call)
            mapOf("token" to token(channel, call.me))
        }
        // The SMS a caller asks to be sent to a callee who does not answer: the server's log is its SMS.
        server.api("POST", "call/notify") { call ->
            val channel = channel(call)
            if (channel.caller !== call.me) throw ApiError(StubServer.ERROR, "only the caller sends the SMS")
            server.log("SMS to ${channel.callee.phone}: ${channel.caller.profile["nickname"]} is calling you")
            null
        }
        server.api("PUT", "call/report") { call ->
            val channel = channel(call)
            channel.duration = maxOf(channel.duration ?: 0, call.int("duration") ?: 0)
            channel.lastSeen = System.currentTimeMillis()
            if (call.bool("last") == true) channel.ended = true
            null
        }
        server.api("PUT", "call/cancel") { call ->
            cancel(channel(call), call.me, call.int("cancelType") ?: 1)
            null
        }
        // The user's calls that were not answered: those still ringing, and those ended since `time`.
        server.api("GET", "call/missed") { call ->
            val since = call.long("time") ?: 0L
            val now = System.currentTimeMillis()
            channels.values.filter { it.callee === call.me && it.duration == null && (it.createTime > since || it.state == 0 && live(it, now)) }.sortedBy { it.createTime }.map {
                mapOf(
                    "calleeId" to it.callee.id.toString(), "callerId" to it.caller.id.toString(), "calleeTeamId" to it.calleeTeamId,
                    "callerTeamId" to it.callerTeamId, "channelName" to it.name, "createTime" to it.createTime,
                    "state" to if (it.state == 0 && !live(it, System.currentTimeMillis())) 5 else it.state,
                    "type" to it.type, "encryptedRandomKey" to it.encryptedRandomKey,
                )
            }
        }
        server.api("GET", "contact/{contactUserId}/call/reject") { call ->
            call.long("contactUserId")?.let { it in rejected[call.me].orEmpty() } == true
        }
        server.api("PUT", "contact/call/reject") { call ->
            reject(call.me, call.long("contactUserId") ?: throw ApiError(StubServer.ERROR, "contactUserId is required"), call.bool("reject") == true)
            null
        }
    }

    /** Throws when [callee] takes no calls from [caller]: rejected, not a contact when only contacts may call, or outside the call hours. */
    private fun refuse(caller: Account, callee: Account, calleeTeamId: Long) {
        val settings = server.callConfig.of(callee, calleeTeamId)
        val contact = caller in server.contacts.of(callee) || server.teams.teamsOf(callee).any { caller in it.members }
        val refused = caller.id in rejected[callee].orEmpty() || settings.callerType == NOBODY ||
            settings.callerType == CONTACTS && !contact || !settings.takesCallsAt(LocalTime.now())
        if (refused) throw ApiError(CALL_REFUSED, "${callee.profile["nickname"]} does not take your call now")
    }

    /** A channel not ended that is still ringing or was reported on lately. */
    private fun live(channel: Channel, now: Long) = !channel.ended && now - channel.lastSeen < ringMillis + 30_000

    private fun token(channel: Channel, account: Account): String {
        if (account !== channel.caller && account !== channel.callee) throw ApiError(StubServer.ERROR, "not in the call")
        return channel.tokens.getOrPut(account) { ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) } }
    }

    /** The request's channel, of which the caller is a party. */
    private fun channel(call: Call): Channel =
        channels[call.require("channelName")]?.takeIf { call.me === it.caller || call.me === it.callee }
            ?: throw ApiError(StubServer.ERROR, "no such call")

    /** Sends [to] the app's IM message of [type] with [data], from [from]. */
    private fun im(from: Account, to: Account, type: Int, data: Map<String, Any?>) {
        val message = mapOf("type" to type, "timestamp" to System.currentTimeMillis(), "data" to data)
        server.im.send(server.im.imId(from.id), ImHub.SINGLE, server.im.imId(to.id), ImHub.TEXT, StubServer.gson.toJson(message))
    }

    private fun teamId(call: Call) = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L

    companion object {
        const val CALLEE_BUSY = 4105
        /** The callee takes no calls from the caller now; the app shows the message. */
        const val CALL_REFUSED = 4106
        const val CONTACTS = 1
        const val NOBODY = 2
    }
}
