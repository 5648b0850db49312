/*
 * A row for a pending member, showing a name, an inviter line, an avatar, a state text and an
 * optional action view. The setters write straight into the binding. isRead and isActionVisible
 * also keep their value in backing fields, so reading them returns the last assignment. The row
 * click, the long click and the action view each take their own listener.
 */
package com.renvitro.ime.res.team.model

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.team.R
import com.renvitro.ime.res.team.databinding.PendingMemberItemBinding

class PendingMemberItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = PendingMemberItemBinding.inflate(LayoutInflater.from(context), this)

    var isRead: Boolean = false
        set(value) {
            // An unread row shows the state text in bold, and a read row switches it back to
            // normal.
            binding.tvState.setTypeface(null, if (!value) Typeface.BOLD else Typeface.NORMAL)
            field = value
        }

    var isActionVisible: Boolean = false
        set(value) {
            binding.tvAction.isVisible = value
            field = value
        }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setInviter(inviter: String?) {
        // A null or empty inviter clears the line rather than showing the prefix alone. For
        // example, "X" becomes the prefix string followed by X.
        val value = if (inviter.isNullOrEmpty()) "" else
            context.getString(R.string.contacts_text_newmembersinvitee) + inviter
        binding.tvInviter.text = value
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setState(state: String?) {
        // Null or empty hides the state view and leaves its previous text in place.
        if (state.isNullOrEmpty()) {
            binding.tvState.isVisible = false
        } else {
            binding.tvState.isVisible = true
            binding.tvState.text = state
        }
    }

    /**
     * [isActionVisible]为true时显示的控件的点击事件
     */
    fun setActionClickListener(listener: OnClickListener?) {
        binding.tvAction.singleClick(listener)
    }

    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        setOnLongClickListener(listener)
    }
}
