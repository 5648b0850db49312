package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap

/** A contact [owner] has added: [type] as the app's ContactRes reads it, the owner's [remark], and when it was added. */
class Contact(val type: Int, @Volatile var remark: String?, val createTime: Long)

/**
 * Contacts and mute settings of the stand-in backend (part of [StubServer]): a user adds another by
 * user id or phone (POST contact), mutes a contact's or group's conversation (PUT im/mute, read back by
 * GET im/mute, both under the team in the `X-Boya-Team` header, none for personal) and mutes system
 * notices (PUT/GET user/sys-notify/mute).
 */
class Contacts(private val server: StubServer) {
    private val contacts = ConcurrentHashMap<Account, MutableMap<Account, Contact>>()
    private val mutes = ConcurrentHashMap<Account, MutableSet<String>>()
    private val sysNotifyMutes: MutableSet<Account> = ConcurrentHashMap.newKeySet()

    internal fun install() {
        server.api("POST", "contact") { call ->
            val other = call.long("userId")?.let { server.accounts.byId(it) }
                ?: call.str("phone")?.takeIf { it.isNotEmpty() }?.let { server.accounts.byPhone(it) }
                ?: throw ApiError(USER_NOT_EXIST, "no such user")
            if (other === call.me) throw ApiError(StubServer.ERROR, "one can't add oneself")
            val contact = Contact(call.int("type") ?: 0, call.str("remark"), System.currentTimeMillis())
            contacts.getOrPut(call.me) { ConcurrentHashMap() }[other] = contact
            res(call.me, other, contact)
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

    /** The contacts [account] has added. */
    fun of(account: Account): Map<Account, Contact> = contacts[account].orEmpty()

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
        "remark" to contact.remark, "topAt" to 0L, "type" to contact.type, "isDeleted" to false,
        "twoWay" to (owner in of(other)),
    )

    companion object {
        /** The data layer's code for an unknown user (its NetworkResponseCode; the login's is 1012). */
        const val USER_NOT_EXIST = 2042
    }
}
