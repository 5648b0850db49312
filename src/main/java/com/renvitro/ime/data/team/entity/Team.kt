/*
 * Holds one team's data, with its owner nested inside, and unpacks the packed flag into state,
 * type and member type using the TeamConstant masks and shifts.
 */
package com.renvitro.ime.data.team.entity

data class Team(
    val id: Long,
    val name: String,
    val shortName: String?,
    val avatar: String?,
    val expiration: Long,
    val memberCapacity: Int,
    val memberCount: Int,
    val owner: Owner,
    val isJoined: Boolean,
    val groupId: String,
    val flag: Int
) {
    data class Owner(
        val userId: String,
        val avatar: String?,
        val nickname: String,
        val phone: String?
    )

    val state: Int
        get() = flag and TeamConstant.TEAM_STATE_MASK

    /**
     * Example: flag 0x2153 gives state 3, type 5 and memberType 2, while bits 8 to 11 are not read
     * here.
     */
    val type: Int
        get() = (flag and TeamConstant.TEAM_TYPE_MASK) shr TeamConstant.TEAM_TYPE_BIT_SHIFT_COUNT

    val memberType: Int
        get() = (flag and TeamConstant.MEMBER_TYPE_MASK) shr TeamConstant.MEMBER_TYPE_BIT_SHIFT_COUNT
}
