/*
 * A bottom bar view that inflates its own layout into itself. It shows a selected-count label and
 * a done button. The owner pushes the count text, the button text, the enabled flag and the click
 * listener through the setters.
 */
package com.renvitro.ime.group.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.group.databinding.LayoutEditGroupMemberBottomBinding

class EditGroupMemberBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = LayoutEditGroupMemberBottomBinding.inflate(LayoutInflater.from(context), this)

    fun setSelectCount(count: CharSequence?) {
        binding.tvSelectedCount.text = count
    }

    fun setBtnText(btnText: CharSequence?) {
        binding.tvDone.text = btnText
    }

    fun setBtnEnable(enable: Boolean) {
        binding.tvDone.isEnabled = enable
    }

    /**
     * The listener goes only to the done button, through the shared singleClick extension.
     */
    fun setClickListener(listener: View.OnClickListener?) {
        binding.tvDone.singleClick(listener)
    }
}
