/*
 * Reducer that marks loading as Success with a null value and stores the given contact card JSON
 * content in one copy, so both change together.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.airbnb.mvrx.Success
import com.renvitro.ime.data.chat.entity.JsonContent

class SetContactCardSuccess(
    private val contactCard: JsonContent
) : (ContactRecordState) -> ContactRecordState {
    override fun invoke(state: ContactRecordState): ContactRecordState {
        return state.copy(loading = Success(null), jsonContent = contactCard)
    }
}
