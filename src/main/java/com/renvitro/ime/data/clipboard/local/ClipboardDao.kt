/*
 * Declares clipboard storage operations, with writes and deletes as suspend calls and reads
 * offered either as Flows or as one-shot snapshots.
 */
package com.renvitro.ime.data.clipboard.local

import com.renvitro.ime.data.clipboard.entity.Clipboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface ClipboardDao {

    suspend fun addOrUpdateClipboard(clipboard: Clipboard)

    suspend fun deleteClipboardBefore(time: Long)

    fun getAllClipboardFlow(): Flow<List<Clipboard>>

    suspend fun getAllClipboards(): List<Clipboard> {
        // Takes only the first list the flow emits, so the caller gets a one-time snapshot and
        // suspends until that emission arrives.
        return getAllClipboardFlow().first()
    }

    suspend fun deleteClipboard(contents: Set<String>)

    fun getAllNoneIndexClipboardFlow(): Flow<List<Clipboard>>

    fun getLatestNoneIndexClipboardFlow(): Flow<Clipboard?>

    suspend fun count(): Int

    suspend fun deleteAll()
}
