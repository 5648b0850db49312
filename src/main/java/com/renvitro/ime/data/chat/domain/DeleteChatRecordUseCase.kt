/*
 * Deletes chat messages one at a time or for a whole conversation, and always cancels the crypto
 * tasks tied to them. Single-message paths look up the record or its index first and return
 * quietly when nothing is found. They then change the chat record and pass the task ID to one
 * shared cancel helper. Conversation paths work per other party ID: they mark every record
 * deleted, cancel all its tasks and reset activity times.
 */
package com.renvitro.ime.data.chat.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contactable.entity.ContactableLocalEntity
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalDataSource
import com.renvitro.ime.data.group.local.GroupLocalDataSource

class DeleteChatRecordUseCase(
    private val chatRecordLocalDataSource: ChatRecordLocalDataSource,
    private val cryptoTaskLocalDataSource: CryptoTaskLocalDataSource,
    private val contactableLocalDataSource: ContactableLocalDataSource,
    private val contactLocalDataSource: ContactLocalDataSource,
    private val groupLocalDataSource: GroupLocalDataSource
) {

    /**
     * 标记该聊天消息为已删除，取消从属的密码任务
     * 消息不存在或已删除时不做任何操作
     *
     * @param index 待删除的聊天消息序列号
     */
    suspend fun markChatRecordAsDeleted(index: String) {
        val record = chatRecordLocalDataSource.getChatRecord(index) ?: return
        // Already-deleted records stop here. The task-ID overload below has no such check, so
        // calling it again marks and cancels again.
        if (record.isDeleted) return
        chatRecordLocalDataSource.markChatRecordAsDeleted(index)
        // Passing null keeps whatever error message the task already has.
        deleteRelatedCryptoTask(record.taskId, null)
    }

    /**
     * 标记该聊天消息为已删除，取消从属的密码任务
     *
     * @param taskId 待删除的聊天消息任务ID
     */
    suspend fun markChatRecordAsDeleted(taskId: Long) {
        val index = chatRecordLocalDataSource.getChatRecordIndex(taskId) ?: return
        chatRecordLocalDataSource.markChatRecordAsDeleted(index)
        deleteRelatedCryptoTask(taskId, null)
    }

    /**
     * 删除该任务对应的聊天记录内容，并取消从属的密码任务
     * 取消任务的流程与 [markChatRecordAsDeleted] 相同
     *
     * @param taskId 待删除的聊天消息任务ID
     * @param errorMsg 任务的失败原因，为空时保留任务原有的失败原因
     */
    suspend fun deleteCryptoTaskChatContent(taskId: Long, errorMsg: String? = null) {
        val index = chatRecordLocalDataSource.getChatRecordIndex(taskId) ?: return
        // Unlike marking, this removes only the message content, and the caller's errorMsg is
        // passed on to the task.
        chatRecordLocalDataSource.deleteCryptoTaskChatContent(index)
        deleteRelatedCryptoTask(taskId, errorMsg)
    }

    /**
     * 取消关联的密码任务
     *
     * @param taskId 待删除的聊天消息任务ID
     * @param errorMsg 任务的失败原因，为空时保留任务原有的失败原因
     */
    private suspend fun deleteRelatedCryptoTask(taskId: Long, errorMsg: String?) {
        val task = cryptoTaskLocalDataSource.getTaskById(taskId) ?: return
        // With errorMsg null and an existing task error "E", the copy keeps "E"; with errorMsg "X"
        // it stores "X".
        cryptoTaskLocalDataSource.cancelOrDeleteTask(task.copy(errorMsg = errorMsg ?: task.errorMsg))
    }

    /**
     * 标记与该联系人或群组的所有聊天消息为已删除，取消从属的密码任务
     *
     * @param other 可联系对象ID
     */
    suspend fun clearAllChatRecords(other: Long) {
        chatRecordLocalDataSource.markAllChatRecordsAsDeletedWithOther(other)
        cryptoTaskLocalDataSource.cancelAllTaskWithOther(other)
        // 重置最近的一次活跃时间
        contactableLocalDataSource.resetContactableActiveTime(other)
    }

    /**
     * Goes further than clearAllChatRecords by also resetting the active time held in the contact
     * or group table.
     */
    suspend fun deleteChatEntry(other: Long) {
        clearAllChatRecords(other)

        // 重置联系人或群组的活跃时间
        resetContactOrGroupActiveTime(other)
    }

    private suspend fun resetContactOrGroupActiveTime(contactableId: Long) {
        val contactable: ContactableLocalEntity =
            contactableLocalDataSource.getContactable(contactableId) ?: return

        when (contactable.type) {
            // Contacts are reset by both id and id2, groups by id alone; any other type is left
            // unchanged.
            ContactableType.PERSONAL_CONTACT,
            ContactableType.OUTER_CONTACT,
            ContactableType.TEAM_CONTACT -> contactLocalDataSource.resetActiveTime(
                contactable.id,
                contactable.id2
            )

            ContactableType.GROUP -> groupLocalDataSource.resetActiveTime(contactable.id)

            else -> {}
        }
    }
}
