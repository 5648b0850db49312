/*
 * Encrypts a symmetric message key for individual identities with SM9 identity-based encryption,
 * and recovers it again, while every other payload and symmetric-cipher operation is forwarded
 * unchanged to the wrapped cryptoTactic. The IBC key pair is built on demand from UserKeyPref,
 * after its stored private keys are SM2-decrypted. It is cached in the keyPairs map shared with
 * the wrapped tactic, under a key built from the user and the IBC version. The encrypt, decrypt
 * and encryptMessageContact methods run their SM9 calls under the wrapped tactic's mutex. The
 * messageContacts method emits one entry for me and one for the recipient, and generateDecryptKey
 * later selects my entry by key version.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cross.cipher.TeamContactEncryptSpec
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.data.proto.messageContact
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.strategy.CryptoTactic.KeyPair
import com.renvitro.ime.persistent.map.UserKeyPref
import com.google.protobuf.ByteString
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.InputStream
import javax.crypto.Cipher

/**
 * IEncryptTactic for the sm9_enc (IBC) key algorithm.
 * Wraps a [CryptoTactic] and delegates everything but the IBC key handling to it.
 *  */
class Sm9EncryptTactic(
    private val context: Context,
    private val smCipher: ISmCipher,
    private val userKeyPref: UserKeyPref,
    private val cryptoTactic: CryptoTactic
) : IEncryptTactic, ICryptoTacticTemplate by cryptoTactic {
    /**
     * Encrypts a single byte for my own identity and discards the result, so the IBC key pair is
     * loaded and cached before the first real message.
     */
    override suspend fun preload() {
        encrypt(meUserId, byteArrayOf(0))
    }

    /**
     * This and the following overrides up to generatePkcKeyPair forward their arguments unchanged,
     * so symmetric encryption behaves exactly as in the wrapped tactic.
     */
    override fun decryptBytes(
        cipherBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): ByteArray = cryptoTactic.decryptBytes(cipherBytes, keyAndIV, symmetricCipher)

    override fun decryptFile(
        encryptStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): InputStream = cryptoTactic.decryptFile(encryptStream, keyAndIV, symmetricCipher)

    override fun decryptText(
        encryptTextBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): String = cryptoTactic.decryptText(encryptTextBytes, keyAndIV, symmetricCipher)

    override fun derivePayloadKey(key: ByteArray, ivLength: Int, index: Int) =
        cryptoTactic.derivePayloadKey(key, ivLength, index)

    override fun encryptBytes(
        plain: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): ByteArray = cryptoTactic.encryptBytes(plain, keyAndIV, symmetricCipher)

    override fun encryptFile(
        fileInputStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): String {
        return cryptoTactic.encryptFile(fileInputStream, keyAndIV, symmetricCipher)
    }

    override suspend fun encryptPayloads(
        task: CryptoTask,
        key: ByteArray,
        symmetricCipher: SymmetricCipher,
        sourcesAndDestinations: List<CryptoNav>
    ): List<ProtocolMsg.MessagePayload> {
        return cryptoTactic.encryptPayloads(task, key, symmetricCipher, sourcesAndDestinations)
    }

    /**
     * The cryptoTactic parameter shadows the field, hence this.cryptoTactic for the wrapped
     * instance while the caller's tactic is passed on as given.
     */
    override suspend fun encryptSymmetricKey(
        symmetricKey: ByteArray,
        encryptSpec: EncryptSpec,
        cryptoTactic: ICryptoTactic
    ): List<ProtocolMsg.MessageContact> = this.cryptoTactic.encryptSymmetricKey(symmetricKey, encryptSpec, cryptoTactic)

    override fun encryptText(
        text: String,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        return cryptoTactic.encryptText(text, keyAndIV, symmetricCipher)
    }

    override fun generateEncryptKey(symmetricCipher: SymmetricCipher): ByteArray {
        return cryptoTactic.generateEncryptKey(symmetricCipher)
    }

    override suspend fun generatePkcKeyPair(): KeyPair = cryptoTactic.generatePkcKeyPair()

    override suspend fun messageContacts(
        key: ByteArray,
        encryptSpec: EncryptSpec
    ): List<ProtocolMsg.MessageContact> {
        // The returned key pair is discarded here; the SM9 entries below use the IBC key pair
        // instead.
        generatePkcKeyPair()
        // Only specs with a single user id are accepted; a GroupEncryptSpec throws before anything
        // is encrypted.
        val userId = when (encryptSpec) {
            is ContactEncryptSpec -> encryptSpec.userId
            is TeamContactEncryptSpec -> encryptSpec.userId
            is GroupEncryptSpec -> throw IllegalStateException("GroupEncryptSpec in IBC")
        }
        val ibcKeyPair = ibcEncryptKey
        // messageContact is encrypted to meUserId and meMessageContact to the recipient, so my
        // entry comes first in the list; if userId equals meUserId, the two entries share one id.
        val messageContact =
            encryptMessageContact(meUserId, key, ibcKeyPair)
        val meMessageContact =
            encryptMessageContact(userId, key, ibcKeyPair)
        return listOf(messageContact, meMessageContact)
    }

    /**
     * @param ibcPublicId identity the key is encrypted for, together with [KeyPair.publicKey]
     * */
    suspend fun encryptMessageContact(
        ibcPublicId: String,
        key: ByteArray,
        keyPair: KeyPair
    ): ProtocolMsg.MessageContact = mutex.withLock {
        // keyVersion records which IBC key pair version encrypted keyContent, and
        // generateDecryptKey matches on it; id must be the same identity string passed to
        // sm9Encrypt.
        messageContact {
            id = ibcPublicId
            keyVersion = keyPair.version
            keyContent = ByteString.copyFrom(
                smCipher.sm9Encrypt(
                    ibcPublicId,
                    key,
                    keyPair.publicKey,
                    keyPair.g
                )
            )
        }
    }

    override suspend fun generateDecryptKey(
        contacts: List<ProtocolMsg.MessageContact>,
        groupKey: String,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        val ibcKeyPair = ibcEncryptKey
        // Example: given contacts (me, v2) and (me, v3) while my IBC version is 3, the v3 entry is
        // decrypted; with only (me, v2) the update_and_retry error follows.
        contacts.firstOrNull {
            it.id == meUserId && it.keyVersion == ibcKeyPair.version
        }?.keyContent?.let {
            decrypt(meUserId, it.toByteArray(), ibcKeyPair)
        }?.let { return it }
        // MessageContacts must contain me. If a contact of mine exists but none matches the version, my ibc keyPair is outdated.
        if (contacts.any { it.id == meUserId })
            throw CryptoException(
                context.getString(R.string.update_and_retry)
            )

        // Reached when no contact carries my id at all.
        throw CryptoException(context.getString(R.string.invalid_decrypt_task))
    }

    /**
     * ibcEncryptKey is read inside the lock, so a first-time key load here happens under the
     * mutex.
     */
    internal suspend fun encrypt(userId: String, data: ByteArray): ByteArray = mutex.withLock {
        val keyPair = ibcEncryptKey
        smCipher.sm9Encrypt(userId, data, keyPair.publicKey, keyPair.g)
    }

    /**
     * Only the private key is used; ibcPublicId must equal the id the content was encrypted for.
     * Without an explicit keyPair, the current cached IBC pair is used.
     */
    internal suspend fun decrypt(ibcPublicId: String, cipherData: ByteArray, keyPair: KeyPair? = null): ByteArray = mutex.withLock {
        smCipher.sm9Decrypt(ibcPublicId, (keyPair ?: ibcEncryptKey).privateKey, cipherData)
    }

    override val keyPairs: MutableMap<String, KeyPair>
        get() = cryptoTactic.keyPairs

    override val meUserId: String
        get() = cryptoTactic.meUserId

    /**
     * This mutex is shared with the wrapped tactic and is not reentrant, so code already holding
     * it must not call encrypt, decrypt or encryptMessageContact.
     */
    override val mutex: Mutex
        get() = cryptoTactic.mutex

    override fun getSymmetricCipher(
        mode: Int,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): Cipher = cryptoTactic.getSymmetricCipher(mode, keyAndIV, symmetricCipher)

    override suspend fun toProtocolMsg(
        key: ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>,
        cryptoTactic: ICryptoTactic
    ): ProtocolMsg.PackedMessage = this.cryptoTactic.toProtocolMsg(key, task, encryptSpec, sourcesAndDestinations, cryptoTactic)

    /**
     * Example: meUserId "u1" at ibcVersion 4 gives the key "u1_ibc_enc_4"; after a version change,
     * lookups miss and a fresh pair is built, while the old entry stays in the map.
     */
    private val ibcEncryptKey: KeyPair
        get() {
            // cached per user and ibc version
            val uniqueId = "${meUserId}_ibc_enc_${userKeyPref.ibcVersion}"
            keyPairs[uniqueId]?.also {
                return it
            }
            // Passes a lambda that SM2-decrypts the stored encryption and signing private key
            // bytes and returns them as a pair, so that decrypted keys can be read below.
            userKeyPref.decryptIbcPrivateKeyIfNecessary() { encryptKeyBytes, signKeyBytes->
                smCipher.sm2Decrypt(null, encryptKeyBytes, false) to
                        smCipher.sm2Decrypt(null, signKeyBytes, false)
            }
            // a missing stored key fails with a NullPointerException
            val keyPair = KeyPair(
                userKeyPref.getIbcEncryptPriKeyBytes()!!,
                userKeyPref.getIbcCenterEncryptPubKeyBytes()!!,
                userKeyPref.ibcVersion,
                userKeyPref.getIbcGeBytes()!!
            )
            // The pair is cached only after every read has succeeded, so a failed load leaves no
            // entry and the next access tries again.
            keyPairs[uniqueId] = keyPair
            return keyPair
        }

}
