/*
 * Shared machinery that concrete tactics delegate to: symmetric encryption of bytes, text and
 * streams, cipher and key generation, payload key derivation and assembly of the PackedMessage.
 * Text helpers wrap the byte functions, and toProtocolMsg takes the calling tactic so that the key
 * wrapping and signing supplied by each mode plug into one common message-building path.
 */
package com.renvitro.ime.function.cipher.strategy

import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact
import com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage
import com.renvitro.ime.function.cipher.strategy.CryptoTactic.KeyPair
import java.io.InputStream
import javax.crypto.Cipher
import kotlinx.coroutines.sync.Mutex

interface ICryptoTacticTemplate {

    /** 加密秘钥加密数据 */
    fun encryptBytes(
        plain: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): ByteArray

    /** 秘钥解密 */
    fun decryptBytes(
        cipherBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): ByteArray

    /**
     * String.toByteArray defaults to UTF-8, which matches the UTF-8 decoding in decryptText, so
     * text round-trips.
     */
    fun encryptText(
        text: String,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): ByteArray = encryptBytes(text.toByteArray(), keyAndIV, symmetricCipher)

    /**
     * Returns the plaintext decoded as UTF-8.
     */
    fun decryptText(
        encryptTextBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): String = decryptBytes(encryptTextBytes, keyAndIV, symmetricCipher).toString(charset = Charsets.UTF_8)

    fun encryptFile(
        fileInputStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): String
    fun decryptFile(
        encryptStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): InputStream

    /**
     * mode takes Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, and keyAndIV holds the key bytes
     * together with the IV.
     */
    fun getSymmetricCipher(
        mode: Int,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): Cipher

    fun generateEncryptKey(symmetricCipher: SymmetricCipher): ByteArray

    /**
     * Takes the message key, the IV length and a payload index, so that each payload can get its
     * own key.
     */
    fun derivePayloadKey(key: ByteArray, ivLength: Int, index: Int): ByteArray


    /**
     * cryptoTactic is the mode-specific strategy whose contacts and signature are embedded in the
     * result.
     */
    suspend fun toProtocolMsg(
        key : ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>,
        cryptoTactic: ICryptoTactic,
    ): PackedMessage

    /** 通过协商的秘钥加密负载 */
    suspend fun encryptPayloads(
        task: CryptoTask,
        key: ByteArray,
        symmetricCipher: SymmetricCipher,
        sourcesAndDestinations: List<CryptoNav>,
    ): List<MessagePayload>

    /** 获取加密的对称秘钥所有密文 */
    suspend fun encryptSymmetricKey(
        symmetricKey: ByteArray,
        encryptSpec: EncryptSpec,
        cryptoTactic: ICryptoTactic
    ): List<MessageContact>

    /**
     * Coroutine lock shared by the implementations for access to keyPairs.
     */
    val mutex: Mutex
    /**
     * Cache of generated key pairs, keyed by string.
     */
    val keyPairs: MutableMap<String, KeyPair>

    val meUserId: String

    suspend fun generatePkcKeyPair(): KeyPair

}
