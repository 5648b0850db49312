/*
 * A white ConstraintLayout row that shows a department title, a total count, a selected count and
 * a check icon. Callers push each value through its own setter. No value is stored outside the
 * views, so a reused row must be set again in full. There are two click targets: setCheckListener
 * covers only the check icon, and setClickListener covers the whole row.
 */
package com.renvitro.ime.res.team.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.team.R
import com.renvitro.ime.res.team.SwitcherCheckState
import com.renvitro.ime.res.team.databinding.ItemCheckTeamDepartmentBinding

/**
 * 显示部门名称、人数以及勾选状态的View
 */
class CheckTeamDepartment @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Passing this view as the parent attaches the inflated layout's children directly under the
     * row.
     */
    private val binding = ItemCheckTeamDepartmentBinding.inflate(LayoutInflater.from(context), this)
    init {
        setMinHeight(getDp(54))
        setBackgroundColor(Color.WHITE)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setCount(count: Int) {
        // The text is always written, but a negative count hides it: -1 hides the label, while 0
        // shows "(0)".
        binding.tvCount.text = "($count)"
        binding.tvCount.isVisible = count >= 0
    }

    /**
     * 显示已选的数量
     * @param count 已选中的数量
     */
    fun setCheckCount(count: Int) {
        binding.tvCheckCount.text = context.getString(R.string.select_member_count, count)
        // A count of zero hides the label, so it appears only once at least one item is selected.
        binding.tvCheckCount.isVisible = count > 0
    }

    fun setCheckState(state: SwitcherCheckState?) {
        // Null maps to resource 0 and hides the icon. DISABLED still shows its drawable, but the
        // image view is disabled.
        val drawable = when (state) {
            null -> 0
            SwitcherCheckState.CHECKED -> R.drawable.ic_check_checked
            SwitcherCheckState.ATTACHED -> R.drawable.ic_check_attached
            SwitcherCheckState.PARTED -> R.drawable.ic_check_part
            SwitcherCheckState.UNCHECKED -> R.drawable.ic_check_unchecked
            SwitcherCheckState.DISABLED -> R.drawable.ic_check_disabled
        }
        binding.ivCheck.setImageResource(drawable)
        binding.ivCheck.isVisible = state != null
        binding.ivCheck.isEnabled = state != SwitcherCheckState.DISABLED
    }

    fun showDivider(showDivider: Boolean) {
        // The divider is a bottom margin of getDp(1) on this row, and false resets it to 0. The
        // parent must supply MarginLayoutParams or the cast fails.
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (showDivider) getDp(1) else 0
        }
    }

    /**
     * The default is getDp(16). Only rightMargin is written, not marginEnd.
     */
    @JvmOverloads
    fun setArrowMarginEnd(marginEnd: Int = getDp(16)) {
        binding.ivArrow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            rightMargin = marginEnd
        }
    }

    /**
     * 仅负责勾选框的点击事件
     */
    fun setCheckListener(listener: OnClickListener?) {
        binding.ivCheck.singleClick(listener)
    }

    /**
     * @param listener 整个控件的点击事件
     */
    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
