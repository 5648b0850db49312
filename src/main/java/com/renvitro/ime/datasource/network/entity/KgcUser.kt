package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so the generated adapter throws on a null or missing key.
 */
@JsonClass(generateAdapter = true)
data class KgcUser(
        val version: Int,            // version
        val encUser: String,         // enc user
        val encPubKey: String,       // enc publicKey
        val ge: String,              // enc parameter
        val signUser: String,        // sign user
        val signPubKey: String,      // sign publicKey
        val gs: String               // sign parameter
)
