/*
 * Holds the immutable state of the contact-selection area. Every field has a default
 * (Uninitialized loading, otherwise null), so an empty state can be built with no arguments and
 * filled later through copy.
 */
package com.renvitro.ime.inputmethod.view.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.permission.FunctionPermission
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState
import com.renvitro.ime.inputmethod.view.contact.domin.SortableContact

data class SelectContactState(
    override val loading: Async<Any> = Uninitialized,
    val team: Team? = null,
    val departments: DepartmentNode? = null,
    val recentContactable: List<Contactable>? = null,
    val allSortedContacts: List<SortableContact>? = null,
    val functionPermission: FunctionPermission? = null
) : ExtensionAreaState
