/*
 * Pending team member; flag packs booleans, bit 0 deleted and bit 1 read, e.g. flag 3 sets both.
 */
package com.renvitro.ime.data.team.entity

data class TeamPendingMember(
        val id: Long,
        val userId: String,
        val avatar: String?,
        val joinState: Int,
        val joinType: Int,
        val nickname: String,
        val phone: String?,
        val createTime: Long,
        val teamId: Long,
        val flag: Int = 0,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var inviterName: String? = null
    val isDeleted get() = (flag and 1) != 0
    val isRead get() = (flag and 2) != 0
}
