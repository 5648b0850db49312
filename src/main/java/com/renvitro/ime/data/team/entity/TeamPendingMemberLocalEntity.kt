package com.renvitro.ime.data.team.entity

/**
 * 团队审核人员信息
 *
 * @param id 审核信息ID
 * @param userId 用户ID
 * @param avatar 用户头像
 * @param joinState 审核状态
 * @param joinType 团队加入方式
 * @param nickname 用户昵称
 * @param phone 用户手机号
 * @param createTime 申请时间
 * @param teamId 团队ID
 * @param flag 标记位
 */
data class TeamPendingMemberLocalEntity(
    val id: Long,
    val userId: String,
    val avatar: String?,
    val joinState: Int,
    val joinType: Int,
    val nickname: String,
    val phone: String?,
    val createTime: Long,
    val teamId: Long,
    val flag: Int
)
