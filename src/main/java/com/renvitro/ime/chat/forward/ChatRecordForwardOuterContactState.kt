/*
 * Screen state with the two standard async status fields and the member list, all starting empty.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

data class ChatRecordForwardOuterContactState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val allMembers: List<GroupMemberWithSearchInfo>? = null,
) : MarvelState
