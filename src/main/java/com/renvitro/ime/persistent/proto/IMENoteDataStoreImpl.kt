/*
 * Serves the stored notes as strings, newest first, by mapping the proto store's data flow. Adds
 * and removes notes by rebuilding the proto list inside updateData transforms. Deletion takes a
 * position in the newest-first view and removes a note only when its content still matches.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.IMENote
import com.renvitro.ime.data.persistent.proto.IMENoteList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class IMENoteDataStoreImpl(
    private val dataStore: IMENotePersistentDataStore
) : IMENoteDataStore {

    override val imeNotesFlow: Flow<List<String>> = dataStore.data.map { imeNoteList ->
        getNotes(imeNoteList)
    }

    // Notes are appended when added, so the reversed list puts the newest first
    private fun getNotes(notes: IMENoteList) = notes.noteList.map { it.content }.reversed()

    /**
     * Reads just the first emission of the flow, which is the current snapshot.
     */
    override suspend fun getCurrentIMENotes(): List<String> {
        return imeNotesFlow.first()
    }

    override suspend fun addIMENote(content: String) {
        dataStore.updateData { notes ->
            notes.toBuilder().addNote(
                IMENote.newBuilder().setContent(content).build()
            ).build()
        }
    }

    override suspend fun deleteIMENote(index: Int, content: String) {
        dataStore.updateData { notes ->

            val currentNotes = getNotes(notes)
            // With stored [a, b, c], the view is [c, b, a], so deleting index 0 with "c" removes
            // stored position 2. An index outside the view gives null and never matches.
            if (currentNotes.getOrNull(index) == content) {
                // index refers to the reversed list, map it back to the stored position
                notes.toBuilder().removeNote(currentNotes.lastIndex - index).build()
            } else {
                // Returning the same list leaves the stored data unchanged when the note has moved
                // or gone.
                notes
            }
        }
    }
}
