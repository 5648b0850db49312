package com.renvitro.ime.chat.one

/**
 * Sets only isSnapMsgCheckEnabled; isSnapMsgAltEnabled has its own setter.
 */
internal object SnapMsgEnableSetter : (ChatRecordState, Boolean) -> ChatRecordState {
    override fun invoke(state: ChatRecordState, enable: Boolean): ChatRecordState {
        return state.copy(isSnapMsgCheckEnabled = enable)
    }
}
