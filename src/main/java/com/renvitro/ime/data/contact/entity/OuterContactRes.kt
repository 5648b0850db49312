/*
 * Moshi JSON model with a required integer addType and an optional remark that defaults to null.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OuterContactRes(
    val addType: Int,
    val remark: String? = null
)
