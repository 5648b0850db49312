/*
 * Draws a white, clickable "add department" row whose disabled overlay, enabled state and vertical
 * margins are driven by three flags. Setting the flags changes nothing on screen until setMargins
 * runs and applies them.
 */
package com.renvitro.ime.team.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.team.databinding.ItemAddTeamDepartmentBinding

class AddTeamDepartment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemAddTeamDepartmentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These three flags are read only inside setMargins, so assign them first and then call
     * setMargins.
     */
    var showTopMargin = false
    var showBottomMargin = false
    var isDisabled = false

    init {
        setBackgroundColor(Color.WHITE)
    }

    fun setClickListener(listener: View.OnClickListener?) {

        singleClick(listener)
    }

    /**
     * Call this only once the view has layoutParams that are MarginLayoutParams, because the cast
     * throws otherwise. For example, showTopMargin true and showBottomMargin false gives a 12.dp
     * top margin and a 0 bottom margin.
     */
    fun setMargins() {

        binding.vDisabled.visibility = if (isDisabled) View.VISIBLE else View.GONE
        isEnabled = !isDisabled

        val params = (layoutParams as ViewGroup.MarginLayoutParams)
        params.topMargin = if (showTopMargin) 12.dp else 0
        params.bottomMargin = if (showBottomMargin) 12.dp else 0
        // Assigning the params back is what makes the new margins take effect.
        layoutParams = params

    }

}
