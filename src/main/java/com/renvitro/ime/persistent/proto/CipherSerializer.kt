package com.renvitro.ime.persistent.proto

import androidx.datastore.core.Serializer
import com.renvitro.ime.data.cross.utils.Hkdf
import java.io.InputStream
import java.io.OutputStream
import java.io.SequenceInputStream
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.copyTo
import kotlin.io.use

/**
 * A simple magic code to simply identify the data is encrypted or not.
 */
private const val ENCRYPT_PB_MAGIC_CODE = "encrypt_pb"

/**
 * AES-GCM with 32byte key.
 */
abstract class CipherSerializer<T>(
    /**
     * To generate real key, use [Hkdf.deriveKey]
     * to split to singleton key and iv.
     *
     * @see cipher
     */
    private val keyMaterial: ByteArray?
) : Serializer<T> {
    // A new cipher instance on every access; key and iv are derived once.
    private val cipher: Cipher?
        get() {
            if (keyMaterial == null) {
                return null
            }
            // Derive 44 bytes, a 32-byte AES-256 key plus a 12-byte GCM IV; a null result disables
            // encryption just like null key material.
            val key = Hkdf.deriveKey(keyMaterial, 32+12)
                ?: return null

            // The key and IV are set once per instance, so every later cipher reuses them.
            if (! this::keySpec.isInitialized) {
                val (secureKey, iv) = key.splitToKeyAndIV(32, 12)
                keySpec = SecretKeySpec(secureKey, "AES")
                // A 128-bit authentication tag.
                paramSpec = GCMParameterSpec(128, iv)
            }

            // Each call builds a fresh Cipher, so encrypt and decrypt never share one's mode or
            // state.
            return Cipher.getInstance("AES/GCM/NoPadding")
        }

    private lateinit var keySpec: Key
    private lateinit var paramSpec: GCMParameterSpec

    private val encryptCipher: Cipher?
        get() = cipher?.apply {
            init(Cipher.ENCRYPT_MODE, keySpec, paramSpec)
        }
    private val decryptCipher: Cipher?
        get() = cipher?.apply {
            init(Cipher.DECRYPT_MODE, keySpec, paramSpec)
        }



    private fun ByteArray.splitToKeyAndIV(keySize: Int, ivSize: Int): Pair<ByteArray, ByteArray>
    {
        // The array must be exactly keySize + ivSize long, e.g. 44 = 32 + 12; otherwise this
        // throws IllegalStateException.
        check(keySize + ivSize == this.size)

        val key = ByteArray(keySize)
        val iv = ByteArray(ivSize)
        copyInto(key, destinationOffset = 0, endIndex = keySize)
        copyInto(iv, startIndex = keySize, endIndex = keySize+ivSize)

        return Pair(key, iv)
    }



    /**
     * This function don't check the stream data format, such as if was the length match the test case(e.g. aes length is multiple of 16).
     */
    override suspend fun readFrom(input: InputStream): T {
        return input.decryptOrPlainInputStream()
            .let { it.deserialize() }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        // Without a cipher the plain bytes are written with no prefix, so readFrom takes the plain
        // path.
        val cipher = encryptCipher ?: run {
            t.serialize().use { it.copyTo(output) }
            return
        }

        encryptAndWriteTo(t.serialize(), cipher, output)
    }

    abstract fun InputStream.deserialize(): T
    abstract fun T.serialize(): InputStream

    private fun InputStream.decryptOrPlainInputStream(): InputStream {
        // The prefix is ASCII, so its 10 characters are also 10 bytes.
        val bytes = ByteArray(ENCRYPT_PB_MAGIC_CODE.length)
        val readLen = read(bytes)
        // Read the prefix identifying this is encrypted.
        return if (bytes.toString(Charsets.UTF_8) == ENCRYPT_PB_MAGIC_CODE) {
            CipherInputStream(this, decryptCipher)
        } else {
            // Only the readLen bytes actually read are replayed ahead of the rest of the stream.
            SequenceInputStream(bytes.inputStream(0, readLen), this)
        }
    }

    private fun encryptAndWriteTo(
        input: InputStream,
        encryptCipher: Cipher,
        outputStream: OutputStream
    ) {
        // Add a prefix to identify this is encrypted.
        outputStream.write(ENCRYPT_PB_MAGIC_CODE.toByteArray())
        CipherInputStream(input, encryptCipher).use {
            it.copyTo(outputStream)
        }
    }
}
