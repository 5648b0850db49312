/*
 * Lists the integer codes for how a contact was obtained; as a source-retained IntDef, it lets
 * lint flag Int values outside this set wherever the annotation is applied.
 */
package com.renvitro.ime.data.contact.entity

import androidx.annotation.IntDef

@IntDef(ContactSourceType.ADD_FRIEND, ContactSourceType.ADDRESS_BOOK, ContactSourceType.AUTO, ContactSourceType.QRCODE, ContactSourceType.DECRYPT, ContactSourceType.AUDIT,
    ContactSourceType.OUTER_CONTACT_ADD, ContactSourceType.OUTER_CONTACT_ADDED, ContactSourceType.OUTER_CONTACT_SCAN, ContactSourceType.OUTER_CONTACT_SCANNED,
    ContactSourceType.OUTER_CONTACT_CARD, ContactSourceType.OUTER_CONTACT_CARDED, ContactSourceType.OUTER_CONTACT_GROUP, ContactSourceType.OUTER_CONTACT_GROUPED,
    ContactSourceType.ADD_BY_GROUP, ContactSourceType.NOT_FRIEND)
@Retention(AnnotationRetention.SOURCE)
annotation class ContactSourceType {
    companion object {
        /**添加好友*/
        const val ADD_FRIEND = 0x00
        /**通讯录导入*/
        const val ADDRESS_BOOK = 0x01
        /**系统自动*/
        const val AUTO = 0x02
        /**通过二维码获取*/
        const val QRCODE = 0x03
        /**聊天消息加密解密*/
        const val DECRYPT = 0x04
        /**改善流程-审核通过*/
        const val AUDIT = 0x05
        /**通过群聊添加*/
        const val ADD_BY_GROUP = 0x06
        /**
         * The outer-contact codes span 0x0b to 0x12 but are declared out of numeric order, and
         * 0x07 to 0x0a have no constant here.
         */
        const val OUTER_CONTACT_ADD = 0x0d
        const val OUTER_CONTACT_ADDED = 0x0e
        const val OUTER_CONTACT_SCAN = 0x0b
        const val OUTER_CONTACT_SCANNED = 0x0c
        const val OUTER_CONTACT_CARD = 0x0f
        const val OUTER_CONTACT_CARDED = 0x10
        const val OUTER_CONTACT_GROUP = 0x11
        const val OUTER_CONTACT_GROUPED = 0x12
        /**
         * Has the same value as OUTER_CONTACT_CARD (0x0f), and 15 is also the default of
         * ContactRes.type.
         */
        const val NOT_FRIEND = 15
    }
}
