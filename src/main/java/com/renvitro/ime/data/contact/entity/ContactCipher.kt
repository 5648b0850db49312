/*
 * Holds a contact's key data under the contact_cipher table name; symCipher is null when omitted.
 */
package com.renvitro.ime.data.contact.entity

data class ContactCipher(
    val userId: String,
    val pubKey: String?,
    val version: Int,
    val type: String?,
    val symCipher: String? = null,
) {
    companion object {
        const val TABLE = "contact_cipher"
    }
}
