package com.renvitro.ime.data.cross.contact

/**
 * Row for contact inserts; reserveLocalContactInfo merges it with the cached row.
 */
data class InsertableContact(
    val userId: String,
    val groupId: String,
    val phone: String?,
    val name: String,
    val avatar: String?,
    val memberType: Int,
    val remark: String?,
    val order: Int,
    val topOrder: Long,
    val activeTime: Long,
    val teamId: Long,
    val metadata: String?,
    val flag: Int,
    val indexFlag: Int
) {
    companion object {
        /** The table contacts are stored in, one row per contact and group. */
        const val CONTACT_TABLE = "group_member"
    }
}
