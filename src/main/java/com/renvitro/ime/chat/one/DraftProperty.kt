/*
 * Keeps a private property reference to ChatRecordState.draft for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val draftProperty = ChatRecordState::draft
