/*
 * Builds a group index request body; the secondary constructor turns isIM into source "1" or "0"
 * and sets timestamp to the current epoch milliseconds.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupIndexReq constructor(
    val filePath: String,
    val toId: String,
    val msgType: Int,
    val version: Int,
    val indexType: Int,
    val storeType: Int,
    val source: String,
    val timestamp: Long,
) {
    /**
     * Each call reads the clock, so requests built from equal arguments can carry different
     * timestamps.
     */
    constructor(
        filePath: String,
        toId: String,
        msgType: Int,
        version: Int,
        indexType: Int,
        storeType: Int,
        isIM: Boolean
    ) : this(
        filePath = filePath,
        toId = toId,
        msgType = msgType,
        version = version,
        indexType = indexType,
        storeType = storeType,
        source = if (isIM) "1" else "0",
        timestamp = System.currentTimeMillis(),
    )
}
