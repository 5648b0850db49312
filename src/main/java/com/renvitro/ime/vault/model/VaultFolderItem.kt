/*
 * Folder row view that inflates its layout into itself and exposes setters for the folder name and
 * a click handler.
 */
package com.renvitro.ime.vault.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.vault.databinding.VaultFolderItemBinding

class VaultFolderItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The binding's views are inflated with this layout as their parent.
     */
    private val binding = VaultFolderItemBinding.inflate(LayoutInflater.from(context), this)

    fun setName(name: CharSequence?) {
        // A null name clears the text.
        binding.tvName.text = name
    }

    fun setClickListener(listener: View.OnClickListener?) {
        // The listener goes on the whole row, not on a child view.
        this.singleClick(listener)
    }
}
