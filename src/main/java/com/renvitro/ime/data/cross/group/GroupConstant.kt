/*
 * Holds the group type codes and the bit masks for decoding a packed group state integer.
 */
package com.renvitro.ime.data.cross.group

/**
 * 群组常量
 */
object GroupConstant {

    const val PERSONAL_GROUP_TYPE = 100
    const val TEAM_TYPE = 101
    const val OUTER_CONTACT_TYPE = 102

    /** 游客个人联系人（无群号） */
    const val PERSONAL_GROUP_ID = "personal_contacts"

    /**
     * Covers the low three bits, values 0 to 7; DELETE_MASK is the next bit up.
     */
    const val STATE_MASK = 0x00000007

    // 屏蔽消息通知
    const val MUTE_IM_MSG_MASK = 0x00000100

    // 群聊/联系人已删除状态，1:已删除，0:未删除
    const val DELETE_MASK = 0x00000008

    // 以下4位是名称为我的群作为单独字段返回成员身份字段
    const val ME_MEMBER_TYPE_MASK = 0xF0
    /**
     * The member type is (flags and ME_MEMBER_TYPE_MASK) shr 4, so 0x25 gives 2.
     */
    const val ME_MEMBER_TYPE_BIT_SHIFT_COUNT = 0x4

}
