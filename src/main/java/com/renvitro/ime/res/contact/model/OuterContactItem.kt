/*
 * Builds a contact row with a white background and a minimum height of 62dp. Setters bind avatar,
 * name and added state. There are three listeners: a click on the action button, and a click and a
 * long click on the root view.
 */
package com.renvitro.ime.res.contact.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.contact.R
import com.renvitro.ime.res.contact.databinding.OuterContactItemBinding

class OuterContactItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: OuterContactItemBinding

    init {
        // Set before inflation, so the row is at least 62dp tall even when its content is shorter.
        minHeight = 62.dp
        binding = OuterContactItemBinding.inflate(LayoutInflater.from(context), this)
        binding.root.setBackgroundColor(Color.WHITE)
    }

    fun setAvatar(avatar: String?) = binding.ivAvatar.loadAvatar(avatar)

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    fun setIsAdded(added: Boolean) {
        // An added contact hides the action button. Otherwise the button is shown, and its text is
        // always reset to the add label, whatever it showed before.
        binding.tvAction.visibility = if (added) View.GONE else View.VISIBLE
        binding.tvAction.text = context.getString(R.string.contacts_button_add)
    }

    fun setActionClickListener(listener: OnClickListener?) = binding.tvAction.singleClick(listener)

    fun setClickListener(listener: OnClickListener?) = binding.root.singleClick(listener)

    /**
     * This uses the plain long-click listener. Returning true from the listener consumes the
     * press, and passing null clears it.
     */
    fun setLongClickListener(listener: OnLongClickListener?) = binding.root.setOnLongClickListener(listener)
}
