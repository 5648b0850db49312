/*
 * Property reference for ContactDetailState.refuseMemberAsync; get casts its receiver and throws
 * ClassCastException for any other type.
 */
package com.renvitro.ime.contact

import kotlin.jvm.internal.PropertyReference1Impl

internal object RefuseMemberAsyncProperty : PropertyReference1Impl(ContactDetailState::class.java, "refuseMemberAsync", "getRefuseMemberAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactDetailState).refuseMemberAsync
    }
}
