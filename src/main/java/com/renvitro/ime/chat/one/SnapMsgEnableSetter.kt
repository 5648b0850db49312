package com.renvitro.ime.chat.one

/**
 * Sets only isSnapMsgEnable; isPrivateMsgEnable has its own setter.
 */
internal object SnapMsgEnableSetter : (ChatRecordState, Boolean) -> ChatRecordState {
    override fun invoke(state: ChatRecordState, enable: Boolean): ChatRecordState {
        return state.copy(isSnapMsgEnable = enable)
    }
}
