/*
 * Runs the chat background setting for one contact. The factory stores the contact number from the
 * view model arguments. Init then watches that contact's saved background into checkedBkgId, and
 * setChecked saves a new choice for the same number.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.UserMutablePreference

class ChatRecordBkgSettingViewModel(
    private val userPreference: UserMutablePreference
) : MarvelViewModel<ChatRecordBkgSettingState>(ChatRecordBkgSettingState()) {

    init {
        // A null stored value falls back to the default background id, so checkedBkgId always
        // holds a usable id.
        userPreference.chatBkgFlowOf(contactableNumber).execute {
            copy(checkedBkgId = it() ?: ChatRecordBkg.DEFAULT.number)
        }
    }

    fun setChecked(bkgId: Int) {
        suspend {
            userPreference.updateChatBkg(contactableNumber, bkgId)
        }.execute {
            // The reducer runs for every async step from Loading onward, so the new id shows as
            // checked before the save completes.
            copy(setBkgAsync = it, checkedBkgId = bkgId)
        }
    }

    companion object : MavericksViewModelFactory<ChatRecordBkgSettingViewModel, ChatRecordBkgSettingState> {
        // Set from the view model arguments when the initial state is created.
        private var contactableNumber: Long = 0

        /**
         * Init reads contactableNumber, so this must run before the view model is constructed.
         */
        override fun initialState(viewModelContext: ViewModelContext): ChatRecordBkgSettingState {
            contactableNumber = viewModelContext.args<Number>().toLong()
            return ChatRecordBkgSettingState()
        }
    }
}
