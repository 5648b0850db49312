/*
 * Source-only annotation whose constants name the normal and forbidden group states.
 */
package com.renvitro.ime.data.group.entity

/**
 * 群状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GroupState {

    companion object {
        const val STATE_NORMAL = 0//正常
        const val STATE_FORBIDDEN = 1
    }

}
