/*
 * One chat turn, made of a role string and its text content.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AIChatMessage(
    val role: String,
    val content: String
)
