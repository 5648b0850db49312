package com.renvitro.ime.stub.server

import com.google.gson.JsonParser

/**
 * The members of a user's groups (part of [StubServer]): POST group/member/latest names groups by
 * id (with the key version the app holds) and gets each one's members that the caller belongs to,
 * under the team in the `X-Boya-Team` header (none for personal groups).
 */
class GroupMembers(private val server: StubServer) {
    internal fun install() {
        server.api("POST", "group/member/latest") { call ->
            val teamId = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
            val asked = JsonParser.parseString(String(call.bytes)).asJsonArray.mapNotNull { it.asJsonObject.get("id")?.asString?.toLongOrNull() }
            server.groups.of(call.me).filter { it.id in asked && (it.team?.id ?: 0L) == teamId }.map { group ->
                mapOf("id" to group.id, "members" to group.members.entries.sortedBy { it.key.id }.map { (member, type) ->
                    mapOf(
                        "userId" to member.id.toString(), "phone" to member.phone, "nickname" to member.profile["nickname"],
                        "avatar" to member.profile["avatar"], "memberType" to type, "teamId" to teamId,
                    )
                })
            }
        }
    }
}
