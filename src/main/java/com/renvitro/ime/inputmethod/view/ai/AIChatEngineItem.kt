/*
 * A list row for one AI chat engine: it inflates its layout into itself, sets a minimum height,
 * and offers setters for the name, the description and a URL-loaded icon. The checked state shows
 * the switcher and marks both texts as selected, a premium flag toggles the badge, and row clicks
 * go through singleClick.
 */
package com.renvitro.ime.inputmethod.view.ai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.databinding.AiEngineItemBinding

class AIChatEngineItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        AiEngineItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setMinHeight(67.dp)
        // Removes any click listener set on the switcher view itself.
        binding.switcher.setOnClickListener(null)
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

    fun isCheck(check: Boolean) {
        // GONE rather than INVISIBLE, so an unchecked row leaves no space for the switcher.
        binding.switcher.visibility = if (check) View.VISIBLE else View.GONE
        binding.tvName.isSelected = check
        binding.tvDesc.isSelected = check
    }

    fun isPremium(premium: Boolean) {
        binding.ivPremium.visibility = if (premium) View.VISIBLE else View.GONE
    }

    fun setClickListener(listener: View.OnClickListener?) {
        singleClick(listener)
    }

}
