package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** A contact [owner] has added: [type] as the app's ContactRes reads it, the owner's [remark], and when it was added. */
class Contact(@Volatile var type: Int, @Volatile var remark: String?, val createTime: Long) {
    /** When the owner pinned it (0: not pinned). */
    @Volatile
    var topAt = 0L

    /** Deleted by its owner; kept so that a sync since an earlier time (GET contact) reports it. */
    @Volatile
    var deleted = false

    /** Its last change, what GET contact's timeVersion is compared with. */
    @Volatile
    var updateTime = createTime
}

/** A friend request from [from] to [to]; state 0 applying, 1 added (the app's ContactApplyState). */
class ContactApplication(val id: Long, val from: Account, val to: Account, @Volatile var applyTime: Long) {
    @Volatile
    var state = 0

    @Volatile
    var read = false
}

/** A phone number or e-mail [inviter] added while no account had it: the stand-in "sends" it an invitation. */
class InviteRecord(val inviter: Account, val address: String, val time: Long)

/**
 * Contacts and mute settings of the stand-in backend (part of [StubServer]): a user adds another by
 * user id or phone (POST contact; an unknown phone or e-mail is invited instead, and the inviter's
 * invite records list it once it has registered), reads the contacts changed since a time (GET contact), pins, renames and
 * deletes them, searches a user by phone, e-mail or id (contact/search) and reads a user's card
 * (user/info/{userId}, as a personal contact, a team member or an outer contact of the caller's
 * team). Adding someone who has not added the adder, or asking them (POST contact/application), is
 * a friend request they list, read, pass (which makes both contacts of each other) or delete. A
 * user mutes a contact's or group's conversation (PUT im/mute, read back by GET im/mute, both under
 * the team in the `X-Boya-Team` header, none for personal) and mutes system notices
 * (PUT/GET user/sys-notify/mute). Rejected calls are [Calls]'.
 */
class Contacts(private val server: StubServer) {
    private val contacts = ConcurrentHashMap<Account, MutableMap<Account, Contact>>()
    private val mutes = ConcurrentHashMap<Account, MutableSet<String>>()
    private val sysNotifyMutes: MutableSet<Account> = ConcurrentHashMap.newKeySet()
    private val applications = CopyOnWriteArrayList<ContactApplication>()
    private val invites = CopyOnWriteArrayList<InviteRecord>()
    private val ids = AtomicLong(40000)

    internal fun install() {
        server.api("POST", "contact") { call ->
            val address = call.str("phone")?.takeIf { it.isNotEmpty() } ?: call.str("email")?.takeIf { it.isNotEmpty() }
            val other = call.long("userId")?.let { server.accounts.byId(it) } ?: address?.let { find(it) }
            if (other == null && call.str("userId").isNullOrEmpty() && address != null) {
                // nobody has this number or address yet: it is invited, and nothing is added
                invites += InviteRecord(call.me, address, System.currentTimeMillis())
                server.log("SMS to $address: ${call.me.profile["nickname"]} invites you")
                return@api mapOf("contactUser" to mapOf("id" to "", "phone" to address), "remark" to call.str("remark"),
                    "type" to (call.int("type") ?: 0))
            }
            other ?: throw ApiError(USER_NOT_EXIST, "no such user")
            res(call.me, other, add(call.me, other, call.int("type") ?: 0, call.str("remark")))
        }
        server.api("GET", "contact") { call ->
            val since = call.long("timeVersion") ?: 0L
            contacts[call.me].orEmpty().filter { it.value.updateTime >= since }.map { (other, contact) -> res(call.me, other, contact) }
        }
        server.api("GET", "contact/search") { call ->
            val other = find(call.require("key")) ?: return@api null
            val contact = contacts[call.me]?.get(other)?.takeUnless { it.deleted }
            res(call.me, other, contact ?: Contact(NOT_FRIEND, null, 0L))
        }
        server.api("PUT", "contact/{userId}/top") { call ->
            val contact = mine(call)
            contact.topAt = if (call.bool("top") == true) System.currentTimeMillis() else 0L
            contact.updateTime = System.currentTimeMillis()
            contact.topAt
        }
        server.api("POST", "contact/application") { call ->
            val other = call.long("userId")?.let { server.accounts.byId(it) } ?: throw ApiError(USER_NOT_EXIST, "no such user")
            request(call.me, other)
            null
        }
        server.api("GET", "contact/application/list") { call ->
            applications.filter { it.to === call.me }.sortedByDescending { it.applyTime }.map {
                mapOf(
                    "id" to it.id, "applyTime" to it.applyTime, "state" to it.state, "isRead" to it.read,
                    "userId" to it.from.id.toString(), "nickname" to it.from.profile["nickname"], "avatar" to it.from.profile["avatar"],
                )
            }
        }
        server.api("PUT", "contact/application/read") { call ->
            val read = StubServer.gson.fromJson(String(call.bytes), LongArray::class.java).toSet()
            applications.filter { it.to === call.me && it.id in read }.forEach { it.read = true }
            null
        }
        server.api("PUT", "contact/application/{applyId}/pass") { call ->
            val application = application(call)
            if (application.state != 0) throw ApiError(StubServer.ERROR, "the request was passed already")
            application.state = 1
            put(call.me, application.from, 0, call.str("remark")?.takeIf { it.isNotEmpty() })
            if (call.me !in of(application.from)) put(application.from, call.me, 0, null)
            null
        }
        server.api("DELETE", "contact/application") { call ->
            applications.remove(application(call))
            null
        }
        server.api("PUT", "contact/{userId}") { call ->
            mine(call).apply { remark = call.str("remark"); updateTime = System.currentTimeMillis() }
            null
        }
        server.api("DELETE", "contact/{userId}") { call ->
            mine(call).apply { deleted = true; topAt = 0L; updateTime = System.currentTimeMillis() }
            null
        }
        server.api("GET", "user/info/{userId}") { call -> card(call) }
        server.api("GET", "user/invite-records") { call ->
            val page = (call.int("pageIndex") ?: 1).coerceAtLeast(1)
            val size = (call.int("pageSize") ?: 20).coerceAtLeast(1)
            // the invitees who have registered since, with the time of their first login
            invites.filter { it.inviter === call.me }.sortedByDescending { it.time }.mapNotNull { record ->
                find(record.address)?.takeIf { it.firstLoginTime > 0 }?.let { record to it }
            }.drop((page - 1) * size).take(size).map { (it, joined) ->
                mapOf(
                    "phone" to it.address, "nickname" to (joined.profile["nickname"] ?: it.address),
                    "avatar" to (joined.profile["avatar"] ?: ""),
                    "firstLoginTime" to joined.firstLoginTime,
                )
            }
        }
        server.api("GET", "im/mute") { call -> muteKey(call) in mutes[call.me].orEmpty() }
        server.api("PUT", "im/mute") { call ->
            val set = mutes.getOrPut(call.me) { ConcurrentHashMap.newKeySet() }
            if (call.bool("mute") == true) set += muteKey(call) else set -= muteKey(call)
            null
        }
        server.api("GET", "user/sys-notify/mute") { call -> call.me in sysNotifyMutes }
        server.api("PUT", "user/sys-notify/mute") { call ->
            if (call.bool("mute") == true) sysNotifyMutes += call.me else sysNotifyMutes -= call.me
            null
        }
    }

    /** The phone numbers and e-mails [account] has invited. */
    fun invitesOf(account: Account): List<InviteRecord> = invites.filter { it.inviter === account }

    /** The contacts [account] has added and not deleted. */
    fun of(account: Account): Map<Account, Contact> = contacts[account].orEmpty().filterValues { !it.deleted }

    /**
     * [owner] adds [other] as POST contact does; when [other] has not added [owner], they get a
     * friend request from [owner].
     */
    fun add(owner: Account, other: Account, type: Int, remark: String?): Contact =
        put(owner, other, type, remark).also { request(owner, other) }

    /** [owner]'s contact [other], added, or given the new type and remark when it is there. */
    private fun put(owner: Account, other: Account, type: Int, remark: String?): Contact {
        if (other === owner) throw ApiError(StubServer.ERROR, "one can't add oneself")
        val now = System.currentTimeMillis()
        val mine = contacts.getOrPut(owner) { ConcurrentHashMap() }
        val kept = mine[other]?.takeUnless { it.deleted }
        if (kept == null) return Contact(type, remark, now).also { mine[other] = it }
        return kept.apply { this.type = type; remark?.let { this.remark = it }; updateTime = now }
    }

    /** The friend request from [from] to [to], made (or made new again) unless they are contacts of each other. */
    private fun request(from: Account, to: Account) {
        if (from === to) throw ApiError(StubServer.ERROR, "one can't add oneself")
        if (from in of(to).keys) return
        val now = System.currentTimeMillis()
        val open = applications.firstOrNull { it.from === from && it.to === to && it.state == 0 }
        if (open != null) open.apply { applyTime = now; read = false }
        else applications += ContactApplication(ids.incrementAndGet(), from, to, now)
    }

    /** The account whose phone (with or without the +86 code), e-mail or user id is [key]. */
    fun find(key: String): Account? {
        val digits = key.filter(Char::isDigit)
        val local = if (digits.length == 13 && digits.startsWith("86")) digits.drop(2) else digits
        return server.accounts.byPhone(key) ?: server.accounts.byPhone(local)
            ?: key.toLongOrNull()?.let { server.accounts.byId(it) }
    }

    /** The caller's contact named by the path's userId. */
    private fun mine(call: Call): Contact = call.long("userId")?.let { server.accounts.byId(it) }
        ?.let { contacts[call.me]?.get(it) }?.takeUnless { it.deleted } ?: throw ApiError(USER_NOT_EXIST, "no such contact")

    /** The caller's own friend request named by applyId. */
    private fun application(call: Call): ContactApplication = call.long("applyId")
        .let { id -> applications.firstOrNull { it.id == id && it.to === call.me } } ?: throw ApiError(StubServer.ERROR, "no such request")

    /**
     * The card of the user named by the path as the caller sees them (the fields of the app's
     * ContactDetailRes and OuterContactDetailRes): in team `tid` (whose member they must be), or
     * personal (0). The contact part is the caller's own contact of them, or, when they are in
     * another team than the caller's (the header's), the caller's outer contact of them there.
     */
    private fun card(call: Call): Map<String, Any?> {
        val other = call.long("userId")?.let { server.accounts.byId(it) } ?: throw ApiError(USER_NOT_EXIST, "no such user")
        val tid = call.long("tid") ?: 0L
        val mine = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
        val team = server.teams.teamsOf(other).firstOrNull { it.id == tid }
        if (tid > 0 && team == null) throw ApiError(TEAM_MEMBER_NOT_EXIST, "not a member of the team")
        val myTeam = server.teams.teamsOf(call.me).firstOrNull { it.id == mine }
        val contact: Map<String, Any?>? = when {
            tid == 0L -> contacts[call.me]?.get(other)?.takeUnless { it.deleted }?.let { res(call.me, other, it) }
            tid != mine -> myTeam?.outerContacts?.get(call.me)?.get(other)?.let { mapOf("addType" to it.addType, "remark" to it.remark) }
            else -> null
        }
        val shared = server.groups.of(call.me).count { other in it.members && (it.team?.id ?: 0L) == mine }
        return other.profile.filterKeys { it in CARD_FIELDS } + mapOf(
            "id" to other.id.toString(), "contact" to contact, "hasRightsPlan" to other.plans.isNotEmpty(),
            "teamId" to tid, "teamName" to team?.name, "sameGroupCount" to shared,
            "deptName" to team?.departments?.values?.firstOrNull { other in it.members }?.name,
            "relateMemberCount" to (myTeam?.outerContacts?.count { other in it.value } ?: 0),
        )
    }

    /** A conversation as the caller names it: a group, or a contact (in their team, if any), under the caller's team. */
    private fun muteKey(call: Call): String {
        val mine = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
        val target = call.str("groupId")?.let { "g:$it" }
            ?: "u:${call.require("contactUserId")}:${call.long("contactTeamId") ?: 0L}"
        return "$mine/$target"
    }

    /** The fields of the app's ContactRes, as [owner] sees their contact [other]. */
    private fun res(owner: Account, other: Account, contact: Contact): Map<String, Any?> = mapOf(
        "contactUser" to mapOf(
            "id" to other.id.toString(), "phone" to other.phone, "avatar" to other.profile["avatar"],
            "nickname" to other.profile["nickname"], "createTime" to contact.createTime,
        ),
        "remark" to contact.remark, "topAt" to contact.topAt, "type" to contact.type, "isDeleted" to contact.deleted,
        "twoWay" to (owner in of(other)),
    )

    companion object {
        /** The data layer's code for an unknown user (its NetworkResponseCode; the login's is 1012). */
        const val USER_NOT_EXIST = 2042

        /** The data layer's code for a user who is not (or no longer) in the team asked about. */
        const val TEAM_MEMBER_NOT_EXIST = 3060

        /** The contact type of a user the caller has not added. */
        const val NOT_FRIEND = 15

        private val CARD_FIELDS = setOf("phone", "nickname", "avatar", "gender", "birthday", "district")
    }
}
