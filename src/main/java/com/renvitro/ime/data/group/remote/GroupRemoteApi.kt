/*
 * Declares the Retrofit endpoints for groups: listing, versioned group info, membership, naming,
 * state, mute settings, QR-code joining, invite links, group keys and the user's public key
 * upload. Each suspend function maps to one HTTP call and is declared to return a NetworkResponse
 * around the entity type. Most group-scoped calls send the team id in an X-Boya-Team header and
 * repeat the group id in an X-Boya-Group header. A Kotlin default argument fills that header from
 * the groupId path parameter when the caller leaves it out. The invite-link, QR-code and user-key
 * calls carry neither header.
 */
package com.renvitro.ime.data.group.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.group.entity.CreateGroupReq
import com.renvitro.ime.data.group.entity.GetGroupMembersReq
import com.renvitro.ime.data.group.entity.GroupIdWithMembersRes
import com.renvitro.ime.data.group.entity.GroupInviteLink
import com.renvitro.ime.data.group.entity.GroupKeyRes
import com.renvitro.ime.data.group.entity.GroupMemberReq
import com.renvitro.ime.data.group.entity.GroupMemberRes
import com.renvitro.ime.data.group.entity.GroupRes
import com.renvitro.ime.data.group.entity.GroupWithMembersRes
import com.renvitro.ime.data.group.entity.InvitationGroup
import com.renvitro.ime.data.group.entity.SameGroupRes
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupRemoteApi {

    /**
     * Only the X-Boya-Team header selects what is listed; there is no path parameter and no group
     * header because no single group is addressed.
     */
    @GET("group")
    suspend fun getAllGroups(
        @Header("X-Boya-Team") teamIdHeader: Long,
    ): NetworkResponse<List<GroupRes>>

    /**
     * Sends the caller's version as a query parameter; getGroupInfoInVersion sends the same
     * groupId, version and headers to the path without the /latest suffix, so the two differ only
     * by endpoint.
     */
    @GET("group/{groupId}/latest")
    suspend fun getLatestGroupInfo(
        @Path("groupId") groupId: String,
        @Query("version") version: Int,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<GroupWithMembersRes>

    @GET("group/{groupId}")
    suspend fun getGroupInfoInVersion(
        @Path("groupId") groupId: String,
        @Query("version") version: Int,
        @Header("X-Boya-Team") teamId: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<GroupWithMembersRes>

    @GET("group/{groupId}/info")
    suspend fun getGroupInfo(
        @Path("groupId") groupId: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<GroupWithMembersRes>

    /**
     * userId picks the member as a query parameter, while groupId appears both in the path and, by
     * default, in the group header.
     */
    @GET("group/{groupId}/member")
    suspend fun getGroupMemberInfo(
        @Path("groupId") groupId: String,
        @Query("userId") userId: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<GroupMemberRes>

    @GET("group/{groupId}/link")
    suspend fun getInviteLink(
        @Path("groupId") groupId: String,
        @Query("refresh") refresh: Boolean,
        @Query("audit") audit: Boolean? = null,
    ): NetworkResponse<GroupInviteLink>

    /**
     * The X-Boya-Group-Type header defaults to req.type, so it matches the body's type unless a
     * caller passes another value; no group header is sent.
     */
    @POST("group")
    suspend fun createGroup(
        @Body req: CreateGroupReq,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group-Type") groupTypeHeader: Int = req.type
    ): NetworkResponse<GroupWithMembersRes>

    @FormUrlEncoded
    @PUT("group/{groupId}")
    suspend fun changeGroupName(
        @Path("groupId") groupId: String,
        @Field("name") name: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    @DELETE("group/{groupId}")
    suspend fun deleteGroup(
        @Path("groupId") groupId: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    @PUT("group/{groupId}/quit")
    suspend fun quitGroup(
        @Path("groupId") groupId: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    /**
     * teamId is a nullable query parameter that Retrofit drops from the URL when null, while
     * teamIdHeader is non-null and is always sent as the team header.
     */
    @GET("group/same-group")
    suspend fun getSameGroups(
        @Query("userId") userId: String,
        @Query("teamId") teamId: Long?,
        @Header("X-Boya-Team") teamIdHeader: Long,
    ): NetworkResponse<List<SameGroupRes>>

    /**
     * Batch call: one JSON body carries a list of GetGroupMembersReq entries and the reply is a
     * list, so there is no path parameter and no group header.
     */
    @POST("group/member/latest")
    suspend fun getLatestGroupMembers(
        @Body groupVersions: List<GetGroupMembersReq>,
        @Header("X-Boya-Team") teamIdHeader: Long,
    ): NetworkResponse<List<GroupIdWithMembersRes>>

    @FormUrlEncoded
    @PUT("group/{groupId}/state")
    suspend fun changeGroupState(
        @Path("groupId") groupId: String,
        @Field("state") state: Int,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    @FormUrlEncoded
    @PUT("group/{groupId}/member/info")
    suspend fun changeMyNameInGroup(
        @Path("groupId") groupId: String,
        @Field("nickname") name: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    @POST("group/{groupId}/member")
    suspend fun addGroupMembers(
        @Path("groupId") groupId: String,
        @Body members: List<GroupMemberReq>,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    @HTTP(method = "DELETE", path = "group/{groupId}/member", hasBody = true)
    suspend fun deleteGroupMembers(
        @Path("groupId") groupId: String,
        @Body members: List<String>,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    @FormUrlEncoded
    @PUT("group/{groupId}")
    suspend fun changeGroupAvatar(
        @Path("groupId") groupId: String,
        @Field("avatar") avatar: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

    /**
     * The group id travels as a form field rather than in the path, and the team header is
     * nullable; Retrofit omits a header whose value is null.
     */
    @FormUrlEncoded
    @PUT("im/mute")
    suspend fun muteIM(
        @Field("groupId") groupId: String,
        @Field("mute") isMute: Boolean,
        @Header("X-Boya-Team") teamIdHeader: Long?,
    ): NetworkResponse<Any>

    /**
     * Same inputs as muteIM but sent as a query parameter on a GET, with the same nullable team
     * header.
     */
    @GET("im/mute")
    suspend fun isMuteIM(
        @Query("groupId") groupId: String,
        @Header("X-Boya-Team") teamIdHeader: Long?,
    ): NetworkResponse<Boolean>

    /**
     * The QR-code token in the path is the only input; like joinGroupByQrcode, no team or group
     * header is sent.
     */
    @GET("group/qrcode/{token}")
    suspend fun getGroupByQrcode(
        @Path("token") token: String
    ): NetworkResponse<InvitationGroup>

    @FormUrlEncoded
    @PUT("group/join/qrcode")
    suspend fun joinGroupByQrcode(
        @Field("token") token: String
    ): NetworkResponse<Any>

    @FormUrlEncoded
    @POST("group/{groupId}/key")
    suspend fun getGroupKey(
        @Path("groupId") groupId: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Field("version") version: Int?,
        @Field("userKeyVer") userKeyVersion: Int,
        @Field("nonce") nonce: String,
        @Field("timestamp") timestamp: Long,
        @Field("sign") sign: String,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<GroupKeyRes>

    /**
     * Posts a public key with its version; keyType is dropped from the form when null. No team or
     * group header is sent, and the reply wraps an Int.
     */
    @FormUrlEncoded
    @POST("user-key")
    suspend fun uploadPkcPubKey(
        @Field("pubKey") pubKey: String,
        @Field("version") version: Int,
        @Field("keyType") type: String?,
    ): NetworkResponse<Int>
}
