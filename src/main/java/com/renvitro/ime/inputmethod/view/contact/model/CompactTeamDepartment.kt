/*
 * Compact row for a team department that shows a title, an optional count and description, and an
 * arrow. It fixes a 44dp minimum height and a white background when created. Layout tweaks change
 * margins on the row itself or on the arrow. The disabled overlay reflects isDisabled only when
 * updateUI is called.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.databinding.CompactTeamDepartmentItemBinding

class CompactTeamDepartment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        CompactTeamDepartmentItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Changing this alone updates nothing on screen; call updateUI afterwards.
     */
    var isDisabled = false

    init {
        minHeight = getDp(44)
        setBackgroundColor(Color.WHITE)
    }

    // 设置标题
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    // 设置数量 (不小于0时显示数量, 小于0时不显示, 等于0时同时显示描述)
    fun setCount(count: Int) {
        // For example, 3 shows "(3)" without the description, 0 shows "(0)" plus the description,
        // and -1 still sets "(-1)" but hides it.
        binding.tvCount.text = "($count)"
        binding.tvCount.isVisible = (count >= 0)
        binding.tvDesc.isVisible = (count == 0)
    }

    // 显示分隔线
    fun showDivider(show: Boolean) {
        // Requires layout params from a parent that supports margins; assigning them back triggers
        // a new layout so the change takes effect.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = if (show) getDp(1) else 0
        layoutParams = params
    }

    // 设置箭头右边距
    @JvmOverloads
    fun setArrowMarginEnd(marginEnd: Int = getDp(16)) {
        val params = binding.ivArrow.layoutParams as ViewGroup.MarginLayoutParams
        // With no argument, the default 16dp is applied as the arrow's right margin.
        params.rightMargin = marginEnd
        binding.ivArrow.layoutParams = params
    }

    fun updateUI() {
        binding.vDisabled.isVisible = isDisabled
        // Disabling also switches off the row's enabled state, alongside showing the overlay.
        isEnabled = !isDisabled
    }

    // 设置点击监听
    fun setClickListener(listener: View.OnClickListener?) {
        singleClick(listener)
    }

}
