/*
 * Room access to the teams table. A row with deleteTime 0 counts as a joined team. Rows with
 * deleteTime above 0 stay in the table, are filtered out of every joined query, can be removed
 * selectively through deleteTeamIfNotJoined, and survive clearJoinedTeams. Each Flow query has a
 * suspend twin that reads a single snapshot with first().
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.renvitro.ime.data.team.entity.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface TeamDao {

    // ---------------- 加入的团队区 ---------------

    @Query("DELETE FROM teams WHERE teamId = :teamId")
    suspend fun deleteTeam(teamId: Long)

    /**
     * count(1) > 0 yields a Boolean. For example, a joined row with deleteTime 0 emits true, while
     * a team whose only row has deleteTime 1700 emits false.
     */
    @Query("SELECT count(1) > 0 FROM teams WHERE teamId = :teamId AND deleteTime == 0")
    fun isJoinedTeamExistsFlow(teamId: Long): Flow<Boolean>

    suspend fun isJoinedTeamExists(teamId: Long) = isJoinedTeamExistsFlow(teamId).first()

    /**
     * Deletes the row only when it is marked deleted, and a joined row with deleteTime 0 is left
     * in place.
     */
    @Query("DELETE FROM teams WHERE teamId = :teamId AND deleteTime > 0")
    suspend fun deleteTeamIfNotJoined(teamId: Long)

    @Query("SELECT teamName FROM teams WHERE teamId = :teamId")
    suspend fun getTeamName(teamId: Long): String?

    @Query("SELECT * FROM teams WHERE teamId = :teamId")
    suspend fun getTeam(teamId: Long): Team

    @Query("UPDATE teams SET indexType = :indexType WHERE teamId = :teamId")
    suspend fun updateIndexType(teamId: Long, indexType: Int)

    @Query("SELECT indexType FROM teams WHERE teamId = :teamId")
    suspend fun getIndexType(teamId: Long): Int

    /**
     * Upsert inserts teams that are new and overwrites rows whose primary key already exists, so
     * re-adding a team replaces its stored fields instead of failing.
     */
    @Upsert
    suspend fun addOrReplaceTeams(teams: List<Team>)

    suspend fun addOrReplaceTeam(team: Team) = addOrReplaceTeams(listOf(team))

    @Query("SELECT * FROM teams WHERE teamId = :teamId AND deleteTime == 0 LIMIT 1")
    fun getJoinedTeamFlow(teamId: Long): Flow<Team?>

    /**
     * Returns null when no joined row exists, which includes a team whose only row has deleteTime
     * above 0.
     */
    suspend fun getJoinedTeam(teamId: Long) = getJoinedTeamFlow(teamId).first()

    @Query("SELECT * FROM teams WHERE deleteTime == 0 ORDER BY joinTime DESC")
    fun getAllJoinedTeamsFlow(): Flow<List<Team>>

    /**
     * Removes the joined rows only; rows with deleteTime > 0 stay.
     */
    @Query("DELETE FROM teams WHERE deleteTime == 0")
    suspend fun clearJoinedTeams()

    @Query("UPDATE teams SET teamName = :teamName WHERE teamId = :teamId")
    suspend fun changeTeamName(teamId: Long, teamName: String)

    @Query("UPDATE teams SET state = :state WHERE teamId = :teamId")
    suspend fun updateTeamState(teamId: Long, state: Int)

    @Query("UPDATE teams SET expiration = :expiration WHERE teamId = :teamId")
    suspend fun updateTeamExpiration(teamId: Long, expiration: Long)

    /**
     * The new value is computed inside the statement from the stored count. For example,
     * memberCount 10 with plusCount 3 becomes 13.
     */
    @Query("UPDATE teams SET memberCount = memberCount + :plusCount WHERE teamId = :teamId")
    suspend fun plusTeamMemberCount(teamId: Long, plusCount: Int)

    @Query("UPDATE teams SET memberCount = memberCount - :minusCount WHERE teamId = :teamId")
    suspend fun minusTeamMemberCount(teamId: Long, minusCount: Int)

    @Query("SELECT ownerUserId FROM teams WHERE teamId = :teamId")
    suspend fun getTeamOwnerUserId(teamId: Long): String

    @Query("SELECT defaultGroupId FROM teams WHERE teamId = :teamId")
    suspend fun getTeamDefaultGroupId(teamId: Long): String

    /**
     * Matches on groupId rather than teamId, so every team row with that groupId gets the new
     * ownerUserId and ownerFrom values.
     */
    @Query("UPDATE teams SET ownerUserId = :userId, ownerFrom = :state WHERE groupId = :groupId")
    suspend fun updateGroupOwner(groupId: String, userId: String, state: Int)
}
