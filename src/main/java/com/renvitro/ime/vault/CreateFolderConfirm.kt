package com.renvitro.ime.vault

import com.renvitro.ime.vault.databinding.DialogCreateFolderBinding
import kotlin.jvm.internal.Ref

internal class CreateFolderConfirm(
    private val dialogBinding: Ref.ObjectRef<DialogCreateFolderBinding?>,
    private val fragment: VaultListFragment
) : () -> Boolean {

    /**
     * Returns true every time; a null binding just means the default folder name is created.
     */
    override fun invoke() : Boolean {
        // Falls back to the default folder name when the input is missing or blank
        val folderName = dialogBinding.element?.etFolderName?.text?.toString()
            ?.takeUnless { it.isNullOrBlank() } ?: fragment.getString(R.string.create_folder)
        fragment.viewModel.createFolder(folderName)
        return true
    }
}
