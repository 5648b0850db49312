/*
 * Binds a list row by child position: the text resource goes into the first child, the arrow
 * margin onto the second, and the divider flag decides whether the last child shows.
 */
package com.renvitro.ime.chat.forward

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.dp

data class ChatRecordForwardListItem(
    val resId: Int,
    val lineDivider: Boolean,
    val arrowMarginEnd: Int = 35.dp
) : BaseSimpleEpoxyModel(R.layout.chat_record_forward_list_item) {

    override fun bind(view: View) {
        super.bind(view)
        // Children are reached by index, so the layout must keep the text at 0 and the arrow at 1,
        // or the casts throw.
        val group = view as ViewGroup
        (group[0] as TextView).setText(resId)

        val arrow = group[1]
        val params = arrow.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = arrowMarginEnd
        // Assigning the params back requests a new layout, so the changed margin takes effect.
        arrow.layoutParams = params

        // The last child is the divider line
        group[group.childCount - 1].visibility = if (lineDivider) View.VISIBLE else View.GONE
    }
}
