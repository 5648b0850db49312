/*
 * Stores the keyword and results of a finished search and clears isSearching. While loading or
 * after a failure, it() is null and the state is returned unchanged.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.Async
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo

/**
 * 搜索联系人的Reducer
 */
internal object SearchContactReducer : (EditGroupMemberState, Async<Pair<String, List<GroupMemberWithSearchInfo>>>) -> EditGroupMemberState {
  override fun invoke(
      state: EditGroupMemberState,
      it: Async<Pair<String, List<GroupMemberWithSearchInfo>>>
  ): EditGroupMemberState {
    val (keyWord, searchResult) = it() ?: return state

    return state.copy(searchedResults = searchResult, searchKey = keyWord, isSearching = false)
  }
}
