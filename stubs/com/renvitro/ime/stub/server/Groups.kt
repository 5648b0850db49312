package com.renvitro.ime.stub.server

import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** A group chat of the stand-in backend, personal (type 0) or of [team] (type 2); its members' types: 1 owner, 0 member. */
class Group(val id: Long, val imId: String, @Volatile var name: String, val owner: Account, val team: Team?,
            val key: String, val capacity: Int) {
    /** State 1 live, 0 dissolved. */
    @Volatile
    var state = 1
    val members: MutableMap<Account, Int> = ConcurrentHashMap()
}

/**
 * Group chats of the stand-in backend (part of [StubServer]): a user makes a group with [create], and
 * its members list their groups (GET group) under the team in the request's `X-Boya-Team` header, or
 * their personal groups under none (0). A group's members are also its IM group in [ImHub.groups].
 */
class Groups(private val server: StubServer) {
    var capacity = 500

    private val ids = AtomicLong(30000)
    private val random = SecureRandom()
    private val groups = ConcurrentHashMap<Long, Group>()

    internal fun install() {
        server.api("GET", "group") { call ->
            val teamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            groups.values.filter { call.me in it.members && it.state == 1 && (it.team?.id ?: 0L) == teamId }
                .sortedBy { it.id }.map { res(it, call.me) }
        }
    }

    /** Makes a group named [name] of [owner] and [members], in [team] (whose members they must be) or personal. */
    fun create(owner: Account, name: String, members: List<Account>, team: Team? = null): Group {
        val all = (listOf(owner) + members).distinct()
        if (team != null && all.any { it !in team.members }) throw ApiError(StubServer.ERROR, "a team group's members are the team's")
        val id = ids.incrementAndGet()
        val key = Base64.getEncoder().encodeToString(ByteArray(16).also { random.nextBytes(it) })
        val group = Group(id, "g$id", name, owner, team, key, capacity)
        all.forEach { group.members[it] = if (it === owner) 1 else 0 }
        server.im.groups[group.imId] = ConcurrentHashMap.newKeySet<String>().apply { all.forEach { add(server.im.imId(it.id)) } }
        groups[id] = group
        return group
    }

    /** The live groups [account] is a member of. */
    fun of(account: Account): List<Group> = groups.values.filter { account in it.members && it.state == 1 }.sortedBy { it.id }

    /** The fields of the app's GroupRes, as [viewer] sees the group. */
    private fun res(group: Group, viewer: Account): Map<String, Any?> = mapOf(
        "id" to group.id, "key" to group.key, "memberCapacity" to group.capacity, "memberCount" to group.members.size,
        "name" to group.name, "ownerId" to group.owner.id.toString(), "type" to if (group.team == null) 0 else 2,
        "state" to group.state, "keyVer" to 1, "avatar" to null,
        "team" to group.team?.let { mapOf("id" to it.id, "name" to it.name) }, "imGid" to group.imId,
        "memberType" to (group.members[viewer] ?: 0),
    )
}
