/*
 * Source-only annotation listing group types: normal is 0, and the fixed, internal and external
 * groups are 1 to 3.
 */
package com.renvitro.ime.data.group.entity

/**
 * 群类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GroupType {

    companion object {
        const val TYPE_NORMAL = 0

        /**
         * 固定群
         */
        const val TYPE_DEFAULT_GROUP = 1

        /**
         * 内部群
         */
        const val TYPE_INNER_GROUP = 2

        /**
         * 外部群
         */
        const val TYPE_OUTER_GROUP = 3
    }

}
