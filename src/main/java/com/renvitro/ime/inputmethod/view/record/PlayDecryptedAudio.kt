/*
 * Decrypts the record's local encrypted file, then plays its path through the audio play manager.
 * Callbacks report the playing and ready-to-play states for index.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile

internal suspend fun ChatRecordView.playDecryptedAudio(
    chatRecord: ChatRecord?,
    useHeadPhone: Boolean,
    index: String
) {
    // 解密
    val encryptedMsg = chatRecord!!.decryptLocalEncryptedFile(context)

        audioPlayManager.play(encryptedMsg.filePath.orEmpty(),
            useHeadPhone,
            AudioPlayingCallback(this,index),
            AudioReadyCallback(this,index)
            )

}
