/*
 * Source-retained annotation that only holds two int constants, ADMIN = 1 and OWNER = 2.
 */
package com.renvitro.ime.common.utils.contract

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class TeamMemberChoiceType {
    companion object {
        /** 获取定选，群管理员 */
        const val ADMIN = 1

        /** 获取定选，群主 */
        const val OWNER = 2
    }
}
