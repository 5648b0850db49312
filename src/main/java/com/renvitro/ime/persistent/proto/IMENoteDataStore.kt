/*
 * Declares the contract for a store of note strings that are observed as a flow, read, appended
 * and deleted by position.
 */
package com.renvitro.ime.persistent.proto

import kotlinx.coroutines.flow.Flow

interface IMENoteDataStore {
    val imeNotesFlow: Flow<List<String>>
    suspend fun getCurrentIMENotes(): List<String>
    suspend fun addIMENote(content: String)
    suspend fun deleteIMENote(index: Int, content: String)
}
