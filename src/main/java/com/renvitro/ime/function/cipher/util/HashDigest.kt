/*
 * Computes message digests with a fixed algorithm and provider, and renders them as lowercase hex.
 * messageDigest returns a new instance per call, or null if the algorithm is unavailable, in which
 * case hashDigestInHex returns an empty string.
 */
package com.renvitro.ime.function.cipher.util

import java.io.IOException
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

class HashDigest(private val algorithm: String, private val provider: Provider) {

    /**
     * 读取整个输入流，利用MessageDigest得到消息摘要，并对输出byte数组做十六进制处理
     */
    @Throws(IOException::class)
    fun hashDigestInHex(inputStream: InputStream): String {
        val digest = messageDigest() ?: return ""
        val digestInputStream = DigestInputStream(inputStream, digest)
        // 256 KiB buffer. The loop only drains the stream; the DigestInputStream updates the
        // digest as bytes pass through.
        val buffer = ByteArray(size = 1 shl 18)
        return digestInputStream.use { stream ->
            while (stream.read(buffer) > 0) Unit
            hashByteArrayInHex(bytes = digestInputStream.messageDigest.digest())
        }
    }

    fun messageDigest(): MessageDigest? {
        return try {
            MessageDigest.getInstance(algorithm, provider)
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    fun bytesToHex(byteArray: ByteArray): String {
        if (byteArray.isEmpty()) {
            return ""
        }
        val sb = StringBuilder(byteArray.size * 2)
        var index = 0
        // Whole 4-byte groups are written as 8 left-padded hex digits. For example, bytes 00 0A FF
        // 01 form 0x000AFF01, printed as "aff01" and padded to "000aff01".
        while (index < byteArray.size && index + 3 < byteArray.size) {
            val hex = byte4ToInt(byteArray, index).toUInt().toString(16)
            for (ignored in 0 until 8 - hex.length) {
                sb.append('0')
            }
            sb.append(hex)
            index += 4
        }
        // The remaining 1 to 3 bytes take two digits each, so 0x05 becomes "05". Every input
        // therefore gives exactly two hex characters per byte.
        while (index < byteArray.size) {
            val hex = byteArray[index].toUByte().toString(16)
            if (hex.length < 2) {
                sb.append('0')
            }
            sb.append(hex)
            index++
        }
        return sb.toString()
    }

    private fun byte4ToInt(bytes: ByteArray, from: Int): Int {
        // Big-endian: the first byte becomes the highest one.
        return ((bytes[from].toInt() and 0xFF) shl 24) or ((bytes[from + 1].toInt() and 0xFF) shl 16) or ((bytes[from + 2].toInt() and 0xFF) shl 8) or (bytes[from + 3].toInt() and 0xFF)
    }

    private fun hashByteArrayInHex(bytes: ByteArray?): String {
        return bytes?.run(::bytesToHex) ?: ""
    }
}
