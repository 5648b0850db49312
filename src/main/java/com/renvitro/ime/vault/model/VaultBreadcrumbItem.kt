/*
 * Epoxy model for one segment of a folder path trail, showing the segment name followed by an
 * arrow, except on the final segment.
 */
package com.renvitro.ime.vault.model

import android.view.View
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.vault.R
import com.renvitro.ime.vault.databinding.VaultBreadcrumbItemBinding

data class VaultBreadcrumbItem(val name: CharSequence, val isLast: Boolean) : BaseSimpleEpoxyModel(R.layout.vault_breadcrumb_item) {
    override fun bind(view: View) {
        super.bind(view)
        val binding = VaultBreadcrumbItemBinding.bind(view)
        // Because name is a CharSequence, styled text keeps its spans in the text view.
        binding.text.setText(name)
        // The separator arrow is hidden after the last crumb
        binding.ivArrow.visibility = if (!isLast) View.VISIBLE else View.GONE
    }
}
