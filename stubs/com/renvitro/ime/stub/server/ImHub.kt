package com.renvitro.ime.stub.server

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The IM service of the stand-in backend, which the `cn.wildfirechat` client stand-in talks to:
 * the backend hands out IM tokens (im/wildfire/token); a client sends with POST /im/send and
 * receives with a long poll, GET /im/poll?since=<last seq>. A user's IM id is [prefix] + user id;
 * a group's members are in [groups] under the group's IM id.
 */
class ImHub(private val server: StubServer) {

    /** One message as one receiver gets it: a single chat's target is the other user. */
    data class Delivery(
        val seq: Long,
        val messageUid: Long,
        val sender: String,
        val conversationType: Int,
        val target: String,
        val line: Int,
        val contentType: Int,
        val content: String,
        val timestamp: Long,
    )

    private class Box {
        val lock = ReentrantLock()
        val arrived: Condition = lock.newCondition()
        val messages = ArrayList<Delivery>()
        var acked = 0L
    }

    val prefix = "u"

    /** The members' IM ids of each group, by the group's IM id. */
    val groups = ConcurrentHashMap<String, MutableSet<String>>()

    private val tokens = ConcurrentHashMap<String, String>()
    private val boxes = ConcurrentHashMap<String, Box>()
    private val uids = AtomicLong()
    private val random = SecureRandom()
    @Volatile
    private var closed = false

    fun imId(userId: Long): String = prefix + userId

    /** Issues an IM token for [imUserId] on the client [clientId]. */
    fun issueToken(imUserId: String, clientId: String): String {
        val token = clientId + ":" + ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = imUserId
        return token
    }

    /**
     * Sends [content] from [sender] to a user ([conversationType] 0) or a group (1, to every other
     * member) and returns the message uid. The server's own notices (the app's push messages) go
     * as [TEXT] from the sender "admin".
     */
    fun send(sender: String, conversationType: Int, target: String, contentType: Int, content: String, line: Int = 0): Long {
        val uid = uids.incrementAndGet()
        val now = System.currentTimeMillis()
        val receivers = if (conversationType == SINGLE) listOf(target) else groups[target].orEmpty().filter { it != sender }
        for (receiver in receivers) {
            val box = box(receiver)
            box.lock.withLock {
                val peer = if (conversationType == SINGLE) sender else target
                box.messages += Delivery(box.messages.size + 1L, uid, sender, conversationType, peer, line, contentType, content, now)
                box.arrived.signalAll()
            }
        }
        return uid
    }

    /** Everything [imUserId] has been sent, oldest first. */
    fun received(imUserId: String): List<Delivery> = box(imUserId).let { it.lock.withLock { it.messages.toList() } }

    /** Messages after [since] (after the last acknowledged one when negative), waiting up to [timeoutMillis]. */
    fun poll(imUserId: String, since: Long, timeoutMillis: Long): List<Delivery> {
        val box = box(imUserId)
        box.lock.withLock {
            val from = if (since < 0) box.acked else since.also { box.acked = maxOf(box.acked, it) }
            val deadline = System.currentTimeMillis() + timeoutMillis
            while (!closed && box.messages.size <= from) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) break
                box.arrived.await(left, TimeUnit.MILLISECONDS)
            }
            return box.messages.drop(from.toInt())
        }
    }

    internal fun close() {
        closed = true
        boxes.values.forEach { it.lock.withLock { it.arrived.signalAll() } }
    }

    internal fun install() {
        server.api("GET", "im/wildfire/token") { call ->
            mapOf("token" to issueToken(imId(call.me.id), call.require("clientId")))
        }
        server.route("POST", "/im/send") { call ->
            val sender = imUser(call)
            val uid = send(sender, call.int("conversationType") ?: SINGLE, call.require("target"),
                call.int("contentType") ?: 0, call.str("content") ?: "", call.int("line") ?: 0)
            mapOf("messageUid" to uid, "timestamp" to System.currentTimeMillis())
        }
        server.route("GET", "/im/poll") { call ->
            poll(imUser(call), call.long("since") ?: -1, (call.long("timeout") ?: 25_000).coerceAtMost(60_000))
        }
    }

    private fun imUser(call: Call): String =
        call.header("X-Im-Token")?.let { tokens[it] } ?: throw ApiError(StubServer.TOKEN_INVALID, "IM token is invalid")

    private fun box(imUserId: String): Box = boxes.computeIfAbsent(imUserId) { Box() }

    companion object {
        const val SINGLE = 0
        const val GROUP = 1

        /** The content type of the client's TextMessageContent, which carries the app's JSON messages. */
        const val TEXT = 1
    }
}
