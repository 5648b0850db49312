/*
 * Joins GroupDao and GroupCompositionDao into one type and adds write methods that take a group
 * with its GroupMember list, or members on their own.
 */
package com.renvitro.ime.data.group.local

import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMember

interface GroupLocalDataSource : GroupDao, GroupCompositionDao {
    suspend fun addOrUpdateGroup(group: Group, members: List<GroupMember>)

    suspend fun addOrUpdateGroupMember(member: GroupMember)

    suspend fun updateGroupMembers(groupId: String, members: List<GroupMember>)

    suspend fun addOrUpdateGroupMembers(members: List<GroupMember>)

}
