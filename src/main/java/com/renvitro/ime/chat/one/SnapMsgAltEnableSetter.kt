package com.renvitro.ime.chat.one

/**
 * Sets only isSnapMsgAltEnabled, leaving isSnapMsgCheckEnabled as it is.
 */
internal object SnapMsgAltEnableSetter : (ChatRecordState, Boolean) -> ChatRecordState {
    override fun invoke(state: ChatRecordState, enable: Boolean): ChatRecordState {
        return state.copy(isSnapMsgAltEnabled = enable)
    }
}
