/*
 * Models one contact application record read from JSON.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and avatar becomes null when the field is missing.
 */
@JsonClass(generateAdapter = true)
data class ContactApplicationRes(
    val applyTime: Long,
    val id: Long,
    val nickname: String,
    val state: Int,
    val userId: String,
    val isRead: Boolean,
    val avatar: String? = null
)
