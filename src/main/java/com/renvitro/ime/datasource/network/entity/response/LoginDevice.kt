/*
 * Holds a login device entry; every field is non-null, so a missing key fails deserialization.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginDevice(
    val digest: String,
    val id: Long,
    val info: String,
    val loginTime: Long,
    val online: Boolean,
    val platform: String
)
