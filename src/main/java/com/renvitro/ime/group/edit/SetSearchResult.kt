/*
 * A reducer that applies a finished search by storing the keyword and its results and clearing
 * isSearching.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

internal object SetSearchResult :
    (EditGroupMemberState, Async<Pair<String, List<GroupMemberWithSearchInfo>?>?>) -> EditGroupMemberState {

    override fun invoke(
        state: EditGroupMemberState,
        async: Async<Pair<String, List<GroupMemberWithSearchInfo>?>?>,
    ): EditGroupMemberState {
        // If the Async has no value, as with Uninitialized, the state is returned unchanged, so
        // isSearching stays as SetSearchKeyword set it.
        val (keyword, result) = async() ?: return state
        return state.copy(
            searchKey = keyword,
            searchedResults = result,
            isSearching = false,
        )
    }
}
