/*
 * Maps the integer codes of JSON-typed messages to enum constants, and falls back to UNKNOWN for
 * any code that is not listed.
 */
package com.renvitro.ime.data.cross.file

/**
 * json消息类型
 *
 * @param number int值
 */
enum class ContentJsonType(val number: Int) {
    CONTACT_CARD(1),            // 联系人分享
    TEAM_TRANSFERRED(205),      // 变更群主
    GROUP_CREATE(206),          // 群创建
    GROUP_NAME_MODIFY(207),     // 群名修改
    GROUP_AVATAR_MODIFY(208),   // 群头像修改
    UNKNOWN(Int.MIN_VALUE),
    ;

    companion object {
        /**
         * Compares the input against each constant's number in turn. Any other code, such as 209,
         * reaches the else branch and returns UNKNOWN.
         */
        fun fromNumber(number: Int): ContentJsonType {
            return when (number) {
                CONTACT_CARD.number -> { CONTACT_CARD }
                TEAM_TRANSFERRED.number -> { TEAM_TRANSFERRED }
                GROUP_CREATE.number -> { GROUP_CREATE }
                GROUP_NAME_MODIFY.number -> { GROUP_NAME_MODIFY }
                GROUP_AVATAR_MODIFY.number -> { GROUP_AVATAR_MODIFY }

                else -> { UNKNOWN }
            }
        }
    }
}
