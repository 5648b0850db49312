/*
 * Declares per-contact chat backgrounds: observe a nullable background id, or set one.
 */
package com.renvitro.ime.persistent.proto

import kotlinx.coroutines.flow.Flow

interface ChatBkgDataStore {

    fun chatBkgFlowOf(contactableNumber: Long): Flow<Int?>

    fun updateChatBkg(contactableNumber: Long, bkgId: Int)
}
