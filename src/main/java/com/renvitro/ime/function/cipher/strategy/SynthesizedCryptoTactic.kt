/*
 * Presents two ICryptoTactic instances as one. Nearly every call, including encryption, signing
 * and key-pair generation, is forwarded to the first tactic alone. Only messageContacts and
 * generateDecryptKey also call the second tactic. messageContacts splits a key into two halves,
 * giving the first half to the first tactic and the second half to the second. generateDecryptKey
 * asks both tactics for their part and joins them in that same first-then-second order.
 */
package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact
import com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage
import java.io.InputStream
import javax.crypto.Cipher
import kotlinx.coroutines.sync.Mutex

/**
 * 合成加密策略
 */
class SynthesizedCryptoTactic(
    private val firstCryptoTactic: ICryptoTactic,
    private val secondCryptoTactic: ICryptoTactic,
) : ICryptoTactic {
    override suspend fun encryptSymmetricKey(
        symmetricKey: ByteArray,
        encryptSpec: EncryptSpec,
        cryptoTactic: ICryptoTactic,
    ): List<MessageContact> {
        // The caller's cryptoTactic argument is passed on unchanged; it is not replaced with this
        // composite.
        return firstCryptoTactic.encryptSymmetricKey(symmetricKey, encryptSpec, cryptoTactic)
    }

    override suspend fun encryptPayloads(
        task: CryptoTask,
        key: ByteArray,
        symmetricCipher: SymmetricCipher,
        sourcesAndDestinations: List<CryptoNav>,
    ): List<MessagePayload> {
        return firstCryptoTactic.encryptPayloads(task, key, symmetricCipher, sourcesAndDestinations)
    }

    override suspend fun toProtocolMsg(
        key: ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>,
    ): PackedMessage {
        // Supplies this composite as the cryptoTactic argument. The first tactic's five-argument
        // overload therefore receives the composite, not the first tactic itself.
        return toProtocolMsg(key, task, encryptSpec, sourcesAndDestinations, this)
    }

    override suspend fun toProtocolMsg(
        key: ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>,
        cryptoTactic: ICryptoTactic,
    ): PackedMessage {
        // The caller's cryptoTactic is forwarded as given, so a caller that uses this overload
        // directly decides which tactic the first one receives.
        return firstCryptoTactic.toProtocolMsg(key, task, encryptSpec, sourcesAndDestinations, cryptoTactic)
    }

    override fun encryptFile(
        fileInputStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): String {
        return firstCryptoTactic.encryptFile(fileInputStream, keyAndIV, symmetricCipher)
    }

    override fun encryptBytes(
        plain: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        return firstCryptoTactic.encryptBytes(plain, keyAndIV, symmetricCipher)
    }

    override fun encryptText(
        text: String,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        return firstCryptoTactic.encryptText(text, keyAndIV, symmetricCipher)
    }

    override fun decryptFile(
        encryptStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): InputStream {
        return firstCryptoTactic.decryptFile(encryptStream, keyAndIV, symmetricCipher)
    }

    override fun decryptBytes(
        cipherBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        return firstCryptoTactic.decryptBytes(cipherBytes, keyAndIV, symmetricCipher)
    }

    override fun decryptText(
        encryptTextBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): String {
        return firstCryptoTactic.decryptText(encryptTextBytes, keyAndIV, symmetricCipher)
    }

    /**
     * The user id, key pairs and mutex all come from the first tactic. Reading keyPairs returns
     * the first tactic's own map, so changes made through the composite are seen by the first
     * tactic too.
     */
    override val meUserId: String
        get() = firstCryptoTactic.meUserId

    override val keyPairs: MutableMap<String, CryptoTactic.KeyPair>
        get() = firstCryptoTactic.keyPairs

    /**
     * The same Mutex object as the first tactic's, so locking through the composite also excludes
     * callers that lock the first tactic directly.
     */
    override val mutex: Mutex
        get() = firstCryptoTactic.mutex

    override fun getSymmetricCipher(
        mode: Int,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): Cipher {
        return firstCryptoTactic.getSymmetricCipher(mode, keyAndIV, symmetricCipher)
    }

    override fun derivePayloadKey(
        key: ByteArray,
        ivLength: Int,
        index: Int
    ): ByteArray {
        return firstCryptoTactic.derivePayloadKey(key, ivLength, index)
    }

    override suspend fun signature(protocolMsg: PackedMessage, signKey: String): ByteArray {
        return firstCryptoTactic.signature(protocolMsg, signKey)
    }

    override suspend fun verifySignature(protocolMsg: PackedMessage, groupKey: String) {
        firstCryptoTactic.verifySignature(protocolMsg, groupKey)
    }

    override suspend fun generatePkcKeyPair(): CryptoTactic.KeyPair {
        return firstCryptoTactic.generatePkcKeyPair()
    }

    override fun generateEncryptKey(symmetricCipher: SymmetricCipher): ByteArray {
        return firstCryptoTactic.generateEncryptKey(symmetricCipher)
    }

    override suspend fun generateDecryptKey(
        contacts: List<MessageContact>,
        groupKey: String,
        symmetricCipher: SymmetricCipher
    ): ByteArray {
        // The first tactic is asked first. If it throws, the second is never called.
        val firstDecryptKey = firstCryptoTactic.generateDecryptKey(contacts, groupKey, symmetricCipher)
        val secondDecryptKey = secondCryptoTactic.generateDecryptKey(contacts, groupKey, symmetricCipher)
        // Concatenation order must match the split in messageContacts: the first tactic's bytes
        // come first. For example, a 16-byte first part and a 16-byte second part give 32 bytes,
        // with the first part at indices 0 to 15.
        return firstDecryptKey + secondDecryptKey
    }

    override suspend fun messageCommand(): List<MessageCommand>? {
        return firstCryptoTactic.messageCommand()
    }

    /**
     * 密钥前半部分交给第一个策略，后半部分交给第二个策略
     */
    override suspend fun messageContacts(
        key: ByteArray,
        encryptSpec: EncryptSpec
    ): List<MessageContact> {
        // Integer division puts any odd byte in the second half. For example, a 33-byte key splits
        // into 16 and 17 bytes. A 0-byte key gives two empty arrays, and both tactics are still
        // called.
        val keyFirstPart = key.copyOfRange(0, key.size / 2)
        val keySecondPart = key.copyOfRange(key.size / 2, key.size)
        // The first tactic's contacts are placed before the second's in the returned list.
        return firstCryptoTactic.messageContacts(keyFirstPart, encryptSpec) +
            secondCryptoTactic.messageContacts(keySecondPart, encryptSpec)
    }

    override suspend fun preload() {
        // Only the first tactic's preload is called here.
        firstCryptoTactic.preload()
    }
}
