/*
 * Reducer that only marks loading as Success with a null value, leaving the chat record and all
 * other fields unchanged.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.airbnb.mvrx.Success

object SetSuccessState : (ContactRecordState) -> ContactRecordState {
    override fun invoke(state: ContactRecordState): ContactRecordState {
        return state.copy(loading = Success(null))
    }
}
