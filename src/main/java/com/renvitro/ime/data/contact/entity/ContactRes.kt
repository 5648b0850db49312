/*
 * Contact response model read by Moshi; every field has a default, so keys missing from the JSON
 * take these values.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactRes(
    val contactUser: ContactUserRes? = null,
    val remark: String? = null,
    val topAt: Long = 0L,
    val type: Int = 15,
    val isDeleted: Boolean = false,
    val twoWay: Boolean = false
)
