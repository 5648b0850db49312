package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType
import com.renvitro.ime.data.cross.crypto.CryptoTaskState

/**
 * 组合数据库操作
 */
interface ChatRecordCompositionDao {
    /**
     * 添加聊天记录
     */
    suspend fun addChatRecord(
        chatRecord: ChatRecord,
        oldChatRecordIndex: String = chatRecord.index,
    ): Boolean

    /**
     * 添加聊天记录
     */
    suspend fun addChatRecord(
        chatRecord: ChatRecordWithRawFileType,
        chatContents: List<ChatContentWithRawFileType>
    ): Boolean

    /**
     * 更新聊天内容加密任务状态
     */
    suspend fun updateChatContentCryptoTaskState(taskId: Long, cryptoTaskState: CryptoTaskState)
}
