/*
 * Bit masks and values for a chat record's flag, readFlag and attribute fields, plus metadata
 * prefixes and snap durations.
 */
package com.renvitro.ime.data.chat.entity

object ChatRecordConstant {
    const val FROM_TO_MASK = 1 shl 0
    const val READ_MASK = 3 shl 0//用于查询：本地已读位与远端已读位
    const val REMOTE_READ_MASK = 1 shl 0//远端是否已读
    const val LOCAL_READ_MASK = 1 shl 1//本地是否已读
    const val IS_AT_MASK = 1 shl 2
    /**
     * Same bit as IS_AT_MASK, but tested against flag rather than readFlag.
     */
    const val RETRACT_MASK = 1 shl 2
    const val SNAP_MASK = 1 shl 3
    const val IM_MASK = 1 shl 4
    const val ATTRIBUTE_EXPIRATION_MASK = 1 shl 0// 状态是否过期
    const val ATTRIBUTE_FORWARD_MASK = 1 shl 1//是否转发
    const val ATTRIBUTE_KEYBOARD_MSG_MASK = 1 shl 2//是否是键盘消息
    const val DELETED_VALUE = 1//删除
    const val NOT_DELETED_VALUE = 0//没有删除
    /**
     * The readFlag values whose local-read bit (2) is clear.
     */
    const val UNREAD_VALUES = "0,1,4,5"//所有未读
    const val AT_UNREAD_VALUES = "4,5"//@ 未读
    /**
     * Every readFlag value with bit 1 set.
     */
    const val REMOTE_READ_VALUES = "1,3,5,7"//远程已读
    /**
     * Seconds a text snap message stays visible; other types get EXTRA_FILE_SNAP_TIME.
     */
    const val EXTRA_SNAP_TIME = 5//闪照
    const val REMOTE_READ_INDEXES = "remote read indexes"//远程已读的index
    const val HOST_APP_PREFIX = "HOST_APP:"
    const val SAVE_PATH_PREFIX = "SAVE_PATH:"
    const val STORE_TYPE_PREFIX = "STORE_TYPE:"
    const val EXTRA_FILE_SNAP_TIME = 300//闪照
}
