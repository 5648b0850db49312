/*
 * Maps a JSON chat response made of choice deltas plus optional usage counts. finish_reason maps
 * to finishMsg, and missing choices or usage default to an empty list and null.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AIChatRes(
    val choices: List<Choice> = emptyList(),
    val usage: Usage? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Choice(
        val delta: Delta,
        @Json(name = "finish_reason")
        val finishMsg: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Delta(
        val role: String?,
        val content: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Usage(
        val type: String,
        val maxLimit: Int,
        val usedCount: Int,
        val timeOfReset: Long,
    )
}
