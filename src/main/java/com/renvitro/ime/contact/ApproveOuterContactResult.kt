/*
 * Reducer for approving an outer contact: its Async<ContactExtra?> goes into loading and into
 * addAsync, the same field that AddContactResult writes.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.contact.entity.ContactExtra

internal object ApproveOuterContactResult :
    Function2<ContactDetailState, Async<ContactExtra?>, ContactDetailState> {
    override fun invoke(
        execute: ContactDetailState,
        it: Async<ContactExtra?>
    ): ContactDetailState = execute.copy(
        loading = it,
        addAsync = it
    )
}
