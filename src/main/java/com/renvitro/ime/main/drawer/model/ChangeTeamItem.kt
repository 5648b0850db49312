/*
 * A ConstraintLayout row for switching teams. It inflates its layout into itself and offers
 * setters that each update one child view: team name, state text, a member-identity label, a check
 * mark, and a click listener routed through singleClick.
 */
package com.renvitro.ime.main.drawer.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.getMemberIdentity
import com.renvitro.ime.common.extensions.isNormalMember
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.DrawerTeamChangeItemBinding

class ChangeTeamItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to this item, so the binding's views
     * are children of this layout.
     */
    private val binding = DrawerTeamChangeItemBinding.inflate(LayoutInflater.from(context), this)

    fun setTeamName(name: String) {
        binding.tvTeamName.text = name
    }

    fun setTeamState(state: CharSequence?) {
        binding.tvState.text = state
    }

    fun setMemberType(memberType: Int) {
        // Normal members get no label; GONE, unlike INVISIBLE, also frees the label's space in the
        // layout.
        binding.tvMemberIdentity.visibility = if (memberType.isNormalMember()) View.GONE else View.VISIBLE
        binding.tvMemberIdentity.text = memberType.getMemberIdentity(context)
    }

    fun isChecked(isChecked: Boolean) {
        // Shows the check mark only when checked; GONE removes it from the layout otherwise.
        binding.ivChecked.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    fun setClickListener(listener: OnClickListener?) {
        this.singleClick(listener)
    }
}
