/*
 * Carries feedback text and a list of image strings for submission.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackReq(
    val content: String,
    val images: List<String>
    )
