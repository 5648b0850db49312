/*
 * Holds one file import request, and the JSON form carries every field except encryptFilePath,
 * which stays on the device only.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImportVaultFileReq(
    val name: String,
    val size: Long,
    val url: String,
    val digest: String,
    val storeType: Int,
    val sourceType: Int,
    @Json(ignore = true) val encryptFilePath: String? = null,
) {}
