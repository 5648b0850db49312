/*
 * Holds the profile fields UserApi.updateUser sends as its body. Each field defaults to null, so
 * callers set only what they change.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserReq(
    val nickname: String? = null,
    val gender: Int? = null,
    val birthday: Long? = null,
    val districtCode: String? = null,
    val avatar: String? = null,
    val indexType: Int? = null,
    val visible: Int? = null,
    val sound: String? = null
)
