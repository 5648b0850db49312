/*
 * An Epoxy model for a department row that spans the full grid width. It picks the compact or
 * regular layout from isCompact.
 */
package com.renvitro.ime.res.team.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.team.R

data class RootDepartment(
    val name: String,
    val count: Int,
    val isCompact: Boolean = false,
    val isPrimary: Boolean = true
) : BaseSimpleEpoxyModel(if (isCompact) R.layout.root_department_compact_item else R.layout.root_department_item) {
    override fun bind(view: View) {
        super.bind(view)
        view as ViewGroup
        // Children are read by index, so the layout must keep TextViews at positions 0 and 1.
        val tvName = view[0] as TextView
        val tvCount = view[1] as TextView
        tvName.text = name
        tvCount.text = "($count)"
        // A non-primary row shows arrow1 and hides arrow2. A primary row leaves both arrows
        // untouched.
        if (!isPrimary) {
            view.findViewById<View>(R.id.iv_arrow1).visibility = View.VISIBLE
            view.findViewById<View>(R.id.iv_arrow2).visibility = View.INVISIBLE
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
