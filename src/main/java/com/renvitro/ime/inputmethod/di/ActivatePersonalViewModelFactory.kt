/*
 * Assembles an ActivatePersonalViewModel from five objects resolved out of the Koin scope it is
 * invoked with, including the Android Context and a CoroutineScope. Every call repeats all five
 * lookups, so whether the view model gets shared or fresh collaborators depends on how each
 * dependency is declared in the graph.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.domin.ActivatePlanUseCase
import com.renvitro.ime.inputmethod.view.plan.ActivatePersonalViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActivatePersonalViewModelFactory : Function2<Scope, ParametersHolder, ActivatePersonalViewModel> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ActivatePersonalViewModel {
        val context: Context = koinScope.get(Context::class, null, null)
        val planRepo: PlanRepo = koinScope.get(PlanRepo::class, null, null)
        val rolePermissionRepo: RolePermissionRepo = koinScope.get(RolePermissionRepo::class, null, null)
        val apuc: ActivatePlanUseCase = koinScope.get(ActivatePlanUseCase::class, null, null)
        // The CoroutineScope is taken unqualified from the graph, so whichever CoroutineScope
        // binding has no qualifier is the one handed to the view model.
        val scope: CoroutineScope = koinScope.get(CoroutineScope::class, null, null)
        return ActivatePersonalViewModel(context, planRepo, rolePermissionRepo, apuc, scope)
    }
}
