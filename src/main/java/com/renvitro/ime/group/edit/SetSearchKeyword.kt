/*
 * A reducer that records the new keyword and sets isSearching to true until SetSearchResult clears
 * it.
 */
package com.renvitro.ime.group.edit

internal class SetSearchKeyword(
    private val keyword: String,
) : (EditGroupMemberState) -> EditGroupMemberState {
    override fun invoke(state: EditGroupMemberState): EditGroupMemberState {
        return state.copy(searchKey = keyword, isSearching = true)
    }
}
