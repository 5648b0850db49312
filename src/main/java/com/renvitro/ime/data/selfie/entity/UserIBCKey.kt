/*
 * Holds an integer version and six required string fields, and a generated Moshi adapter
 * serializes it.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIBCKey(
        val version: Int,
        val encUser: String,
        val encPubKey: String,
        val ge: String,
        val signUser: String,
        val signPubKey: String,
        val gs: String
)
