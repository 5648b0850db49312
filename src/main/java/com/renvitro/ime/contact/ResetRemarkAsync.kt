/*
 * Sets updateRemarkAsync to Uninitialized and copies all other ContactDetailState fields
 * unchanged.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Uninitialized

internal object ResetRemarkAsync : Function1<ContactDetailState, ContactDetailState> {
    override fun invoke(setState: ContactDetailState): ContactDetailState =
        setState.copy(updateRemarkAsync = Uninitialized)
}
