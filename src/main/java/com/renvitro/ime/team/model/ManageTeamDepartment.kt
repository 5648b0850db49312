/*
 * Shows a department row with a title, a "(count)" label, an optional divider and a check icon.
 * The icon's state is looked up by department id in a state map that is shared across rows. The
 * title, count and divider setters take effect immediately, but the icon changes only when
 * updateUI is called.
 */
package com.renvitro.ime.team.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.team.SwitcherCheckState
import com.renvitro.ime.team.R
import com.renvitro.ime.team.databinding.ItemManageTeamDepartmentBinding

class ManageTeamDepartment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemManageTeamDepartmentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * -1 is the default until a real id is set. If no map entry matches the id, updateUI clears
     * the icon.
     */
    var departId: Long = -1
    var checkStateMap: Map<Long, SwitcherCheckState>? = null

    init {
        minHeight = 54.dp
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setCount(count: Int) {
        // The count is wrapped in parentheses, so a count of 5 shows "(5)".
        binding.tvCount.text = "($count)"
    }

    fun showDivider(showDivider: Boolean) {
        binding.vDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    /**
     * Set departId and checkStateMap before calling this. If the map is null or has no entry for
     * departId, the result is null and the icon is set to resource 0, which shows no image.
     */
    fun updateUI() {

        binding.ivCheck.setImageResource(
            when (checkStateMap?.get(departId)) {
                null -> 0
                SwitcherCheckState.CHECKED -> R.drawable.ic_check_checked
                SwitcherCheckState.ATTACHED -> R.drawable.ic_check_attached
                SwitcherCheckState.PARTED -> R.drawable.ic_check_part
                SwitcherCheckState.UNCHECKED -> R.drawable.ic_check_unchecked
                SwitcherCheckState.DISABLED -> R.drawable.ic_check_disabled
            }
        )

    }

    /**
     * Clicks are caught by vClickArea rather than the icon itself, and they go through
     * singleClick.
     */
    fun setCheckClickListener(listener: View.OnClickListener?) {
        binding.vClickArea.singleClick(listener)
    }

}
