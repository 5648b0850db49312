/*
 * Property reference to the boolean ChatRecordState.useHeadPhone; get returns it boxed as Any?
 * after casting the receiver.
 */
package com.renvitro.ime.inputmethod.view.record

import kotlin.jvm.internal.PropertyReference1Impl

internal object ChatRecordViewInitViewModelUseHeadPhone : PropertyReference1Impl(
    ChatRecordState::class.java,
    "useHeadPhone",
    "getUseHeadPhone()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ChatRecordState).useHeadPhone
}
