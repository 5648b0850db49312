/*
 * State reducer that marks the input method setup guide as shown; applying it again changes
 * nothing.
 */
package com.renvitro.ime.chat.one

object ShowedSetInputMethodGuideUpdate : (ChatRecordState) -> ChatRecordState {

    override fun invoke(state: ChatRecordState): ChatRecordState {
        return state.copy(isShowedSetInputMethodGuide = true)
    }
}
