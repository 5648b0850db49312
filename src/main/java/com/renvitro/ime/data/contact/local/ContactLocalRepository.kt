/*
 * Adds cipher lookup, encryption-key resolution by contactable type and key clearing to
 * ContactCompositionDao.
 */
package com.renvitro.ime.data.contact.local

import com.renvitro.ime.data.contact.entity.ContactCipher
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.contactable.ContactableType

interface ContactLocalRepository : ContactCompositionDao {

    suspend fun getContactCipher(userId: String): ContactCipher?

    suspend fun getEncryptKey(userId: String, contactableType: ContactableType): ContactEncryptSpec

    /**
     * Returns the number of rows changed.
     */
    suspend fun clearContactPkcPubKey(userId: String): Int
}
