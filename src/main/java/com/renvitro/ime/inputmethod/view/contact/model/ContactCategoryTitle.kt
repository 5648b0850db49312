/*
 * Shows a section header row for the contact list: the view inflates its layout into itself, shows
 * a title with an optional leading drawable, and puts an image indicator at the end. The
 * indicator's image, end margin and click listener can each be set on their own. The indicator and
 * the whole row take separate click listeners, both routed through singleClick.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ContactCategoryItemBinding

/**
 * Contact category title
 */
class ContactCategoryTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ContactCategoryItemBinding.inflate(LayoutInflater.from(context), this)

    var titleDrawable: Int = 0
        set(value) {
            field = value
            // The value goes in the start slot of a relative compound drawable, so it follows
            // layout direction; a value of 0 leaves the title with no drawable.
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(value, 0, 0, 0)
        }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setRightIndicator(@DrawableRes resId: Int) {
        binding.iv.setImageResource(resId)
        // the indicator is a control with a word only as the recent contacts' clear
        findViewById<View>(R.id.iv_label).isVisible = resId == R.drawable.ic_clear_recent_contact
    }

    fun setRightIndicatorMargin(margin: Int) {
        // A margin of zero or less is ignored, so this call can never bring the end margin back to
        // 0 once it has been set.
        if (margin > 0) {
            val layoutParams = binding.iv.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = margin
            // Reassigning the params, not only mutating them, makes the view request a new layout
            // with the new margin.
            binding.iv.layoutParams = layoutParams
        }
    }

    fun setRightIndicatorClickListener(listener: OnClickListener?) = binding.iv.singleClick(listener)
    fun setClickListener(listener: OnClickListener?) = singleClick(listener)
}
