/*
 * Shows one background choice as a tile holding a name, a thumbnail image and a check mark, each
 * changed through its own setter.
 */
package com.renvitro.ime.chat.one

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.chat.databinding.ChatRecordBkgItemBinding
import com.renvitro.ime.common.extensions.singleClick

class ChatRecordBkgItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: ChatRecordBkgItemBinding =
        ChatRecordBkgItemBinding.inflate(LayoutInflater.from(context), this)

    fun setName(name: String){
        binding.tvName.text = name
    }

    fun setBackground(@DrawableRes bkgRes : Int) {
        binding.ivImage.setBackgroundResource(bkgRes)
    }

    /**
     * Sets the check mark's visibility and the name's selected state from the same flag, so the
     * two always agree.
     */
    fun setCheck(check: Boolean){
        binding.ivCheck.isVisible = check

        binding.tvName.isSelected = check
    }

    fun setClickListener(listener: View.OnClickListener) {
        binding.root.singleClick(listener)
    }
}
