package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.cross.file.FileType

/**
 * Flat row shape over chat columns; flag 0 and 1 match the sent and received filters in
 * ChatRecordDao.
 */
data class ChatRecordDatabaseView(
    val index: String, // 聊天记录索引
    val other: Long, // 聊天对象
    val sender: String, // 发送方索引
    val type: FileType, // 内容类型
    val time: Long, // 时间戳
    val attribute: Int, // 消息属性
    val metadata: String, // 内容元数据
    val teamId: Long, // 团队id
    val readFlag: Int, // 已读标识
    val isDeleted: Int,
    val flag: Int, // 发送/接收
    val taskId: Long,
)
