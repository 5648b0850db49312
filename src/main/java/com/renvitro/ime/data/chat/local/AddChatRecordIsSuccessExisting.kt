/*
 * Replaces the record under oldChatRecordIndex with chatRecord and its contents, carrying any
 * remote-read mark of the new index into the stored entity.
 */
package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.chat.entity.ChatRecord

/**
 * 用新的聊天记录替换旧的本地聊天记录，并存储其附件。
 *
 * @return 始终返回 true
 */
internal suspend fun ChatRecordLocalDataSourceImpl.addChatRecordIsSuccessExisting(
    chatRecord: ChatRecord,
    oldChatRecordIndex: String,
    loadTime: Long,
): Boolean {
    val index = chatRecord.index
    // Read before the delete and insert so the mark lands in the new entity; it is cleared only
    // afterwards.
    val isReadRemote = chatRecordDao.isReadRemote(index)
    // 删除旧的聊天记录
    chatRecordDao.deleteChatRecord(oldChatRecordIndex)
    // 存储该条聊天记录
    val insertableChatRecord =
        chatRecord.toInsertableEntity(isReadRemote, loadTime)
    chatRecordDao.addChatRecord(insertableChatRecord)
    // 存储该条聊天记录的附件
    chatRecordDao.addChatContents(chatRecord.contents)

    // 删除远端读取的标记
    if (isReadRemote)
        chatRecordDao.deleteRemoteReadIndex(index)

    return true
}
