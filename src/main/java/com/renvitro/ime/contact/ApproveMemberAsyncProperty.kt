/*
 * Property reference for ContactDetailState.approveMemberAsync; get casts its receiver and throws
 * ClassCastException for any other type.
 */
package com.renvitro.ime.contact

import kotlin.jvm.internal.PropertyReference1Impl

internal object ApproveMemberAsyncProperty : PropertyReference1Impl(ContactDetailState::class.java, "approveMemberAsync", "getApproveMemberAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactDetailState).approveMemberAsync
    }
}
