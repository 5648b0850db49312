/*
 * Opens a tapped snap message according to its file type and, when the caller allows it, marks the
 * message read through the view model. Text goes to a full-text screen with its snap time, JSON
 * contact cards to the user detail page, voice files to an audio preview after local decryption,
 * and any other type to the file previewer.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile

internal suspend fun ChatRecordFragment.handleSnapMsgClick(itemId: String, canSnap: Boolean) {
    val chatRecord = viewModel.getRelChatRecord(itemId) ?: return
    // A record whose crypto state is set to anything but CRYPT_SUCCESS is not opened; a null state
    // passes.
    if (chatRecord.cryptoTaskState != null && chatRecord.cryptoTaskState != CryptoTaskState.CRYPT_SUCCESS) return
    when (chatRecord.type) {
        FileType.TEXT -> {
            (
                ChatRecordFragmentDirections.actionChatRecordFragmentToFullTextFragment(
                    chatRecord.text,
                    chatRecord.snapTimeInSecond
                )
            ).navigate()
            // Text, contact and voice messages are marked read right after navigating, without
            // waiting for any result.
            if (canSnap) {
                viewModel.readSnapMsg(itemId)
            }
        }
        FileType.JSON -> {
            val contact = viewModel.parseJsonContent(chatRecord)
            // Parsed JSON that is not a ContactCard opens nothing and is not marked read.
            if (contact !is ContactCard) {
                return
            }
            gotoUserDetailFromContact(contact.userId, contact.teamId)
            if (canSnap) {
                viewModel.readSnapMsg(itemId)
            }
        }
        FileType.VOICE -> {
            val decryptedFile =
                chatRecord.decryptLocalEncryptedFile(requireContext())
            (
                ChatRecordFragmentDirections.actionChatRecordFragmentToPreviewAudioFragment(
                    decryptedFile.filePath.orEmpty(),
                    decryptedFile.fromOthers,
                    decryptedFile.duration,
                    decryptedFile.snapTimeInSecond
                )
            ).navigate()
            if (canSnap) {
                viewModel.readSnapMsg(itemId)
            }
        }
        else -> {
            // Only mark the snap message as read once the file preview actually opened
            previewFile(chatRecord) { isPreviewSuccess ->
                if (canSnap && isPreviewSuccess) {
                    viewModel.readSnapMsg(itemId)
                }
            }
        }
    }
}
