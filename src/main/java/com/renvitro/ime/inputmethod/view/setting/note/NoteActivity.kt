/*
 * Shows the saved notes as an Epoxy list built from NoteViewModel state, and lets the user add or
 * delete notes. The first row always opens the add dialog, which also opens as soon as the screen
 * is created. Confirming that dialog reads the input through the stored dialog binding and hands
 * the text to the view model. Long-pressing a note opens a one-item popup, then a confirmation
 * dialog, and only then calls deleteNote with the row's index and text. invalidate rebuilds the
 * list models from the current state.
 */
package com.renvitro.ime.inputmethod.view.setting.note

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.view.ChatPopupMenu
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.AddNoteDialogBinding
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardContent
import org.koin.core.component.KoinScopeComponent

class NoteActivity : BaseActivity() {

    // View model created through the Koin-backed factory of the application
    private val viewModel: NoteViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = NoteViewModel::class
        // The application must implement KoinScopeComponent, or this cast throws the first time
        // the view model is read.
        KoinViewModelFactory(application as KoinScopeComponent)
            .getViewModel(viewModelClass.java.name, this, viewModelClass, NoteState::class)
    }

    private var recyclerView: EpoxyRecyclerView? = null
    /**
     * Binding of the most recently built add dialog, replaced each time one is shown and read by
     * addNote and the input watcher.
     */
    private var addNoteDialogBinding: AddNoteDialogBinding? = null

    /**
     * Stored so the menu's own click callback can dismiss it; each long press replaces it with a
     * new menu.
     */
    private var deletePopup: ChatPopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.setController(epoxyController())
        recyclerView?.addLineDecoration(margin = 0)

        // Runs on every creation, including recreation from saved state.
        showAddNoteDialog()
    }

    private fun showAddNoteDialog() {
        CommonDialog(this)
            .setThemeResId(R.style.input_dialog)
            .setOutSideCancelable(true)
            .setResId(R.layout.add_note_dialog) { view, dialog ->
                addNoteDialogBinding = AddNoteDialogBinding.bind(view)
                addNoteDialogBinding?.cancelTv?.let {
                    it.singleClick {
                        dialog.dismiss()
                    }
                }
                addNoteDialogBinding?.confirmTv?.let {
                    it.singleClick {
                        addNote()
                        dialog.dismiss()
                    }
                }

                addNoteDialogBinding?.input?.requestFocus()

                // The watcher only reacts to edits, so before the first keystroke the confirm
                // button keeps the enabled state the layout gives it.
                confirmBtnEnableOnInput()
            }
            .show()
    }

    private fun addNote() {
        val note = addNoteDialogBinding?.input?.text?.toString()
        // A missing binding, missing text or empty text all end here with the failure toast, and
        // the view model is not called.
        if (note.isNullOrEmpty()) {
            toast(R.string.keyboard_toast_createnotefailed)
            return
        }
        viewModel.addNote(note)
        toast(R.string.keyboard_toast_createnotesuccessfully)
    }

    private fun confirmBtnEnableOnInput() {
        addNoteDialogBinding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: typing "a" enables confirm, while clearing the field or leaving only
                // spaces disables it again.
                addNoteDialogBinding?.confirmTv?.isEnabled = !s.isNullOrBlank()
            }

        })
    }

    private fun epoxyController(): EpoxyController {
        // The lambda receives the whole NoteState, so the list is read from its notes field below.
        return stateController(viewModel) { notes ->
            val textColor = color(R.color.text_color_black)
            val bkgColor = Color.WHITE
            AddNoteHint(textColor, bkgColor)
                .onClick { clicked ->
                    showAddNoteDialog()
                }
                .id("add")
                .addTo(this)

            // If notes is null, only the add row is built. Row ids are list indices, so deleting
            // index 1 from [a, b, c] moves c from id 2 to id 1.
            notes.notes?.forEachIndexed { index, note ->
                ClipboardContent(note, textColor, bkgColor)
                    .onLongClick { v ->
                        showDeleteMenu(index, note, v)
                        // Returning true marks the long press as handled.
                        true
                    }
                    .id(index)
                    .addTo(this)
            }
        }
    }


    private fun showDeleteMenu(index: Int, content: String, anchorView: View) {
        // The popup has a single entry, keyed 0, so any click on it means delete.
        val dataList = listOf<Pair<Int, Int>>(0 to R.string.keyboard_button_supernotesdelete)
        deletePopup = ChatPopupMenu(
            this,
            dataList
        ) {
            deletePopup?.dismiss()
            // The row's index and text from the long press are passed through unchanged to the
            // confirmation dialog.
            showDeleteConfirmDialog(index, content)
        }

        deletePopup?.show(anchorView, 0)
    }


    private fun showDeleteConfirmDialog(index: Int, content: String) {
        showCommonDialogABTitle(
            getString(R.string.keyboard_title_supernotesdelete),
            getString(R.string.keyboard_description_supernotesdelete),
            getString(R.string.keyboard_button_supernotesdeleteok),
            getString(R.string.keyboard_button_supernotesdeletecancel),
            {
                // The success toast appears right after this call returns, without any check of
                // its outcome.
                viewModel.deleteNote(index, content)
                toast(R.string.keyboard_toast_supernotesdeletedsuccessfully)
            }
        )
    }

    override fun invalidate() {
        // Asks Epoxy for a new model build, which re-runs the stateController block against the
        // current state.
        recyclerView?.requestModelBuild()
    }

    override fun waterMarkEnabled() = false


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the Epoxy controller and its models from the list as the activity ends.
        recyclerView?.clear()
    }
}
