/*
 * Custom row view for switching teams. It inflates its layout into itself and exposes setters that
 * write the team name, state text, member-identity label, checked mark and click listener into the
 * bound child views. Each setter changes only its own views, so callers may call them in any order
 * when binding a row.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.getMemberIdentity
import com.renvitro.ime.common.extensions.isNormalMember
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.databinding.TeamChangeItemBinding

class ChangeTeamItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TeamChangeItemBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    // 设置团队名称
    fun setTeamName(name: String) {
        binding.tvTeamName.text = name
    }

    // 设置团队状态
    fun setTeamState(state: CharSequence?) {
        binding.tvState.text = state
    }

    // 设置成员身份标志
    fun setMemberType(type: Int) {
        // The identity label shows only for members that are not normal; its text is set even
        // while it is hidden.
        binding.tvTeamOwner.isVisible = !type.isNormalMember()
        binding.tvTeamOwner.text = type.getMemberIdentity(context)
    }

    fun isChecked (isChecked: Boolean) {
        // Only toggles the check icon's visibility; no checked state is stored.
        binding.ivChecked.isVisible = isChecked

    }

    // 设置点击监听
    fun setClickListener(listener: View.OnClickListener?) {
        // Registers the listener on the whole row through the singleClick extension.
        singleClick(listener)
    }

}
