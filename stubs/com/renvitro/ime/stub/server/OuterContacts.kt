package com.renvitro.ime.stub.server

import com.renvitro.ime.stub.server.StubServer.Companion.ERROR
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * A team member's request to add a user of another team (or of none) as an outer contact: [from]
 * in [fromTeam] asks [to] in [toTeam]; [addType] is the applicant's (the one who accepts gets it
 * plus 50, as the app's add types pair them).
 */
class OuterContactRequest(val id: Long, val from: Account, val fromTeam: Team, val to: Account, val toTeam: Team?,
                          val addType: Int, val remark: String?, val createTime: Long, val expiration: Long) {
    @Volatile
    var accepted = false
    val readBy: MutableSet<Account> = ConcurrentHashMap.newKeySet()
}

/**
 * Outer contacts of the stand-in backend (part of [StubServer]), kept in each [Team.outerContacts]:
 * a member of the caller's team (the `X-Boya-Team` header) searches a user by phone (user/search),
 * asks them (team/outer-contact/apply; the other side accepts, and each becomes the other's outer
 * contact), or adds them at once (POST team/outer-contact); both list the requests
 * (record/list), read, cancel or delete them; a member renames or removes an outer contact, reads
 * one's card (outer-contact/info/{userId}) and which members of the team have them
 * (relation/list). A request is open [requestTtlMillis].
 */
class OuterContacts(private val server: StubServer) {
    var requestTtlMillis = 7 * 24 * 3600_000L

    private val ids = AtomicLong(50000)
    private val requests = CopyOnWriteArrayList<OuterContactRequest>()
    private val addTimes = ConcurrentHashMap<String, Long>()

    internal fun install() {
        server.api("GET", "user/search") { call ->
            val myTeam = myTeam(call)
            val other = server.contacts.find(call.require("key"))?.takeIf { it !== call.me && it !in myTeam.members }
                ?: return@api emptyList<Any>()
            server.teams.teamsOf(other).ifEmpty { listOf(null) }.map { card(call.me, myTeam, other, it) }
        }
        server.api("POST", "team/outer-contact/apply") { call ->
            val (myTeam, other, theirTeam) = target(call)
            request(call.me, myTeam, other, theirTeam, call.int("addType") ?: 0, call.str("remark"))
            null
        }
        server.api("POST", "team/outer-contact") { call ->
            val (myTeam, other, theirTeam) = target(call)
            join(call.me, myTeam, other, theirTeam, call.int("addType") ?: 0, call.str("remark"))
            null
        }
        server.api("GET", "team/outer-contact/record/list") { call ->
            val teamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            val now = System.currentTimeMillis()
            requests.filter { it.from === call.me && it.fromTeam.id == teamId || it.to === call.me && (it.toTeam?.id ?: 0L) == teamId }
                .sortedByDescending { it.createTime }.map {
                    val mine = it.from === call.me
                    val other = if (mine) it.to else it.from
                    val theirTeam = if (mine) it.toTeam else it.fromTeam
                    mapOf(
                        "id" to it.id, "userId" to other.id.toString(), "nickname" to other.profile["nickname"],
                        "avatar" to other.profile["avatar"], "teamId" to (theirTeam?.id ?: 0L), "teamName" to theirTeam?.name,
                        "createTime" to it.createTime, "expiration" to it.expiration, "isRead" to (call.me in it.readBy),
                        "state" to when {
                            it.accepted -> 0
                            it.expiration <= now -> 3
                            mine -> 1
                            else -> 2
                        },
                    )
                }
        }
        server.api("PUT", "team/outer-contact/record/read") { call ->
            val read = StubServer.gson.fromJson(String(call.bytes), LongArray::class.java).toSet()
            requests.filter { it.id in read && (it.from === call.me || it.to === call.me) }.forEach { it.readBy += call.me }
            null
        }
        server.api("PUT", "team/outer-contact/apply/{applyId}/accept") { call ->
            val request = requestOf(call)
            if (request.to !== call.me || request.accepted) throw ApiError(ERROR, "no such open request")
            if (request.expiration <= System.currentTimeMillis()) throw ApiError(ERROR, "the request has expired")
            join(request.from, request.fromTeam, request.to, request.toTeam, request.addType, request.remark)
            request.toTeam?.outerContacts?.get(call.me)?.get(request.from)?.remark = call.str("remark")?.takeIf { it.isNotEmpty() }
            request.accepted = true
            null
        }
        server.api("PUT", "team/outer-contact/apply/{applyId}/cancel") { call ->
            val request = requestOf(call)
            if (request.from !== call.me || request.accepted) throw ApiError(ERROR, "no such open request")
            requests.remove(request)
            null
        }
        server.api("DELETE", "team/outer-contact/apply/{applyId}") { call -> requests.remove(requestOf(call)); null }
        server.api("PUT", "team/outer-contact/remark") { call ->
            outer(call).remark = call.str("remark")
            null
        }
        server.api("DELETE", "team/outer-contact") { call ->
            val other = outerAccount(call)
            myTeam(call).outerContacts[call.me]?.remove(other)
            null
        }
        server.api("GET", "team/outer-contact/info/{userId}") { call ->
            val myTeam = myTeam(call)
            val other = call.long("userId")?.let { server.accounts.byId(it) }
            if (other == null || myTeam.outerContacts[call.me]?.containsKey(other) != true) return@api emptyList<Any>()
            listOf(card(call.me, myTeam, other, server.teams.teamsOf(other).firstOrNull()))
        }
        server.api("GET", "team/outer-contact/relation/list") { call ->
            val myTeam = myTeam(call)
            val other = outerAccount(call)
            myTeam.outerContacts.filter { other in it.value }.keys.map {
                mapOf(
                    "id" to it.id.toString(), "avatar" to it.profile["avatar"], "nickname" to it.profile["nickname"],
                    "deptName" to myTeam.departments.values.firstOrNull { dept -> it in dept.members }?.name,
                    "createTime" to (addTimes[key(myTeam, it, other)] ?: myTeam.joinTimes[it] ?: 0L),
                )
            }
        }
    }

    /** [from], a member of [fromTeam], asks [to] (in [toTeam], if any) as team/outer-contact/apply does; an open request is made anew. */
    fun request(from: Account, fromTeam: Team, to: Account, toTeam: Team?, addType: Int, remark: String? = null): OuterContactRequest {
        val now = System.currentTimeMillis()
        requests.removeIf { it.from === from && it.to === to && it.fromTeam === fromTeam && !it.accepted }
        return OuterContactRequest(ids.incrementAndGet(), from, fromTeam, to, toTeam, addType, remark, now, now + requestTtlMillis)
            .also { requests += it }
    }

    /** [from] in [fromTeam] and [to] (in [toTeam], if any) become each other's outer contacts, the adder with [addType]. */
    private fun join(from: Account, fromTeam: Team, to: Account, toTeam: Team?, addType: Int, remark: String?) {
        val now = System.currentTimeMillis()
        server.teams.addOuterContact(fromTeam, from, to, addType)
        fromTeam.outerContacts[from]?.get(to)?.remark = remark
        addTimes[key(fromTeam, from, to)] = now
        if (toTeam != null) {
            server.teams.addOuterContact(toTeam, to, from, addType + 50)
            addTimes[key(toTeam, to, from)] = now
        }
    }

    private fun key(team: Team, member: Account, outer: Account) = "${team.id}/${member.id}/${outer.id}"

    /** The header's team, of which the caller must be a member. */
    private fun myTeam(call: Call): Team = call.header("X-Boya-Team")?.toLongOrNull()
        ?.let { id -> server.teams.teamsOf(call.me).firstOrNull { it.id == id } } ?: throw ApiError(ERROR, "not a member of the team")

    /** The caller's team, the user named by userId (outside it) and that user's team named by teamId (0: none). */
    private fun target(call: Call): Triple<Team, Account, Team?> {
        val myTeam = myTeam(call)
        val other = outerAccount(call)
        if (other === call.me || other in myTeam.members) throw ApiError(ERROR, "an outer contact is outside the team")
        val teamId = call.long("teamId") ?: 0L
        val theirTeam = server.teams.teamsOf(other).firstOrNull { it.id == teamId }
        if (teamId > 0 && theirTeam == null) throw ApiError(Contacts.TEAM_MEMBER_NOT_EXIST, "not a member of the team")
        return Triple(myTeam, other, theirTeam)
    }

    private fun outerAccount(call: Call): Account =
        call.long("userId")?.let { server.accounts.byId(it) } ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such user")

    /** The caller's outer contact named by userId in the header's team. */
    private fun outer(call: Call): OuterContact =
        myTeam(call).outerContacts[call.me]?.get(outerAccount(call)) ?: throw ApiError(Contacts.USER_NOT_EXIST, "no such outer contact")

    /** The request named by applyId that the caller made or was sent. */
    private fun requestOf(call: Call): OuterContactRequest = call.long("applyId")
        .let { id -> requests.firstOrNull { it.id == id && (it.from === call.me || it.to === call.me) } }
        ?: throw ApiError(ERROR, "no such request")

    /** The fields of the app's OuterContactDetailRes: [other], in [theirTeam], as [viewer] of [myTeam] sees them. */
    private fun card(viewer: Account, myTeam: Team, other: Account, theirTeam: Team?): Map<String, Any?> = mapOf(
        "id" to other.id.toString(), "phone" to other.phone, "nickname" to other.profile["nickname"],
        "avatar" to other.profile["avatar"], "gender" to other.profile["gender"], "birthday" to other.profile["birthday"],
        "district" to other.profile["district"], "hasRightsPlan" to other.plans.isNotEmpty(),
        "contact" to myTeam.outerContacts[viewer]?.get(other)?.let { mapOf("addType" to it.addType, "remark" to it.remark) },
        "teamId" to (theirTeam?.id ?: 0L), "teamName" to theirTeam?.name,
        "deptName" to theirTeam?.departments?.values?.firstOrNull { other in it.members }?.name,
        "sameGroupCount" to server.groups.of(viewer).count { other in it.members },
        "relateMemberCount" to myTeam.outerContacts.count { other in it.value },
    )
}
