/*
 * Shows a sent chat message as a bubble with its text, an optional action label and an action icon
 * loaded through Glide. Each icon request keeps its Glide target, so the next request clears the
 * previous one first. A result, a clear or a failure all write to the same image view. Taps on the
 * content area go through a gesture detector installed in init, which tells single taps from
 * double taps and calls the two stored listeners. clear() drops only those two listeners.
 */
package com.renvitro.ime.res.chat.model.aichat

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import com.renvitro.ime.res.chat.databinding.ItemAiChatTextRightBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AiChatSendText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this view as the parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ItemAiChatTextRightBinding.inflate(LayoutInflater.from(context), this)

    fun setContent(content: CharSequence?) {
        binding.tvContent.text = content
    }

    fun setActionName(actionName: String?) {
        binding.tvType.text = actionName
        // The label is hidden only for null; an empty string still leaves the label visible.
        binding.tvType.isVisible = actionName != null
    }

    private var iconTarget: CustomTarget<Drawable>? = null

    fun setActionIcon(icon: String?) {
        // Clearing the earlier target cancels its request, so a late result for an older icon
        // cannot overwrite the new one.
        iconTarget?.let { Glide.with(context).clear(it) }
        val requestBuilder = if (icon?.startsWith("drawable://") == true) {
            val res = icon.substringAfter("drawable://").toInt()
            Glide.with(context).load(res)
        } else {
            // Every other value, null included, is passed to Glide unchanged as the model.
            Glide.with(context).load(icon)
        }
        iconTarget = requestBuilder.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                binding.ivType.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Runs when this target is cleared, including through the clear call above, so the
                // view no longer holds the old drawable.
                binding.ivType.setImageDrawable(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.ivType.setImageDrawable(errorDrawable)
            }
        })
    }

    private var clickListener: OnClickListener? = null

    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    private var doubleClickListener: OnClickListener? = null

    fun setDoubleClickListener(listener: OnClickListener?) {
        doubleClickListener = listener
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.llContent.setOnLongClickListener(listener)
    }

    init {
        // Single and double taps on the content are handled by a gesture detector
        val detector = object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                clickListener?.onClick(binding.llContent)
                // The tap counts as consumed only when a listener is set.
                return clickListener != null
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                doubleClickListener?.onClick(binding.llContent)
                return doubleClickListener != null
            }
        }
        val gestureDetector = GestureDetectorCompat(context, detector)
        // The detector's result is returned as the touch result, so events it does not consume
        // still reach the content view's own handling, where its long-click listener runs.
        binding.llContent.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    fun clear() {
        // The long-click listener and the icon target are left as they are.
        clickListener = null
        doubleClickListener = null
    }
}
