/*
 * Two-argument reducer that stores the given chat record in the state, leaving every other field
 * as it was.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

object SetChatRecord : (ContactRecordState, ChatRecord) -> ContactRecordState{
    override fun invoke(state: ContactRecordState, chatRecord: ChatRecord): ContactRecordState {
        return state.copy(chatRecord = chatRecord)
    }
}
