/*
 * An Epoxy model that shows a team name across the full grid width, in a compact or regular layout
 * chosen by isCompact.
 */
package com.renvitro.ime.res.team.model

import android.view.View
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.team.R

data class RootTeamName(
    val teamName: String?,
    val isCompact: Boolean = false
) : BaseSimpleEpoxyModel(if (isCompact) R.layout.root_department_compact_team_name_item else R.layout.root_department_team_name_item) {
    override fun bind(view: View) {
        super.bind(view)
        // The layout's root must itself be the TextView. A null name clears the text.
        view as TextView
        view.text = teamName
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
