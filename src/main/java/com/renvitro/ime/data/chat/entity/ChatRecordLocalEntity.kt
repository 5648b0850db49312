package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.file.FileType

data class ChatRecordLocalEntity(
    val index: String, // 主键
    val other: Long,//对方id
    val sender: String,//发送者
    val time: Long,//发送时间
    val loadTime: Long,//加载时间
    val type: FileType,//内容类型
    val attribute: Int,//消息属性
    val metadata: String,//额外信息
    val teamId: Long,//群聊ID
    val taskId: Long,//任务ID
    val isRead: Int,//读状态位：1远端已读，2本地已读，4@我
    val flag: Int,//状态
    val indexFlag: Int
)
