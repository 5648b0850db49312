/*
 * Turns a crypto task into a signed protocol message, and provides the symmetric encryption that
 * message relies on. toProtocolMsg runs four steps in order: it wraps the symmetric key for each
 * contact through the passed-in tactic, encrypts each payload, builds the header, and signs
 * everything last. Byte and stream helpers all go through getSymmetricCipher, which takes one
 * array holding the key followed by the IV. Public-key pairs come from the Guardian cipher when
 * there is one, or else from IBC key material. Both are cached in a map that every instance
 * shares, and access to smCipher is serialized by one shared mutex.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context
import android.util.Base64
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.imeHostAppPackage
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact
import com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage
import com.renvitro.ime.data.proto.messageHeader
import com.renvitro.ime.data.proto.messagePayload
import com.renvitro.ime.data.proto.packedMessage
import com.renvitro.ime.function.cipher.util.fileName
import com.renvitro.ime.function.cipher.util.hash
import com.renvitro.ime.function.cipher.util.plainText
import com.renvitro.ime.function.cipher.util.getSize
import com.renvitro.ime.function.cipher.util.isPlainText
import com.renvitro.ime.function.cipher.util.mergePayloadMetadataWith
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import com.google.protobuf.ByteString
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.Provider
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CryptoTactic(
    private val context: Context,
    private val smCipher: ISmCipher,
    private val cipherProvider: Provider,
    private val cipherUseCase: CipherUseCase,
    private val commonPref: CommonPref,
    private val userKeyPref: UserKeyMutablePref,
    private val userCoroutineScope: CoroutineScope,
) : ICryptoTacticTemplate {
    /**
     * These values live in the companion, so the mutex and the key-pair cache are shared by every
     * CryptoTactic instance.
     */
    companion object {
        const val VERSION = 1
        /**
         * The hex literal is a Long, and toInt keeps its low 32 bits; the result is written into
         * every message header.
         */
        const val MAGIC_CODE = 0xBABEFACE.toInt()
        private val mutex = Mutex()
        /**
         * Keyed by strings of the form userId_name_version (Guardian) or userId_pkc_version (IBC),
         * so a version change produces a new entry instead of replacing the old one.
         */
        private val keyPairs = ConcurrentHashMap<String, KeyPair>(8)
    }

    override val meUserId: String
        get() = commonPref.userId

    override val mutex: Mutex
        get() = CryptoTactic.mutex

    override val keyPairs: MutableMap<String, KeyPair>
        get() = CryptoTactic.keyPairs

    /**
     * Empties the cache shared by all instances; the next generatePkcKeyPair call then regenerates
     * or refetches the pair.
     */
    fun clearKeyPairs() {
        keyPairs.clear()
    }

    override fun generateEncryptKey(symmetricCipher: SymmetricCipher): ByteArray {
        // The result is the key and the IV joined in one array of keyIvLength bytes;
        // getSymmetricCipher splits it again by keyLength and ivLength.
        return smCipher.generateRandomBytes(symmetricCipher.keyIvLength)
    }

    override fun encryptBytes(
        plain: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): ByteArray {
        val cipher = getSymmetricCipher(Cipher.ENCRYPT_MODE, keyAndIV, symmetricCipher)
        // A fresh Cipher is built on every call, so no cipher state is carried between calls.
        return cipher.doFinal(plain)
    }

    override fun decryptBytes(
        cipherBytes: ByteArray,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): ByteArray {
        val cipher = getSymmetricCipher(Cipher.DECRYPT_MODE, keyAndIV, symmetricCipher)
        // In GCM mode, doFinal checks the 128-bit tag and throws if the ciphertext or key does not
        // match.
        return  cipher.doFinal(cipherBytes)
    }

    override fun encryptFile(
        fileInputStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): String {
        val cipher = getSymmetricCipher(Cipher.ENCRYPT_MODE, keyAndIV, symmetricCipher)
        // Ciphertext goes to a new empty file with a random name under filesDir/cipher/sfile.
        val fileDest = makeFile()
        val cipherStream = fileInputStream.cipherInputStream(cipher)
        // Closing the CipherInputStream also closes the source stream passed in, and copyTo pulls
        // the whole input through the cipher before the path is returned.
        cipherStream.use {
            FileOutputStream(fileDest).use { outputStream ->
                cipherStream.copyTo(outputStream)
            }
        }
        return fileDest.absolutePath
    }

    override fun decryptFile(
        encryptStream: InputStream,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher
    ): InputStream {
        val cipher = getSymmetricCipher(Cipher.DECRYPT_MODE, keyAndIV, symmetricCipher)
        // Decryption is lazy and happens as the caller reads; the caller owns and must close the
        // stream, and for GCM the tag is only checked at end of stream.
        return encryptStream.cipherInputStream(cipher)
    }

    /**
     * All the work is delegated to the given tactic, which returns one MessageContact per
     * recipient for this key and spec.
     */
    override suspend fun encryptSymmetricKey(
        symmetricKey: ByteArray,
        encryptSpec: EncryptSpec,
        cryptoTactic: ICryptoTactic,
    )= cryptoTactic.messageContacts(symmetricKey, encryptSpec)

    // The list alternates source and destination entries.
    override suspend fun encryptPayloads(
        task: CryptoTask,
        key: ByteArray,
        symmetricCipher: SymmetricCipher,
        sourcesAndDestinations: List<CryptoNav>,
    ): List<MessagePayload> = buildList {
        // Entries are read in pairs, with the source at an even index and its destination at the
        // next index. A non-source entry at an even index is skipped.
        val navSize = sourcesAndDestinations.size

        for (i in 0 until navSize step 2) {
            val source = sourcesAndDestinations[i]
            if (!source.isSource) { continue }

            val sourceUri = source.sourceUri
            // Inline text gets one payload encrypted with the unmodified key; its paired slot is
            // never read.
            if (sourceUri.isPlainText) {
                messagePayload {
                    payloadType = task.type.number
                    isPureText = true
                    payloadContent = ByteString.copyFrom(encryptText(sourceUri.plainText, key, symmetricCipher))
                }.also(::add)
                continue
            }
            // A file source must be followed by a non-source entry; otherwise require throws
            // IllegalArgumentException.
            val destination = sourcesAndDestinations[i + 1]
            require(!destination.isSource)
            messagePayload {
                payloadType = task.type.number
                isPureText = false
                sourceUri.fileName?.apply {
                    payloadFileName = this
                    // Takes the text after the last dot, so "a.tar.gz" gives "gz"; a name with no
                    // dot gives an empty string, and no extension is set.
                    substringAfterLast(".", "").takeIf { it.isNotEmpty() }?.apply {
                        payloadFileExt = this
                    }
                }
                payloadFileSize = sourceUri.getSize(context).toString()
                payloadFileMeta = sourceUri.mergePayloadMetadataWith(source.metadata)
                sourceUri.hash?.apply {
                    hash = this
                }

                // The pair index is i / 2, so the source at i = 4 uses index 2. Only the first
                // pair (index 0) reuses the key unchanged.
                val payloadKey = derivePayloadKey(key, symmetricCipher.ivLength, i / 2)

                // The encrypted content is the destination's path string, not the file's bytes.
                val content = encryptText(destination.sourceUri.path, payloadKey, symmetricCipher)
                payloadContent = ByteString.copyFrom(content)
            }.also(::add)
        }
    }

    /**
     * Builds the message with every field except the signature, so signProtocolMsg can sign
     * exactly this content.
     */
    private suspend fun toProtocolMsgWithoutSignature(
        cryptoTask: CryptoTask,
        cipherSuite: String,
        cryptoTactic: ICryptoTactic,
        contacts: List<MessageContact>,
        payloads: List<MessagePayload>,
    ) = packedMessage {
        header = with(cryptoTask) {
            messageHeader {
                magic = MAGIC_CODE
                version = VERSION
                this.cipherSuite = cipherSuite
                expiration = this@with.getExpiration()
                attribute = this@with.attribute
                timestamp = System.currentTimeMillis()
                // The host app package is set only when one is known, and the header type is set
                // only when smCipher is a Guardian with a non-empty name.
                cryptoTask.imeHostAppPackage?.apply { imeHostAPP = this }
                (smCipher as? Guardian)?.name?.apply { if (this.isNotEmpty()) { type = this } }
            }
        }
        this.contacts.addAll(contacts)
        this.payloads.addAll(payloads)
        // Commands are added only when the tactic returns a non-null list.
        cryptoTactic.messageCommand()?.also { commands.addAll(it) }
    }

    private suspend fun signProtocolMsg(message: PackedMessage, encryptSpec: EncryptSpec, cryptoTactic: ICryptoTactic): PackedMessage {
        val withoutSignBuilder = message.toBuilder()

        // The signature field is cleared before signing, so any earlier signature is not part of
        // the signed bytes.
        withoutSignBuilder.clearSignature()
        val withoutSign = withoutSignBuilder.build()
        // A missing sign key is passed as an empty string. If the tactic returns null, the message
        // goes back without a signature.
        cryptoTactic.signature(withoutSign, encryptSpec.getSignKeyOrNull() ?: "")?.also {
            withoutSignBuilder.signature = ByteString.copyFrom(it)
        }

        return withoutSignBuilder.build()
    }

    override suspend fun toProtocolMsg(
        key: ByteArray,
        task: CryptoTask,
        encryptSpec: EncryptSpec,
        sourcesAndDestinations: List<CryptoNav>,
        cryptoTactic: ICryptoTactic,
    ): PackedMessage {
        // Contacts and payloads are built first, and signing comes last because the signature
        // covers the finished message.
        val msgContacts: List<MessageContact> = encryptSymmetricKey(
            symmetricKey = key,
            encryptSpec = encryptSpec,
            cryptoTactic = cryptoTactic
        )
        val msgPayloads: List<MessagePayload> = encryptPayloads(
            task = task,
            key = key,
            symmetricCipher = encryptSpec.symmetricCipher,
            sourcesAndDestinations = sourcesAndDestinations
        )
        val withoutSign: PackedMessage = toProtocolMsgWithoutSignature(
            cryptoTask = task,
            cipherSuite = encryptSpec.cipherSuite,
            cryptoTactic = cryptoTactic,
            contacts = msgContacts,
            payloads = msgPayloads
        )
        return signProtocolMsg(withoutSign, encryptSpec, cryptoTactic)
    }

    override fun getSymmetricCipher(
        mode: Int,
        keyAndIV: ByteArray,
        symmetricCipher: SymmetricCipher,
    ): Cipher {
        val cipher = when (symmetricCipher) {
            // The algorithm name is chosen from the enum, and the key split below uses that enum's
            // keyLength and ivLength.
            SymmetricCipher.AES128_GCM, SymmetricCipher.AES256_GCM -> {
                Cipher.getInstance("AES/GCM/NoPadding", cipherProvider)
            }
            SymmetricCipher.SM4_CTR -> {
                Cipher.getInstance("SM4/CTR/NoPadding", cipherProvider)
            }
        }
        when (symmetricCipher) {
            SymmetricCipher.AES128_GCM, SymmetricCipher.AES256_GCM -> {
                val (key, iv) = keyAndIV.splitToKeyAndIV(symmetricCipher.keyLength, symmetricCipher.ivLength)
                // GCM uses a 128-bit authentication tag, and the IV part of keyAndIV is used as
                // the nonce.
                cipher.init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            }
            SymmetricCipher.SM4_CTR -> {
                val (key, iv) = keyAndIV.splitToKeyAndIV(symmetricCipher.keyLength, symmetricCipher.ivLength)
                cipher.init(mode, SecretKeySpec(key, "SM4"), IvParameterSpec(iv))
            }
        }
        return cipher
    }

    override suspend fun generatePkcKeyPair(): KeyPair {
        // The Guardian path returns null when smCipher is not a Guardian, and only then is the
        // IBC-derived pair used.
        val keyPair = generatePkcKeyPairFromGuardian() ?: generatePkcKeyPairFromIbcKey()
        // The upload runs in the background, and the pair is returned without waiting for it.
        if (!userKeyPref.idPkcPubKeyUploaded) {
            userCoroutineScope.launch {
                userKeyPref.pkcVersion = cipherUseCase.uploadPkcPubKey(
                    pubKey = Base64.encodeToString(
                        keyPair.publicKey,
                        Base64.NO_WRAP
                    ), version = keyPair.version, type = (smCipher as? Guardian)?.name
                )
                // The flag is set only after uploadPkcPubKey returns. If the upload throws, this
                // line is skipped and a later call tries again.
                userKeyPref.idPkcPubKeyUploaded = true
            }
        }
        return keyPair
    }

    // Index 0 uses the key as is; other payloads get an IV derived via SM3 KDF.
    override fun derivePayloadKey(key: ByteArray, ivLength: Int, index: Int): ByteArray {
        // Because index 0 returns the key unchanged, the first file payload shares its key and IV
        // with text payloads.
        if (index == 0) {
            return key
        }
        // Everything except the last ivLength bytes is kept as the key; key.size must be larger
        // than ivLength.
        val (existingKey, iv) = key.splitToKeyAndIV(key.size - ivLength, ivLength)

        // One byte of the index is appended to the IV and fed to SM3 KDF for ivLength bytes. For
        // index 1, the input is iv followed by 0x01. Indexes 1 and 257 give the same byte.
        val derivedIV = smCipher.sm3KDF(iv + ((index and 0xFF)).toByte(), ivLength)
        return existingKey + derivedIV
    }

    class KeyPair(
        val privateKey: ByteArray,
        val publicKey: ByteArray,
        val version: Int,
        val g: ByteArray = byteArrayOf(),
    )

    private suspend fun generatePkcKeyPairFromGuardian(): KeyPair? {
        if (smCipher !is Guardian) return null
        val version = userKeyPref.pkcVersion
        val keyId = "${meUserId}_${smCipher.name}_${version}"

        /**
         * On a cache hit, no call is made into smCipher and the mutex is not taken.
         */
        keyPairs[keyId]?.also { return it }
        /**
         * Only the public key is stored here, and privateKey is left empty.
         */
        val pkcKeyPair = KeyPair(
            privateKey = byteArrayOf(),
            publicKey = mutex.withLock { smCipher.getOrGenerateSm2PubKey() },
            version = version
        )
        keyPairs[keyId] = pkcKeyPair
        return pkcKeyPair
    }

    private suspend fun generatePkcKeyPairFromIbcKey(): KeyPair {
        val version = userKeyPref.ibcVersion
        val keyId = "${meUserId}_pkc_${version}"

        keyPairs[keyId]?.also { return it }
        // The shared mutex serializes key generation in smCipher across all instances; the cache
        // lookup above happens outside the lock.
        val keyPair: Array<ByteArray> = mutex.withLock {
            smCipher.sm2GenerateKeyPairFrom(userKeyPref.getPkcKeyMaterialFromIbc())
        }
        val pkcKeyPair = KeyPair(
            privateKey = keyPair[0],
            publicKey = keyPair[1],
            version = version
        )
        keyPairs[keyId] = pkcKeyPair
        return pkcKeyPair
    }

    private fun ByteArray.splitToKeyAndIV(keyLength: Int, ivLength: Int): Pair<ByteArray, ByteArray> {
        // The array must be exactly keyLength + ivLength bytes long, or check throws
        // IllegalStateException.
        check(keyLength + ivLength == this.size)
        val key = this.copyOfRange(0, keyLength)
        val iv = this.copyOfRange(keyLength, keyLength + ivLength)
        return Pair(key, iv)
    }

    fun makeFile(): File {
        val userDir = File(context.filesDir, "cipher")
        val messageDir = File(userDir, "sfile")
        messageDir.mkdirs()
        val fileDest = File(messageDir, UUID.randomUUID().toString())
        // The file is created empty here, so the returned path exists before any ciphertext is
        // written.
        fileDest.createNewFile()
        return fileDest
    }

    private fun InputStream.cipherInputStream(cipher: Cipher) = CipherInputStream(this, cipher)
}
