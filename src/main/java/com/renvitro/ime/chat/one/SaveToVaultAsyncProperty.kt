/*
 * Keeps a private property reference to ChatRecordState.saveToVaultAsync for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val saveToVaultAsyncProperty = ChatRecordState::saveToVaultAsync
