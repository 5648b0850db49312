/*
 * Signs packed protocol messages with SM2 and checks them against the sender's stored public key.
 * Key generation and the mutex come from the delegated crypto tactic, and each smCipher call runs
 * under that mutex. Verification looks up the first contact's cipher, rejects a missing or
 * version-mismatched key, then checks both the signature and the header magic.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context
import android.util.Base64

import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.function.cipher.R
import kotlinx.coroutines.sync.withLock

class Sm2SignTactic(
    private val context: Context,
    private val smCipher: ISmCipher,
    private val cipherUseCase: CipherUseCase,
    cryptoTactic: CryptoTactic
) : ISignTactic, ICryptoTacticTemplate by cryptoTactic {

    override suspend fun signature(
        protocolMsg: ProtocolMsg.PackedMessage,
        signKey: String
    ): ByteArray {
        // The serialized message is signed as passed, so it should not yet carry a signature,
        // because verifySignature checks against the message with that field cleared.
        val pkcKeyPair = generatePkcKeyPair()
        mutex.withLock {
            return smCipher.sm2Sign(pkcKeyPair.privateKey, protocolMsg.toByteArray())
        }
    }

    override suspend fun verifySignature(protocolMsg: ProtocolMsg.PackedMessage, groupKey: String) {
        // This throws NoSuchElementException when the message lists no contacts, and only the
        // first contact is treated as the signer.
        val messageContact = protocolMsg.contactsList.first()
        val contactCipher = cipherUseCase.getContactCipher(
            messageContact.id, messageContact.keyVersion
        )
        val pair = contactCipher?.run {
            val publicKey = Base64.decode(pubKey, Base64.NO_WRAP)
            // The private half is left empty because verification needs only the public key.
            CryptoTactic.KeyPair(ByteArray(0), publicKey, version)
        } ?: throw CryptoException(context.getString(R.string.update_and_retry))

        if (pair.version != messageContact.keyVersion) {
            throw CryptoException(context.getString(R.string.update_and_retry))
        }

        // The signature covers the message with its signature field cleared
        val clearedMsg = protocolMsg.toBuilder().clearSignature().build()
        val verifySuccess = mutex.withLock {
            smCipher.sm2VerifySignature(
                pair.publicKey, clearedMsg.toByteArray(), protocolMsg.signature.toByteArray()
            )
        }
        // Expected header magic of a packed message
        if (protocolMsg.header.magic != CryptoTactic.MAGIC_CODE || !verifySuccess) {
            throw CryptoException(context.getString(R.string.encrypt_msg_tampered))
        }
    }
}
