/*
 * Carries the same five values as ContactCipher, with symCipher placed before type.
 */
package com.renvitro.ime.data.contact.entity

data class ContactCipherLocalEntity(
    val userId: String,
    val pubKey: String?,
    val version: Int,
    val symCipher: String?,
    val type: String?,
)
