/*
 * Declares suspending access to named byte keys kept in persistent storage.
 */
package com.renvitro.ime.persistent.map

interface EncryptedFileKeyPref : RandomKeyGenerator {
    suspend fun getKey(name: String, length: Int): ByteArray
    suspend fun retrieveKey(name: String): ByteArray?

}
