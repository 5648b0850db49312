/*
 * Loads a group's team owner, team id and sorted member list into GroupMemberState, and filters
 * the loaded members as a search keyword changes. initialState stores the group id from the view
 * model args, and the init block reads it, so the factory must build the state first. Keywords
 * pass through a state flow that one job collects. That job starts on the first search call.
 */
package com.renvitro.ime.group.member

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.domin.SortedSearchableGroupMemberUseCase
import com.renvitro.ime.datasource.search.searchByKey
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GroupMemberViewModel(
    private val userPref: UserPref,
    private val teamRepo: TeamRepo,
    private val groupUseCase: GroupUseCase,
    private val sortedSearchableGroupMemberUseCase: SortedSearchableGroupMemberUseCase
) : MarvelViewModel<GroupMemberState>(GroupMemberState()) {

    companion object : MavericksViewModelFactory<GroupMemberViewModel, GroupMemberState> {
        // Group id taken from the view model args; set before the view model is created.
        private var groupId: String = ""

        override fun initialState(viewModelContext: ViewModelContext): GroupMemberState {
            groupId = viewModelContext.args<String>()
            return GroupMemberState()
        }
    }

    init {
        suspend {
            teamRepo.getCurrentTeamOwner() to groupUseCase.getTeamId(groupId)
        }.execute {
            // While loading or after a failure, it() is null, so the owner becomes null and the
            // team id falls back to 0.
            copy(teamOwnerId = it()?.first, teamIdOfGroup = it()?.second ?: 0L)
        }

        sortedSearchableGroupMemberUseCase.getGroupMembersFlow(groupId).execute {
            // Keeps the previous members until the flow delivers a value.
            it()?.let { groupMembers ->
                copy(groupMembers = groupMembers)
            } ?: this
        }
    }

    val myTeamId: Long get() = userPref.currentTeamId

    private val searchKey: MutableStateFlow<String?> = MutableStateFlow(null)
    private var searchJob: Job? = null
    fun searchContact(keyword: String?) {
        if (keyword != searchKey.value) {
            searchKey.tryEmit(keyword)
            setState { copy(searchKey = keyword, isSearching = true) }
        }
        // Only the first call starts collecting, and later calls just emit new keys into the same
        // flow.
        if (searchJob == null)
            searchJob = searchKey.map {
                // A null or empty key gives no results. Any other key is matched against the
                // members held in state when it arrives.
                it to if (it.isNullOrEmpty()) null else
                    awaitState().groupMembers.searchByKey(it)
            }.execute {
                it()?.let {
                    copy(searchKey = it.first, isSearching = false, searchedResults = it.second)
                } ?: this
            }
    }
}
