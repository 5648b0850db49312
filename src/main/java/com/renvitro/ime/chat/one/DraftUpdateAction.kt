/*
 * Saves the input box's trimmed text through the view model as the draft for the contactable held
 * in the given state.
 */
package com.renvitro.ime.chat.one

/**
 * description： ChatRecordFragment > DraftUpdateAction
 */
class DraftUpdateAction(private val fragment: ChatRecordFragment) : (ChatRecordState) -> Unit {
    override fun invoke(state: ChatRecordState) {
        fragment.viewModel.updateDraft(state.contactable, fragment.binding.etContent.getContent().trim())
    }
}
