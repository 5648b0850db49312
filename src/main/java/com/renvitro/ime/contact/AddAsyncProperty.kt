/*
 * Property reference for ContactDetailState.addAsync; get casts its receiver, so any other type
 * throws ClassCastException.
 */
package com.renvitro.ime.contact

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddAsyncProperty : PropertyReference1Impl(ContactDetailState::class.java, "addAsync", "getAddAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactDetailState).addAsync
    }
}
