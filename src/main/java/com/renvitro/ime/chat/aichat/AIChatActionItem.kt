/*
 * Custom row view for an AI chat action. It inflates its binding into itself and exposes setters
 * that a list binder calls to fill the icon, title, divider and premium badge. The drag handle
 * reports only touch-down presses, so a caller can start a drag right away.
 */
package com.renvitro.ime.chat.aichat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.renvitro.ime.chat.databinding.AiChatActionItemBinding
import com.renvitro.ime.common.extensions.getDp
import com.bumptech.glide.Glide

class AIChatActionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AiChatActionItemBinding.inflate(LayoutInflater.from(context), this)

    var code: String = ""

    init {
        minHeight = getDp(54)
        setBackgroundColor(Color.WHITE)
    }

    fun setIcon(icon: String?) {
        // "drawable://<id>" points to a local drawable resource id
        if (icon != null && icon.startsWith("drawable://")) {
            val r = icon.substringAfter("drawable://").toInt()
            Glide.with(context).load(r).into(binding.ivIcon)
        } else {
            Glide.with(context).load(icon).into(binding.ivIcon)
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun showDivider(showDivider: Boolean) {
        binding.vDivider.isVisible = showDivider
    }

    fun setFree(free: Boolean) {
        // The premium badge is shown exactly when the action is not free.
        binding.ivPremium.isVisible = !free
    }

    fun setTouchDragHandleListener(listener: OnClickListener?) {
        binding.ivDrag.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                listener?.onClick(v)
            }
            // Returning false leaves the event unconsumed, so the handle's own touch handling
            // still runs.
            false
        }
    }

}
