/*
 * Holds a numeric id and a list of log file strings for Moshi.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogFeedbackReq(val id: Long, val logFiles: List<String>)
