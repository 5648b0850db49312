/*
 * Holds bit masks for a packed member flags integer. The source type occupies bits 1 to 4, so
 * (0x0A and 0x1E) shr 1 = 5.
 */
package com.renvitro.ime.data.cross.group

/**
 * 群组成员常量
 */
object GroupMemberConstant {

    // 屏蔽消息通知
    const val MUTE_IM_MSG_MASK = 0x00000040

    /**
     * Bit 7, which lies above SOURCE_TYPE_MASK and below PREMIUM_CONTACT_MASK.
     */
    const val TWO_WAY_CONTACT_MASK = 0x80

    /** 成员来源类型 */
    const val SOURCE_TYPE_MASK = 0x1E
    /** 成员来源类型需要右移的位数 */
    const val SOURCE_TYPE_BIT_SHIFT_COUNT = 0x1
    /** Premium联系人 身份掩码 0x0000 0001 0000 0000 */
    const val PREMIUM_CONTACT_MASK = 0x100

    const val DELETED_VALUE = 1
    const val NOT_DELETED_VALUE = 0
}
