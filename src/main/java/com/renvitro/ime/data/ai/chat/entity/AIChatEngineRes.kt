/*
 * Describes one chat engine read from JSON; the key "desc" maps to description, and all eight
 * fields are required and non-null.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AIChatEngineRes(
    val id: Int,
    val name: String,
    val icon: String,
    @Json(name = "desc") val description: String,
    val free: Boolean,
    val visible: Boolean,
    val isDefault: Boolean,
    val sort: Int
)
