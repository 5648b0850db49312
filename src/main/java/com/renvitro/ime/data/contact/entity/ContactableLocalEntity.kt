package com.renvitro.ime.data.contact.entity

/**
 * 联系人信息Entity
 */
data class ContactableLocalEntity(
    /**
     * 当前用户id
     */
    val id: String,
    /**
     * id
     */
    val id2: String,
    /**
     * 部门ID
     */
    val teamId: Long,
    /**
     * 类型
     */
    val type: Int,
    /**
     * 活跃时间 接收到最后一条的时间或发送最后一条消息的时间
     */
    val activeTime: Long,
    /**
     * 是否免打扰
     */
    val isMuteImMsg: Boolean,
    /**
     * 消息数量
     */
    val number: Long = 0L,
)
