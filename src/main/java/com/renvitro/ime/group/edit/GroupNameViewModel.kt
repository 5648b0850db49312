/*
 * Loads a group's current name when created and sends renames through the update use case, writing
 * the results into GroupNameState. The group id lives in the companion and is set by initialState.
 * The init fetch reads that id, so it depends on initialState having run first. Every instance
 * shares that one id.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.function.im.domain.GroupUpdateInfoUseCase

class GroupNameViewModel(private val groupRepo: GroupRepository, private val groupUpdateInfoUseCase: GroupUpdateInfoUseCase) :
    MarvelViewModel<GroupNameState>(GroupNameState()) {
    init {
        getGroupName()
    }

    private fun getGroupName() {
        // execute runs the reducer for each Async state, and it() is null unless a value is
        // present, so groupName becomes an empty string rather than staying null.
        suspend {
            groupRepo.getGroupName(groupId)
        }.execute { copy(groupName = it() ?: "") }
    }

    fun changeGroupName(name: String) {
        // Only loading is updated, so the view follows the rename's progress and result through
        // it, and groupName is left unchanged.
        suspend {
            groupUpdateInfoUseCase.modifyGroupName(groupId, name)
        }.execute { copy(loading = it) }
    }

    companion object : MavericksViewModelFactory<GroupNameViewModel, GroupNameState> {
        private var groupId: String = ""
        override fun initialState(viewModelContext: ViewModelContext): GroupNameState {
            // The group id arrives as the view model's args
            groupId = viewModelContext.args<String>()
            return GroupNameState()
        }
    }
}
