/*
 * Looks up an order's state and, when that state is 1, starts a personal-rights refresh in the
 * injected user scope.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivatePlanUseCase constructor(
    private val planRepo: PlanRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val userCoroutineScope: CoroutineScope
) {

    suspend fun getOrderState(orderNo: String): Int {
        val res = planRepo.getOrderState(orderNo)
        val state = res.state
        // Order state 1 triggers a refresh of the personal rights
        if (state == 1) {
            // Launched without awaiting it, so the state returns at once and the refresh is not
            // tied to the caller's coroutine.
            userCoroutineScope.launch {
                rolePermissionRepo.updatePersonalRights(true)
            }
        }
        return state
    }
}
