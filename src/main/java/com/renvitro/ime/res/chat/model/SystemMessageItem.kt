/*
 * Displays a system notice with a title and content text, each set through its own setter.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.res.chat.databinding.SystemMessageItemBinding

class SystemMessageItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The three-argument inflate attaches the layout's root as a child of this view.
     */
    private val binding: SystemMessageItemBinding =
        SystemMessageItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }

    fun setOnLongClick(listener: View.OnLongClickListener?) {
        // The listener goes on the inflated root view, not on this outer layout, and passing null
        // clears it.
        binding.root.setOnLongClickListener(listener)
    }
}
