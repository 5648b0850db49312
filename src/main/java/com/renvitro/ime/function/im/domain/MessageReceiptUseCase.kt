/*
 * Sends read receipts for message ids through imManager and remembers which ids are already sent
 * and which failed, so repeated ids are skipped and failed ids are retried on the next call.
 * sendMessageReceipt first claims a batch under the mutex, then sends it without holding the lock,
 * then records the result under the mutex again. successIds holds ids from the moment a call
 * claims them, before the send finishes, so overlapping calls do not send the same id twice.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.function.im.IMManager
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 已读消息发送，记录状态
 */
class MessageReceiptUseCase(
    private val imManager: IMManager,
    private val userPref: UserPref,
    private val chatRecordLocalDataSource: ChatRecordLocalDataSource,
) {
    private val mutex = Mutex()

    // 成功的队列
    private val successIds = HashSet<String>()
    // 失败的队列
    private val failIds = HashSet<String>()


    suspend fun sendMessageReceipt(userId: String, indexes: List<String>) {
        val currentReceipts = currentReceipt(indexes)
        // An empty batch means every id was already claimed, so no request is made.
        if (currentReceipts.isEmpty()) {
            return
        }
        val sendResult = imManager.sendMessageReceipt(userId, userPref.currentTeamId, currentReceipts)
        if (sendResult.isSuccess) {
            chatRecordLocalDataSource.remoteRead(currentReceipts)
            onResult(currentReceipts, true)
        } else {
            onResult(currentReceipts, false)
        }
    }

    // 获取已读队列（合并失败队列，过滤已成功的），并加入成功队列
    private suspend fun currentReceipt(indexes: List<String>): List<String> {
        return mutex.withLock {
            // Example: indexes [a, b], failIds {c} and successIds {b} give [a, c] to send.
            val allReceipts = indexes + failIds.toList()
            val currentReceipts = allReceipts.filter {
                !successIds.contains(it)
            }
            successIds.addAll(currentReceipts)
            return currentReceipts
        }
    }

    // 请求结果处理 成功则从失败队列移除，失败则加入失败队列、从成功队列删除
    private suspend fun onResult(indexes: List<String>, isSuccess: Boolean) = mutex.withLock {
        if (isSuccess) {
            if (failIds.isNotEmpty()) {
                // 成功则从失败队列移除
                failIds.removeAll(indexes.toSet())
            }
        } else {
            failIds.addAll(indexes)
            // 失败的话，从成功队列删除
            successIds.removeAll(indexes.toSet())
        }
    }
}
