/*
 * Holds one area record from JSON; instances sort by their code string alone, so "10" sorts before
 * "2".
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaRes(
    val code: String = "",
    val name: String = "",
    val pcode: String = "",
    val id: Long,
) : Comparable<AreaRes> {
    override fun compareTo(other: AreaRes): Int {
        return compareValues(code, other.code)
    }
}
