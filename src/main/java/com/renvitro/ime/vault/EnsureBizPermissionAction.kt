/*
 * Gates an action on one flag of the state's function permissions: it runs the action when the
 * flag is true, and otherwise opens the plan screen with the permission's disable hint.
 */
package com.renvitro.ime.vault

import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.datasource.role.FunctionPermission
import kotlin.reflect.KProperty1

internal class EnsureBizPermissionAction(
    private val permissionProp: KProperty1<FunctionPermission, Boolean>,
    private val action: () -> Unit,
    private val fragment: VaultListFragment,
) : (VaultListState) -> Unit {

    override fun invoke(state: VaultListState) {
        // With no permission data in the state, neither the action nor the plan screen runs.
        val permission = state.functionPermission ?: return
        if (permissionProp(permission)) {
            action()
        } else {
            toRoute<IPlanProvider>("/plan/default")?.startPlan(fragment.requireContext(), permission.disableHint)
        }
    }
}
