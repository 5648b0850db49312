package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType

/**
 * 添加一条本地聊天记录及其附件。
 *
 * @return 始终返回 true
 */
internal suspend fun ChatRecordLocalDataSourceImpl.addChatRecordIsSuccessNew(
    chatRecord: ChatRecordWithRawFileType,
    chatContents: List<ChatContentWithRawFileType>,
): Boolean {
    // 该聊天记录的标志位
    val flag = chatRecordDao.getChatRecordFlag(chatRecord.index)
    val index = chatRecord.index
    // 存储该条聊天记录，替换同一 index 的旧记录（解密时先存的占位记录）
    chatRecordDao.deleteChatRecord(index)
    // Read the remote-read mark before the insert (the placeholder's own read bits are not one),
    // so it goes into the stored entity and is cleared only after the record is saved.
    val isReadRemote = chatRecordDao.isReadRemote(index)
    val insertableChatRecord =
        chatRecord.toInsertableEntity(isReadRemote, flag)
    chatRecordDao.addChatRecord(insertableChatRecord)
    // 标志位的第 4 位未置位时，存储该条记录的附件
    if ((flag and 4) == 0)
        chatRecordDao.addRawChatContents(chatContents)

    // 删除远端读取的标记
    if (isReadRemote)
        chatRecordDao.deleteRemoteReadIndex(index)

    return true
}
