/*
 * Reducer that keeps only the department tree: departments becomes it(), which is null whenever
 * the Async carries no value, and loading is left unchanged.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.renvitro.ime.data.team.entity.DepartmentNode

internal object GetDepartmentsResult :
    Function2<ContactDetailState, Async<DepartmentNode?>, ContactDetailState> {
    override fun invoke(
        execute: ContactDetailState,
        it: Async<DepartmentNode?>
    ): ContactDetailState = execute.copy(
        departments = it()
    )
}
