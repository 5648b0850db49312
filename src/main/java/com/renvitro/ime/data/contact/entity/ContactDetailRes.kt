/*
 * Holds one contact's detail as decoded from JSON by a Moshi-generated adapter; isPremium is read
 * from the "hasRightsPlan" key, and every property after contact has a default.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDetailRes(
    val id: String,
    val phone: String?,
    val nickname: String,
    val avatar: String?,
    val contact: ContactRes?,
    @Json(name = "hasRightsPlan") val isPremium: Boolean = false,
    val gender: Int = 0,
    val teamId: Long = 0,
    val teamName: String? = null,
    val birthday: Long? = null,
    val district: String? = null,
    val sameGroupCount: Int = 0,
)
