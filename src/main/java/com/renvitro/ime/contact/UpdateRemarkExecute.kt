/*
 * Reducer for the remark update that copies the same Async value into loading and
 * updateRemarkAsync, so loading follows the update.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async

internal object UpdateRemarkExecute : (ContactDetailState, Async<Unit>) -> ContactDetailState {
    override fun invoke(executeState: ContactDetailState, it: Async<Unit>): ContactDetailState {
        return executeState.copy(loading = it, updateRemarkAsync = it)
    }
}
