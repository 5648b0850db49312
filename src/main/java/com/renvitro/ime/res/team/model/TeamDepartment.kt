/*
 * Custom row view for a department entry that inflates its own layout into itself, shows a title
 * and an optional member count, and can be greyed out. Callers set state through setCount,
 * setIsShowDesc and isDisabled, then call updateUI, because only updateUI applies the disabled
 * overlay, the enabled flag and the description suppression.
 */
package com.renvitro.ime.res.team.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.team.databinding.TeamDepartmentItemBinding

class TeamDepartment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the item layout directly to the row. The also
     * block then gives the row itself a minimum height of getDp(54) and a white background.
     */
    private val binding = TeamDepartmentItemBinding.inflate(LayoutInflater.from(context), this)
        .also {
            minHeight = getDp(54)
            setBackgroundColor(Color.WHITE)
        }

    var isDisabled: Boolean = false

    private var isShowDesc: Boolean = true

    fun setTitle(title: String) {
        binding.tvTitle.setText(title)
    }

    fun setCount(count: Int) { // 负数：隐藏数量；0：显示暂无成员
        // The text is set even for negative counts: -1 gives "(-1)" but the view is hidden, while
        // 0 shows "(0)" together with the description.
        binding.tvCount.text = "($count)"
        binding.tvCount.isVisible = count >= 0
        binding.tvDesc.isVisible = count == 0
    }

    @JvmOverloads
    fun setIsShowDesc(isShow: Boolean = true) {
        isShowDesc = isShow
    }

    fun showDivider(isShow: Boolean) {
        (layoutParams as MarginLayoutParams).apply {
            // This needs the row to already hold MarginLayoutParams from its parent. Reassigning
            // layoutParams is what makes the new margin take effect.
            bottomMargin = if (isShow) getDp(1) else 0
            layoutParams = this
        }
    }


    @JvmOverloads
    fun setArrowMarginEnd(end: Int = getDp(16)) {
        binding.ivArrow.apply {
            (layoutParams as MarginLayoutParams).apply {
                rightMargin = end
                layoutParams = this
            }
        }

    }

    fun updateUI() {
        binding.vDisabled.isVisible = isDisabled
        // This ANDs with the current visibility, so it can only hide a description that setCount
        // showed; setCount must run again before the description can reappear.
        binding.tvDesc.isVisible = isShowDesc && binding.tvDesc.isVisible
        isEnabled = isDisabled.not()

    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

}
