/*
 * Property reference for ContactDetailState.applyOuterContactAsync, whose get casts its receiver
 * and throws ClassCastException for any other type.
 */
package com.renvitro.ime.contact

import kotlin.jvm.internal.PropertyReference1Impl

internal object ApplyOuterContactAsyncProperty : PropertyReference1Impl(ContactDetailState::class.java, "applyOuterContactAsync", "getApplyOuterContactAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactDetailState).applyOuterContactAsync
    }
}
