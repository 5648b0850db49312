/*
 * Request body naming an engine, an action and the message history; aiCharacter is serialised
 * under the key "personaCode".
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AIChatMessageReq(
    val engineId: Int,
    val action: String,
    val messages: List<AIChatMessage>,
    @Json(name = "personaCode") val aiCharacter: String
)
