/*
 * Wraps a per-message symmetric key with SM2 public-key encryption for contact chats and hands
 * every other operation to the delegated CryptoTactic. messageContacts encrypts the key twice:
 * once with the current user's own public key and once with the recipient's. generateDecryptKey
 * later finds the current user's entry and decrypts it with the matching private key. Both paths
 * run their smCipher calls while holding the shared mutex. Both get the local key pair from
 * generatePkcKeyPair, whose version must match the stored entry.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context
import android.util.Base64
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cross.cipher.TeamContactEncryptSpec
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.data.proto.messageContact
import com.renvitro.ime.function.cipher.R
import com.google.protobuf.ByteString
import kotlinx.coroutines.sync.withLock

/**
 * PKC 公钥加密策略
 *
 * @param cryptoTactic 整体委托对象，除公钥加密、私钥解密外全部由此对象进行具体实现
 */
class Sm2EncryptTactic(
    private val context: Context,
    private val smCipher: ISmCipher,
    cryptoTactic: CryptoTactic,
) : IEncryptTactic, ICryptoTacticTemplate by cryptoTactic {

    /**
     * Encrypts a single zero byte with the local public key and discards the result.
     */
    override suspend fun preload() {
        val myPublicKeyPair: CryptoTactic.KeyPair = generatePkcKeyPair()
        smCipher.sm2Encrypt(myPublicKeyPair.publicKey, byteArrayOf(0x00), false)
    }

    override suspend fun messageContacts(key: ByteArray, encryptSpec: EncryptSpec): List<ProtocolMsg.MessageContact> {
        val recipientUserId: String
        val recipientPublicKey: ByteArray
        val recipientVersion: Int
        // Contact and team-contact specs supply the same three fields, and group specs are
        // rejected because this tactic encrypts for exactly one recipient.
        when (encryptSpec) {
            is ContactEncryptSpec -> {
                recipientUserId = encryptSpec.userId
                recipientPublicKey = Base64.decode(encryptSpec.pubKey, Base64.NO_WRAP)
                recipientVersion = encryptSpec.version
            }
            is TeamContactEncryptSpec -> {
                recipientUserId = encryptSpec.userId
                recipientPublicKey = Base64.decode(encryptSpec.pubKey, Base64.NO_WRAP)
                recipientVersion = encryptSpec.version
            }
            is GroupEncryptSpec -> throw IllegalStateException("GroupEncryptSpec in PKC")
        }
        val myPublicKeyPair: CryptoTactic.KeyPair = generatePkcKeyPair()
        mutex.withLock {
            // The flag is true for any cipher other than a Guardian and is passed unchanged to
            // every sm2Encrypt and sm2Decrypt call.
            val isGenuineDevice = smCipher !is Guardian
            val me = messageContact {
                this.id = meUserId
                this.keyVersion = myPublicKeyPair.version
                this.keyContent = ByteString.copyFrom(
                    smCipher.sm2Encrypt(
                        myPublicKeyPair.publicKey,
                        key,
                        isGenuineDevice,
                    )
                )
            }
            val recipient = messageContact {
                this.id = recipientUserId
                this.keyVersion = recipientVersion
                this.keyContent = ByteString.copyFrom(
                    smCipher.sm2Encrypt(
                        recipientPublicKey,
                        key,
                        isGenuineDevice,
                    )
                )
            }
            // The list always holds two entries with the sender first, so generateDecryptKey can
            // find an entry under meUserId on the sending side too.
            return listOf(me, recipient)
        }
    }

    override suspend fun generateDecryptKey(
        contacts: List<ProtocolMsg.MessageContact>,
        groupKey: String,
        symmetricCipher: SymmetricCipher,
    ): ByteArray {
        val isGenuineDevice = smCipher !is Guardian
        // Only the first entry whose id equals meUserId is used; if there is none, the elvis
        // branch throws CryptoException with the invalid-decrypt-task message.
        val encryptedKey = contacts.firstOrNull { it.id == meUserId }
        return encryptedKey?.let {
            val keyPair = getMyDecryptKeyPair(encryptedKey.keyVersion)
            mutex.withLock {
                try {
                    smCipher.sm2Decrypt(
                        keyPair.privateKey,
                        encryptedKey.keyContent.toByteArray(),
                        isGenuineDevice,
                    )
                } catch (e: IllegalStateException) {
                    // A decryption failure is reported as the same PkcKeyChangedException that a
                    // version mismatch produces.
                    throw PkcKeyChangedException()
                }
            }
        } ?: throw CryptoException(context.getString(R.string.invalid_decrypt_task))
    }

    /**
     * Only the current pair is ever returned: an entry stored with keyVersion 3 while the pair
     * reports version 4 throws before any decryption is attempted.
     */
    private suspend fun getMyDecryptKeyPair(version: Int): CryptoTactic.KeyPair {
        val keyPair = generatePkcKeyPair()
        if (keyPair.version != version) {
            throw PkcKeyChangedException()
        }
        return keyPair
    }
}
