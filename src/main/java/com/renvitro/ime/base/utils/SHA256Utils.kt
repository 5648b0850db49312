/*
 * Computes SHA-256 digests of a string or a whole stream and renders them as hex through
 * ByteUtils. If the algorithm is unavailable, the string form returns the caller's default and the
 * stream form returns an empty string.
 */
package com.renvitro.ime.base.utils

import java.io.IOException
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SHA256Utils {

    fun sha256DigestInHex(input: String, default: String = ""): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256").apply {
                update(input.toByteArray())
            }.digest()
            ByteUtils.bytesToHex(digest, false)
        } catch (e: NoSuchAlgorithmException) {
            default
        }
    }

    @Throws(IOException::class)
    fun sha256DigestInHex(inputStream: InputStream): String {
        return try {
            val sha256 = MessageDigest.getInstance("SHA-256")
            DigestInputStream(inputStream, sha256).use { input ->
                val buff: ByteArray = ByteArray(256 * 1024)
                while (input.read(buff) > 0);
            }
            ByteUtils.bytesToHex(sha256.digest(), false)
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
