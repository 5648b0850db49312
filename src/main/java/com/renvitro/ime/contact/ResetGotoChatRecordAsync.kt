/*
 * Sets gotoChatRecordAsync back to Uninitialized, which clears what GotoChatRecordResult stored;
 * every other field is copied unchanged.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Uninitialized

internal object ResetGotoChatRecordAsync : Function1<ContactDetailState, ContactDetailState> {
    override fun invoke(setState: ContactDetailState): ContactDetailState =
        setState.copy(gotoChatRecordAsync = Uninitialized)
}
