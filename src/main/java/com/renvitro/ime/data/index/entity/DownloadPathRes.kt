/*
 * Models a download path record read from JSON, with msgType and keyVer mapped to fileType and
 * version; toTeamId defaults to fromTeamId, and isGroup holds for any nonzero version.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadPathRes(
    val filePath: String,
    val fromId: String,
    val toId: String,
    @Json(name = "msgType")
    val fileType: Int,
    val createTime: Long,
    val storeType: Int = 0,
    @Json(name = "keyVer")
    val version: Int = 0,
    val fromTeamId: Long = 0,
    val toTeamId: Long = fromTeamId,
) {
    val storeTeamId
        get() = toTeamId
    val isGroup
        get() = version != 0
}
