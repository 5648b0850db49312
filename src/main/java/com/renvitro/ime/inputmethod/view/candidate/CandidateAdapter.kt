/*
 * Shows plain String candidates as vertically centred TextViews with interval padding, each
 * filling the list's height and wrapping its text width. Each bind reads the text size from
 * getCandidateSize and the text and background colours from SkbPool's current palette. A tap
 * reports the holder's adapter position to onClick.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.drakeet.multitype.ItemViewDelegate

class CandidateAdapter(
    private val getCandidateSize: () -> Float,
    private val onClick: (index: Int) -> Unit
) : ItemViewDelegate<String, ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        // Unlike ActiveCandidateAdapter, this sets no line limit or ellipsis.
        return TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            val padding = this.context.dimen(R.dimen.candidates_interval)
            setPadding(padding, 0, padding, 0)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        val textView = holder.itemView as TextView
        textView.text = item
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getCandidateSize())
        textView.setTextColor(SkbPool.currentPalette.textColor)
        textView.setStateBackground(
            SkbPool.currentPalette.candidateBkgColor,
            SkbPool.currentPalette.candidateBkgHighlightColor
        )

        // The click listener is set again on every bind, and the position is looked up at click
        // time, so a recycled view reports its current row.
        textView.singleClick {
            onClick(holder.adapterPosition)
        }
    }

}
