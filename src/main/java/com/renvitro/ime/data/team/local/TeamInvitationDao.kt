/*
 * Room access to the team_invitations table. It upserts incoming invitations, deletes them by id,
 * by team or all at once, marks them read, and exposes the full list and the unread count as
 * Flows.
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Upsert
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.data.team.entity.TeamInvitationLocalEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TeamInvitationDao {
    @Upsert
    suspend fun addOrUpdateInvitations(teamInvitations: List<TeamInvitationLocalEntity>)

    @Query("DELETE FROM team_invitations WHERE id = :invitationId")
    suspend fun deleteInvitation(invitationId: Long)

    @Query("DELETE FROM team_invitations WHERE teamId = :teamId")
    suspend fun deleteInvitationsByTeamId(teamId: Long)

    /**
     * Runs in one transaction and drops selected columns that TeamInvitation does not use. Unread
     * rows (isRead 0) sort first, and within each group the newest createTime comes first.
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM team_invitations ORDER BY isRead ASC, createTime DESC")
    fun getAllInvitationsFlow(): Flow<List<TeamInvitation>>

    @Query("SELECT * FROM team_invitations WHERE id = :inviteId")
    suspend fun getInvitation(inviteId: Long): TeamInvitation?

    @Query("SELECT count(1) FROM team_invitations WHERE isRead = 0")
    fun getInvitationUnreadCountFlow(): Flow<Int>

    /**
     * Room expands the list into the IN clause, and ids that match no row are simply not updated.
     */
    @Query("UPDATE team_invitations SET isRead = 1 WHERE id IN (:invitationIds)")
    suspend fun readInvitations(invitationIds: List<Long>)

    @Query("DELETE FROM team_invitations")
    suspend fun clearInvitations()

}
