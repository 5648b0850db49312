/*
 * Holds the notes list for the notes panel, kept in sync with the note data store's flow. Add and
 * delete requests are forwarded to the store in viewModelScope coroutines.
 */
package com.renvitro.ime.inputmethod.view.setting.note

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.persistent.proto.IMENoteDataStore
import kotlinx.coroutines.launch

class NoteViewModel(private val imeNoteDataStore: IMENoteDataStore) : MavericksViewModel<NoteState> (
    initialState = NoteState()
) {

    init {
        getClipboardContents()
    }

    private fun getClipboardContents() {
        imeNoteDataStore
            .imeNotesFlow
            .execute(retainValue = null, reducer = {
                copy(notes = it() ?: notes)
            })
    }

    fun addNote(content: String) {
        viewModelScope.launch {
            imeNoteDataStore.addIMENote(content)
        }
    }

    fun deleteNote(position: Int, content: String) {
        viewModelScope.launch {
            imeNoteDataStore.deleteIMENote(position, content)
        }
    }
}
