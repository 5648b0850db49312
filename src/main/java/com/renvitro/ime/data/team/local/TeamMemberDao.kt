/*
 * Room access to team members stored in the shared contacts table, scoped by a groupId string.
 * Members are soft-deleted through isDelete. The listing and counting queries also require
 * isLocal.
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Query
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.team.entity.TeamMember

@Dao
interface TeamMemberDao {
    /**
     * Does not check isDelete, so a soft-deleted member still counts as existing.
     */
    @Query("SELECT count(1) > 0 FROM contacts WHERE userId = :userId AND groupId = :groupId")
    suspend fun isTeamMemberExists(userId: String, groupId: String): Boolean

    @Query("SELECT * FROM contacts WHERE userId = :userId AND groupId = :groupId LIMIT 1")
    suspend fun getTeamMember(userId: String, groupId: String): TeamMember?

    @Query("DELETE FROM contacts WHERE groupId = :groupId")
    suspend fun deleteGroupMembers(groupId: String)

    /**
     * Updates only rows of that group whose userId is in the list, so an empty list updates
     * nothing.
     */
    @Query("UPDATE contacts SET memberType = :memberType WHERE userId IN (:userIds) AND groupId = :groupId")
    suspend fun updateContactsMemberType(userIds: List<String>, groupId: String, memberType: Int)

    /**
     * 标记为删除
     */
    @Query("UPDATE contacts SET isDelete = 1 WHERE groupId = :groupId AND userId in (:userIds)")
    suspend fun markTeamMembersAsDeleted(groupId: String, userIds: List<String>)

    /**
     * Leaves out rows flagged isDelete as well as rows without isLocal.
     */
    @Query("SELECT * FROM contacts WHERE groupId = :groupId AND isLocal AND NOT isDelete")
    suspend fun getNoneDeletedTeamMembers(groupId: String): List<InsertableContact>

    /**
     * isDelete is not checked here, so soft-deleted local members with that memberType are
     * included in the count.
     */
    @Query("SELECT count(1) FROM contacts WHERE groupId = :groupId AND memberType = :memberType AND isLocal")
    suspend fun getTeamMemberCount(groupId: String, memberType: Int): Int
}
