/*
 * A ConstraintLayout that inflates its own binding into itself and lets callers set the avatar and
 * name of one contact.
 */
package com.renvitro.ime.main.contacts.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.main.databinding.ItemContactMentionCheckBinding

class ContactMentionCheckItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout at construction, so the setters can
     * be called as soon as the view exists.
     */
    private val binding = ItemContactMentionCheckBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setAvatar(avatar: String?) {
        binding.ivContact.loadAvatar(avatar)
    }

    /**
     * A null name leaves the TextView empty.
     */
    fun setName(name: CharSequence?) {
        binding.tvContact.text = name
    }
}
