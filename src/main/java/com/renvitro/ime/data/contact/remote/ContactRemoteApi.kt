package com.renvitro.ime.data.contact.remote

import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.data.contact.entity.ContactDetailRes
import com.renvitro.ime.data.contact.entity.ContactRes
import com.renvitro.ime.data.contact.entity.ContactTeamRelationRes
import com.renvitro.ime.data.contact.entity.OuterContactApplicationRes
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import com.renvitro.ime.data.contact.entity.UserFromTokenRes
import com.renvitro.ime.data.cross.network.NetworkResponse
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

/**
 * Retrofit interface for the contact and outer-contact endpoints. Paths carry no leading slash, so
 * Retrofit resolves each one relative to the base URL of the Retrofit instance that creates this
 * interface.
 */
interface ContactRemoteApi {
    /**
     * 获取联系人列表
     */
    @GET("contact")
    suspend fun getContacts(
        @Query("timeVersion") timeVersion: Long
    ): NetworkResponse<List<ContactRes>>

    /**
     * 根据token获取用户信息
     */
    @GET("user/qrcode/{token}")
    suspend fun getContactByToken(
        @Path("token") token: String,
        @Header("X-Boya-Team") teamId: Long
    ): NetworkResponse<UserFromTokenRes>

    /**
     * 获取联系人申请列表
     */
    @GET("contact/application/list")
    suspend fun getContactApplications(): NetworkResponse<List<ContactApplicationRes>>

    /**
    * 已读联系人申请
    * @param applyIds 申请 Id 集合
    */
    @PUT("contact/application/read")
    suspend fun readContactApplications(@Body applyIds: List<Long>): NetworkResponse<Any>

    /**
     * 同意联系人申请
     */
    @FormUrlEncoded
    @PUT("contact/application/{applyId}/pass")
    suspend fun agreeContactApplication(
        @Path("applyId") applyId: Long,
        @Field("remark") remark: String
    ): NetworkResponse<Any>

    /**
     * 发送联系人申请
     * @param userId 申请用户id
     */
    @FormUrlEncoded
    @POST("contact/application")
    suspend fun addContactApplication(@Field("userId") userId: String): NetworkResponse<Any>

    /**
     * 删除联系人申请
     * @param applyId 申请id
     */
    @FormUrlEncoded
    @HTTP(path = "contact/application", method = "DELETE", hasBody = true)
    suspend fun deleteContactApplication(@Field("applyId") applyId: Long): NetworkResponse<Any>

    /**
     * 获取联系人详情
     * @param userId 用户id
     * @param teamId 团队 Id
     */
    @GET("user/info/{userId}")
    suspend fun getContact(
        @Path("userId") userId: String,
        @Query("tid") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long,
    ): NetworkResponse<ContactDetailRes>

    /**
     * 更新联系人置顶
     * @param userId 用户id
     * @param top 是否置顶
     */
    @FormUrlEncoded
    @PUT("contact/{userId}/top")
    suspend fun updateTopContact(
        @Path("userId") userId: String,
        @Field("top") top: Boolean
    ): NetworkResponse<Long>

    /**
     * 更新联系人备注
     * @param userId 用户id
     * @param remark 备注信息
     */
    @FormUrlEncoded
    @PUT("contact/{userId}")
    suspend fun updateContactRemark(
        @Path("userId") userId: String,
        @Field("remark") remark: String
    ): NetworkResponse<Any>

    /**
     * 删除联系人
     * @param userId 用户id
     */
    @DELETE("contact/{userId}")
    suspend fun deleteContact(@Path("userId") userId: String): NetworkResponse<Any>

    /**
     * 新增联系人
     * @param phone 手机号
     * @param email 邮箱
     * @param type 类型 phone、email
     * @param remark 备注
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("contact")
    suspend fun addContact(
        @Field("phone") phone: String?,
        @Field("email") email: String?,
        @Field("type") type: Int,
        @Field("remark") remark: String? = null,
        @Field("userId") userId: String? = null
    ): NetworkResponse<ContactRes>

    /**
     * 根据用户id搜索联系人
     * @param key 关键字
     */
    @GET("contact/search")
    suspend fun searchContact(@Query("key") key: String): NetworkResponse<ContactRes>

    /**
     * 根据用户id添加联系人
     * @param userId 用户id
     * @param type 类型 phone、email
     */
    @FormUrlEncoded
    @POST("contact")
    suspend fun addContactByUserId(
        @Field("userId") userId: String,
        @Field("type") type: Int
    ): NetworkResponse<ContactRes>

    /**
     * 搜索团队外部联系人
     * @param key 关键字
     * @param currentUserTeamId 我所在的团队 ID
     */
    @GET("user/search")
    suspend fun searchOuterContact(
        @Query("key") key: String,
        @Header("X-Boya-Team") currentUserTeamId: Long
    ): NetworkResponse<List<OuterContactDetailRes>>

    /**
     * 获取团队外部联系人详情
     * @param userId 用户 Id
     */
    @GET("team/outer-contact/info/{userId}")
    suspend fun getOuterContact(
        @Path("userId") userId: String,
        @Header("X-Boya-Team") currentUserTeamId: Long
    ): NetworkResponse<List<OuterContactDetailRes>>

    /**
     * 获取用户详情
     */
    @GET("user/info/{userId}")
    suspend fun getOuterContact(
        @Path("userId") userId: String,
        @Query("tid") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long
    ): NetworkResponse<OuterContactDetailRes>

    /**
     * 获取外部联系人申请列表
     * @param currentUserTeamId My Team Id
     */
    @GET("team/outer-contact/record/list")
    suspend fun getOuterContactApplications(@Header("X-Boya-Team") currentUserTeamId: Long?): NetworkResponse<List<OuterContactApplicationRes>>

    /**
     * 已读外部联系人申请
     * @param applyIds 申请Id集合
     * @param currentUserTeamId My Team Id
     */
    @PUT("team/outer-contact/record/read")
    suspend fun readOuterContactApplications(
        @Body applyIds: List<Long>,
        @Header("X-Boya-Team") currentUserTeamId: Long?
    ): NetworkResponse<Any>

    /**
     * 删除外部联系人申请
     * @param applyId 申请id
     * @param currentUserTeamId My Team Id
     */
    @DELETE("team/outer-contact/apply/{applyId}")
    suspend fun deleteOuterContactApplication(
        @Path("applyId") applyId: Long, @Header("X-Boya-Team") currentUserTeamId: Long?
    ): NetworkResponse<Any>

    /**
     * 同意外部联系人申请
     * @param applyId 申请id
     * @param currentUserTeamId My Team Id
     * @param remark 备注
     */
    @FormUrlEncoded
    @PUT("team/outer-contact/apply/{applyId}/accept")
    suspend fun agreeOuterContactApplication(
        @Path("applyId") applyId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long?,
        @Field("remark") remark: String
    ): NetworkResponse<Any>

    /**
     * 申请外部联系人
     * @param userId 用户 ID
     * @param type 添加类型
     * @param teamId 团队 ID
     * @param currentUserTeamId My Team Id
     * @param remark 备注
     */
    @FormUrlEncoded
    @POST("team/outer-contact/apply")
    suspend fun applyAddOuterContact(
        @Field("userId") userId: String,
        @Field("addType") type: Int,
        @Field("teamId") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long,
        @Field("remark") remark: String? = null
    ): NetworkResponse<Any>

    /**
     * 添加外部联系人
     * @param userId 用户 ID
     * @param type 添加类型
     * @param teamId 团队 ID
     * @param currentUserTeamId My Team Id
     * @param remark 备注
     */
    @FormUrlEncoded
    @POST("team/outer-contact")
    suspend fun addOuterContact(
        @Field("userId") userId: String,
        @Field("addType") type: Int,
        @Field("teamId") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long,
        @Field("remark") remark: String? = null
    ): NetworkResponse<Any>

    /**
     * 删除外部联系人
     * @param userId 用户 ID
     * @param teamId 团队 ID
     * @param currentUserTeamId My Team Id
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, path = "team/outer-contact", method = "DELETE")
    suspend fun deleteOuterContact(
        @Field("userId") userId: String,
        @Field("teamId") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long
    ): NetworkResponse<Any>

    /**
     * 获取外部联系人列表
     * @param currentUserTeamId My Team Id
     */
    @GET("team/outer-contact/list")
    suspend fun getOuterContacts(
        @Header("X-Boya-Team") currentUserTeamId: Long
    ): NetworkResponse<List<OuterContactDetailRes>>

    /**
     * 取消申请外部联系人
     * @param applyId 申请Id
     * @param currentUserTeamId My Team Id
     */
    @PUT("team/outer-contact/apply/{applyId}/cancel")
    suspend fun cancelOuterContactApplication(
        @Path("applyId") applyId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long?
    ): NetworkResponse<Any>

    /**
     * 修改外部联系人备注
     * @param userId 用户 Id
     * @param teamId 团队 Id
     * @param currentUserTeamId My Team Id
     * @param remark 备注
     */
    @FormUrlEncoded
    @PUT("team/outer-contact/remark")
    suspend fun updateOuterContactRemark(
        @Field("userId") userId: String,
        @Field("teamId") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long,
        @Field("remark") remark: String,
    ): NetworkResponse<Any>

    /**
     * 获取联系人团队关系
     * @param userId 用户 Id
     * @param teamId 查看的用户所在的团队 Id
     */
    @GET("team/outer-contact/relation/list")
    suspend fun getOuterContactRelations(
        @Query("userId") userId: String,
        @Query("teamId") teamId: Long,
        @Header("X-Boya-Team") currentUserTeamId: Long
    ): NetworkResponse<List<ContactTeamRelationRes>>

    /**
     * 是否屏蔽联系人会话
     * @param userId 用户 Id
     * @param teamId 用户所在团队 Id
     */
    @GET("im/mute")
    suspend fun isMuteIM(
        @Query("contactUserId") userId: String,
        @Query("contactTeamId") teamId: Long?,
        @Header("X-Boya-Team") teamIdHeader: Long?
    ): NetworkResponse<Boolean>

    /**
     * 设置联系人免打扰
     * @param userId 用户 Id
     * @param teamId 用户所在团队 Id
     * @param isMute 是否免打扰
     */
    @FormUrlEncoded
    @PUT("im/mute")
    suspend fun muteIM(
        @Field("contactUserId") userId: String,
        @Field("contactTeamId") teamId: Long?,
        @Field("mute") isMute: Boolean,
        @Header("X-Boya-Team") currentUserTeamId: Long?
    ): NetworkResponse<Any>

    /**
     * 获取联系人是否设置了拒绝音视频通话
     * @param userId 联系人 ID
     * @param teamId 团队 ID：团队联系人需要提供
     */
    @GET("contact/{contactUserId}/call/reject")
    suspend fun isRejectVoipCall(
        @Path("contactUserId") userId: String,
        @Query("teamId") teamId: Long?,
        @Header("X-Boya-Team") currentUserTeamId: Long?
    ): NetworkResponse<Boolean>

    /**
     * 拒绝联系人音视频通话
     * @param userId 用户 id
     * @param teamId 团队 Id
     * @param isReject 是否拒绝音视频通话
     */
    @FormUrlEncoded
    @PUT("contact/call/reject")
    suspend fun rejectVoipCall(
        @Field("contactUserId") userId: String,
        @Field("reject") isReject: Boolean,
        @Field("contactTeamId") teamId: Long?,
        @Header("X-Boya-Team") currentUserTeamId: Long?
    ): NetworkResponse<Any>
}
