/*
 * Property reference to ChatRecordState.prepareCallAsync, so that Async field can be named by
 * reference; get casts the receiver to the state.
 */
package com.renvitro.ime.inputmethod.view.record

import kotlin.jvm.internal.PropertyReference1Impl

internal object ChatRecordViewInitViewModelPrepareCallAsync : PropertyReference1Impl(
    ChatRecordState::class.java,
    "prepareCallAsync",
    "getPrepareCallAsync()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ChatRecordState).prepareCallAsync
}
