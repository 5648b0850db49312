/*
 * Keeps a private property reference to ChatRecordState.isShowedSetInputMethodGuide for reading
 * that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val showedSetInputMethodGuideProperty = ChatRecordState::isShowedSetInputMethodGuide
