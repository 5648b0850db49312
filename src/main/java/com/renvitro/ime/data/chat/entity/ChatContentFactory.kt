/*
 * Builds crypto task contents that carry indexText as content. The encrypt variant ORs the encrypt
 * bit into flag above the state number, with ONGOING as the default state. The decrypt variant
 * stores only the state number and yields a ChatContentWithRawFileType that uses the raw type
 * number.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.chat.entity.ChatContentConstant.CRYPTO_TASK_ENCRYPT_MASK
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType

fun EncryptCryptoTaskContent(
    index: String,
    indexText: String,
    cryptoTaskState: CryptoTaskState = CryptoTaskState.ONGOING,
) = ChatContent(
    index = index,
    content = indexText,
    type = FileType.CRYPTO_TASK,
    fileName = null,
    metadata = null,
    flag = CRYPTO_TASK_ENCRYPT_MASK or cryptoTaskState.number
)

fun DecryptCryptoTaskContent(
    index: String,
    indexText: String,
    state: CryptoTaskState
) = ChatContentWithRawFileType(
    index = index,
    content = indexText,
    type = FileType.CRYPTO_TASK.number,
    fileName = null,
    metadata = null,
    flag = state.number
)
