/*
 * A white list row, at least 54 dp tall, that shows one area name. It shows a trailing arrow
 * unless it is marked as the end, and colors the name when it is checked. Callers set the text,
 * end flag, check state and click listener independently, and each setter only changes its own
 * child view.
 */
package com.renvitro.ime.user.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ItemAreaPickerBinding

class AreaPickerItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passes this row as the parent, so the inflated child views end up inside this
     * ConstraintLayout.
     */
    private val binding = ItemAreaPickerBinding.inflate(LayoutInflater.from(context), this)

    init {
        minHeight = 54.dp
        setBackgroundColor(Color.WHITE)
    }


    fun setArea(area: String) {
        binding.tvArea.text = area
    }

    fun isEnd(isEnd: Boolean) {
        // An end row hides the arrow, and any other row shows it.
        binding.ivArrow.isVisible = isEnd.not()
    }

    fun isCheck(isCheck: Boolean) {
        // Both branches set a color, so a reused row never keeps the checked color after it is
        // unchecked.
        if (isCheck) binding.tvArea.setTextColor(context.getColor(R.color.primary_color)) else binding.tvArea.setTextColor(
            context.getColor(R.color.b33)
        )
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
