/*
 * Holds one team member's profile and team id, and exposes the name to display.
 */
package com.renvitro.ime.data.team.entity

data class TeamMember(
        val userId: String, // 用户id

        val name: String, // 成员昵称(不是备注)

        val avatar: String?, // 成员头像

        val phone: String?, // 成员电话

        val memberType: Int, // 成员类型

        val teamId: Long, // 团队Id

        val remark: String? = null, // 备注(群昵称)

        val flag: Int = 0 // 标记位
) {
    /**
     * A null or empty remark falls back to name. Otherwise the remark is shown.
     */
    val shownName: String
        get() = if (remark.isNullOrEmpty()) name else remark
}
