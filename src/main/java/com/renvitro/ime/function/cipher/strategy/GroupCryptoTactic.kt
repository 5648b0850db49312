/*
 * Handles the group-chat case, where the per-message symmetric key is wrapped with a key and IV
 * that smCipher.sm3KDF derives from the group key string, and messages are signed and checked with
 * smCipher.sm3MAC keyed by that same string. Encryption yields one MessageContact carrying the
 * group id, group version and wrapped key, and decryption unwraps the last contact it is given.
 * Cipher construction and the other template members are delegated to the supplied CryptoTactic,
 * so both directions build their ciphers the same way.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cross.cipher.TeamContactEncryptSpec
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage
import com.renvitro.ime.data.proto.copy
import com.renvitro.ime.function.cipher.R
import com.google.protobuf.ByteString
import javax.crypto.Cipher

// 群聊：使用群密钥加解密本次会话的对称秘钥，并用群密钥签名/验签
internal class GroupCryptoTactic constructor(
    private val context: Context,
    private val smCipher: ISmCipher,
    cryptoTactic: CryptoTactic
) : ICryptoTactic, ICryptoTacticTemplate by cryptoTactic {


    /** 获取加密的对称秘钥内容, 客户端使用群密钥(字符串)加密本次会话的对称秘钥原始内容 */
    override suspend fun messageContacts(key: ByteArray, encryptSpec: EncryptSpec): List<MessageContact> {
        // Group mode produces exactly one contact, because every member unwraps with the same
        // group key.
        val messageGroup = encryptByGroupKey(encryptSpec, key)
        return listOf(messageGroup)
    }

    /** 获取对称秘钥, 通过群密钥(字符串)衍生的秘钥解密出对称秘钥原始内容 */
    override suspend fun generateDecryptKey(
        contacts: List<MessageContact>,
        groupKey: String,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        // 只拿最新的一个进行解密即可
        val messageGroup = contacts.lastOrNull()
        // An empty contact list skips decryption and falls through to the throw below.
        messageGroup?.let {
            val decryptByGroupKey = decryptByGroupKey(groupKey, symmetricCipher, it)
            if (decryptByGroupKey != null) return decryptByGroupKey
        }
        // This is a plain IllegalStateException, not a CryptoException, so callers can tell a
        // missing key apart from a failed signature check.
        throw IllegalStateException(context.getString(R.string.decrypt_failed))
    }


    private fun encryptByGroupKey(encryptSpec: EncryptSpec, toBeEncrypted: ByteArray): MessageContact {
        // Only group-bearing specs are accepted; a ContactEncryptSpec throws IllegalStateException
        // through error().
        val (groupId, groupKey, groupVersion) = when (encryptSpec) {
            is ContactEncryptSpec -> error("encrypt by group key, but argument is ContactEncryptSpec")
            is GroupEncryptSpec -> Triple(encryptSpec.groupId, encryptSpec.groupKey, encryptSpec.version)
            is TeamContactEncryptSpec -> Triple(encryptSpec.groupId, encryptSpec.groupKey, encryptSpec.groupVersion)
        }

        // 用群密钥加密
        val cipherBytes = smCipher.sm3KDF(
            groupKey.toByteArray(),
            encryptSpec.symmetricCipher.keyIvLength
        ).let {
            // The cipher is built from the derived bytes and the spec's algorithm, so
            // decryptByGroupKey must derive with the same keyIvLength to undo this.
            getSymmetricCipher(
                Cipher.ENCRYPT_MODE, it,
                encryptSpec.symmetricCipher
            ).doFinal(toBeEncrypted)
        }

        // The id and keyVersion tell receivers which group key version wrapped keyContent.
        return MessageContact.newBuilder().also {
            it.id = groupId
            it.keyVersion = groupVersion
            it.keyContent = ByteString.copyFrom(
                cipherBytes
            )
        }.build()
    }

    private fun decryptByGroupKey(
        groupKey: String,
        symmetricCipher: SymmetricCipher,
        groupContact: MessageContact
    ): ByteArray {
        // An empty group key throws IllegalArgumentException, and it escapes generateDecryptKey
        // unchanged.
        require(groupKey.isNotEmpty())
        // The group key is never used directly; sm3KDF stretches its bytes to keyIvLength bytes of
        // key material plus IV.
        val keyAndIV = smCipher.sm3KDF(groupKey.toByteArray(), symmetricCipher.keyIvLength)
        val symmetricCipher = getSymmetricCipher(Cipher.DECRYPT_MODE, keyAndIV, symmetricCipher)
        // A wrong group key or corrupted keyContent fails here in doFinal, with the cipher's own
        // exception.
        return symmetricCipher.doFinal(groupContact.keyContent.toByteArray())
    }

    /**
     * The MAC covers the message exactly as passed, so it must be computed before the signature
     * field is set for verifySignature to match.
     */
    override suspend fun signature(protocolMsg: PackedMessage, signKey: String) =
        smCipher.sm3MAC(protocolMsg.toByteArray(), signKey.toByteArray())

    /**
     * The MAC is recomputed over a copy with the signature cleared, so the stored signature is not
     * part of the signed bytes.
     */
    override suspend fun verifySignature(protocolMsg: PackedMessage, groupKey: String) {
        // 验签
        val digest2 = smCipher.sm3MAC(
            protocolMsg.copy { clearSignature() }.toByteArray(),
            groupKey.toByteArray()
        ).run { ByteString.copyFrom(this) }

        // 协议头魔数 0xBABEFACE
        if (protocolMsg.header.magic != CryptoTactic.MAGIC_CODE || protocolMsg.signature != digest2) {
            // A bad magic number and a MAC mismatch both produce this same tampering error.
            throw CryptoException(context.getString(R.string.encrypt_msg_tampered))
        }
    }

}
