/*
 * State for the group list: the loading field required by ExtensionAreaState, and groups that stay
 * null until set.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

data class GroupState(
    override val loading: Async<Any> = Uninitialized,
    val allGroups: List<Group>? = null
) : ExtensionAreaState
