/*
 * Drives a clipboard settings screen by mirroring the exclude-index preference into state, loading
 * the clipboard list that matches it, and tracking a multi-selection for deletion. The preference
 * flow feeds both the flag and the list, so calling changeExcludeIndexText reloads the contents.
 * The selection is a set of content strings, and the toggle methods keep isSelectedAll in step
 * with it. Deletion reads the state at call time, then clears the selection.
 */
package com.renvitro.ime.inputmethod.view.setting.clipboard

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.data.clipboard.domain.ClipboardUseCase
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class ClipboardViewModel(
    private val commonPreference: CommonMutablePreference,
    private val clipboardUseCase: ClipboardUseCase
) : MavericksViewModel<ClipboardState>(ClipboardState()) {

    init {
        isExcludeIndexText()
        getClipboardContents()
    }

    private fun isExcludeIndexText() {
        commonPreference.excludeIndexTextFlow.setOnEach {
            copy(excludeIndexText = it)
        }
    }

    private fun getClipboardContents() {
        // Switch the content source whenever the exclude-index preference changes
        commonPreference.excludeIndexTextFlow.flatMapLatest { excludeIndexText ->
            if (excludeIndexText) {
                clipboardUseCase.getAllNoneIndexClipboardContents()
            } else {
                clipboardUseCase.getAllClipboardContents()
            }
        }.execute {
            // it() yields null while loading or after a failure, so the previous list is kept
            // rather than blanked.
            copy(contents = it() ?: contents)
        }
    }

    fun changeExcludeIndexText(isExclude: Boolean) {
        commonPreference.excludeIndexText = isExclude
    }

    fun toggleSelected(content: String) {
        setState {
            if (selected.contains(content)) {
                copy(selected = selected.minus(content), isSelectedAll = false)
            } else {
                // All-selected turns true when this addition makes the selection match the content
                // count: with 3 items and 2 selected, adding the third sets it. A null list never
                // matches.
                copy(selected = selected.plus(content), isSelectedAll = contents?.size == selected.size + 1)
            }
        }
    }

    fun toggleSelectedAll() {
        setState {
            if (!isSelectedAll) {
                // A null content list selects nothing but still sets the all-selected flag.
                copy(selected = contents?.toSet() ?: emptySet(), isSelectedAll = true)
            } else {
                copy(selected = emptySet(), isSelectedAll = false)
            }
        }
    }

    fun deleteClipboard() {
        withState {
            viewModelScope.launch {
                // Uses the state captured when the call was made. When everything is selected and no
                // entries are hidden, the whole clipboard is cleared instead of deleting each selected item.
                if (it.isSelectedAll && !it.excludeIndexText) {
                    clipboardUseCase.clearClipboard()
                } else {
                    clipboardUseCase.deleteClipboard(it.selected)
                }
                setState { copy(selected = emptySet(), isSelectedAll = false) }
            }
        }
    }

    fun resetSelect() {
        setState { copy(selected = emptySet(), isSelectedAll = false) }
    }
}
