/*
 * Keeps a private property reference to ChatRecordState.retractAsync for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val retractAsyncProperty = ChatRecordState::retractAsync
