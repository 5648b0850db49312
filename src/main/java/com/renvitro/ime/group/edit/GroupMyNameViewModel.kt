/*
 * Loads the member's name in a group and the user's nickname, and can rename the member in that
 * group. The group id comes from the navigation argument and is stored in the companion object,
 * which every instance shares.
 */
package com.renvitro.ime.group.edit

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.GroupRepo

class GroupMyNameViewModel(
    private val commonPreference: CommonPreference,
    private val userPreference: UserPreference,
    val groupRepo: GroupRepo
) : MarvelViewModel<GroupMyNameState>(GroupMyNameState()) {

    init {
        // The reducer also runs while loading or after a failure, when invoke() returns null, so
        // the name already in state is kept.
        execute({ groupRepo.getGroupMember(groupId, commonPreference.userId) }) {
            copy(myNameInGroup = it.invoke()?.name ?: myNameInGroup)
        }

        execute({ userPreference.getSelfie() }) {
            copy(myNickName = it.invoke()?.nickname)
        }
    }

    /**
     * For example, an empty input with the nickname "Ann" saves "Ann", and with no nickname it
     * saves "".
     */
    fun changeMyNameInGroup(name: String) = withState {
        var newName = name
        // An empty name falls back to the user's nickname
        if (newName.isEmpty()) {
            newName = it.myNickName ?: ""
        }
        // The loading field follows this request from Loading to Success or Fail.
        execute({ groupRepo.changeMyNameInGroup(groupId, newName) }) { copy(loading = it) }

    }

    companion object : MavericksViewModelFactory<GroupMyNameViewModel, GroupMyNameState> {
        /**
         * The init block reads this value, so initialState must set it before the ViewModel is
         * built.
         */
        var groupId: String = ""
        override fun initialState(viewModelContext: ViewModelContext): GroupMyNameState {
            groupId = viewModelContext.args<String>()
            return GroupMyNameState()
        }
    }
}
