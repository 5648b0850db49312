/*
 * Defines the allowed values, 0 to 3, for an outside-contact application's state. They are
 * source-only IntDef constants, so lint checks Int values annotated with this type.
 */
package com.renvitro.ime.data.contact.entity

import androidx.annotation.IntDef

/**
 * 外部联系人申请状态
 *
 * @see com.renvitro.ime.data.contact.entity.OuterContactApplicationRes
 */
@IntDef(OuterContactApplyState.Added, OuterContactApplyState.Applying,
    OuterContactApplyState.Pending, OuterContactApplyState.Expired)
@Retention(AnnotationRetention.SOURCE)
annotation class OuterContactApplyState {

    companion object {
        /** 已添加 */
        const val Added = 0

        /** 申请中 */
        const val Applying = 1

        /** 待确认 */
        const val Pending = 2

        /** 已过期 */
        const val Expired = 3
    }
}
