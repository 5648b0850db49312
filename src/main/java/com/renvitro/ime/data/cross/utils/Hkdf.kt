package com.renvitro.ime.data.cross.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HKDF with HMAC-SHA256 (RFC 5869), with an all-zero salt and no info: the same key material
 * always gives the same key.
 */
object Hkdf {
    private const val ALGORITHM = "HmacSHA256"
    private const val HASH_LENGTH = 32

    /**
     * Returns length bytes, or null when length is not between 1 and 255 * 32.
     */
    fun deriveKey(keyMaterial: ByteArray, length: Int): ByteArray? {
        if (length <= 0 || length > 255 * HASH_LENGTH) return null
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(ByteArray(HASH_LENGTH), ALGORITHM))
        val pseudoRandomKey = mac.doFinal(keyMaterial)
        mac.init(SecretKeySpec(pseudoRandomKey, ALGORITHM))
        val out = ByteArray(length)
        var block = ByteArray(0)
        var offset = 0
        var counter = 1
        while (offset < length) {
            mac.update(block)
            mac.update(counter.toByte())
            block = mac.doFinal()
            val n = minOf(block.size, length - offset)
            block.copyInto(out, offset, 0, n)
            offset += n
            counter++
        }
        return out
    }
}
