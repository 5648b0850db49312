/*
 * Shows clipboard entries inside a keyboard area as a checkable list, with a title-bar toggle to
 * select or clear all entries and a delete button. The view model comes from the nearest ancestor
 * holding a ViewModelStore, and each of its state changes invalidates the view. The Epoxy
 * controller then rebuilds the rows, the title-bar button states and an empty placeholder from
 * that state. Deleting asks for confirmation first, and a back event returns to the previous
 * keyboard.
 */
package com.renvitro.ime.inputmethod.view.setting.clipboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.ancestors
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ClipboardViewBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.showWarningDialog
import com.renvitro.ime.inputmethod.view.model.EmptyIndicator
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

class OrderClipboardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : StatefulSkbArea<ClipboardViewBinding, ClipboardViewModel>(
  context,
  attrs,
  defStyleAttr
), OnBackEventListener {

  override val showOverScroll: Boolean = true

  override val binding = ClipboardViewBinding.inflate(LayoutInflater.from(context), this)

  // The view model is shared with the nearest ancestor that owns a ViewModelStore;
  // every state change invalidates this view.
  @OptIn(InternalMavericksApi::class)
  override val viewModel: ClipboardViewModel by lifecycleAwareLazy(this) {
    // Runs on first access to viewModel, so the view must already sit under a ViewModelStoreOwner
    // by then; otherwise this throws.
    val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
      ?: throw IllegalArgumentException("NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!")
    val model = getOrCreate(
      ClipboardViewModel::class,
      owner,
      ClipboardViewModel::class.qualifiedName!!
    )
    model._internal(this) { invalidateState() }
    model
  }

  init {
    // initViews reads viewModel only inside click listeners, so the ancestor lookup is deferred
    // past construction, when the view has no parents yet.
    initViews()
  }

  private fun initViews() {
    setBackgroundColor(SkbPool.currentPalette.bkgColor)
    binding.titleBar.setTitle(R.string.arrange_clipboard_title)
    binding.titleBar.setImageBtn(R.drawable.ic_delete_all)
    binding.titleBar.findViewById<TextView>(R.id.iv_label).setText(R.string.screens_a_delete)
    binding.titleBar.setTextBtnClickListener { viewModel.toggleSelectedAll() }

    binding.titleBar.setImageBtnClickListener {
      // The count is read when the button is clicked, only to fill the warning text; the view
      // model decides what gets deleted on confirm.
      val size = withState(viewModel) { it.selected.size }
      showDeleteDialog(size)
    }

    binding.recyclerView.addLineDecoration(
      margin = 16.dp
    )
  }

  private fun showDeleteDialog(selectedItemsCount: Int) {
    showWarningDialog(
      content = context.getString(R.string.delete_clipboard_warning, selectedItemsCount),
      onConfirm = { viewModel.deleteClipboard() }
    )
  }

  override fun epoxyController(): EpoxyController =
    stateController(viewModel) { state ->
      if (state.contents == null) return@stateController
      binding.titleBar.enableImage = state.selected.isNotEmpty()
      binding.titleBar.setBtnText(if (state.allContentSelected) R.string.cancel else R.string.choose_all)

      val textColor = SkbPool.currentPalette.textColor
      for (content in state.contents) {
        CheckableClipboardContent(
          content = content,
          isChecked = state.isSelectedAll || state.selected.contains(content),
          textColor = textColor
        ).onCheckedChange { viewModel.toggleSelected(content) }.id(content).addTo(this)
      }

      // Uses a fixed id and is added only when the loaded list is empty, never alongside rows.
      EmptyIndicator(
        imageRes = R.drawable.img_default_empty_file,
        textRes = R.string.clipboard_is_empty
      ).id(0L).addIf(state.contents.isEmpty(), this)
    }


  override fun onBackEvent(): Boolean {
    // Returning true marks the back event as handled, so it does not propagate further.
    inputModeSwitcher.switchToPreviousSkb()
    return true
  }

}
