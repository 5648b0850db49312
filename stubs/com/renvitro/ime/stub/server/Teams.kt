package com.renvitro.ime.stub.server

import com.renvitro.ime.stub.server.StubServer.Companion.ERROR
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** A team of the stand-in backend, made with a guardian SN; its members' types: 1 owner, 2 admin, 0 member. */
class Team(val id: Long, val groupId: Long, val serialNumber: String, @Volatile var name: String, val owner: Account,
           val expiration: Long, val capacity: Int, val createTime: Long) {
    /** State 1 open, 0 closed. */
    @Volatile
    var state = 1
    val members: MutableMap<Account, Int> = ConcurrentHashMap()
    val joinTimes: MutableMap<Account, Long> = ConcurrentHashMap()

    /** Each member's outer contacts: users outside the team they have added, with the add type and remark. */
    val outerContacts: MutableMap<Account, MutableMap<Account, OuterContact>> = ConcurrentHashMap()

    /** The team's departments by id; a top-level one has pid 0. */
    val departments: MutableMap<Long, Department> = ConcurrentHashMap()
}

/** A department of a team, under department [pid] (0 for none), with the members put in it. */
class Department(val id: Long, val pid: Long, @Volatile var name: String, @Volatile var sort: Int) {
    @Volatile
    var visible = true
    val members: MutableSet<Account> = ConcurrentHashMap.newKeySet()
}

/** An outer contact of a team member: [addType] as the app's OuterContactRes reads it, and the member's [remark]. */
class OuterContact(val addType: Int, @Volatile var remark: String? = null)

/** An invitation of a phone number to a team; state 0 inviting, 1 joined, 2 cancelled, 3 rejected. */
class Invitation(val id: Long, val team: Team, val phone: String, val invitor: Account, val inviteTime: Long, val expiration: Long) {
    @Volatile
    var state = 0

    @Volatile
    var read = false
}

/**
 * Teams and team invitations of the stand-in backend (part of [StubServer]): a signed-in user makes a
 * team with an SN (team/add), its owner or admins invite phone numbers (team/invite), and the invited
 * user sees the invitation (team/invitation), reads, joins or rejects it. Nothing is sold here: a new
 * team is open for [termMillis] with room for [capacity] members.
 */
class Teams(private val server: StubServer) {
    var termMillis = 365 * 24 * 3600_000L
    var capacity = 50
    var invitationTtlMillis = 7 * 24 * 3600_000L

    private val ids = AtomicLong(20000)
    private val teams = ConcurrentHashMap<Long, Team>()
    private val invitations = CopyOnWriteArrayList<Invitation>()

    internal fun install() {
        server.api("POST", "team/add") { call -> res(create(call.me, call.require("serialNumber"), call.require("name")), call.me) }
        server.api("POST", "team/invite") { call ->
            val team = team(call)
            JsonParser.parseString(String(call.bytes)).asJsonArray.mapNotNull { element ->
                val member = element.asJsonObject
                val phone = member.get("phone")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
                    ?: member.get("userId")?.takeUnless { it.isJsonNull }?.asString?.toLongOrNull()?.let { server.accounts.byId(it)?.phone }
                    ?: return@mapNotNull null
                invite(team, call.me, phone)
                mapOf("phone" to phone, "userId" to server.accounts.byPhone(phone)?.id?.toString().orEmpty())
            }
        }
        server.api("GET", "team/invitation") { call ->
            val now = System.currentTimeMillis()
            invitations.filter { it.phone == call.me.phone && it.state == 0 && it.expiration > now }.map {
                mapOf(
                    "id" to it.id, "inviteTime" to it.inviteTime, "expiration" to it.expiration, "isRead" to it.read,
                    "team" to res(it.team, call.me), "state" to it.state, "invitor" to member(it.team, it.invitor),
                )
            }
        }
        server.api("PUT", "team/invitation/read") { call ->
            val ids = StubServer.gson.fromJson(String(call.bytes), LongArray::class.java).toSet()
            invitations.filter { it.id in ids && it.phone == call.me.phone }.forEach { it.read = true }
            null
        }
        server.api("PUT", "team/invitation/{inviteId}/reject") { call ->
            invitation(call).state = 3
            null
        }
        server.api("PUT", "team/join") { call ->
            val invitation = invitation(call)
            val team = invitation.team
            if (team.id != call.long("teamId")) throw ApiError(ERROR, "the invitation is for another team")
            if (invitation.expiration <= System.currentTimeMillis()) throw ApiError(ERROR, "the invitation has expired")
            if (teams[team.id] == null) throw ApiError(TEAM_DISSOLVED, "the team is dissolved")
            if (team.state != 1) throw ApiError(ERROR, "the team is closed")
            synchronized(team) {
                if (team.members.size >= team.capacity) throw ApiError(ERROR, "the team is full")
                join(team, call.me, 0)
            }
            invitation.state = 1
            null
        }
        server.api("GET", "team") { call ->
            teamsOf(call.me).map { res(it, call.me) }
        }
        server.api("GET", "team/info") { call -> res(member(call), call.me) }
        server.api("GET", "team/outer-contact/list") { call ->
            val team = member(call)
            team.outerContacts[call.me].orEmpty().map { (account, contact) ->
                val theirs = teamsOf(account).firstOrNull()
                mapOf(
                    "id" to account.id.toString(), "phone" to account.phone, "nickname" to account.profile["nickname"],
                    "avatar" to account.profile["avatar"], "contact" to mapOf("addType" to contact.addType, "remark" to contact.remark),
                    "hasRightsPlan" to account.plans.isNotEmpty(), "gender" to account.profile["gender"],
                    "teamId" to (theirs?.id ?: 0L), "teamName" to theirs?.name, "birthday" to account.profile["birthday"],
                    "district" to account.profile["district"],
                )
            }
        }
        server.api("GET", "team/dept") { call ->
            val team = member(call)
            // and last the members in no department, as the unset department (-1)
            val unset = team.members.keys.filter { m -> team.departments.values.none { m in it.members } }.map { it.id.toString() }
            team.departments.values.sortedWith(compareBy({ it.sort }, { it.id })).map { department(team, it) } + mapOf(
                "id" to -1L, "pid" to 0L, "name" to "", "sort" to Int.MAX_VALUE, "level" to 1,
                "memberCount" to unset.size, "visible" to true, "userIds" to unset,
            )
        }
        server.api("POST", "team/dept") { call ->
            val team = member(call)
            if ((team.members[call.me] ?: 0) == 0) throw ApiError(ERROR, "only the owner and admins make departments")
            department(team, addDepartment(team, call.require("name"), call.long("pid") ?: 0L))
        }
        server.api("GET", "team/member/{userId}/info") { call ->
            val team = member(call)
            val account = call.long("userId")?.let { server.accounts.byId(it) }?.takeIf { it in team.members }
                ?: throw ApiError(TEAM_MEMBER_NOT_EXIST, "not a member of the team")
            member(team, account)
        }
        server.api("GET", "team/member") { call ->
            val team = member(call)
            mapOf(
                "members" to team.members.keys.sortedBy { team.joinTimes[it] }.map { member(team, it) },
                "inviteMembers" to invitations.filter { it.team === team && it.state == 0 }.map {
                    mapOf("userId" to server.accounts.byPhone(it.phone)?.id?.toString().orEmpty(), "phone" to it.phone, "nickname" to it.phone)
                },
            )
        }
    }

    /** Makes a team with [sn] as team/add does, [owner] its owner; an SN makes one team. */
    fun create(owner: Account, sn: String, name: String): Team {
        val now = System.currentTimeMillis()
        val team = synchronized(this) {
            if (teams.values.any { it.serialNumber == sn }) throw ApiError(ERROR, "the SN already has a team")
            Team(ids.incrementAndGet(), ids.incrementAndGet(), sn, name, owner, now + termMillis, capacity, now)
                .also { teams[it.id] = it }
        }
        join(team, owner, 1)
        return team
    }

    /** The teams [account] is a member of, oldest first. */
    fun teamsOf(account: Account): List<Team> = teams.values.filter { account in it.members }.sortedBy { it.id }

    /** Adds [outer], who is not in [team], to the outer contacts of its member [member], as an accepted outer-contact request does. */
    fun addOuterContact(team: Team, member: Account, outer: Account, addType: Int = 0) {
        if (member !in team.members || outer in team.members) throw ApiError(ERROR, "an outer contact joins a member and a non-member")
        team.outerContacts.getOrPut(member) { ConcurrentHashMap() }[outer] = OuterContact(addType)
    }

    /** Makes a department of [team] named [name] under department [pid] (0 for none) as POST team/dept does. */
    fun addDepartment(team: Team, name: String, pid: Long = 0L): Department {
        if (pid != 0L && pid !in team.departments) throw ApiError(ERROR, "no such parent department")
        val id = ids.incrementAndGet()
        return Department(id, pid, name, team.departments.size).also { team.departments[id] = it }
    }

    /** Invites [phone] to [team] from [invitor] (its owner or an admin) as team/invite does; a member is not invited again. */
    fun invite(team: Team, invitor: Account, phone: String) {
        if ((team.members[invitor] ?: 0) == 0) throw ApiError(ERROR, "only the owner and admins invite")
        if (team.members.keys.any { it.phone == phone }) return
        val now = System.currentTimeMillis()
        invitations += Invitation(ids.incrementAndGet(), team, phone, invitor, now, now + invitationTtlMillis)
    }

    private fun join(team: Team, account: Account, memberType: Int) {
        team.members[account] = memberType
        team.joinTimes[account] = System.currentTimeMillis()
    }

    /** The team in the request's `X-Boya-Team` header. */
    private fun team(call: Call): Team =
        call.header("X-Boya-Team")?.toLongOrNull()?.let { teams[it] } ?: throw ApiError(TEAM_DISSOLVED, "no such team")

    /** The header's team, of which the caller must be a member. */
    private fun member(call: Call): Team =
        team(call).also { if (call.me !in it.members) throw ApiError(ERROR, "not a member of the team") }

    /** The caller's own pending invitation named by `inviteId`. */
    private fun invitation(call: Call): Invitation {
        val id = call.long("inviteId")
        return invitations.firstOrNull { it.id == id && it.phone == call.me.phone && it.state == 0 }
            ?: throw ApiError(ERROR, "no such invitation")
    }

    /** The fields of the app's TeamRes, as [viewer] sees the team. */
    private fun res(team: Team, viewer: Account): Map<String, Any?> = mapOf(
        "id" to team.id, "groupId" to team.groupId, "name" to team.name, "shortName" to team.name.take(2),
        "avatar" to null, "state" to team.state, "type" to 0, "expiration" to team.expiration,
        "memberCapacity" to team.capacity, "memberCount" to team.members.size,
        "memberType" to (team.members[viewer] ?: 0), "indexType" to 0,
        "owner" to team.owner.profile.let {
            mapOf("userId" to team.owner.id.toString(), "avatar" to it["avatar"], "nickname" to it["nickname"], "phone" to team.owner.phone)
        },
        "createTime" to team.createTime, "joinTime" to (team.joinTimes[viewer] ?: 0L), "serialNumber" to team.serialNumber,
    )

    /** The fields of the app's TeamDepartmentRes; level counts from 1 at the top. */
    private fun department(team: Team, dept: Department): Map<String, Any?> {
        var level = 1
        var parent = team.departments[dept.pid]
        while (parent != null) { level++; parent = team.departments[parent.pid] }
        val members = dept.members.filter { it in team.members }
        return mapOf(
            "id" to dept.id, "pid" to dept.pid, "name" to dept.name, "sort" to dept.sort, "level" to level,
            "memberCount" to members.size, "visible" to dept.visible, "userIds" to members.map { it.id.toString() },
        )
    }

    /** The fields of the app's TeamMemberRes. */
    private fun member(team: Team, account: Account): Map<String, Any?> = mapOf(
        "userId" to account.id.toString(), "phone" to account.phone, "nickname" to account.profile["nickname"],
        "avatar" to account.profile["avatar"], "memberType" to (team.members[account] ?: 0),
    )

    companion object {
        const val TEAM_DISSOLVED = 3003
        const val TEAM_MEMBER_NOT_EXIST = 3060
    }
}
