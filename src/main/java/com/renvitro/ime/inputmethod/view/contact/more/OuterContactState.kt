package com.renvitro.ime.inputmethod.view.contact.more

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

/**
 * 外部联系人界面状态
 */
data class OuterContactState(
    override val loading: Async<Any> = Uninitialized,
    val allMembers: List<GroupMemberWithSearchInfo>? = null
) : ExtensionAreaState
