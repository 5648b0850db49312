/*
 * Property reference to ContactRecordState.loading, an Async value; get casts its receiver, so any
 * other receiver type throws ClassCastException.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import kotlin.jvm.internal.PropertyReference1Impl

object LoadingProperty : PropertyReference1Impl(
    ContactRecordState::class.java, "loading", "getLoading()Lcom/airbnb/mvrx/Async;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactRecordState).loading
    }
}
