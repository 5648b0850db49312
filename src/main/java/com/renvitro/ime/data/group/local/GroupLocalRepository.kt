/*
 * Declares the local group reads and updates callers rely on, on top of GroupCompositionDao. Most
 * signatures repeat ones in GroupDao. The exceptions are getTeamId, which returns a nullable Long
 * here, and getGroupMembersWithDistinctName, which takes only teamId.
 */
package com.renvitro.ime.data.group.local

import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMember
import kotlinx.coroutines.flow.Flow

interface GroupLocalRepository : GroupCompositionDao {
    suspend fun getGroup(id: String): Group?
    fun getGroupFlow(id: String): Flow<Group?>
    suspend fun getGroupsWithGroupMember(
        userId: String,
        teamId: Long
    ): List<Group>

    suspend fun getGroupMember(groupId: String, userId: String): GroupMember?

    suspend fun getMemberTypeFlowByUserId(
        groupId: String,
        userId: String
    ): Int?

    suspend fun getGroupName(id: String): String?

    suspend fun markGroupAsDeleted(groupId: String)

    /**
     * Set overload, so several groups can be marked deleted in one call.
     */
    suspend fun markGroupAsDeleted(groupIds: Set<String>)

    suspend fun getTeamId(groupId: String): Long?
    suspend fun changeGroupMemberName(groupId: String, userId: String, name: String)

    suspend fun getGroupMembersWithDistinctName(teamId: Long): List<GroupMember>
    /**
     * Takes the same parameters as GroupDao.getGroupMembersFlow; withDeletedMembers chooses
     * whether soft-deleted members are included.
     */
    fun getGroupMembersFlow(
        groupId: String,
        withDeletedMembers: Boolean
    ): Flow<List<GroupMember>>

    /**
     * The same call as GroupDao.getGroupMembers.
     */
    suspend fun getGroupMembers(groupId: String): List<GroupMember>
}
