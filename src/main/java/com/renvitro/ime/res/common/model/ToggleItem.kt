/*
 * Binds a title, an optional description and a toggle from resource ids and a checked flag. The
 * change callback is stored by onCheckedChange and attached at bind. Unbind drops it, so the
 * callback must be supplied again before each later bind.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R
import com.renvitro.ime.res.common.databinding.ToggleTitleContentItemBinding

data class ToggleItem(
    @StringRes val titleRes: Int,
    @StringRes val contentRes: Int,
    val isChecked: Boolean
) : BaseSimpleEpoxyModel(R.layout.toggle_title_content_item) {

    private lateinit var binding: ToggleTitleContentItemBinding
    /**
     * Stays null until onCheckedChange is called; a null value leaves the toggle without a
     * listener.
     */
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    override fun bind(view: View) {
        super.bind(view)
        binding = ToggleTitleContentItemBinding.bind(view)
        binding.tvTitle.setText(titleRes)
        // Zero (no resource) or any non-positive id hides the description instead of setting text.
        if (contentRes > 0) {
            binding.tvContent.setText(contentRes)
            binding.tvContent.isVisible = true
        } else {
            binding.tvContent.isGone = true
        }
        binding.toggle.run {
            // Cleared before the state is restored so the setChecked call below cannot reach a
            // listener left from an earlier bind.
            clearCheckedChangeListener()
            // the item's state: the switcher's own isChecked would shadow it in this block
            setChecked(this@ToggleItem.isChecked, false)
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        checkedChangeListener = null
        // Binding is lateinit, so calling unbind before bind throws.
        binding.toggle.clearCheckedChangeListener()
    }

    /**
     * Returns the same model so it can be chained where the item is built.
     */
    fun onCheckedChange(checkedChangeListener: (Boolean) -> Unit): ToggleItem {
        this.checkedChangeListener = checkedChangeListener
        return this
    }
}
