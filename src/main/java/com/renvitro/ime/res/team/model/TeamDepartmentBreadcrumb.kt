/*
 * List model for one crumb in a department path. On bind it fills the name, hides the trailing
 * arrow on the last crumb, and colours the name text_color_blue when highlighted or b33 otherwise.
 */
package com.renvitro.ime.res.team.model

import android.view.View
import androidx.core.view.isVisible
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.res.team.R
import com.renvitro.ime.res.team.databinding.ItemTeamDepartmentBreadcrumbBinding

/**
 * Because this is a data class, two crumbs with the same name, isLast and isHighlight values are
 * equal.
 */
data class TeamDepartmentBreadcrumb(
    val name: CharSequence?, val isLast: Boolean, val isHighlight: Boolean,
) : BaseSimpleEpoxyModel(R.layout.item_team_department_breadcrumb) {

    override fun bind(view: View) {
        super.bind(view)
        ItemTeamDepartmentBreadcrumbBinding.bind(view).apply {
            tvName.text = name
            ivArrow.isVisible = !isLast
            tvName.setTextColor(
                if (isHighlight) {
                    context.getColor(R.color.text_color_blue)
                } else {
                    context.getColor(R.color.b33)
                }
            )
        }
    }
}
