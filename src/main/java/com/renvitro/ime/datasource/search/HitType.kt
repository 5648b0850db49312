/*
 * Source-only annotation holding the integer codes for which field a search hit landed on. The
 * search functions write these codes into hitPoint.
 */
package com.renvitro.ime.datasource.search

/**
 * class_name HitType
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HitType {
    companion object {

        /**
         * 0 means no hit. In the sort keys the numbers themselves set the rank, not the order they
         * are declared in, so HIT_REMARK (1) sorts ahead of HIT_NAME (2).
         */
        const val HIT_NULL = 0
        /**
         * 命中姓名
         */
        const val HIT_NAME = 2
        /**
         * 命中备注
         */
        const val HIT_REMARK = 1
        /**
         * 命中电话
         */
        const val HIT_PHONE = 3
        /**
         * 命中组名
         */
        const val HIT_GROUP = 4
        /**
         * 命中成员名
         */
        const val HIT_GROUP_MEMBER = 5
        /**
         * 命中部门
         */
        const val HIT_DEPARTMENT = 6
        /**
         * 命中联系人
         */
        const val HIT_OUTER_CONTACT_TEAM = 7
        /**
         * 命中文件名
         */
        const val HIT_FILE = 8
        /**
         * 命中聊天记录
         */
        const val HIT_CHAT_RECORD = 9

    }
}
