/*
 * Decrypts a chat record's local file, asks OpenFileUtils to open it as a TXT document, and
 * reports through the optional callback whether it opened.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.OpenFileUtils
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile

internal suspend fun ChatRecordFragment.openPreviewFile(
    chatRecord: ChatRecord,
    callback: ((Boolean) -> Unit)?
) {
    val decryptLocalEncryptedFile = chatRecord.decryptLocalEncryptedFile(requireContext())
    val isOpen = OpenFileUtils.openDocumentFile(
        requireContext(),
        decryptLocalEncryptedFile.filePath.orEmpty(),
        InnerFileType.TXT
    )
    callback?.invoke(isOpen)
}
