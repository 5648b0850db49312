package com.renvitro.ime.stub.server

import com.renvitro.ime.stub.server.StubServer.Companion.ERROR
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** A team of the stand-in backend, made with a guardian SN; its members' types: 1 owner, 2 admin, 0 member. */
class Team(val id: Long, val groupId: Long, val serialNumber: String, @Volatile var name: String, @Volatile var owner: Account,
           @Volatile var expiration: Long, val capacity: Int, val createTime: Long) {
    /** State 1 open, 0 closed (by its owner), 2 dissolved. */
    @Volatile
    var state = 1
    val members: MutableMap<Account, Int> = ConcurrentHashMap()
    val joinTimes: MutableMap<Account, Long> = ConcurrentHashMap()

    /** Each member's index style (team/member/info). */
    val indexTypes: MutableMap<Account, Int> = ConcurrentHashMap()

    /** The team's invite link (team/link): its token, until when it lets people in, when it was made and whether a join waits for approval. */
    @Volatile
    var linkToken: String? = null
    @Volatile
    var linkExpiration = 0L
    @Volatile
    var linkResetTime = 0L
    @Volatile
    var linkAudit = false

    /** Whether the members without a department are shown (PUT team, showUngroupMember). */
    @Volatile
    var showUngroupMember = true

    /** Renewals paid and not yet used: only a test's own call ([Teams.payRenewal]) adds one, as nothing is sold here. */
    @Volatile
    var paidRenewals = 0

    /** Open to work in and to join: state 1 and not expired. */
    val isOpen: Boolean get() = state == 1 && expiration > System.currentTimeMillis()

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

/** A request to join [team] through its link that waits for approval (team/member/latest); joinState 0 waiting, 1 approved, 2 refused. */
class JoinRequest(val id: Long, val team: Team, val account: Account, val invitor: Account?, val createTime: Long) {
    @Volatile
    var joinState = 0

    @Volatile
    var read = false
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
 * user sees the invitation (team/invitation), reads, joins or rejects it; others join through the
 * team's link (team/link, team/qrcode/{token}, team/join/qrcode), at once or once an owner or admin
 * approves (team/member/latest, team/audit). Owners rename, close, hand over and dissolve their team,
 * name admins and arrange departments. Nothing is sold here: a new team is open for [termMillis] with
 * room for [capacity] members, and a renewal (team/renewal) answers unpaid unless a test has paid it.
 */
class Teams(private val server: StubServer) {
    var termMillis = 365 * 24 * 3600_000L
    var capacity = 50
    var invitationTtlMillis = 7 * 24 * 3600_000L
    var linkTtlMillis = 7 * 24 * 3600_000L

    private val ids = AtomicLong(20000)
    private val teams = ConcurrentHashMap<Long, Team>()
    /** Every invitation made, its state kept. */
    val invitations = CopyOnWriteArrayList<Invitation>()
    /** Every request to join through a link, its state kept. */
    val requests = CopyOnWriteArrayList<JoinRequest>()
    private val random = SecureRandom()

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
            admit(team, call.me)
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
        server.api("GET", "team/dept") { call -> departments(member(call)) }
        server.api("POST", "team/dept") { call ->
            val team = member(call)
            if ((team.members[call.me] ?: 0) == 0) throw ApiError(ERROR, "only the owner and admins make departments")
            department(team, addDepartment(team, call.require("name"), call.long("pid") ?: 0L))
        }
        // "sort" before "{id}": the first route that matches answers.
        server.api("PUT", "team/dept/sort") { call ->
            val team = manager(call)
            JsonParser.parseString(String(call.bytes)).asJsonArray.forEach {
                val sort = it.asJsonObject
                team.departments[sort.get("id").asLong]?.sort = sort.get("sort").asInt
            }
            departments(team)
        }
        server.api("PUT", "team/dept/{id}") { call ->
            val team = manager(call)
            val dept = team.departments[call.long("id")] ?: throw ApiError(ERROR, "no such department")
            call.str("name")?.let { name -> dept.name = name.trim().ifEmpty { throw ApiError(ERROR, "name is required") } }
            call.bool("visible")?.let { dept.visible = it }
            null
        }
        server.api("DELETE", "team/dept") { call ->
            val team = manager(call)
            val ids = ids(call).map { it.toLong() }.toSet()
            // a department goes with the departments under it
            team.departments.values.filter { dept -> generateSequence(dept) { team.departments[it.pid] }.any { it.id in ids } }
                .forEach { team.departments.remove(it.id) }
            departments(team)
        }
        server.api("POST", "team/dept/{id}/member") { call ->
            val team = manager(call)
            val dept = team.departments[call.long("id")] ?: throw ApiError(ERROR, "no such department")
            call.body.getAsJsonArray("userIds")?.mapNotNull { server.accounts.byId(it.asString.toLong()) }
                ?.filter { it in team.members }?.let { dept.members.addAll(it) }
            departments(team)
        }
        server.api("DELETE", "team/dept/{id}/member") { call ->
            val team = manager(call)
            val dept = team.departments[call.long("id")] ?: throw ApiError(ERROR, "no such department")
            val ids = ids(call).toSet()
            dept.members.removeIf { it.id.toString() in ids }
            departments(team)
        }
        server.api("PUT", "team") { call ->
            manager(call).showUngroupMember = call.bool("showUngroupMember") ?: throw ApiError(ERROR, "showUngroupMember is required")
            null
        }
        server.api("GET", "team/member/{userId}/info") { call ->
            val team = member(call)
            member(team, call.long("userId")?.let { server.accounts.byId(it) }?.takeIf { it in team.members }
                ?: throw ApiError(Contacts.TEAM_MEMBER_NOT_EXIST, "not a member of the team"))
        }
        server.api("DELETE", "team/member") { call ->
            val team = manager(call)
            ids(call).mapNotNull { server.accounts.byId(it.toLong()) }.forEach {
                if ((team.members[it] ?: 1) == 0 || (team.members[it] == 2 && call.me === team.owner)) leave(team, it)
                else throw ApiError(ERROR, "only the owner removes admins, and the owner stays")
            }
            null
        }
        server.api("PUT", "team/member/info") { call ->
            val team = member(call)
            team.indexTypes[call.me] = call.int("indexType") ?: throw ApiError(ERROR, "indexType is required")
            null
        }
        // The team's invite link: made at the first request, made anew (and its approval set) on refresh.
        server.api("GET", "team/link") { call ->
            val team = manager(call)
            val link = link(team, call.bool("refresh") == true, call.bool("audit"))
            mapOf("link" to link, "expiration" to team.linkExpiration, "resetTime" to team.linkResetTime, "audit" to team.linkAudit)
        }
        server.api("GET", "team/qrcode/{token}") { call ->
            val team = byLink(call.require("token"))
            res(team, call.me) + mapOf("qrCodeExpire" to team.linkExpiration, "audit" to team.linkAudit)
        }
        // Joins through the link at once, or asks to when the link wants approval.
        server.api("PUT", "team/join/qrcode") { call ->
            val team = byLink(call.require("token"))
            if (call.me in team.members) throw ApiError(ERROR, "already a member of the team")
            val invitor = call.long("invitorId")?.let { server.accounts.byId(it) }?.takeIf { (team.members[it] ?: 0) != 0 }
            if (team.linkAudit) {
                ask(team, call.me, invitor)
            } else {
                admit(team, call.me)
            }
            null
        }
        server.api("GET", "team/member/latest") { call ->
            val team = manager(call)
            requests.filter { it.team === team }.map {
                mapOf(
                    "id" to it.id, "userId" to it.account.id.toString(), "avatar" to it.account.profile["avatar"],
                    "joinState" to it.joinState, "joinType" to 1, "nickname" to it.account.profile["nickname"],
                    "phone" to it.account.phone, "createTime" to it.createTime, "isRead" to it.read,
                    "invitor" to it.invitor?.profile?.get("nickname"),
                )
            }
        }
        server.api("PUT", "team/member/latest/read") { call ->
            val team = manager(call)
            val read = ids(call).map { it.toLong() }.toSet()
            requests.filter { it.team === team && it.id in read }.forEach { it.read = true }
            null
        }
        server.api("DELETE", "team/member/latest") { call ->
            val team = manager(call)
            requests.removeIf { it.team === team && it.id == call.long("id") }
            null
        }
        // Approves (1) or refuses (2) a join request; an approved one joins as an invitation does.
        server.api("PUT", "team/audit") { call ->
            val team = manager(call)
            val request = requests.firstOrNull { it.team === team && it.id == call.long("id") && it.joinState == 0 }
                ?: throw ApiError(ERROR, "no such request")
            when (call.int("state")) {
                1 -> admit(team, request.account)
                2 -> Unit
                else -> throw ApiError(ERROR, "state is 1 or 2")
            }
            request.joinState = call.int("state")!!
            null
        }
        server.api("PUT", "team/cancel") { call ->
            val team = manager(call)
            val phones = ids(call).toSet()
            invitations.filter { it.team === team && it.state == 0 && it.phone in phones }.forEach { it.state = 2 }
            null
        }
        server.api("POST", "team/admin/{userId}") { call ->
            val team = owned(call)
            val account = call.long("userId")?.let { server.accounts.byId(it) }
            if (account == null || team.members[account] != 0) throw ApiError(ERROR, "only a member becomes an admin")
            team.members[account] = 2
            null
        }
        server.api("DELETE", "team/admin") { call ->
            val team = owned(call)
            ids(call).mapNotNull { server.accounts.byId(it.toLong()) }.filter { team.members[it] == 2 }.forEach { team.members[it] = 0 }
            null
        }
        server.api("PUT", "team/name") { call ->
            owned(call).name = call.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(ERROR, "name is required")
            null
        }
        server.api("PUT", "team/state") { call ->
            val team = owned(call)
            team.state = call.int("state")?.takeIf { it == 0 || it == 1 } ?: throw ApiError(ERROR, "state is 0 or 1")
            null
        }
        server.api("PUT", "team/owner") { call ->
            val team = owned(call)
            val account = call.long("ownerId")?.let { server.accounts.byId(it) }
            if (account == null || account === call.me || account !in team.members) throw ApiError(ERROR, "the new owner is another member")
            synchronized(team) {
                team.members[account] = 1
                team.members[call.me] = 0
                team.owner = account
            }
            null
        }
        server.api("PUT", "team/quit") { call ->
            val team = member(call)
            if (call.me === team.owner) throw ApiError(ERROR, "the owner hands the team over or dissolves it")
            leave(team, call.me)
            null
        }
        server.api("PUT", "team/disband") { call ->
            val team = owned(call)
            team.state = 2
            teams.remove(team.id)
            invitations.filter { it.team === team && it.state == 0 }.forEach { it.state = 2 }
            null
        }
        // Renews the team by one term only when a renewal was paid for; nothing is sold here.
        server.api("PUT", "team/renewal") { call ->
            val team = owned(call)
            synchronized(team) {
                if (team.paidRenewals == 0) throw ApiError(NOT_PAID, "the renewal has not been paid")
                team.paidRenewals--
                team.expiration = maxOf(team.expiration, System.currentTimeMillis()) + termMillis
            }
            mapOf("expiration" to team.expiration)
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

    /** The team [id], while it stands. */
    fun byId(id: Long): Team? = teams[id]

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
        server.accounts.byPhone(phone)?.let { server.pushes.push(it, Pushes.TEAM_INVITE, "", team.name, "You are invited to join the team") }
    }

    /**
     * [team]'s invite link, `<server>/t/<token>` as the app reads team links, as team/link gives it:
     * made at the first request, made anew on [refresh] (with approval set when [audit] is given).
     */
    fun link(team: Team, refresh: Boolean = false, audit: Boolean? = null): String = synchronized(team) {
        if (team.linkToken == null || refresh) {
            val now = System.currentTimeMillis()
            team.linkToken = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
            team.linkExpiration = now + linkTtlMillis
            team.linkResetTime = now
            audit?.let { team.linkAudit = it }
        }
        "${server.baseUrl}t/${team.linkToken}"
    }

    /** [account] asks to join [team] as a link that wants approval has them do (team/join/qrcode). */
    fun ask(team: Team, account: Account, invitor: Account? = null): JoinRequest {
        if (!team.isOpen) throw ApiError(ERROR, "the team is closed or has expired")
        requests.removeIf { it.team === team && it.account === account && it.joinState == 0 }
        return JoinRequest(ids.incrementAndGet(), team, account, invitor, System.currentTimeMillis()).also { requests += it }
    }

    /** Marks one renewal of [team] paid, as only a test's own call may: nothing is sold here. */
    fun payRenewal(team: Team) = synchronized(team) { team.paidRenewals++ }

    /** The team [sn] made, if it still stands. */
    fun bySerialNumber(sn: String): Team? = teams.values.firstOrNull { it.serialNumber == sn }

    /**
     * The fields of the app's TeamDepartmentRes for each department of [team], sorted, and last the
     * members without a department under id -1 (pid 0), as the app reads the root's unset department.
     */
    fun departments(team: Team): List<Map<String, Any?>> {
        val placed = team.departments.values.flatMap { it.members }.toSet()
        val unset = team.members.keys.filter { it !in placed }.sortedBy { team.joinTimes[it] }
        return team.departments.values.sortedWith(compareBy({ it.sort }, { it.id })).map { department(team, it) } + mapOf(
            "id" to -1L, "pid" to 0L, "name" to "", "sort" to Int.MAX_VALUE, "level" to 1, "memberCount" to unset.size,
            "visible" to team.showUngroupMember, "userIds" to unset.map { it.id.toString() },
        )
    }

    private fun join(team: Team, account: Account, memberType: Int) {
        val joined = mapOf("teamId" to team.id, "userId" to account.id.toString())
        team.members.filter { it.value != 0 }.keys.forEach { server.pushes.push(it, Pushes.TEAM_MEMBER_JOINED, joined, team.name, "A new member joined") }
        team.members[account] = memberType
        team.joinTimes[account] = System.currentTimeMillis()
    }

    /** Lets [account] into [team] as a member: only an open team with room takes one. */
    private fun admit(team: Team, account: Account) = synchronized(team) {
        if (!team.isOpen) throw ApiError(ERROR, "the team is closed or has expired")
        if (team.members.size >= team.capacity) throw ApiError(ERROR, "the team is full")
        if (account !in team.members) join(team, account, 0)
    }

    private fun leave(team: Team, account: Account) {
        team.members.remove(account)
        team.joinTimes.remove(account)
        team.departments.values.forEach { it.members.remove(account) }
    }

    /** The team whose current link carries [token]; a replaced or run-out link answers expired. */
    private fun byLink(token: String): Team {
        val team = teams.values.firstOrNull { it.linkToken == token } ?: throw ApiError(QRCODE_EXPIRED, "the link is not valid")
        if (team.linkExpiration <= System.currentTimeMillis()) throw ApiError(QRCODE_EXPIRED, "the link has expired")
        return team
    }

    /** The ids or phones a request sends as a JSON array in its body. */
    private fun ids(call: Call): List<String> = JsonParser.parseString(String(call.bytes)).asJsonArray.map { it.asString }

    /** The team in the request's `X-Boya-Team` header. */
    private fun team(call: Call): Team =
        call.header("X-Boya-Team")?.toLongOrNull()?.let { teams[it] } ?: throw ApiError(TEAM_DISSOLVED, "no such team")

    /** The header's team, of which the caller must be a member. */
    private fun member(call: Call): Team =
        team(call).also { if (call.me !in it.members) throw ApiError(ERROR, "not a member of the team") }

    /** The header's team, of which the caller must be the owner or an admin. */
    private fun manager(call: Call): Team =
        member(call).also { if ((it.members[call.me] ?: 0) == 0) throw ApiError(ERROR, "only the owner and admins do this") }

    /** The header's team, of which the caller must be the owner. */
    private fun owned(call: Call): Team =
        member(call).also { if (it.owner !== call.me) throw ApiError(ERROR, "only the owner does this") }

    /** The caller's own pending invitation named by `inviteId`. */
    private fun invitation(call: Call): Invitation {
        val id = call.long("inviteId")
        return invitations.firstOrNull { it.id == id && it.phone == call.me.phone && it.state == 0 }
            ?: throw ApiError(ERROR, "no such invitation")
    }

    /** The fields of the app's TeamRes, as [viewer] sees the team. */
    private fun res(team: Team, viewer: Account): Map<String, Any?> = mapOf(
        "id" to team.id, "groupId" to team.groupId, "name" to team.name, "shortName" to team.name.take(2),
        "avatar" to null, "state" to team.state, "type" to if (server.equipment.devices[team.serialNumber] != null) 1 else 0,
        "expiration" to team.expiration, "memberCapacity" to team.capacity, "memberCount" to team.members.size,
        "memberType" to (team.members[viewer] ?: 0), "indexType" to (team.indexTypes[viewer] ?: 0),
        "owner" to team.owner.profile.let {
            mapOf("userId" to team.owner.id.toString(), "avatar" to it["avatar"], "nickname" to it["nickname"], "phone" to team.owner.phone)
        },
        "createTime" to team.createTime, "joinTime" to (team.joinTimes[viewer] ?: 0L), "serialNumber" to team.serialNumber,
    )

    /** The fields of the app's TeamDepartmentRes; level counts from 1 at the top, the count takes in the departments below. */
    private fun department(team: Team, dept: Department): Map<String, Any?> {
        val chain = { d: Department -> generateSequence(d) { team.departments[it.pid] } }
        val counted = team.departments.values.filter { d -> chain(d).any { it.id == dept.id } }.flatMap { it.members }.toSet()
        return mapOf(
            "id" to dept.id, "pid" to dept.pid, "name" to dept.name, "sort" to dept.sort, "level" to chain(dept).count(),
            "memberCount" to counted.count { it in team.members }, "visible" to dept.visible,
            "userIds" to dept.members.filter { it in team.members }.map { it.id.toString() },
        )
    }

    /** The fields of the app's TeamMemberRes. */
    private fun member(team: Team, account: Account): Map<String, Any?> = mapOf(
        "userId" to account.id.toString(), "phone" to account.phone, "nickname" to account.profile["nickname"],
        "avatar" to account.profile["avatar"], "memberType" to (team.members[account] ?: 0),
    )

    companion object {
        const val TEAM_DISSOLVED = 3003
        /** The code the app reads as an expired team link. */
        const val QRCODE_EXPIRED = 3040
        /** A renewal asked for without payment. */
        const val NOT_PAID = 3050
    }
}
