package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreasRes(
    val code: String = "",
    val name: String = "",
    val end: Boolean = true,
) : Comparable<AreasRes> {
    /**
     * Orders by code alone; name and end play no part in ordering.
     */
    override fun compareTo(other: AreasRes): Int {
        return compareValues(code, other.code)
    }
}
