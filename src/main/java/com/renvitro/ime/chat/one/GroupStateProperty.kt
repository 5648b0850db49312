/*
 * Keeps a private property reference to ChatRecordState.groupState for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val groupStateProperty = ChatRecordState::groupState
