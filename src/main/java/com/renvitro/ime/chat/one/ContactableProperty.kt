/*
 * Keeps a private property reference to ChatRecordState.contactable for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val contactableProperty = ChatRecordState::contactable
