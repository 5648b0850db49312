/*
 * Keeps a private property reference to ChatRecordState.isPrivateMsgEnable for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val privateMsgEnableProperty = ChatRecordState::isPrivateMsgEnable
