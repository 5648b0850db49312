/*
 * Loads the groups a user shares into Mavericks state. initialState parses the argument into
 * companion fields that the init block reads for the repository call, so it must run before the
 * view model is constructed; the result sets both the load status and the sorted groups.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.repository.GroupRepo

class SameGroupViewModel(
    groupRepo: GroupRepo
) : MarvelViewModel<SameGroupState>(SameGroupState()) {

    companion object :
        MavericksViewModelFactory<SameGroupViewModel, SameGroupState> {

        private lateinit var userId: String

        private var teamId: Long? = null

        // Args are "userId" or "userId,teamId"
        override fun initialState(viewModelContext: ViewModelContext): SameGroupState {
            val arg = viewModelContext.args<String>()
            arg.split(',').apply {
                userId = first()
                teamId = getOrNull(1)?.toLong()
            }
            return SameGroupState()
        }
    }

    init {
        suspend { groupRepo.getSameGroups(userId, teamId) }.execute {
            // Sorting on a Boolean descending puts type 1 groups first and keeps the rest in their
            // order.
            copy(
                groups = it()?.sortedByDescending { it.type == 1 },
                initAsync = it
            )
        }
    }
}
