/*
 * State update that sets applyOuterContactAsync back to Uninitialized and copies loading and every
 * other field unchanged.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Uninitialized

internal object ResetApplyOuterContactAsync : Function1<ContactDetailState, ContactDetailState> {
    override fun invoke(setState: ContactDetailState): ContactDetailState =
        setState.copy(applyOuterContactAsync = Uninitialized)
}
