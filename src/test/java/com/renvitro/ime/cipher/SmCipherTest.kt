/*
 * Exercises the SM3 digest, SM2 key derivation and compressed ciphertext, user-ID-bound SM2
 * signatures, and the SM3 KDF and MAC. All tests share one SmCipher and pass every key explicitly
 * in each call, so no test depends on another's key.
 */
package com.renvitro.ime.cipher

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SmCipherTest {
    private val cipher = SmCipher()

    @Test
    fun sm3DigestMatchesTheStandardVector() {
        // GB/T 32905-2016, example 1
        assertEquals(
            "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
            cipher.sm3Digest("abc".toByteArray()).joinToString("") { "%02x".format(it) }
        )
    }

    @Test
    fun keyPairFromMaterialIsStableAndCompressedCiphertextRoundTrips() {
        // The calls below treat pair[0] as the private key and pair[1] as the public key, since
        // the public key rebuilt from pair[0] must equal pair[1].
        val pair = cipher.sm2GenerateKeyPairFrom("HUAWEI P40".toByteArray())
        // Deriving from the same material twice must give the same public key, so derivation from
        // material is deterministic.
        assertArrayEquals(pair[1], cipher.sm2GenerateKeyPairFrom("HUAWEI P40".toByteArray())[1])
        assertArrayEquals(pair[1], cipher.sm2GeneratePubKeyFromPriKey(pair[0], false))

        val compressedPub = cipher.sm2GeneratePubKeyFromPriKey(pair[0], true)
        assertTrue(cipher.isSm2PubKeyCompressed(compressedPub))
        val encrypted = cipher.sm2Encrypt(compressedPub, byteArrayOf(1, 2, 3), true)
        // Expected length: 33 bytes for the compressed point, 32 for the SM3 hash and 3 for the
        // enciphered bytes, the same length as the plaintext, giving 68.
        assertEquals(33 + 32 + 3, encrypted.size)
        assertArrayEquals(byteArrayOf(1, 2, 3), cipher.sm2Decrypt(pair[0], encrypted, true))
    }

    @Test
    fun signatureIsBoundToTheUserId() {
        val pair = cipher.sm2GenerateKeyPair(false)
        val data = "msg".toByteArray()
        // The signature is computed over the Z value derived from the user ID and the public key;
        // 64 bytes is r and s at 32 bytes each.
        val signature = cipher.sm2SignWithZ("alice@example", pair[0], pair[1], data)
        assertEquals(64, signature.size)
        assertTrue(cipher.sm2VerifySignatureWithZ("alice@example", pair[1], data, signature))
        // Plain verification, without the user ID, rejects the same signature, so the ID is bound
        // into what is signed.
        assertFalse(cipher.sm2VerifySignature(pair[1], data, signature))
    }

    @Test
    fun kdfExtendsAcrossBlocksAndMacDependsOnTheKey() {
        val short = cipher.sm3KDF("z".toByteArray(), 16)
        val long = cipher.sm3KDF("z".toByteArray(), 48)
        // A 48-byte output begins with the 16-byte output, so asking for more bytes only extends
        // the same stream.
        assertArrayEquals(short, long.copyOf(16))
        // With 32-byte SM3 blocks, bytes 0–16 come from the first counter block and bytes 32–48
        // from the second, so these slices must differ.
        assertFalse(long.copyOfRange(0, 16).contentEquals(long.copyOfRange(32, 48)))
        assertFalse(cipher.sm3MAC("k1".toByteArray(), "d".toByteArray()).contentEquals(cipher.sm3MAC("k2".toByteArray(), "d".toByteArray())))
    }
}
