/*
 * Gathers every team DAO interface into one Room DAO, so a single instance serves teams, members,
 * invitations, pending members and departments. Its own member query builds the groupId in SQL as
 * teamId || '_TEAM' and, unlike getNoneDeletedTeamMembers, does not require isLocal.
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Query
import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contact.InsertableContact

@Dao
interface TeamLocalDataSource : TeamDao, TeamMemberDao, TeamMemberInsertDao, TeamInvitationDao,
    TeamPendingMemberDao, DepartmentDao, TeamCompositionDao {

    /**
     * Turns the numeric teamId into the contacts groupId string through GroupIdConverter, then
     * runs the TeamMemberDao check.
     */
    suspend fun isTeamMemberExists(userId: String, teamId: Long) =
        isTeamMemberExists(userId, GroupIdConverter.contactGroupId(teamId))

    /**
     * 获取团队全部成员(不包含被删除的)
     */
    @Query("SELECT * FROM contacts WHERE groupId = :teamId || '_TEAM' AND NOT isDelete")
    suspend fun getRawNoneDeletedTeamMembers(
        teamId: Long,
    ): List<InsertableContact>

}
