/*
 * Property reference to ChatRecordState.retractAsync; get casts its receiver to the state and
 * returns that Async field.
 */
package com.renvitro.ime.inputmethod.view.record

import kotlin.jvm.internal.PropertyReference1Impl

internal object ChatRecordViewInitViewModelRetractAsync : PropertyReference1Impl(
    ChatRecordState::class.java,
    "retractAsync",
    "getRetractAsync()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ChatRecordState).retractAsync
}
