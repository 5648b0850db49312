/*
 * Reducer applied after a remark save that stores the remark for add-contact and marks
 * updateRemarkAsync as Success; a null remark clears the stored one.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Success

internal class UpdateRemarkSetState(private val remark: String?) :
    (ContactDetailState) -> ContactDetailState {
    override fun invoke(state: ContactDetailState): ContactDetailState {
        return state.copy(
            remarkForAddContact = remark,
            updateRemarkAsync = Success(Unit))
    }
}
