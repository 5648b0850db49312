/*
 * Turns a one-key login request into a string map: loginToken always goes in, while sn, sign,
 * pubKey and keyType go in only when non-null.
 */
package com.renvitro.ime.datasource.network.service

import androidx.annotation.Keep

@Keep
data class OneKeyLoginRequest(
    val loginToken: String,
    val sn: String?,
    val keyType: String?,
    val pubKey: String?,
    val sign: String?
) {
    fun toMap(): Map<String, String> {
        return buildMap {
            put("loginToken", loginToken)
            sn?.let { put("sn", it) }
            sign?.let { put("sign", it) }
            pubKey?.let { put("pubKey", it) }
            keyType?.let { put("keyType", it) }
        }
    }
}
