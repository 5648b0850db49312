/*
 * References ChatRecordState.groupState, the same property that GroupStateProperty holds.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val groupStateCopyProperty = ChatRecordState::groupState
