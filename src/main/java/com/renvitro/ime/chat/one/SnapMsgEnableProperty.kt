/*
 * Keeps a private property reference to ChatRecordState.isSnapMsgEnable for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val snapMsgEnableProperty = ChatRecordState::isSnapMsgEnable
