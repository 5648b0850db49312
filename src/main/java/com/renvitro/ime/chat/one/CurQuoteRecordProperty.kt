/*
 * Keeps a private property reference to ChatRecordState.curQuoteRecord for reading that field.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private val curQuoteRecordProperty = ChatRecordState::curQuoteRecord
