/*
 * Holds the optional fields of a request. Every property is nullable and defaults to null, and a
 * generated Moshi adapter serializes it.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfieReq(
                     val nickname: String? = null,
                     val gender: Int? = null,
                     val birthday: Long? = null,
                     val districtCode: String? = null,
                     val avatar: String? = null,
                     val indexType: Int? = null,
                     val visible: Int? = null)
