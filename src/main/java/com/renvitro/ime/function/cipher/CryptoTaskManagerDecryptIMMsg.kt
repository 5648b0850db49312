/*
 * Builds a decrypt task from an incoming indexed IM message, commits it, then adds a placeholder
 * chat record for the committed task.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cryptotask.entity.DecryptTask
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.function.cross.IMFunction

internal suspend fun CryptoTaskManager.decryptIMMsgTask(
    indexMessage: IMFunction.IMIndexMessage,
    other: ContactableId
) {
    // True if the message is at-all or its at-user list contains the current user; a null list
    // counts as false.
    val atUser = indexMessage.isAtAll || (indexMessage.atUserIds?.contains(commonPref.userId) == true)

    val task = DecryptTask(indexMessage.indexText, atUser, true)
    val decryptTask = task
        .copy(
            index = indexMessage.index,
            to = contactableNumberUseCase.getContactableNumber(other),
        ).withSources(task.sources) // 保留原任务的 sources

    val committed = commitTaskRealAction(listOf(decryptTask))!!

    addDecryptPlaceHolderChatRecord(committed, other, indexMessage.senderId, indexMessage.timestamp)
}
