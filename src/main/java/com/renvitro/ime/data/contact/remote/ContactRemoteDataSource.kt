package com.renvitro.ime.data.contact.remote

import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.data.contact.entity.ContactDetailRes
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.entity.ContactRes
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import com.renvitro.ime.data.contact.entity.UserFromTokenRes

/**
 * 联系人信息远程仓库
 */
interface ContactRemoteDataSource {
    /**
     * 获取个人的联系人列表
     * @param timeVersion 时间戳
     */
    suspend fun getPersonalContacts(timeVersion: Long): List<ContactRes>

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
     * @param applyIds 申请Id集合
     */
    suspend fun readContactApplications(applyIds: List<Long>)

    /**
     * 同意联系人申请
     * @param applyId 申请Id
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
     * 获取联系人详情
     * @param userId 用户id
     * @param teamId 团队 Id
     */
    suspend fun getContactDetail(userId: String, teamId: Long, myTeamId: Long): ContactDetailRes

    /**
     * 更新联系人置顶
     * @param userId 用户id
     * @param top 是否置顶
     */
    suspend fun updateTopContact(userId: String, top: Boolean): Long

    /**
     * 更新联系人备注
     * @param userId 用户id
     * @param remark 备注信息
     */
    suspend fun updateContactRemark(userId: String, remark: String)

    /**
     * 删除联系人
     * @param userId 用户id
     */
    suspend fun deleteContact(userId: String)

    /**
     * 新增联系人
     * @param phone 手机号
     * @param email 邮箱
     * @param type 类型 phone、email
     * @param remark 备注
     * @param userId 用户id
     */
    suspend fun addContact(phone: String?, email: String?, type: Int, remark: String? = null,userId: String?=null):ContactRes

    /**
     * 根据用户id搜索联系人
     * @param key 关键字
     */
    suspend fun searchContact(key: String): ContactRes?

    /**
     * 根据用户id添加联系人
     * @param userId 用户id
     * @param type 类型 phone、email
     */
    suspend fun addContactByUserId(userId: String, type: Int):ContactRes

    /**
     * 获取团队外部联系人详情
     * @param userId 用户 Id
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun getOuterContact(userId: String, myTeamId:Long): ContactExtra?

    /**
     * 获取用户详情
     */
    suspend fun getOuterContact(userId: String,teamId: Long, myTeamId: Long):ContactExtra

    /**
     * 申请外部联系人
     */
    suspend fun applyAddOuterContact(userId: String,type: Int,teamId: Long,myTeamId: Long,remark:String?=null)

    /**
     * 同意外部联系人申请
     * @param applyId 申请Id
     * @param myTeamId 我所在的团队 ID
     * @param remark 备注
     */
    suspend fun agreeOuterContactApplication(applyId: Long,myTeamId: Long,remark: String)

    /**
     * 添加外部联系人
     * @param userId 用户 Id
     * @param type 添加类型
     * @param teamId 团队 Id
     * @param myTeamId 我所在的团队 ID
     * @param remark 备注
     */
    suspend fun addOuterContact(userId: String,type: Int,teamId: Long,myTeamId: Long,remark:String?=null)

    /**
     * 删除外部联系人
     * @param userId 用户 Id
     * @param teamId 团队 Id
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun deleteOuterContact(userId: String,teamId: Long,myTeamId: Long)

    /**
     * 修改外部联系人备注
     * @param userId 用户 Id
     * @param teamId 团队 Id
     * @param myTeamId 我所在的团队 ID
     * @param remark 备注
     */
    suspend fun updateOuterContactRemark(userId: String,teamId: Long,myTeamId: Long,remark: String)

    /**
     * 获取外部联系人列表
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun getOuterContacts(myTeamId: Long) : List<OuterContactDetailRes>

    /**
     * 是否屏蔽联系人会话
     * @param userId 用户 Id
     * @param teamId 用户所在团队 Id
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun isMuteIM(userId: String,teamId:Long,myTeamId:Long): Boolean

    /**
     * 屏蔽或恢复联系人会话
     * @param userId 用户 Id
     * @param teamId 用户所在团队 Id
     * @param isMute 是否屏蔽
     * @param myTeamId 我所在的团队 ID
     */
    suspend fun muteIM(userId: String,teamId:Long,isMute:Boolean,myTeamId:Long)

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
