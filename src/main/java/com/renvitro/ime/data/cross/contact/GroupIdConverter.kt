/*
 * Maps a team id to the string id of its contact group, and tests whether a group id is purely
 * numeric.
 */
package com.renvitro.ime.data.cross.contact

object GroupIdConverter {

    /**
     * 群id前缀
     */
    private const val TEAM_CONTACT_GROUP_ID_PREFIX = "team_"


    /**
     * 人工通讯录提供的群联系人的id
     */
    private const val OUTER_CONTACT_GROUP_ID_PREFIX = "outer_"

    /**
     * 获取通讯录真实群id
     * @param teamId 团队id > 0;否则是个人
     */
    fun contactGroupId(teamId: Long): String =
        if (teamId > 0) {
            // Team id 42 gives "team_42"; zero or a negative id gives the personal id.
            TEAM_CONTACT_GROUP_ID_PREFIX + teamId
        } else {
            "personal_contacts"
        }

    /**
     * 人工通讯录提供的群联系人的id
     */
    fun outerContactGroupId(teamId: Long): String = "${OUTER_CONTACT_GROUP_ID_PREFIX}${teamId}"

    /**
     * Prefixed ids such as "team_42" fail toLongOrNull, so they are not counted as real.
     */
    fun isRealGroup(groupId: String): Boolean=groupId.toLongOrNull() != null
}
