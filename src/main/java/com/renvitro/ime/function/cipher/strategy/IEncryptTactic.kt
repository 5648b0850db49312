/*
 * Mode-specific key handling: wrapping the symmetric key into MessageContact entries and
 * recovering it when decrypting.
 */
package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact

interface IEncryptTactic {

    /** 获取加密的对称秘钥内容 */
    suspend fun messageContacts(key: ByteArray, encryptSpec: EncryptSpec): List<MessageContact>

    /** 获取对称秘钥 */
    suspend fun generateDecryptKey(
        contacts: List<MessageContact>,
        groupKey: String,
        symmetricCipher: SymmetricCipher
    ): ByteArray

    /**
     * Optional warm-up hook, which does nothing unless a tactic overrides it.
     */
    suspend fun preload() {}
}
