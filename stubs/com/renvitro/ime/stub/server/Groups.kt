package com.renvitro.ime.stub.server

import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom

/** A group member: their type (1 owner, 0 member), team, and the name they gave themselves in the group. */
class Member(val memberType: Int, val teamId: Long, @Volatile var nickname: String? = null)

/**
 * A group chat of the stand-in backend, by [type] as the app's GroupType reads it: 0 personal, 1 a
 * team's own group (its members are the team's), 2 a team group, 3 an outer group. Its key changes
 * (a new version) when a member leaves; [keys] holds every version, from 1.
 */
class Group(val id: Long, val imId: String, @Volatile var name: String, @Volatile var owner: Account, val team: Team?,
            val type: Int, val capacity: Int) {
    /** GroupState: 0 normal, 1 only the owner may speak. */
    @Volatile
    var state = 0

    @Volatile
    var dissolved = false

    @Volatile
    var avatar: String? = null

    val members: MutableMap<Account, Member> = ConcurrentHashMap()
    val keys = CopyOnWriteArrayList<String>()

    /** The invite link's token, when it expires, when it was last made, and whether joining waits for the owner. */
    @Volatile
    var linkToken: String? = null
    @Volatile
    var linkExpiration = 0L
    @Volatile
    var linkResetTime = 0L
    @Volatile
    var audit = false

    /** Who asked to join through the link of a group with [audit] on. */
    val applicants: MutableSet<Account> = ConcurrentHashMap.newKeySet()

    val version: Int get() = keys.size
}

/**
 * Group chats of the stand-in backend (part of [StubServer]): a user makes a group (POST group, or
 * [create] in tests), its members list it (GET group) under the team in the `X-Boya-Team` header or
 * as personal under none (0), read it and its members, rename it, change its avatar or state, add and
 * remove members, quit, dissolve it, and join it through its invite link. A team's own group (the
 * team's groupId) is made at its first use and has the team's members. Group keys go out only
 * through POST group/{id}/key, SM2-encrypted to the caller's public key of the version it names.
 * A group's members are also its IM group in [ImHub.groups].
 */
class Groups(private val server: StubServer) {
    var capacity = 500
    var linkTtlMillis = 7 * 24 * 3600_000L

    private val ids = AtomicLong(30000)
    private val random = SecureRandom()
    private val groups = ConcurrentHashMap<Long, Group>()

    internal fun install() {
        server.api("GET", "group") { call ->
            val teamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            server.teams.teamsOf(call.me).firstOrNull { it.id == teamId }?.let { teamGroup(it) }
            groups.values.filter { call.me in it.members && !it.dissolved && (it.team?.id ?: 0L) == teamId }
                .sortedBy { it.id }.map { res(it, call.me) }
        }
        server.api("GET", "group/same-group") { call ->
            val other = call.long("userId")?.let { server.accounts.byId(it) } ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such user")
            groups.values.filter { !it.dissolved && call.me in it.members && other in it.members }.sortedBy { it.id }.map {
                mapOf("id" to it.id, "name" to it.name, "type" to it.type, "state" to it.state, "avatar" to it.avatar,
                    "memberCapacity" to it.capacity, "memberCount" to it.members.size)
            }
        }
        server.api("POST", "group/member/latest") { call ->
            JsonParser.parseString(String(call.bytes)).asJsonArray.mapNotNull { element ->
                val group = element.asJsonObject.get("id")?.asString?.toLongOrNull()?.let { find(call, it) } ?: return@mapNotNull null
                if (call.me !in group.members) return@mapNotNull null
                mapOf("id" to group.id, "members" to members(group))
            }
        }
        server.api("GET", "group/qrcode/{token}") { call ->
            val group = byToken(call.require("token"))
            mapOf("id" to group.id, "name" to group.name, "avatar" to group.avatar, "state" to group.state,
                "memberCapacity" to group.capacity, "memberCount" to group.members.size,
                "team" to group.team?.let { mapOf("id" to it.id, "name" to it.name, "state" to it.state, "expiration" to it.expiration) },
                "qrCodeExpire" to group.linkExpiration, "audit" to group.audit, "type" to group.type)
        }
        server.api("PUT", "group/join/qrcode") { call ->
            val group = byToken(call.require("token"))
            if (group.team != null && group.type != OUTER && call.me !in group.team.members) {
                throw ApiError(StubServer.ERROR, "a team group takes the team's members")
            }
            if (group.audit) group.applicants += call.me else join(group, call.me, server.teams.teamsOf(call.me).firstOrNull()?.id ?: 0L)
            null
        }
        server.api("POST", "group") { call ->
            val teamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            val team = server.teams.teamsOf(call.me).firstOrNull { it.id == teamId }
            val type = call.int("type") ?: if (team == null) PERSONAL else INNER
            val members = call.json("members")?.asJsonArray?.toList().orEmpty().map { element ->
                val member = element.asJsonObject
                val account = server.accounts.byId(member.get("userId").asString.toLong()) ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such user")
                account to (member.get("teamId")?.takeUnless { it.isJsonNull }?.asLong ?: 0L)
            }
            val group = create(call.me, call.require("name"), members.map { it.first }, team, type, members.toMap())
            info(group, call.me)
        }
        server.api("GET", "group/{groupId}/info") { call -> info(member(call), call.me) }
        server.api("GET", "group/{groupId}/latest") { call -> info(member(call), call.me) }
        server.api("GET", "group/{groupId}") { call ->
            val group = member(call)
            val version = call.int("version") ?: group.version
            if (version !in 1..group.version) throw ApiError(StubServer.ERROR, "no such key version")
            info(group, call.me) + ("keyVer" to version)
        }
        server.api("GET", "group/{groupId}/member") { call ->
            val group = group(call)
            val account = call.long("userId")?.let { server.accounts.byId(it) } ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such user")
            member(group, account)
        }
        server.api("POST", "group/{groupId}/key") { call ->
            val group = member(call)
            val version = call.int("version") ?: group.version
            val key = group.keys.getOrNull(version - 1) ?: throw ApiError(StubServer.ERROR, "no such key version")
            call.require("sign")
            val pubKey = call.int("userKeyVer")?.let { call.me.keys.getOrNull(it - 1) }?.get("pubKey") as? String
                ?: throw ApiError(StubServer.ERROR, "no public key of that version")
            mapOf("key" to Base64.getEncoder().encodeToString(sm2Encrypt(Base64.getDecoder().decode(pubKey), key.toByteArray())),
                "keyVer" to version)
        }
        server.api("PUT", "group/{groupId}") { call ->
            val group = member(call)
            call.str("name")?.takeIf { it.isNotEmpty() }?.let { group.name = it }
            call.str("avatar")?.let { group.avatar = it }
            null
        }
        server.api("PUT", "group/{groupId}/state") { call ->
            owned(call).state = call.int("state") ?: throw ApiError(StubServer.ERROR, "state is required")
            null
        }
        server.api("PUT", "group/{groupId}/member/info") { call ->
            member(call).members.getValue(call.me).nickname = call.require("nickname")
            null
        }
        server.api("POST", "group/{groupId}/member") { call ->
            val group = member(call)
            if (group.type == TEAM_OWN) throw ApiError(StubServer.ERROR, "a team's own group follows the team")
            JsonParser.parseString(String(call.bytes)).asJsonArray.forEach { element ->
                val member = element.asJsonObject
                val account = server.accounts.byId(member.get("userId").asString.toLong()) ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such user")
                join(group, account, member.get("teamId")?.takeUnless { it.isJsonNull }?.asLong ?: 0L)
            }
            null
        }
        server.api("DELETE", "group/{groupId}/member") { call ->
            val group = owned(call)
            val ids = JsonParser.parseString(String(call.bytes)).asJsonArray.map { it.asString }
            group.members.keys.filter { it.id.toString() in ids && it !== group.owner }.forEach { leave(group, it) }
            null
        }
        server.api("PUT", "group/{groupId}/quit") { call ->
            val group = member(call)
            if (group.owner === call.me) throw ApiError(StubServer.ERROR, "the owner dissolves the group instead")
            leave(group, call.me)
            null
        }
        server.api("DELETE", "group/{groupId}") { call ->
            owned(call).dissolved = true
            null
        }
        server.api("GET", "group/{groupId}/link") { call ->
            val group = member(call)
            val now = System.currentTimeMillis()
            synchronized(group) {
                if (group.linkToken == null || group.linkExpiration <= now || call.bool("refresh") == true) {
                    group.linkToken = token()
                    group.linkExpiration = now + linkTtlMillis
                    group.linkResetTime = now
                }
                call.bool("audit")?.let { group.audit = it }
            }
            mapOf("link" to "${server.baseUrl}g/${group.linkToken}", "expiration" to group.linkExpiration,
                "resetTime" to group.linkResetTime, "audit" to group.audit)
        }
    }

    /**
     * Makes a group named [name] of [owner] and [members] as POST group does, of [team] (whose members
     * they must be, unless [type] is outer) or personal; [teams] gives a member's team, the owner's is
     * [team].
     */
    fun create(owner: Account, name: String, members: List<Account>, team: Team? = null,
               type: Int = if (team == null) PERSONAL else INNER, teams: Map<Account, Long> = emptyMap()): Group {
        val all = (listOf(owner) + members).distinct()
        if (team != null && type != OUTER && all.any { it !in team.members }) throw ApiError(StubServer.ERROR, "a team group's members are the team's")
        val id = ids.incrementAndGet()
        val group = Group(id, "g$id", name, owner, team, type, capacity)
        group.keys += newKey()
        all.forEach { group.members[it] = Member(if (it === owner) 1 else 0, if (it === owner) team?.id ?: 0L else teams[it] ?: team?.id ?: 0L) }
        groups[id] = group
        imMembers(group)
        return group
    }

    /** The live groups [account] is a member of. */
    fun of(account: Account): List<Group> = groups.values.filter { account in it.members && !it.dissolved }.sortedBy { it.id }

    /** The group of [id], live, that [account] is a member of; null when there is none. */
    fun memberGroup(id: Long, account: Account): Group? =
        (groups[id] ?: server.teams.teamsOf(account).firstOrNull { it.groupId == id }?.let { teamGroup(it) })
            ?.takeIf { !it.dissolved && account in it.members }

    /** A team's own group, made at its first use; its members follow the team's. */
    private fun teamGroup(team: Team): Group {
        val group = groups.computeIfAbsent(team.groupId) {
            Group(it, "g$it", team.name, team.owner, team, TEAM_OWN, team.capacity).apply { keys += newKey() }
        }
        synchronized(group) {
            team.members.keys.filter { it !in group.members }.forEach { group.members[it] = Member(if (it === team.owner) 1 else 0, team.id) }
            group.members.keys.filter { it !in team.members }.forEach { leave(group, it) }
            imMembers(group)
        }
        return group
    }

    private fun join(group: Group, account: Account, teamId: Long) = synchronized(group) {
        if (account in group.members) return
        if (group.members.size >= group.capacity) throw ApiError(StubServer.ERROR, "the group is full")
        if (group.type == INNER && group.team != null && account !in group.team.members) throw ApiError(StubServer.ERROR, "not of the group's team")
        group.members[account] = Member(0, teamId)
        group.applicants -= account
        imMembers(group)
    }

    /** [account] leaves [group]: the group gets a new key that they never see. */
    private fun leave(group: Group, account: Account) = synchronized(group) {
        if (group.members.remove(account) != null) group.keys += newKey()
        imMembers(group)
    }

    private fun imMembers(group: Group) {
        server.im.groups[server.im.prefix + group.imId] = ConcurrentHashMap.newKeySet<String>().apply {
            group.members.keys.forEach { add(server.im.imId(it.id)) }
        }
    }

    private fun find(call: Call, id: Long): Group? =
        groups[id] ?: server.teams.teamsOf(call.me).firstOrNull { it.groupId == id }?.let { teamGroup(it) }

    /** The live group the path names. */
    private fun group(call: Call): Group {
        val id = call.long("groupId") ?: throw ApiError(GROUP_NOT_FOUND, "no such group")
        val group = find(call, id) ?: throw ApiError(GROUP_NOT_FOUND, "no such group")
        if (group.dissolved) throw ApiError(GROUP_DISSOLVED, "the group is dissolved")
        return group
    }

    /** The path's group, of which the caller must be a member. */
    private fun member(call: Call): Group =
        group(call).also { if (call.me !in it.members) throw ApiError(NOT_IN_GROUP, "not a member of the group") }

    /** The path's group, which the caller must own. */
    private fun owned(call: Call): Group =
        member(call).also { if (it.owner !== call.me) throw ApiError(StubServer.ERROR, "only the owner may do that") }

    private fun byToken(token: String): Group =
        groups.values.firstOrNull { it.linkToken == token && it.linkExpiration > System.currentTimeMillis() && !it.dissolved }
            ?: throw ApiError(GROUP_QRCODE_EXPIRED, "the group's QR code has expired")

    private fun newKey(): String = Base64.getEncoder().encodeToString(ByteArray(16).also { random.nextBytes(it) })

    private fun token(): String = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** The fields of the app's GroupMemberRes. */
    private fun member(group: Group, account: Account): Map<String, Any?> = mapOf(
        "userId" to account.id.toString(), "phone" to account.phone,
        "nickname" to (group.members[account]?.nickname ?: account.profile["nickname"]), "avatar" to account.profile["avatar"],
        "memberType" to (group.members[account]?.memberType ?: 0), "teamId" to (group.members[account]?.teamId ?: 0L),
    )

    private fun members(group: Group) = group.members.keys.sortedBy { group.members[it]?.memberType != 1 }.map { member(group, it) }

    /** The fields of the app's GroupRes, as [viewer] sees the group; keys go out only through group/{id}/key. */
    private fun res(group: Group, viewer: Account): Map<String, Any?> = mapOf(
        "id" to group.id, "key" to "", "memberCapacity" to group.capacity, "memberCount" to group.members.size,
        "name" to group.name, "ownerId" to group.owner.id.toString(), "type" to group.type,
        "state" to group.state, "keyVer" to group.version, "avatar" to group.avatar,
        "team" to group.team?.let { mapOf("id" to it.id, "name" to it.name) }, "imGid" to group.imId,
        "memberType" to (group.members[viewer]?.memberType ?: 0),
    )

    /** The fields of the app's GroupWithMembersRes. */
    private fun info(group: Group, viewer: Account): Map<String, Any?> =
        res(group, viewer) - "memberType" + ("members" to members(group))

    private fun sm2Encrypt(pubKey: ByteArray, data: ByteArray): ByteArray {
        val curve = GMNamedCurves.getByName("sm2p256v1")
        val domain = ECDomainParameters(curve)
        val engine = SM2Engine(SM2Engine.Mode.C1C3C2)
        engine.init(true, ParametersWithRandom(ECPublicKeyParameters(curve.curve.decodePoint(pubKey), domain), random))
        return engine.processBlock(data, 0, data.size)
    }

    companion object {
        const val PERSONAL = 0
        const val TEAM_OWN = 1
        const val INNER = 2
        const val OUTER = 3

        /** The codes of the app's NetworkResponseCode for groups. */
        const val GROUP_NOT_FOUND = 3201
        const val GROUP_DISSOLVED = 3205
        const val NOT_IN_GROUP = 3222
        const val GROUP_QRCODE_EXPIRED = 3240
    }
}
