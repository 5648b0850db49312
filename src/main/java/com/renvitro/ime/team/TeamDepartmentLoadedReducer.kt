/*
 * Turns the initial load result, a triple of department map, check map and contact list, into
 * state. While the async holds no value, all three state fields become null.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Async
import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.res.team.SwitcherCheckState

/**
 * 初始化通讯录引用
 */
internal object TeamDepartmentLoadedReducer :
    (
    TeamDepartmentState, Async<Triple<Map<Long, TeamDepartment>, Map<Long, SwitcherCheckState>, List<Contact>>>,
    ) -> TeamDepartmentState {
    override fun invoke(
        state: TeamDepartmentState,
        async: Async<Triple<Map<Long, TeamDepartment>, Map<Long, SwitcherCheckState>, List<Contact>>>,
    ): TeamDepartmentState {
        val departmentMap = async()?.first
        val departmentCheckMap = async()?.second
        // Contacts are keyed by user id in a LinkedHashMap, which keeps list order. A repeated
        // user id keeps the last contact at the first position. Each entry also gets the initial
        // character of the shown name.
        val contactMap = async()?.third?.associateTo(LinkedHashMap()) { contact ->
            contact.userId to ContactWithSearchInfo(
                contact,
                initialChar = contact.shownName.getInitialChar(),
                groupId = contact.eagerlyRequireGroupId
            )
        }
        return state.copy(
            initAsync = async,
            departmentMap = departmentMap,
            departmentCheckMap = departmentCheckMap,
            teamMemberMap = contactMap,
        )
    }
}
