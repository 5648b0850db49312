/*
 * Carries the identity and display fields shared by contacts and group members, with teamId
 * defaulting to 0.
 */
package com.renvitro.ime.datasource.db.entity

data class ContactShownInfo(
    val userId: String,
    val phone: String?,
    val name: String,
    val remark: String?,
    val avatar: String?,
    val teamId: Long = 0,
) {

    /**
     * A non-empty remark takes precedence.
     */
    val shownName: String
        get() = if (remark.isNullOrEmpty()) name else remark

}
