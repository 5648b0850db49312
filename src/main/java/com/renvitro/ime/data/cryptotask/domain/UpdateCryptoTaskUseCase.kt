/*
 * Writes an incoming crypto task to local storage only when the task's currently stored state is
 * one of the listed active or finished states, then copies the new state onto the matching chat
 * content. The check reads the stored state first, so the decision rests on the persisted state,
 * not on the incoming object's state.
 */
package com.renvitro.ime.data.cryptotask.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalDataSource
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalDataSource

class UpdateCryptoTaskUseCase(
    private val cryptoTaskLocalDataSource: CryptoTaskLocalDataSource,
    private val chatRecordLocalDataSource: ChatRecordLocalDataSource
) {

    suspend fun updateTask(cryptoTask: CryptoTask, includeFlag: Boolean = false) {
        val lastState = cryptoTaskLocalDataSource.getTaskState(cryptoTask.id)
        // Cancelled or missing tasks are left untouched
        if (lastState == CryptoTaskState.WAITING || lastState == CryptoTaskState.ONGOING
            || lastState == CryptoTaskState.CRYPT_FAIL || lastState == CryptoTaskState.CRYPT_SUCCESS
            || lastState == CryptoTaskState.TRANSMIT_FAIL || lastState is CryptoTaskState.FailError
            || lastState == CryptoTaskState.TRANSMIT_SUCCESS
        ) {
            updateCryptoTaskAndChatContentState(cryptoTask, includeFlag)
        }
    }

    private suspend fun updateCryptoTaskAndChatContentState(
        cryptoTask: CryptoTask,
        includeFlag: Boolean,
    ) {
        // A task that has reached TRANSMIT_SUCCESS is deleted rather than saved, yet the chat
        // content below still records that success.
        if (cryptoTask.state == CryptoTaskState.TRANSMIT_SUCCESS) {
            cryptoTaskLocalDataSource.deleteTask(cryptoTask.id)
        } else {
            // includeFlag chooses between the two data source update calls, and it is false unless
            // the caller passes true.
            if (includeFlag) {
                cryptoTaskLocalDataSource.updateTask(cryptoTask)
            } else {
                cryptoTaskLocalDataSource.updateTaskWithoutFlag(cryptoTask)
            }
        }
        chatRecordLocalDataSource.updateChatContentCryptoTaskState(
            cryptoTask.id,
            cryptoTask.state
        )
    }

    suspend fun triggerTaskUpdated(id: Long) {
        cryptoTaskLocalDataSource.noop(id)
    }
}
