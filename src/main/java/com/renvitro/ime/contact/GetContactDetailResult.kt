/*
 * Reducer for the contact-detail fetch: initAsync keeps the whole Async, while contact gets it(),
 * which is null whenever the Async carries no value.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.contact.domain.ContactDetail

internal object GetContactDetailResult :
    Function2<ContactDetailState, Async<ContactDetail?>, ContactDetailState> {
    override fun invoke(
        execute: ContactDetailState,
        it: Async<ContactDetail?>
    ): ContactDetailState = execute.copy(
        initAsync = it,
        contact = it(),
    )
}
