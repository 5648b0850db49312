/*
 * Combines three collaborators behind the crypto, encrypt and sign interfaces by forwarding each
 * call to one of them. SM9-specific work goes to sm9EncryptTactic (decrypt-key generation,
 * recipient contacts, preload) and to sm9SignTactic (signing and verification). The symmetric
 * ciphers, payload encryption, key pairs and protocol-message assembly go to the general
 * cryptoTactic. The class keeps no state of its own; keyPairs, meUserId and mutex are read through
 * from cryptoTactic, so both objects share them.
 */
package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.proto.ProtocolMsg
import java.io.InputStream
import javax.crypto.Cipher
import kotlinx.coroutines.sync.Mutex

/**
 * Each method delegates straight to one collaborator and adds no checks, ordering or error
 * handling, so a change in behaviour belongs in the delegate.
 */
class Sm9CryptoTactic(private val sm9EncryptTactic: Sm9EncryptTactic, private val sm9SignTactic: Sm9SignTactic, private val cryptoTactic: CryptoTactic) : ICryptoTactic, ICryptoTacticTemplate,
    IEncryptTactic,
    ISignTactic {

    override fun decryptBytes(cipherBytes: ByteArray, keyAndIV: ByteArray, symmetricCipher: SymmetricCipher): ByteArray {
        return cryptoTactic.decryptBytes(cipherBytes, keyAndIV, symmetricCipher)
    }

    override fun decryptFile(
        encryptStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): InputStream {
        return cryptoTactic.decryptFile(encryptStream, keyAndIV, symmetricCipher)
    }

    override fun decryptText(
        encryptTextBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): String {
        return cryptoTactic.decryptText(encryptTextBytes, keyAndIV, symmetricCipher)
    }

    override fun derivePayloadKey(key: ByteArray, ivLength: Int, index: Int): ByteArray {
        return cryptoTactic.derivePayloadKey(key, ivLength, index)
    }

    override fun encryptBytes(plain: ByteArray, keyAndIV: ByteArray, symmetricCipher: SymmetricCipher): ByteArray {
        return cryptoTactic.encryptBytes(plain, keyAndIV, symmetricCipher)
    }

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
     * The cryptoTactic parameter shadows the property of the same name, which is why the body uses
     * this.cryptoTactic to reach the delegate.
     */
    override suspend fun encryptSymmetricKey(
        symmetricKey: ByteArray,
        encryptSpec: EncryptSpec,
        cryptoTactic: ICryptoTactic
    ): List<ProtocolMsg.MessageContact> {
        // The caller's tactic is passed on unchanged, so the delegate can call back into whichever
        // tactic the caller chose, often this one.
        return this.cryptoTactic.encryptSymmetricKey(symmetricKey, encryptSpec, cryptoTactic)
    }

    override fun encryptText(text: String, keyAndIV: ByteArray, symmetricCipher: SymmetricCipher): ByteArray {
        return cryptoTactic.encryptText(text, keyAndIV, symmetricCipher)
    }

    /**
     * The encryption side mixes sources: the symmetric key comes from cryptoTactic, while the key
     * for decryption is rebuilt by sm9EncryptTactic from the message contacts.
     */
    override suspend fun generateDecryptKey(
        contacts: List<ProtocolMsg.MessageContact>,
        groupKey: String,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        return sm9EncryptTactic.generateDecryptKey(contacts, groupKey, symmetricCipher)
    }

    override fun generateEncryptKey(symmetricCipher: SymmetricCipher): ByteArray {
        return cryptoTactic.generateEncryptKey(symmetricCipher)
    }

    override suspend fun generatePkcKeyPair(): CryptoTactic.KeyPair {
        return cryptoTactic.generatePkcKeyPair()
    }

    /**
     * The getter returns whatever map the delegate exposes, without making a copy here, so entries
     * written through this property land in the delegate's map.
     */
    override val keyPairs: MutableMap<String, CryptoTactic.KeyPair>
        get() = cryptoTactic.keyPairs

    override val meUserId: String
        get() = cryptoTactic.meUserId

    /**
     * Returning the delegate's mutex means code that locks through this object and code that locks
     * through cryptoTactic hold the same lock.
     */
    override val mutex: Mutex
        get() = cryptoTactic.mutex

    override fun getSymmetricCipher(mode: Int, keyAndIV: ByteArray, symmetricCipher: SymmetricCipher): Cipher {
        return cryptoTactic.getSymmetricCipher(mode, keyAndIV, symmetricCipher)
    }

    /**
     * Builds the recipient contacts with SM9, in contrast to encryptSymmetricKey, which goes to
     * cryptoTactic.
     */
    override suspend fun messageContacts(
        key: ByteArray,
        encryptSpec: EncryptSpec
    ): List<ProtocolMsg.MessageContact> {
        return sm9EncryptTactic.messageContacts(key, encryptSpec)
    }

    override suspend fun preload() {
        return sm9EncryptTactic.preload()
    }

    override suspend fun signature(protocolMsg: ProtocolMsg.PackedMessage, signKey: String): ByteArray {
        return sm9SignTactic.signature(protocolMsg, signKey)
    }

    /**
     * The assembly of the packed message is left to cryptoTactic, which receives the caller's
     * tactic so it can reach the SM9 overrides above.
     */
    override suspend fun toProtocolMsg(
        key: ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>,
        cryptoTactic: ICryptoTactic
    ): ProtocolMsg.PackedMessage {
        return this.cryptoTactic.toProtocolMsg(key, task, encryptSpec, sourcesAndDestinations, cryptoTactic)
    }

    /**
     * Returns Unit, and any failure comes only from sm9SignTactic.
     */
    override suspend fun verifySignature(protocolMsg: ProtocolMsg.PackedMessage, groupKey: String) {
        return sm9SignTactic.verifySignature(protocolMsg, groupKey)
    }
}
