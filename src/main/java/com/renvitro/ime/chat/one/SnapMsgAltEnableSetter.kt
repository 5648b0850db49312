package com.renvitro.ime.chat.one

/**
 * Sets only isPrivateMsgEnable, leaving isSnapMsgEnable as it is.
 */
internal object SnapMsgAltEnableSetter : (ChatRecordState, Boolean) -> ChatRecordState {
    override fun invoke(state: ChatRecordState, enable: Boolean): ChatRecordState {
        return state.copy(isPrivateMsgEnable = enable)
    }
}
