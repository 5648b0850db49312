/*
 * Row view for choosing an AI chat engine. Its setters fill the name, description and icon, mark
 * the selected row and show a premium badge. The click listener goes through the singleClick
 * helper on the binding root.
 */
package com.renvitro.ime.chat.aichat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.renvitro.ime.chat.databinding.AiChatEngineItemBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader

class AIChatEngineItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AiChatEngineItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        minHeight = getDp(67)
        setBackgroundColor(Color.WHITE)
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setDescription(description: String) {
        binding.tvDesc.text = description
    }

    fun setIcon(icon: String) {
        ImgLoader.loadUrlImage(context, icon, binding.ivIcon)
    }

    /**
     * The check icon and the selected state of both texts always change together, so a single call
     * marks or unmarks the row.
     */
    fun setCheck(check: Boolean) {
        binding.ivCheck.isVisible = check
        binding.tvName.isSelected = check
        binding.tvDesc.isSelected = check
    }

    fun setPremium(premium: Boolean) {
        binding.ivPremium.isVisible = premium
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.root.singleClick(listener)
    }
}
