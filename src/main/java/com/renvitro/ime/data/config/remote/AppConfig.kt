/*
 * Holds remote app settings as an immutable value object parsed from JSON by Moshi.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so the generated adapter fails parsing when any
 * field is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
    val avatarPath: String,
    val singleFilePath: String,
    val groupFilePath: String,
    val teamSecretFile: String,
    val userSecretFile: String,
    val ossEndPoint: String,
    val ossBucket: String,
    val priOssBucket: String,
    val ossDomain: String,
    val imPrefix: String,
    val feedbackImagePath: String,
    val feedbackLogPath: String,
    val imEndPoint: String,
    val h5EndPoint: String,
    val turnServerEndPoint: String,
    val smsEnable: Boolean,
)
