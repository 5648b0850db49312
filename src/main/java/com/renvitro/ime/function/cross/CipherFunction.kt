/*
 * Declares suspend operations for SM9 encryption and decryption keyed by user ID, and for
 * decrypting IM index messages.
 */
package com.renvitro.ime.function.cross

/**
 * SM9 加解密，以及IM消息解密
 */
interface CipherFunction {
    suspend fun decryptIMMsg(
        indexMessage: IMFunction.IMIndexMessage,
        myUserId: String,
        extra: ByteArray?,
    )

    suspend fun sm9Encrypt(userId: String, data: ByteArray): ByteArray
    suspend fun sm9Decrypt(userId: String, cipherData: ByteArray): ByteArray
}
