/*
 * A fixed-height white list row for a contact request, showing an avatar, a name and one action
 * button. The host fills it through the setters in any order. setIsAdded switches the button
 * between an enabled accept label and a disabled added label, and shows a description line only
 * while the contact is not yet added. Row taps and action taps go through separate listeners.
 */
package com.renvitro.ime.contact.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.contact.R
import com.renvitro.ime.contact.databinding.NewContactItemBinding

class NewContactItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: NewContactItemBinding
    init {
        setMinHeight(62.dp)
        // The two-argument inflate attaches the layout's views directly to this item, so no
        // addView call is needed.
        binding = NewContactItemBinding.inflate(LayoutInflater.from(context), this)
        binding.root.setBackgroundColor(Color.WHITE)
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    /**
     * When added is true, the button is disabled, shows the added text and the description is
     * removed from layout. When it is false, all three are reversed.
     */
    fun setIsAdded(added: Boolean) {
        with(binding) {
            tvAction.isEnabled = !added
            tvAction.text = context.getString(if (added) R.string.contacts_text_added else R.string.contacts_button_accept)
            tvDesc.visibility = if (!added) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the action button gets this listener. Row taps use setClickListener.
     */
    fun setActionClickListener(listener: OnClickListener?) {
        binding.tvAction.singleClick(listener)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.root.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?){
        binding.root.setOnLongClickListener(listener)
    }
}
