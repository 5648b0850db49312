/*
 * Pairs a user id with a team id to identify a contact, as the enableEncryption endpoints.
 */
package com.renvitro.ime.function.call

data class ContactUserId(val userId: String, val teamId: Long)
