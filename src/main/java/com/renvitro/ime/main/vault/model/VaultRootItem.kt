/*
 * Epoxy row for the vault root list that fills the vault_root_item layout from resource ids and
 * toggles a top spacer and a bottom divider.
 */
package com.renvitro.ime.main.vault.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.VaultRootItemBinding

data class VaultRootItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes : Int,
    @StringRes val descriptionRes : Int,
    val withTopMargin : Boolean,
    val isDividerLineVisible: Boolean = true,
) : BaseSimpleEpoxyModel(R.layout.vault_root_item) {

    override fun bind(view: View) {
        super.bind(view)

        VaultRootItemBinding.bind(view).run {
            // GONE rather than INVISIBLE, so the spacer takes no room when no top margin is
            // wanted.
            topSpace.visibility = if(withTopMargin) View.VISIBLE else View.GONE
            image.setImageResource(imageRes)
            tvTitle.setText(titleRes)
            tvDesc.setText(descriptionRes)
            // The divider shows by default; pass false for rows that should not end with a line.
            vDivider.visibility = if(!isDividerLineVisible) View.GONE else View.VISIBLE
        }
    }
}
