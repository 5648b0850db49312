/*
 * Holds a call participant's details; shownName prefers a non-empty remark over name.
 */
package com.renvitro.ime.function.call

data class CallUser(
    val name: String,
    val avatar: String?,
    val phone: String?,
    val remark: String?,
) {
    val shownName: String
        get() = if (remark.isNullOrEmpty()) name else remark
}
