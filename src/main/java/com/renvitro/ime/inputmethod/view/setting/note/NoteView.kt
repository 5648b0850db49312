/*
 * Shows the keyboard's notes panel as an Epoxy list with an add-note entry that opens
 * NoteActivity, followed by one row per stored note. The list is rebuilt from the view model's
 * state. Tapping a row commits its text and returns to the previous input. Long-pressing a row
 * opens a one-item delete menu, then a confirmation dialog, and then asks the view model to delete
 * the note by index and text. The deletePopup field links the long-press and tap handlers, so taps
 * do nothing while the menu exists.
 */
package com.renvitro.ime.inputmethod.view.setting.note

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.common.view.ChatPopupMenu
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.NoteViewBinding
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.marvel.viewModel
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.showWarningDialog
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardContent
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

class NoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulSkbArea<NoteViewBinding, NoteViewModel>(context, attrs, defStyleAttr), OnBackEventListener {

    override val binding: NoteViewBinding = NoteViewBinding.inflate(LayoutInflater.from(context), this)

    override val viewModel: NoteViewModel by viewModel()

    /**
     * Non-null only while a delete menu is open. It is set in showDeleteMenu, cleared when a menu
     * item is chosen or the menu is dismissed, and checked by the row tap handler.
     */
    private var deletePopup: ChatPopupMenu? = null

    override val showOverScroll: Boolean = true

    init {
        initViews()
    }

    private fun initViews() {
        // Colours come from the palette current at construction, not at each rebuild of this view.
        setBackgroundColor(SkbPool.currentPalette.bkgColor)
        binding.titleBar.setTitle(R.string.keyboard_button_supernotes)

        binding.recyclerView.addLineDecoration(lineWidth = 16.dp, isLastVisible = false)
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        if (state.notes == null) {
            return@stateController
        }
        val currentTextColor = SkbPool.currentPalette.textColor
        AddNoteHint(currentTextColor)
            .onClick {
                // Starts the activity from the current foreground activity when there is one.
                // Otherwise it falls back to this view's context.
                ActivityContainer.getInstance().currActivity?.apply {
                    val intent = Intent()
                    intent.setClass(this, NoteActivity::class.java)
                    startActivity(intent)
                } ?: run {
                    val intent = Intent()
                    intent.setClass(context, NoteActivity::class.java)
                    // Starting an activity from a non-Activity context, such as the input method
                    // service, needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK is set alongside it.
                    if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
            .id("add")
            .addTo(this)
        // Each row's Epoxy id is its index, and the same index is what the delete path passes on
        // with the note text.
        state.notes.forEachIndexed { index, clipboard ->
            ClipboardContent(clipboard, currentTextColor)
                .onLongClick {
                    showDeleteMenu(index, clipboard, it)
                    // Returning true consumes the long press, so the row's click does not also
                    // fire.
                    true
                }
                .onClick {
                    // While a delete menu exists, taps do not commit the note. The field is
                    // cleared when the menu closes, chosen from or dismissed outside.
                    deletePopup ?: run {
                        EventCenter.commitText(clipboard)
                        inputModeSwitcher.switchToPreviousInput()
                    }
                }
                .id(index)
                .addTo(this)
        }
    }

    private fun showDeleteMenu(position: Int, content: String, anchorView: View) {
        val items = listOf(
            0 to R.string.keyboard_button_supernotesdelete
        )
        // The menu is closed and the field cleared before the dialog appears, so row taps commit
        // text again while the dialog is up. The item id is ignored because there is only one
        // item.
        val onMenuItemClick: (Int) -> Unit = {
            deletePopup?.dismiss()
            deletePopup = null

            showDeleteConfirmDialog(position, content)
        }
        deletePopup = ChatPopupMenu(context, items, onMenuItemClick)
        // Covers dismissals that bypass the item click, such as a tap outside the menu.
        deletePopup?.onDismiss = { deletePopup = null }
        deletePopup?.show(anchorView, 0)
    }

    private fun showDeleteConfirmDialog(position: Int, content: String) {
        val title = context.getString(R.string.keyboard_title_supernotesdelete)
        val description = context.getString(R.string.keyboard_description_supernotesdelete)
        val buttonLeft = context.getString(R.string.keyboard_button_supernotesdeleteok)
        val buttonRight = context.getString(R.string.keyboard_button_supernotesdeletecancel)

        // Only confirming deletes. The toast is sent as soon as the delete coroutine is launched,
        // not after the store finishes.
        showWarningDialog(
            title = title,
            content = description,
            cancelText = buttonRight,
            confirmText = buttonLeft,
            onConfirm = {
                viewModel.deleteNote(position, content)
                EventCenter.sendToast(textRes = R.string.keyboard_toast_supernotesdeletedsuccessfully)
            }
        )
    }

    /**
     * Back goes to the previous keyboard and reports the event as handled.
     */
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }
}
