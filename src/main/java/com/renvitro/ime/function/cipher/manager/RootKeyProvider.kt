/*
 * Supplies a root key as a string that is keyIvLength bytes long. Plain-text sources get new
 * random bytes on each call. Other sources get bytes from EncryptedFileKeyPref, looked up by the
 * last segment of the entry's path.
 */
package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.cross.cipher.DEFAULT_SYMMETRIC_CIPHER
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.function.cipher.util.isPlainText
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref
import java.io.File
import java.security.SecureRandom

class RootKeyProvider(
    private val encryptedFileKeyPref: EncryptedFileKeyPref
) {
    suspend fun getRootKey(cryptoNav: CryptoNav): String {
        val keyLength = DEFAULT_SYMMETRIC_CIPHER.keyIvLength
        val key = if (cryptoNav.sourceUri.isPlainText) {
            // to generate random binary, we need to use SecureRandom
            val random = SecureRandom()
            val key = ByteArray(keyLength)
            random.nextBytes(key)
            key
        } else {
            // the key is looked up by the source file name
            val sourceName = cryptoNav.path.substringAfterLast(File.separator)
            encryptedFileKeyPref.getKey(
                sourceName, keyLength
            )
        }
        // ISO-8859-1 maps each byte value 0–255 to exactly one char, so the string holds the raw
        // key one byte per character and turns back into the same bytes.
        return String(key, Charsets.ISO_8859_1)
    }
}
