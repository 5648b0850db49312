/*
 * Names one destination id and the ids of the entries to move there.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveFileReq(
    val destId: Long,
    val srcIds: List<Long>,
) {}
