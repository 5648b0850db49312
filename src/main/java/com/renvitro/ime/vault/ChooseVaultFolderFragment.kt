/*
 * Screen for choosing the vault folder that the selected files are moved into. The folder list and
 * the breadcrumb row both build from the same view model state. Tapping a folder pushes it onto
 * the directory stack, and tapping a breadcrumb pops back to that entry. Confirm starts the move;
 * on success the fragment toasts, posts true under KEY_RESULT and leaves, while Cancel posts
 * false.
 */
package com.renvitro.ime.vault

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.emptyItem
import com.renvitro.ime.vault.databinding.FragmentChooseVaultFolderBinding
import com.renvitro.ime.vault.model.VaultBreadcrumbItem
import com.renvitro.ime.vault.model.vaultFolderItem
import com.renvitro.ime.vault.util.IBackStackEntry

class ChooseVaultFolderFragment : MarvelFragment<FragmentChooseVaultFolderBinding, ChooseVaultFolderViewModel>(),
  IBackStackEntry {

  companion object {
    const val KEY_RESULT = "result"
  }

  override val viewModel by fragmentViewModel(ChooseVaultFolderViewModel::class)

  override val debounceLoading = true

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.rvBreadcrumb.itemAnimator = null
    binding.rvBreadcrumb.setController(breadcrumbEpoxyController())

    binding.tvCancel.singleClick {
      backToPrevious(false)
    }
    binding.tvConfirm.singleClick {
      viewModel.moveFiles()
    }

    // uniqueOnly delivers each distinct success once, so recreating the view does not toast and
    // navigate a second time.
    viewModel.onAsync(
      ChooseVaultFolderState::moveFilesAsync,
      deliveryMode = uniqueOnly("move files")
    ) {
      toast(R.string.move_success)
      backToPrevious(true)
    }
  }

  override fun epoxyController() = stateController(viewModel) {
    // The count comes from the view model's shared selectedFileIds, not from state.
    binding.titleBar.title = getString(R.string.move_items_to, ChooseVaultFolderViewModel.selectedFileIds.size)

    it.dirs?.forEach { file ->
      vaultFolderItem {
        id(file.id)
        name(file.name)
        clickListener {
          viewModel.pushBackStack(file)
        }
      }
    }

    // The placeholder appears both when dirs is still null and when a folder has no subfolders.
    if (it.dirs.isNullOrEmpty()) {
      emptyItem {
        id("empty item")
        text(R.string.no_more_folders)
      }
    }
  }

  private fun breadcrumbEpoxyController() = stateController(viewModel) {
    // No breadcrumbs are built until dirStack exists; the last entry is flagged as the current
    // folder.
    val dirStack = it.dirStack ?: return@stateController
    dirStack.forEachIndexed { index, file ->
      VaultBreadcrumbItem(file.name, index == dirStack.lastIndex)
        .onClick {
          viewModel.popupBackStack(file)
        }
        .id(file.id)
        .addTo(this)
    }
    // A stack of one entry (the root) hides the back arrow.
    binding.titleBar.isBackVisible = dirStack.size > 1
  }

  private fun backToPrevious(result: Boolean) {
    setFragmentResult(KEY_RESULT, bundleOf(KEY_RESULT to result))
    findNavController().popBackStack()
  }

  override fun popupBackStack(): Boolean = withState(viewModel) {
    // Read before popping, because popping changes the stack; returning false at the root lets the
    // default back handling run.
    val canPopup = !it.dirStack.isNullOrEmpty() && it.dirStack.size > 1
    viewModel.popupBackStack()
    canPopup
  }

  override fun invalidate() {
    super.invalidate()
    binding.rvBreadcrumb.requestModelBuild()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.rvBreadcrumb.clear()
  }

}
