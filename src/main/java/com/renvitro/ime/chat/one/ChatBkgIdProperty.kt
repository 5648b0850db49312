/*
 * Keeps a private property reference to ChatRecordState.chatBkgId for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val chatBkgIdProperty = ChatRecordState::chatBkgId
