/*
 * Sends snapped notices for message ids through imManager, with the same claim, send and record
 * steps as the read receipt flow. successIds and failIds are read and changed only while the mutex
 * is held. The network call runs without the lock, so other calls are not blocked while it waits.
 * An id that was sent successfully stays in successIds, so later calls never send it again.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.function.im.IMManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Snapped 消息发送，记录状态
 */
class MessageSnappedUseCase(
    private val imManager: IMManager,
    private val chatRecordLocalDataSource: ChatRecordLocalDataSource,
) {

    private val mutex = Mutex()

    // 成功的队列
    private val successIds = HashSet<String>()
    // 失败的队列
    private val failIds = HashSet<String>()


    suspend fun sendMessageSnapped(userId: String, indexes: List<String>) {
        val currentSnappeds = currentSnapped(indexes)
        if (currentSnappeds.isEmpty()) {
            return
        }
        val sendResult = imManager.sendMessageSnapped(userId, currentSnappeds)
        if (sendResult.isSuccess) {
            chatRecordLocalDataSource.remoteSnap(currentSnappeds)
            onResult(currentSnappeds, true)
        } else {
            onResult(currentSnappeds, false)
        }
    }

    // 获取待发送队列（合并失败队列，过滤已成功的），并加入成功队列
    private suspend fun currentSnapped(indexes: List<String>): List<String> {
        return mutex.withLock {
            // Example: indexes [x, z], failIds {y} and successIds {z} give [x, y]. Both are then
            // claimed, and y stays in failIds until this call's result is recorded.
            val allSnappeds = indexes + failIds.toList()
            val currentSnappeds = allSnappeds.filter {
                !successIds.contains(it)
            }
            successIds.addAll(currentSnappeds)
            return currentSnappeds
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
