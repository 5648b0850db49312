/*
 * Shows a keyboard area with two vault entries, remote "my space" and local space, laid out in a
 * four-column grid. The view model is created lazily and bound to this view's lifecycle, and each
 * state change calls invalidateState so epoxyController rebuilds the list. Tapping an entry sets
 * the args flag on InputMode.VAULT_FILE and then switches to that keyboard. Back returns to the
 * previous keyboard.
 */
package com.renvitro.ime.inputmethod.view.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx._internal
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.VaultSpaceEntryBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.file.model.VaultDirOrFileModel_
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

internal class VaultFileEntryView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulSkbArea<VaultSpaceEntryBinding, VaultFileViewModel>(context, attrs, defStyleAttr), OnBackEventListener {

  override val binding = VaultSpaceEntryBinding.inflate(LayoutInflater.from(context), this)

  override val viewModel: VaultFileViewModel by lifecycleAwareLazy(this) {
    val viewModelClass = VaultFileViewModel::class
    // The class's qualified name is the lookup key, and !! throws for a class without one, such as
    // an anonymous class.
    getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).also { model ->
      // Re-render the view whenever the view model's state changes
      model._internal(this, action = { invalidateState() })
    }
  }

  init {
    // With four columns, both entries fit on one row.
    binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
    binding.titleBar.setTitle(R.string.keyboard_button_filevault)
  }

  override val exactHeight get() = dimen(context, R.dimen.higher_skb_height)

  override fun epoxyController() = stateController(viewModel) { _ ->
    add(VaultDirOrFileModel_().apply {
      // Fixed ids 1 and 2 keep the two entries distinct when Epoxy diffs the models.
      id(1L)
      name(R.string.filevault_button_myspace)
      icon(R.drawable.ic_ime_remote_vault_space)
      fileType(null)
      // args is set on VAULT_FILE before the switch so the target keyboard reads it: false for
      // this remote entry, true for the local one below.
      clickListener { _ ->
        inputModeSwitcher.switchToSkb(InputMode.VAULT_FILE.apply { args = false })
      }
    })

    add(VaultDirOrFileModel_().apply {
      id(2L)
      name(R.string.filevault_button_localspace)
      icon(R.drawable.ic_ime_local_vault_space)
      fileType(null)
      clickListener { _ ->
        inputModeSwitcher.switchToSkb(InputMode.VAULT_FILE.apply { args = true })
      }
    })
  }

  /**
   * Returning true marks the back event as handled once the previous keyboard is restored.
   */
  override fun onBackEvent() = true.also {
    inputModeSwitcher.switchToPreviousSkb()
  }
}
