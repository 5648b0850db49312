/*
 * Source-only annotation that groups the integer codes for an invite's status: 0 pending, 1
 * joined, 2 canceled, 3 rejected.
 */
package com.renvitro.ime.data.team.entity

/**
 * 邀请信息状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TeamInviteState {
    companion object {
        /**
         * 邀请中 -> 即待处理
         */
        const val INVITING = 0

        /**
         * 已加入(已同意)
         */
        const val JOINED = 1

        /**
         * 已撤销
         */
        const val CANCELED = 2

        /**
         * 已拒绝
         */
        const val REJECTED = 3
    }
}
