/*
 * Shows a pending team invitation as a row with a name, an avatar and a cancel action. Callers
 * pass the data in through the setters.
 */
package com.renvitro.ime.team.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.team.databinding.ItemInvitingTeamMemberBinding

class InvitingTeamMember @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemInvitingTeamMemberBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null name leaves the name text empty.
     */
    fun setName(name: CharSequence?) {

        binding.tvName.text = name
    }

    /**
     * The avatar string is passed unchanged to the loadAvatar extension, which handles loading and
     * any null value.
     */
    fun setAvatar(avatar: String?) {

        binding.ivAvatar.loadAvatar(avatar)

    }

    /**
     * Only the cancel text gets this listener, not the whole row, and it is wrapped by the
     * singleClick extension.
     */
    fun setCancelInviteClickListener(listener: View.OnClickListener?) {

        binding.tvCancelInvite.singleClick(listener)

    }

}
