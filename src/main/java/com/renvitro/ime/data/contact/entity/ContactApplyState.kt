/*
 * Holds the two integer codes for an application's state, checked only at source level.
 */
package com.renvitro.ime.data.contact.entity

/**
 * 联系人申请状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ContactApplyState {

    companion object {

        const val Applying = 0

        const val Added = 1

    }

}
