/*
 * Declares Retrofit suspend endpoints for fetching encrypted index data, resolving download paths,
 * expiring and retracting indexes, clearing chat history on the server, and uploading or fetching
 * user public keys. Every call returns a NetworkResponse wrapper for the caller to unwrap. Several
 * header parameters default to a body field, query or path value. That way callers pass an id
 * once, and the same value goes out both in the request and in a header.
 */
package com.renvitro.ime.data.index.remote

import com.renvitro.ime.data.cross.network.NetworkResponse
import com.renvitro.ime.data.index.entity.DownloadPathRes
import com.renvitro.ime.data.index.entity.GroupIndexReq
import com.renvitro.ime.data.index.entity.IndexReq
import com.renvitro.ime.data.index.entity.IndexRes
import com.renvitro.ime.data.index.entity.UserPubKeyRes
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths such as "index" resolve against the base URL of whichever Retrofit instance
 * builds this interface.
 */
interface IndexRemoteApi {

    /**
     * Posts the IndexReq as the request body and sends the caller's team id only as a header.
     */
    @POST("index")
    suspend fun getEncryptIndex(
        @Body indexReq: IndexReq,
        @Header("X-Boya-Team") teamIdHeader: Long,
    ): NetworkResponse<IndexRes>

    /**
     * The group header defaults to groupIndexReq.toId, so it matches the body's target unless a
     * caller passes a different value.
     */
    @POST("index/group")
    suspend fun getGroupEncryptIndex(
        @Body groupIndexReq: GroupIndexReq,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupIndexReq.toId,
    ) : NetworkResponse<IndexRes>

    /**
     * The index id is sent twice, as the index query parameter and, by default, in the index
     * header.
     */
    @GET("index")
    suspend fun getDownloadPath(
        @Query("index") index: Long,
        @Header("X-Boya-Index") indexHeader: Long = index,
    ): NetworkResponse<DownloadPathRes>

    /**
     * Form-encoded PUT in which chatType, delay and index are form fields, while the team id and a
     * copy of the index go in headers.
     */
    @FormUrlEncoded
    @PUT("index/expiration")
    suspend fun setIndexExpired(
        @Field("chatType") chatType: Int,
        @Field("delay") delay: Int,
        @Field("index") index: Long,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Index") indexHeader: Long = index,
    ): NetworkResponse<Any>

    /**
     * Retrofit leaves a null keyType out of the form body entirely.
     */
    @FormUrlEncoded
    @POST("user-key")
    suspend fun uploadPkcPubKey(
        @Field("pubKey") pubKey: String,
        @Field("version") version: Int,
        @Field("keyType") type: String?,
    ): NetworkResponse<Int>

    /**
     * A null version leaves the version query parameter out of the URL.
     */
    @GET("user-key")
    suspend fun getUserPubKey(
        @Query("userId") userId: String,
        @Query("version") version: Int?,
    ): NetworkResponse<UserPubKeyRes>

    /**
     * 消息撤回
     */
    @FormUrlEncoded
    @PUT("index/retract")
    suspend fun retractIndex(
        @Field("chatType") chatType: Int,
        @Field("index") index: Long,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Index") indexHeader: Long = index,
    ): NetworkResponse<Any>

    /**
     * 私聊：清空服务器中全部聊天记录
     * @param userId 撤回id
     * @param teamId 撤回团队
     * @param teamIdHeader 当前登录团队
     */
    @FormUrlEncoded
    @PUT("user/message/retract")
    suspend fun retractAllIndex(
        @Field("userId") userId: String,
        @Field("teamId") teamId: Long?,
        @Header("X-Boya-Team") teamIdHeader: Long,
    ): NetworkResponse<Any>

    /**
     * 群聊：清空服务器中全部聊天记录
     * @param groupId 群id
     * @param teamIdHeader 当前登录团队
     */
    @PUT("group/{groupId}/message/retract")
    suspend fun retractAllGroupIndex(
        @Path("groupId") groupId: String,
        @Header("X-Boya-Team") teamIdHeader: Long,
        @Header("X-Boya-Group") groupIdHeader: String = groupId,
    ): NetworkResponse<Any>

}
