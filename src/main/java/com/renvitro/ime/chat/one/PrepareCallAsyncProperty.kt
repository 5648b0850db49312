/*
 * Keeps a private property reference to ChatRecordState.prepareCallAsync for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val prepareCallAsyncProperty = ChatRecordState::prepareCallAsync
