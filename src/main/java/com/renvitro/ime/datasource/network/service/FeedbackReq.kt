/*
 * Holds feedback text and a list of image strings; generateAdapter makes Moshi use
 * FeedbackReqJsonAdapter for it.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackReq(
    val content: String,
    val images: List<String>,
)
