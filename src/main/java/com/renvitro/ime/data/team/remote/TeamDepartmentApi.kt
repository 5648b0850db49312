/*
 * Declares the Retrofit endpoints for a team's departments: listing, creating, renaming,
 * reordering, deleting, changing members and toggling visibility. Every call carries the team id
 * in the X-Boya-Team header, and each result comes wrapped in NetworkResponse.
 */
package com.renvitro.ime.data.team.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.team.entity.TeamDepartmentAddMembersReq
import com.renvitro.ime.data.team.entity.TeamDepartmentRes
import com.renvitro.ime.data.team.entity.TeamDepartmentSortReq
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TeamDepartmentApi {

    @GET("team/dept")
    suspend fun getAllDepartments(
        @Header("X-Boya-Team") teamId: Long
    ): NetworkResponse<List<TeamDepartmentRes>>

    @FormUrlEncoded
    @POST("team/dept")
    suspend fun createDepartment(
        @Header("X-Boya-Team") teamId: Long,
        @Field("name") name: String,
        @Field("pid") pid: Long
    ): NetworkResponse<TeamDepartmentRes>

    @HTTP(method = "DELETE", path = "team/dept", hasBody = true)
    suspend fun deleteDepartments(
        @Header("X-Boya-Team") teamId: Long,
        @Body ids: List<Long>
    ): NetworkResponse<List<TeamDepartmentRes>>

    /**
     * Shares its PUT method and path with updateDepartmentVisibility; the two differ only in which
     * form field, name or visible, is sent.
     */
    @FormUrlEncoded
    @PUT("team/dept/{id}")
    suspend fun updateDepartmentName(
        @Header("X-Boya-Team") teamId: Long,
        @Path("id") id: Long,
        @Field("name") name: String
    ): NetworkResponse<Any>

    @PUT("team/dept/sort")
    suspend fun updateDepartmentSort(
        @Header("X-Boya-Team") teamId: Long,
        @Body sorts: List<TeamDepartmentSortReq>
    ): NetworkResponse<List<TeamDepartmentRes>>

    @POST("team/dept/{id}/member")
    suspend fun addDepartmentMembers(
        @Header("X-Boya-Team") teamId: Long,
        @Path("id") id: Long,
        @Body req: TeamDepartmentAddMembersReq
    ): NetworkResponse<List<TeamDepartmentRes>>

    /**
     * Same body-carrying DELETE form as deleteDepartments, here with the member ids as strings.
     */
    @HTTP(method = "DELETE", path = "team/dept/{id}/member", hasBody = true)
    suspend fun deleteDepartmentMembers(
        @Header("X-Boya-Team") teamId: Long,
        @Path("id") id: Long,
        @Body memberIds: List<String>
    ): NetworkResponse<List<TeamDepartmentRes>>

    @FormUrlEncoded
    @PUT("team/dept/{id}")
    suspend fun updateDepartmentVisibility(
        @Header("X-Boya-Team") teamId: Long,
        @Path("id") id: Long,
        @Field("visible") visible: Boolean
    ): NetworkResponse<Any>

    /**
     * Sets visibility on the team resource itself through the showUngroupMember field, not on any
     * department path.
     */
    @FormUrlEncoded
    @PUT("team")
    suspend fun updateUnsetDepartmentVisibility(
        @Header("X-Boya-Team") teamId: Long,
        @Field("showUngroupMember") visible: Boolean
    ): NetworkResponse<Any>

}
