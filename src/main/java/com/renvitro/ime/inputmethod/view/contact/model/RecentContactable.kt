/*
 * A ConstraintLayout list item that inflates its content into itself at construction. It passes
 * one contactable's name, avatar and group flag, plus a colour triple, to the inner contactable
 * view. The click listener goes on the item itself rather than on a child.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.inputmethod.databinding.ContactOrGroupItemBinding
import kotlin.Triple

class RecentContactable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent attaches the layout to this view, so the binding exists
     * before any setter runs.
     */
    private val binding: ContactOrGroupItemBinding = ContactOrGroupItemBinding.inflate(LayoutInflater.from(context), this)

    fun setContactable(contactable: Contactable) {
        binding.contactable.setContactableName(contactable)
        // The group flag goes in with the avatar, so groups and people can load different avatars.
        binding.contactable.setAvatar(contactable.avatar, contactable.isGroup())
    }

    /**
     * The order matters: first, second and third are passed by position to setCustomColor.
     */
    fun setColors(colors: Triple<Int, Int, Int>) {
        binding.contactable.setCustomColor(colors.first, colors.second, colors.third)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
