/*
 * Handles a choice from a chat record's long-press menu by mapping the chosen entry's string
 * resource to copy, retract or delete, carried out through the record view and its view model.
 * Entries with any other resource id do nothing.
 */
package com.renvitro.ime.inputmethod.view.record

import android.view.View
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.common.view.mention.RichTextView
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.showPlanDialog

class ShowLongClickPopItemClick(
    private val menus: List<Pair<Int, Int>>,
    private val view: View,
    private val recordView: ChatRecordView,
    private val chatRecord: ChatRecord,
    private val index: String
) : (Int) -> Unit {

    override fun invoke(which: Int) {
        // which indexes menus directly and throws if it is out of range, and only the second value
        // of the pair picks the action.
        val item = menus[which]
        when (item.second) {
            R.string.messages_button_copy -> {
                // Prefer the rendered rich text; fall back to the record's raw text
                (view.findViewById<View>(R.id.normal_content) as? RichTextView ?: view as? RichTextView)?.also {
                    ClipboardUtils.copyToClipboard(
                        recordView.context,
                        "chat",
                        it.text.toString().filterQuoteRecord()
                    )
                } ?: ClipboardUtils.copyToClipboard(
                    recordView.context,
                    "chat",
                    chatRecord.text.filterQuoteRecord()
                )
                // The toast is shown after either copy path.
                recordView.toast(R.string.aichat_toast_copied)
            }
            R.string.retract -> {
                // A missing permission object or a null flag counts as not allowed, so the plan
                // dialog opens instead of the retract.
                if (withState(recordView.viewModel) { it.functionPermission }?.retractMsgEnable != true) {
                    recordView.context.showPlanDialog()
                } else {
                    // Audio is paused before a retract or a delete, and both pass the index string
                    // to the view model.
                    recordView.tryPauseAudio()
                    recordView.viewModel.retractRecord(index, chatRecord.type)
                }
            }
            R.string.delete -> {
                recordView.tryPauseAudio()
                recordView.viewModel.deleteRecord(index)
            }
        }
    }

}
