/*
 * Declares the Retrofit endpoints for team work: team lifecycle and ownership, member invitations,
 * pending-member review, invitation and QR-code joins, member and admin removal, and team key
 * lookup. Each suspend method becomes one HTTP call whose reply is wrapped in NetworkResponse.
 * Calls whose reply carries no useful payload are typed NetworkResponse<Any>. Most calls name
 * their team through the X-Boya-Team header rather than the URL, so callers must supply the team
 * id even where the path looks team-agnostic. Methods marked FormUrlEncoded send their Field
 * values as a form body, while the rest send Body lists through the configured converter.
 */
package com.renvitro.ime.data.team.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.team.entity.TeamContactRes
import com.renvitro.ime.data.team.entity.TeamExpiration
import com.renvitro.ime.data.team.entity.TeamForInviteRes
import com.renvitro.ime.data.team.entity.TeamIbcKey
import com.renvitro.ime.data.team.entity.TeamInvitationRes
import com.renvitro.ime.data.team.entity.TeamInviteLink
import com.renvitro.ime.data.team.entity.TeamMemberInvite
import com.renvitro.ime.data.team.entity.TeamMemberInviteReq
import com.renvitro.ime.data.team.entity.TeamMemberRes
import com.renvitro.ime.data.team.entity.TeamPendingMemberRes
import com.renvitro.ime.data.team.entity.TeamRes
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Team identification differs by method. createTeam, getTeamByToken, joinTeamByToken,
 * getJoinedTeams, getInvitedTeams, rejectInvitation and readInvitations send no X-Boya-Team
 * header, and joinTeam sends the team id as the form field teamId instead. The three DELETE calls
 * use HTTP with hasBody = true because Retrofit's plain DELETE annotation cannot carry a body.
 * deletePendingMember sends a form field, while deleteMembers and deleteAdmins send a serialized
 * list. Retrofit drops null query and header values, so getTeamInviteLink(id, false) sends only
 * refresh=false, and getTeamIbcKey without a version omits X-Boya-Api-Version. joinTeamByToken's
 * wire key is invitorId.
 */
interface TeamRemoteApi {

    /**
     * 创建团队
     */
    @FormUrlEncoded
    @POST("team/add")
    suspend fun createTeam(
        @Field("serialNumber") serialNumber: String,
        @Field("name") name: String,
    ): NetworkResponse<TeamRes>

    /**
     * 团队邀请
     *
     * @param teamId 团队ID
     * @param members 成员邀请信息
     */
    @POST("team/invite")
    suspend fun inviteMembers(
        @Header("X-Boya-Team") teamId: Long,
        @Body members: List<TeamMemberInviteReq>,
    ): NetworkResponse<List<TeamMemberInvite>>

    /**
     * 修改团队名
     */
    @FormUrlEncoded
    @PUT("team/name")
    suspend fun changeTeamName(
        @Header("X-Boya-Team") teamId: Long,
        @Field("name") teamName: String,
    ): NetworkResponse<Any>

    /**
     * 修改团队状态
     */
    @FormUrlEncoded
    @PUT("team/state")
    suspend fun changeTeamState(
        @Header("X-Boya-Team") teamId: Long,
        @Field("state") state: Int,
    ): NetworkResponse<Any>

    /**
     * 解散团队
     */
    @PUT("team/disband")
    suspend fun dissolveTeam(
        @Header("X-Boya-Team") teamId: Long,
    ): NetworkResponse<Any>

    /**
     * 获取团队邀请链接
     */
    @GET("team/link")
    suspend fun getTeamInviteLink(
        @Header("X-Boya-Team") teamId: Long,
        @Query("refresh") refresh: Boolean,                 // 是否刷新链接
        @Query("audit") audit: Boolean? = null              // 刷新时参数有效，是否需要审核
    ): NetworkResponse<TeamInviteLink>

    /**
     * 通过二维码Token获取团队信息
     *
     * @param token 二维码Token
     */
    @GET("team/qrcode/{token}")
    suspend fun getTeamByToken(
        @Path("token") token: String
    ): NetworkResponse<TeamForInviteRes>

    /**
     * 加入团队二维码
     *
     * @param inviterId 邀请人ID
     * @param token 二维码token
     */
    @FormUrlEncoded
    @PUT("team/join/qrcode")
    suspend fun joinTeamByToken(
        @Field("invitorId") inviterId: String,
        @Field("token") token: String
    ): NetworkResponse<Any>

    /**
     * 获取团队详细信息<br>
     */
    @GET("team/info")
    suspend fun getTeam(
        @Header("X-Boya-Team") teamId: Long,
    ): NetworkResponse<TeamRes>

    /**
     * 获取团队IBC密钥
     *
     * @param teamId 团队ID
     * @param version 指定IBC密钥版本
     */
    @GET("team/key")
    suspend fun getTeamIbcKey(
        @Header("X-Boya-Team") teamId: Long,
        @Header("X-Boya-Api-Version") version: String? = null,
    ): NetworkResponse<TeamIbcKey>

    /**
     * 获取团队成员<br>
     */
    @GET("team/member")
    suspend fun getTeamContacts(
        @Header("X-Boya-Team") teamId: Long,
    ): NetworkResponse<TeamContactRes>

    /**
     * 根据ID获取团队成员信息<br>
     */
    @GET("team/member/{userId}/info")
    suspend fun getTeamMemberInfo(
        @Header("X-Boya-Team") teamId: Long,
        @Path("userId") userId: String,
    ): NetworkResponse<TeamMemberRes>


    /**
     * 获取待审核的成员<br>
     */
    @GET("team/member/latest")
    suspend fun getPendingMembers(
        @Header("X-Boya-Team") teamId: Long,
    ): NetworkResponse<List<TeamPendingMemberRes>>

    /**
     * 读取待审核的成员<br>
     */
    @PUT("team/member/latest/read")
    suspend fun readPendingMember(
        @Header("X-Boya-Team") teamId: Long,
        @Body ids: List<Long>,
    ): NetworkResponse<Any>

    /**
     * 删除待审核团队成员<br>
     */
    @HTTP(method = "DELETE", path = "team/member/latest", hasBody = true)
    @FormUrlEncoded
    suspend fun deletePendingMember(
        @Header("X-Boya-Team") teamId: Long,
        @Field("id") id: Long
    ): NetworkResponse<Any>

    /**
     * 获取个人加入的团队<br>
     */
    @GET("team")
    suspend fun getJoinedTeams(): NetworkResponse<List<TeamRes>>


    /**
     * 获取个人的团队邀请列表<br>
     */
    @GET("team/invitation")
    suspend fun getInvitedTeams(): NetworkResponse<List<TeamInvitationRes>>

    /**
     * 续费团队<br>
     *
     * @param teamId 团队ID
     */
    @PUT(value = "team/renewal")
    suspend fun renewTeam(
        @Header("X-Boya-Team") teamId: Long,
    ): NetworkResponse<TeamExpiration>

    /**
     * 接受团队邀请<br>
     * @param teamId 团队ID
     * @param inviteId 邀请ID
     */
    @FormUrlEncoded
    @PUT(value = "team/join")
    suspend fun joinTeam(
        @Field("teamId") teamId: Long,
        @Field("inviteId") inviteId: Long
    ): NetworkResponse<Any>

    /**
     * 拒绝团队邀请<br>
     * @param inviteId 邀请ID
     */
    @PUT(value = "team/invitation/{inviteId}/reject")
    suspend fun rejectInvitation(
        @Path("inviteId") inviteId: Long,
    ): NetworkResponse<Any>

    /**
     * 修改审核团队成员接口（已入群）<br>
     */
    @FormUrlEncoded
    @PUT(value = "team/audit")
    suspend fun updateMemberJoinState(
        @Header("X-Boya-Team") teamId: Long,
        @Field("id") id: Long,
        @Field("state") state: Int,
    ): NetworkResponse<Any>

    // 读取未读的邀请<br>
    @PUT(value = "team/invitation/read")
    suspend fun readInvitations(@Body ids: List<Long>): NetworkResponse<Any>

    /**
     * 修改团队联系人顺位<br>
     */
    @FormUrlEncoded
    @PUT(value = "team/member/info")
    suspend fun updateIndexType(
        @Header("X-Boya-Team") teamId: Long,
        @Field("indexType") indexType: Int,
    ): NetworkResponse<Any>

    /**
     * 团队转让<br>
     */
    @FormUrlEncoded
    @PUT(value = "team/owner")
    suspend fun transferTeam(
        @Header("X-Boya-Team") teamId: Long,
        @Field("ownerId") newOwnerId: String,
    ): NetworkResponse<Any>

    /**
     * 删除团队成员<br>
     */
    @HTTP(method = "DELETE", path = "team/member", hasBody = true)
    suspend fun deleteMembers(
        @Header("X-Boya-Team") teamId: Long,
        @Body userIds: List<String>,
    ): NetworkResponse<Any>

    /**
     * 退出团队<br>
     */
    @PUT(value = "team/quit")
    suspend fun quitTeam(
        @Header("X-Boya-Team") teamId: Long,
    ): NetworkResponse<Any>

    /**
     * 取消团队邀请<br>
     */
    @PUT(value = "team/cancel")
    suspend fun cancelInvitation(
        @Header("X-Boya-Team") teamId: Long,
        @Body phones: List<String>,
    ): NetworkResponse<Any>

    /**
     * 添加团队管理员<br>
     */
    @POST(value = "team/admin/{userId}")
    suspend fun addAdmin(
        @Header("X-Boya-Team") teamId: Long,
        @Path("userId") userId: String
    ): NetworkResponse<Any>

    /**
     * 删除团队管理员<br>
     */
    @HTTP(method = "DELETE", path = "team/admin", hasBody = true)
    suspend fun deleteAdmins(
        @Header("X-Boya-Team") teamId: Long,
        @Body userIds: List<String>,
    ): NetworkResponse<Any>

}
