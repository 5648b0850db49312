package com.renvitro.ime.stub.server

import java.math.BigInteger
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

/**
 * One encrypted message as the index service keeps it: where its protocol message lies in the object
 * store, who sent it to whom (a user, or a group and the group key version it was sealed with), and
 * whether it was retracted or burnt after reading.
 */
class IndexEntry(
    val id: Long, val filePath: String, val from: Account, val fromTeamId: Long, val toId: String, val toTeamId: Long,
    val msgType: Int, val storeType: Int, val keyVer: Int, val group: Group?, val im: Boolean, val createTime: Long,
) {
    @Volatile
    var retracted = false

    @Volatile
    var expired = false
}

/**
 * The index service of the stand-in backend (part of [StubServer]): the app stores each message it
 * has encrypted and uploaded (POST index for a user, POST index/group for a group) and gets back its
 * index text, the index in the style the user chose (its `indexType`: 0-3 a sentence with the index
 * in zero-width characters, 4 hidden characters, 5 animal emoji). A receiver reads where the message
 * lies (GET index); its sender retracts one (index/retract) or all they sent to a user
 * (user/message/retract), a group's owner all of the group's (group/{id}/message/retract), and a
 * receiver burns one after reading (index/expiration).
 */
class Indexes(private val server: StubServer) {
    private val random = SecureRandom()
    private val entries = ConcurrentHashMap<Long, IndexEntry>()

    /** The carrier sentences of the index styles 0-3 (news, poem, idiom, motto). */
    var sentences = listOf(
        listOf("Markets closed higher today.", "Rain is expected this weekend."),
        listOf("床前明月光，疑是地上霜。", "白日依山尽，黄河入海流。"),
        listOf("一帆风顺", "万事如意"),
        listOf("Well begun is half done.", "Practice makes perfect."),
    )

    internal fun install() {
        server.api("POST", "index") { call ->
            val to = call.long("toId")?.let { server.accounts.byId(it) } ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such user")
            val fromTeamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            val entry = add(call, to.id.toString(), fromTeamId, call.long("toTeamId") ?: 0L, 0, null)
            res(entry, call.int("indexType") ?: 0, to.keys.size)
        }
        server.api("POST", "index/group") { call ->
            val groupId = call.long("toId") ?: throw ApiError(Groups.GROUP_NOT_FOUND, "no such group")
            val group = server.groups.memberGroup(groupId, call.me) ?: throw ApiError(Groups.NOT_IN_GROUP, "not a member of the group")
            if (group.state == 1 && group.owner !== call.me) throw ApiError(Groups.NOT_IN_GROUP, "only the owner may speak in the group")
            val teamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            val entry = add(call, group.id.toString(), teamId, group.team?.id ?: 0L, call.int("version") ?: group.version, group)
            res(entry, call.int("indexType") ?: 0, group.version)
        }
        server.api("GET", "index") { call ->
            val entry = call.long("index")?.let { entries[it] } ?: throw ApiError(NO_SUCH_INDEX, "no such index")
            val group = entry.group
            val allowed = if (group != null) call.me in group.members else call.me === entry.from || call.me.id.toString() == entry.toId
            if (!allowed) throw ApiError(NO_SUCH_INDEX, "no such index")
            if (entry.retracted) throw ApiError(RETRACTED, "the message has been retracted")
            if (entry.expired && call.me !== entry.from) throw ApiError(EXPIRED, "the message has been burnt after reading")
            mapOf(
                "filePath" to entry.filePath, "fromId" to entry.from.id.toString(), "toId" to entry.toId, "msgType" to entry.msgType,
                "createTime" to entry.createTime, "storeType" to entry.storeType, "keyVer" to entry.keyVer,
                "fromTeamId" to entry.fromTeamId, "toTeamId" to entry.toTeamId,
            )
        }
        server.api("PUT", "index/retract") { call ->
            val entry = entry(call)
            if (entry.from !== call.me) throw ApiError(StubServer.ERROR, "only its sender retracts a message")
            entry.retracted = true
            null
        }
        server.api("PUT", "index/expiration") { call ->
            val entry = entry(call)
            if (entry.group == null && call.me.id.toString() != entry.toId) throw ApiError(StubServer.ERROR, "only its receiver burns a message")
            entry.expired = true
            null
        }
        server.api("PUT", "user/message/retract") { call ->
            val userId = call.require("userId")
            entries.values.filter { it.group == null && it.from === call.me && it.toId == userId }.forEach { it.retracted = true }
            null
        }
        server.api("PUT", "group/{groupId}/message/retract") { call ->
            val group = call.long("groupId")?.let { server.groups.memberGroup(it, call.me) }
                ?: throw ApiError(Groups.NOT_IN_GROUP, "not a member of the group")
            if (group.owner !== call.me) throw ApiError(StubServer.ERROR, "only the owner retracts the group's messages")
            entries.values.filter { it.group === group }.forEach { it.retracted = true }
            null
        }
    }

    /** The messages stored so far, oldest first. */
    fun all(): List<IndexEntry> = entries.values.sortedBy { it.createTime }

    private fun add(call: Call, toId: String, fromTeamId: Long, toTeamId: Long, keyVer: Int, group: Group?): IndexEntry {
        val path = call.require("filePath")
        var id: Long
        do id = random.nextLong() ushr 1 while (id == 0L || entries.containsKey(id))
        val entry = IndexEntry(id, path, call.me, fromTeamId, toId, toTeamId, call.int("msgType") ?: 0, call.int("storeType") ?: 0,
            keyVer, group, call.str("source") == "1", System.currentTimeMillis())
        entries[id] = entry
        return entry
    }

    /** The entry the request's `index` names. */
    private fun entry(call: Call): IndexEntry =
        call.long("index")?.let { entries[it] } ?: throw ApiError(NO_SUCH_INDEX, "no such index")

    /** The fields of the app's IndexRes. */
    private fun res(entry: IndexEntry, indexType: Int, latestVersion: Int) =
        mapOf("index" to indexText(entry.id, indexType), "toKeyVer" to latestVersion, "createTime" to entry.createTime)

    /** [id] in the index style [indexType]. */
    fun indexText(id: Long, indexType: Int): String = when (indexType) {
        HIDDEN -> hidden(id)
        EMOJI -> hidden(id).map { EMOTICONS[MYSTERY.indexOf(it)] }.joinToString("")
        else -> {
            val choices = sentences[indexType.coerceIn(0, sentences.size - 1)]
            val bits = BigInteger.valueOf(id).toString(2).padStart(64, '0')
            choices[random.nextInt(choices.size)] + bits.map { if (it == '0') '\u200e' else '\u200c' }.joinToString("")
        }
    }

    /**
     * The hidden-character form: a mark that gives the length of what follows (24), the index's 8 bytes as 16
     * characters, then their FNV-1a 32-bit hash as 8 more, each character a hex digit.
     */
    private fun hidden(id: Long): String {
        val bytes = ByteArray(8) { (id ushr (56 - 8 * it)).toByte() }
        var hash = 0x811c9dc5.toInt()
        for (b in bytes) hash = (hash xor (b.toInt() and 0xff)) * 0x01000193
        val hex = bytes.joinToString("") { "%02x".format(it) } + "%08x".format(hash)
        return "$+" + hex.map { MYSTERY[Character.digit(it, 16)] }.joinToString("")
    }

    companion object {
        const val HIDDEN = 4
        const val EMOJI = 5

        /** The codes the app's crypto tasks keep: no such index, burnt after reading, retracted. */
        const val NO_SUCH_INDEX = 4014
        const val EXPIRED = 4007
        const val RETRACTED = 4008

        private const val MYSTERY = "!$%^&*()+-=_~:[]"
        private val EMOTICONS = listOf("\uD83C\uDF3A", "\uD83D\uDC26", "\uD83D\uDC1F", "\uD83D\uDC1B", "\uD83D\uDC2D", "\uD83D\uDC2E",
            "\uD83D\uDC2F", "\uD83D\uDC30", "\uD83D\uDC32", "\uD83D\uDC0D", "\uD83D\uDC0E", "\uD83D\uDC11", "\uD83D\uDC35", "\uD83D\uDC14",
            "\uD83D\uDC36", "\uD83D\uDC37")
    }
}
