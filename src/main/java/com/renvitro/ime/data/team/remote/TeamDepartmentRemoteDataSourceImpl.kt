/*
 * Implements the data source by forwarding each call to TeamDepartmentApi with the same team id.
 * List and single results are read from responseData, while the rename and visibility updates only
 * run checkResponseCode and return nothing. Two methods build request objects first: sorting turns
 * list order into positions, and adding members wraps the ids with an empty second list.
 */
package com.renvitro.ime.data.team.remote

import com.renvitro.ime.data.team.entity.TeamDepartmentAddMembersReq
import com.renvitro.ime.data.team.entity.TeamDepartmentRes
import com.renvitro.ime.data.team.entity.TeamDepartmentSortReq

class TeamDepartmentRemoteDataSourceImpl(
    private val teamDepartApi: TeamDepartmentApi
) : TeamDepartmentRemoteDataSource {

    override suspend fun getAllDepartments(teamId: Long): List<TeamDepartmentRes> =
        teamDepartApi.getAllDepartments(teamId).responseData

    override suspend fun createDepartment(
        teamId: Long,
        name: String,
        pid: Long
    ): TeamDepartmentRes =
        teamDepartApi.createDepartment(teamId, name, pid).responseData


    override suspend fun deleteDepartments(
        teamId: Long,
        ids: List<Long>
    ): List<TeamDepartmentRes> =
        teamDepartApi.deleteDepartments(teamId, ids).responseData

    override suspend fun updateDepartmentName(teamId: Long, id: Long, name: String) =
        teamDepartApi.updateDepartmentName(teamId, id, name).checkResponseCode()

    override suspend fun updateDepartmentSort(teamId: Long, ids: List<Long>): List<TeamDepartmentRes> {
        // Each id gets its list index as its position, so ids [7, 3, 9] become (7, 0), (3, 1), (9,
        // 2).
        val reqData = ids.mapIndexed { index, id -> TeamDepartmentSortReq(id, index) }
        return teamDepartApi.updateDepartmentSort(teamId, reqData).responseData
    }

    override suspend fun addDepartmentMembers(
        teamId: Long,
        id: Long,
        memberIds: List<String>
    ): List<TeamDepartmentRes> {
        // Only the given member ids are sent; the second list is always empty here.
        val req = TeamDepartmentAddMembersReq(memberIds, emptyList())
        return teamDepartApi.addDepartmentMembers(teamId, id, req).responseData
    }

    override suspend fun deleteDepartmentMembers(
        teamId: Long,
        id: Long,
        memberIds: List<String>
    ): List<TeamDepartmentRes> =
        teamDepartApi.deleteDepartmentMembers(teamId, id, memberIds).responseData

    override suspend fun updateDepartmentVisibility(teamId: Long, id: Long, visible: Boolean) {
        // A non-positive id stands for the members without a department, set on the team itself
        if (id > 0)
            // An id of 0 or -5, for example, takes the team-level call instead, so no department
            // path is built for it.
            teamDepartApi.updateDepartmentVisibility(teamId, id, visible).checkResponseCode()
        else
            teamDepartApi.updateUnsetDepartmentVisibility(teamId, visible).checkResponseCode()
    }
}
