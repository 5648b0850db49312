/*
 * Shows a bottom dialog that lists every VaultAdd entry and hands the chosen one to the caller's
 * callback. The constructor inflates the layout, makes the cancel button dismiss the dialog, and
 * then fills the list with one item per entry.
 */
package com.renvitro.ime.vault.dialog

import android.content.Context
import android.view.LayoutInflater

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.vault.databinding.DialogVaultAddBinding
import com.renvitro.ime.vault.model.VaultAddItem

class VaultAddDialog(
    context: Context,
    private val onItemClick: (VaultAdd) -> Unit,
) : BaseBottomDialog(context) {

    private lateinit var binding: DialogVaultAddBinding

    init {
        binding = DialogVaultAddBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.tvCancel.singleClick {
            dismiss()
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Each item's id is the entry's name, which stays unique because enum constant names are
        // unique.
        binding.recyclerView.setModels(
            VaultAdd.values().map { add ->
                VaultAddItem(
                    add.icon,
                    add.text,
                    add.enable
                ).onClick {
                    // The callback runs before dismiss, so the dialog is still showing when the
                    // caller receives the entry.
                    onItemClick(add)
                    dismiss()
                }.id(add.toString())
            }
        )
    }
}
