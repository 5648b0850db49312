/*
 * Keeps a private property reference to ChatRecordState.sendContactApplyAsync for reading that
 * field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val sendContactApplyAsyncProperty = ChatRecordState::sendContactApplyAsync
