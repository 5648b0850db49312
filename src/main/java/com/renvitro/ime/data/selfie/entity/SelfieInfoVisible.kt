/*
 * Integer levels from 0 to 4 for who may see personal information. The annotation is kept only in
 * source, so it tags ints there and is absent at run time.
 */
package com.renvitro.ime.data.selfie.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 个人信息可见状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SelfieInfoVisible {
    companion object {
        /**
         * 对任何人不可见
         */
        const val NONE = 0

        /**
         * 仅联系人可见
         */
        const val ONLY_CONTACT = 1

        /**
         * 仅群组可见
         */
        const val ONLY_TEAM = 2

        /**
         * 群组和联系人可见
         */
        const val CONTACT_AND_TEAM = 3

        /**
         * 对所有人可见
         */
        const val ALL = 4
    }
}
