/*
 * Annotation with source retention whose companion lists member role codes; the roles OWNER,
 * ADMIN, NORMAL and OUTER_MEMBER use the values 0 to 3.
 */
package com.renvitro.ime.data.cross.group

/**
 * 群成员类型（Int）
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MemberType {
    companion object {
        const val OWNER = 1         // 群主
        const val ADMIN = 2         // 管理员
        const val NORMAL = 0        // 群员
        const val OUTER_MEMBER = 3  // 外部联系人单聊

        /**
         * Bit 10, which is separate from the 0 to 3 role values.
         */
        const val OUTER = 1024
    }
}
