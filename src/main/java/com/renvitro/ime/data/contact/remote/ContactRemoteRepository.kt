package com.renvitro.ime.data.contact.remote

import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.data.contact.entity.ContactRes
import com.renvitro.ime.data.contact.entity.ContactTeamRelationRes
import com.renvitro.ime.data.contact.entity.OuterContactApplicationRes
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import com.renvitro.ime.data.contact.entity.UserFromTokenRes

/**
 * 联系人信息远程仓库
 */
interface ContactRemoteRepository {

    /**
     * 根据token获取用户信息
     */
    suspend fun getContactByToken(token: String, teamId: Long): UserFromTokenRes

    /**
     * 获取联系人申请列表
     */
    suspend fun getContactApplications(): List<ContactApplicationRes>

    /**
     * 已读联系人申请
     * @param applyIds 申请 Id 集合
     */
    suspend fun readContactApplications(applyIds: List<Long>)

    /**
     * 同意联系人申请
     * @param applyId 申请 Id
     */
    suspend fun agreeContactApplication(applyId: Long, remark: String)

    /**
     * 发送联系人申请
     * @param userId 申请用户 Id
     */
    suspend fun sendContactApplication(userId: String)

    /**
     * 删除联系人申请
     * @param applyId 申请 Id
     */
    suspend fun deleteContactApplication(applyId: Long)

    /**
     * 搜索团队外部联系人
     * @param key 关键字
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun searchOuterContact(key: String, myTeamId:Long): List<OuterContactDetailRes>

    /**
     * 根据用户id搜索联系人
     * @param key 关键字
     */
    suspend fun searchContact(key: String): ContactRes?

    /**
     * 获取外部联系人申请列表
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun getOuterContactApplications(myTeamId: Long): List<OuterContactApplicationRes>

    /**
     * 已读外部联系人申请
     * @param applyIds 申请Id集合
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun readOuterContactApplications(applyIds: List<Long>,myTeamId: Long)

    /**
     * 删除外部联系人申请
     * @param applyId 申请Id
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun deleteOuterContactApplication(applyId: Long,myTeamId: Long)

    /**
     * 同意外部联系人申请
     * @param applyId 申请Id
     * @param myTeamId 我所在的团队 ID
     * @param remark 备注
     */
    suspend fun agreeOuterContactApplication(applyId: Long,myTeamId: Long,remark: String)

    /**
     * 取消外部联系人申请
     * @param applyId 申请Id
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun cancelOuterContactApplication(applyId: Long,myTeamId: Long)

    /**
     * 获取联系人团队关系
     * @param userId 用户 Id
     * @param teamId 查看的用户所在的团队 Id
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun getOuterContactRelations(userId: String,teamId:Long,myTeamId:Long): List<ContactTeamRelationRes>

    /**
     * 获取联系人是否设置了拒绝音视频通话
     * @param userId 联系人 ID
     * @param teamId 团队 ID：团队联系人需要提供
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun isRejectVoipCall(userId: String,teamId:Long,myTeamId:Long): Boolean

    /**
     * 拒绝联系人音视频通话
     * @param userId 用户 Id
     * @param teamId 团队 Id
     * @param isReject 是否拒绝音视频通话
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun rejectVoipCall(userId: String,isReject:Boolean,teamId:Long,myTeamId:Long)
}
