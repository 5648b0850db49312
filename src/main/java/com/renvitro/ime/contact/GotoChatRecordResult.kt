/*
 * Reducer that records the chat-record Async in gotoChatRecordAsync only and leaves loading alone;
 * ResetGotoChatRecordAsync returns it to Uninitialized.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object GotoChatRecordResult :
    Function2<ContactDetailState, Async<Long>, ContactDetailState> {
    override fun invoke(execute: ContactDetailState, it: Async<Long>): ContactDetailState =
        execute.copy(
            gotoChatRecordAsync = it
        )
}
