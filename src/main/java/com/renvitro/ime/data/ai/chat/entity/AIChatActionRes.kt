/*
 * Moshi JSON model of one AI chat action; icon defaults to empty.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AIChatActionRes(
    val code: String,
    val name: String,
    val free: Boolean,
    val state: Int,
    val icon: String = ""
)
