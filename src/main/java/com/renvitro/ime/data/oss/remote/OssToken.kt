/*
 * Moshi-parsed temporary credentials; expiration stays a string until it is parsed into a Date.
 */
package com.renvitro.ime.data.oss.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OssToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: String
)
