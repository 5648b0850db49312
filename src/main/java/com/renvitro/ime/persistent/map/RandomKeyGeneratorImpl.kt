/*
 * Makes random bytes with SecureRandom and converts them to and from single-line Base64.
 */
package com.renvitro.ime.persistent.map

import android.util.Base64
import java.security.SecureRandom

object RandomKeyGeneratorImpl : RandomKeyGenerator {
    override fun getRandomKey(length: Int) : ByteArray{
        val key: ByteArray = ByteArray(length)
        SecureRandom().nextBytes(key)
        return key
    }

    override fun ByteArray.encode(): String {
        // NO_WRAP leaves out line breaks, so 32 bytes encode to one 44-character string.
        return Base64.encodeToString(this, Base64.NO_WRAP)
    }

    /**
     * Empty input gives null rather than an empty array. Malformed Base64 makes Base64.decode
     * throw IllegalArgumentException.
     */
    override fun String.decode(): ByteArray? {
        return if (isNotEmpty()) {
            Base64.decode(this, Base64.NO_WRAP)
        } else {
            null
        }
    }
}
