/*
 * Exposes the selected contactable as a flow and the current role's function permissions. It also
 * runs a pre-call check whose progress and result land in VoipState.prepareCallAsync, and reads
 * the call manager's current UI state on demand.
 */
package com.renvitro.ime.inputmethod.view.voip

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class VoipViewModel(
    contactableRepo: ContactableRepo,
    permissionRepo: RolePermissionRepo,
    private val smCipher: ISmCipher,
    private val callManager: CallManager
) : MavericksViewModel<VoipState>(VoipState()) {

    val selectedContactable: Flow<Contactable?> = contactableRepo.selectedContactable
    /**
     * The value is taken once when the view model is built, not re-read on each access.
     */
    val functionPermission: FunctionPermission = permissionRepo.currentRolePermission.functionPermission

    fun prepareCall() {
        // Mavericks tracks this block's progress and result in prepareCallAsync. When smCipher is not a
        // Guardian, no check runs and the block succeeds with null.
        suspend {
            (smCipher as? Guardian)?.checkSnConsistent(true)
        }.execute { copy(prepareCallAsync = it) }
    }

    /**
     * Suspends until uiStateFlow emits, then returns that first value without keeping a collection
     * open.
     */
    suspend fun getCallState(): UIState = callManager.uiStateFlow.first()
}
