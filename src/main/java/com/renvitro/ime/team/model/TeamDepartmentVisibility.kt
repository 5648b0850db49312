/*
 * Shows a white row with a switch and a tip text that together reflect whether a department is
 * hidden.
 */
package com.renvitro.ime.team.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.team.R
import com.renvitro.ime.team.databinding.ItemTeamDepartmentVisibleBinding

class TeamDepartmentVisibility @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ItemTeamDepartmentVisibleBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(Color.WHITE)
    }

    fun setDepartmentVisibility(isVisible: Boolean) {
        // The switch is inverted. It is checked when the department is hidden, so passing
        // isVisible true turns the switch off and shows the "not hidden" tip.
        binding.switcher.isChecked = !isVisible
        if (isVisible) {
            binding.tvTip.setText(R.string.contacts_description_hidedepartment_nothide)
        } else {
            binding.tvTip.setText(R.string.contacts_description_hidedepartment_hidden)
        }
    }

    /**
     * The listener receives only the switch's click. The tip text and the switch state are set
     * again only when setDepartmentVisibility is called.
     */
    fun setDepartmentVisibilityListener(listener: View.OnClickListener?) {
        binding.switcher.singleClick(listener)
    }

}
