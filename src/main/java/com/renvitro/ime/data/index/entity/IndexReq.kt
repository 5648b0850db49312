/*
 * Holds one indexing request; Moshi serializes it through the matching adapter, and the second
 * constructor derives source and timestamp itself.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndexReq(
    val filePath: String,
    val toId: String,
    val toTeamId: Long?,
    val msgType: Int,
    val indexType: Int,
    val storeType: Int,
    val source: String, // 1：表示来源为IM，0：不是IM
    val timestamp: Long // 请求时的时间戳
) {
    /**
     * isIM true gives source "1", false gives "0", and timestamp is the current epoch milliseconds
     * at the moment of construction.
     */
    constructor(filePath: String, toId: String, toTeamId: Long?, msgType: Int, indexType: Int, storeType: Int, isIM: Boolean) : this(filePath, toId, toTeamId, msgType, indexType, storeType, if(isIM) "1" else "0", System.currentTimeMillis())
}
