/*
 * Checks each successfully decrypted task against its chat record and chat partner before passing
 * it on. Any failed check deletes the stored task, turns it into a TRANSMIT_FAIL copy with a
 * message, and reports it to the manager. Every task, changed or not, then goes downstream.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.R
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import kotlinx.coroutines.flow.FlowCollector

class CryptoTaskMapCollector(
    private val downstream: FlowCollector<CryptoTask>,
    private val manager: CryptoTaskManager
) : FlowCollector<CryptoTask> {

    override suspend fun emit(value: CryptoTask) {
        val cryptoTask : CryptoTask

        if (value.isDecrypt && value.state == CryptoTaskState.CRYPT_SUCCESS) {
            cryptoTask = try {
                // A null index throws NullPointerException here, which the generic branch below
                // catches and reports with the decrypt_failed text.
                val chatRecord = manager.chatRecordUseCase.getChatRecord(value.index!!)
                    ?: throw IllegalStateException(manager.context.getString(R.string.message_deleted))
                // A deleted record still passes when hasSnapped is true, so only records that are
                // deleted and not snapped fail here.
                if (chatRecord.isDeleted && !chatRecord.hasSnapped) {
                    throw IllegalStateException(manager.context.getString(R.string.message_deleted))
                }
                if (chatRecord.isRetract) {
                    throw IllegalStateException(manager.context.getString(R.string.message_has_recalled))
                }
                val contactable = manager.contactableUseCase.getContactable(chatRecord.other)
                if (contactable == null) {
                    // The conversation partner is gone; report why based on what it used to be
                    val contactableType = manager.contactableUseCase.getContactableType(chatRecord.other)
                    // This lookup runs only after getContactable returned null. Any type other
                    // than the three contact kinds or GROUP falls to decrypt_failed.
                    when (contactableType) {
                        ContactableType.PERSONAL_CONTACT, ContactableType.TEAM_CONTACT, ContactableType.OUTER_CONTACT ->
                            throw IllegalStateException(manager.context.getString(R.string.contact_has_been_deleted))
                        ContactableType.GROUP ->
                            throw IllegalStateException(manager.context.getString(R.string.group_has_been_deleted))
                        else ->
                            throw IllegalStateException(manager.context.getString(R.string.decrypt_failed))
                    }
                }
                chatRecord.decryptLocalEncryptedFile(manager.context)
                value.copy(to = chatRecord.other)
            } catch (e: IllegalStateException) {
                // The task is removed from storage first, so the failed state exists only in the
                // emitted copy and in the onCryptoTaskFail call.
                manager.cryptoTaskUseCase.deleteTask(value.id)
                value.copy(state = CryptoTaskState.TRANSMIT_FAIL, errorMsg = e.message).also {
                    manager.onCryptoTaskFail(it, e)
                }
            } catch (e: Exception) {
                manager.cryptoTaskUseCase.deleteTask(value.id)
                value.copy(state = CryptoTaskState.TRANSMIT_FAIL, errorMsg = manager.context.getString(R.string.decrypt_failed)).also {
                    manager.onCryptoTaskFail(it, e)
                }
            }
        } else {
            cryptoTask = value
        }

        // A task requested to be shown gets flag 0x100 once, then the request is cleared
        val forceToShow = manager.forceToShowCryptoTaskId.compareAndSet(cryptoTask.id, 0L)
        // Using or keeps the existing bits. For example, with a stored id of 42 and a task of id
        // 42 whose flag is 0x1, the task is emitted with flag 0x101, and the stored id becomes 0.
        downstream.emit(if (forceToShow) cryptoTask.copy(flag = cryptoTask.flag or 0x100) else cryptoTask)
    }
}
