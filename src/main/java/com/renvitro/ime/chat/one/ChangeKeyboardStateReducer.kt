package com.renvitro.ime.chat.one

class ChangeKeyboardStateReducer(
    private val isOpen: Boolean
) : (ChatRecordState) -> ChatRecordState {
    override fun invoke(recordState: ChatRecordState): ChatRecordState = recordState.reduce()

    private fun ChatRecordState.reduce(): ChatRecordState {
        // Sets only isKeyboardOpen; every other field of the state is kept.
        return copy(isKeyboardOpen = isOpen)
    }
}
