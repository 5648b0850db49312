/*
 * A parsed group with its member list. groupId is fixed at construction, while localGroupMembers
 * rebuilds its list on every access and passes each member's list position.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupIdWithMembersRes(
    val id: Long = 0,
    val members: List<GroupMemberRes> = listOf()
) {

    val groupId = id.toString()

    val localGroupMembers get() = members.mapIndexed { index, groupMemberRes ->
        groupMemberRes.toLocalGroupMember(groupId, index)
    }
}
