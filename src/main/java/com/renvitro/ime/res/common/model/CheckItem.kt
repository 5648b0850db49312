/*
 * A row with a title and a check mark. Checked state is shown through the image view's selected
 * state, and taps on the row go through singleClick to the caller's listener.
 */
package com.renvitro.ime.res.common.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.common.databinding.ItemCheckBinding

class CheckItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated layout to this view.
     */
    private val binding = ItemCheckBinding.inflate(LayoutInflater.from(context), this, true)

    fun title(title: String) {
        binding.tvItemCheck.text = title
    }

    fun isChecked(isChecked: Boolean) {
        binding.ivItemCheck.isSelected = isChecked
    }

    fun setCheckListener(listener: ((View) -> Unit)?) {
        // Each call installs a new handler on the row; with a null listener the handler does
        // nothing.
        binding.itemCheck.singleClick {
            listener?.invoke(it)
        }
    }
}
