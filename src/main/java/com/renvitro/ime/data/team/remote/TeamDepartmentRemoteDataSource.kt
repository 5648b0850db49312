/*
 * Defines the department operations the rest of the data layer calls, taking plain ids and names
 * and hiding the request shapes and the response wrapper.
 */
package com.renvitro.ime.data.team.remote

import com.renvitro.ime.data.team.entity.TeamDepartmentRes

interface TeamDepartmentRemoteDataSource {

    suspend fun getAllDepartments(teamId: Long): List<TeamDepartmentRes>

    suspend fun createDepartment(teamId: Long, name: String, pid: Long): TeamDepartmentRes

    suspend fun deleteDepartments(teamId: Long, ids: List<Long>): List<TeamDepartmentRes>

    suspend fun updateDepartmentName(teamId: Long, id: Long, name: String)

    /**
     * The order of ids is the new order of the departments; no explicit sort values are passed in.
     */
    suspend fun updateDepartmentSort(teamId: Long, ids: List<Long>): List<TeamDepartmentRes>

    suspend fun addDepartmentMembers(teamId: Long, id: Long, memberIds: List<String>): List<TeamDepartmentRes>

    suspend fun deleteDepartmentMembers(teamId: Long, id: Long, memberIds: List<String>): List<TeamDepartmentRes>

    suspend fun updateDepartmentVisibility(teamId: Long, id: Long, visible: Boolean)

}
