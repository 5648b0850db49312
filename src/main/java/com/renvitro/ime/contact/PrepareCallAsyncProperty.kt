/*
 * Property reference for ContactDetailState.prepareCallAsync; get casts its receiver and throws
 * ClassCastException for any other type.
 */
package com.renvitro.ime.contact

import kotlin.jvm.internal.PropertyReference1Impl

internal object PrepareCallAsyncProperty : PropertyReference1Impl(ContactDetailState::class.java, "prepareCallAsync", "getPrepareCallAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactDetailState).prepareCallAsync
    }
}
