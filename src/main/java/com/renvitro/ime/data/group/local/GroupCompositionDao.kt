/*
 * Declares group queries that span groups and their membership rows. getAllGroups takes a single
 * snapshot from its Flow counterpart, while the annotated queries soft-delete member rows or
 * intersect the groups of two users.
 */
package com.renvitro.ime.data.group.local

import androidx.room.Query
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupWithMembers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface GroupCompositionDao {
    fun getGroupWithMembersFlow(groupId: String): Flow<GroupWithMembers?>

    /**
     * 获取所有群组
     */
    suspend fun getAllGroups(): List<Group> {
        // first() suspends until the flow emits once and returns that list, so callers get a
        // one-time read rather than a live subscription.
        return getAllGroupsFlow().first()
    }

    /**
     * 获取所有群组
     */
    fun getAllGroupsFlow(): Flow<List<Group>>


    /**
     * 标记群组成员为已删除
     */
    @Query("update group_members set isDeleted=1 where groupId=:groupId and userId in (:memberIds)")
    suspend fun markGroupMembersAsDeleted(
        groupId: String,
        memberIds: Set<String>
    )

    /**
     * Returns the ids of groups that contain both users, each matched within its own team;
     * distinct removes repeats when the first user has several rows in the same group.
     */
    @Query("select distinct groupId from group_members a where a.userId =:userId1 and a.teamId =:teamId1 and a.groupId in (select groupId from group_members where userId =:userId2 and teamId =:teamId2)")
    suspend fun sameGroupIds(userId1: String, teamId1: Long, userId2: String, teamId2: Long): List<String>
}
