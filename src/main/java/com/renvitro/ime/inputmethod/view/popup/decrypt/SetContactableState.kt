/*
 * Reducer that sets the contact number and contactable together in one copy; the number is stored
 * as given, with no check that it matches the contactable.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.contactable.entity.Contactable

class SetContactableState(
    private val contactNumber: Long,
    private val contactable: Contactable
) : (ContactRecordState) -> ContactRecordState {

    override fun invoke(state: ContactRecordState): ContactRecordState {
        return state.copy(
            contactNumber = contactNumber,
            contactable = contactable)
    }

}
