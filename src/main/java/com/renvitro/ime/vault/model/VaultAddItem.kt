/*
 * Epoxy model for an entry in an add menu that shows a resource icon and title, and shows a
 * coming-soon badge when the entry is disabled.
 */
package com.renvitro.ime.vault.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.vault.R
import com.renvitro.ime.vault.databinding.VaultAddItemBinding

data class VaultAddItem(
    @DrawableRes private val iconRes: Int,
    @StringRes private val titleRes: Int,
    private val enable: Boolean
) : BaseSimpleEpoxyModel(R.layout.vault_add_item) {
    override fun bind(view: View) {
        super.bind(view)
        // All three fields are set on every bind, so a reused view never keeps the previous
        // entry's text, icon or badge.
        val binding = VaultAddItemBinding.bind(view)
        binding.text.setText(titleRes)
        binding.icon.setImageResource(iconRes)
        // "Coming soon" badge is shown only for disabled entries
        binding.tvComingSoon.visibility = if (!enable) View.VISIBLE else View.GONE
    }
}
