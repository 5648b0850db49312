/*
 * Room access to team_pending_members, which holds join requests per team. Requests are marked
 * read and soft-deleted through flags rather than removed. Only rows with state 0 appear in the
 * distinct-by-user Flow.
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Upsert
import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.Flow

@Dao
interface TeamPendingMemberDao {

    // ---------------- 团队申请区 ----------------

    @Query("SELECT * FROM team_pending_members WHERE id = :id LIMIT 1")
    fun getPendingMemberFlow(id: Long): Flow<TeamPendingMember?>

    /**
     * Only ids that belong to teamId are marked, so ids from another team stay unread.
     */
    @Query("UPDATE team_pending_members SET isRead = 1 WHERE teamId = :teamId AND id IN (:ids)")
    suspend fun markPendingMemberAsRead(teamId: Long, ids: List<Long>)

    /**
     * Deleted requests stay in the table and are hidden only where a query checks isDeleted.
     */
    @Query("UPDATE team_pending_members SET isDeleted = 1 WHERE id IN (:ids)")
    suspend fun markPendingMemberAsDeleted(ids: Set<Long>)

    @Query("UPDATE team_pending_members SET state = :state WHERE id = :id")
    suspend fun updatePendingMemberState(id: Long, state: Int)

    /**
     * GROUP BY userId collapses several requests from one user into one row, with SQLite choosing
     * which row supplies the ungrouped columns. The grouped rows are then ordered by
     * translateTime, newest first.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM team_pending_members WHERE teamId = :teamId AND state = 0 AND NOT isDeleted GROUP BY userId ORDER BY translateTime DESC")
    fun getPendingMembersDistinctByUserFlow(teamId: Long): Flow<List<TeamPendingMember>>

    /**
     * Neither isDeleted nor state is filtered, so deleted or handled requests that are still
     * unread are counted.
     */
    @Query("SELECT count(1) FROM team_pending_members WHERE teamId = :teamId AND NOT isRead")
    fun getPendingMemberUnreadCountFlow(teamId: Long): Flow<Int>

    @Upsert
    suspend fun addOrReplacePendingMembers(member: List<TeamPendingMember>)

    /**
     * Returns every request of the team, including read and deleted ones.
     */
    @Query("SELECT * FROM team_pending_members WHERE teamId = :teamId")
    suspend fun getPendingMembers(teamId: Long): List<TeamPendingMember>

    @Query("SELECT * FROM team_pending_members WHERE teamId = :teamId AND NOT isRead")
    suspend fun getUnreadPendingMembers(teamId: Long): List<TeamPendingMember>
}
