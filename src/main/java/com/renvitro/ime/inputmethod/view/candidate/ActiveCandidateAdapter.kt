/*
 * Shows ActiveCandidate items as single-line, vertically centred TextViews in a multitype list and
 * reports each tap's adapter position to onClick. Each bind reads the text size from
 * getCandidateSize and the colours and background from SkbPool, so rebinding picks up size and
 * theme changes.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.text.TextUtils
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

class ActiveCandidateAdapter(
    private val getCandidateSize: () -> Float,
    private val onClick: (index: Int) -> Unit,
    private val maxLength: Int = 0
) : ItemViewDelegate<ActiveCandidate, ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        return TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setLines(1)
            val padding = this.context.dimen(R.dimen.candidates_interval)
            setPadding(padding, 0, padding, 0)
            if (maxLength > 0) {
                setMaxEms(maxLength)
                ellipsize = TextUtils.TruncateAt.END
            }
            // The item wraps its text horizontally and fills the list's height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ActiveCandidate) {
        val textView = holder.itemView as TextView
        textView.text = item.text
        // The size is in pixels, not sp, so the callback must return a pixel value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getCandidateSize())
        textView.setTextColor(SkbPool.primaryColor)
        textView.setStateBackground(
            SkbPool.currentPalette.candidateBkgColor,
            SkbPool.currentPalette.candidateBkgHighlightColor
        )

        textView.singleClick {
            // The position is read when the tap happens, not captured at bind, so it follows items
            // that have shifted since.
            onClick(holder.adapterPosition)
        }
    }

}
