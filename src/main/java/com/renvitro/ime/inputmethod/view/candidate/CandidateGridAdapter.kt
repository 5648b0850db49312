/*
 * Builds and binds single-line text cells of fixed height for candidate words. Colors, text size
 * and layout are set once in onCreateViewHolder. Binding only swaps in the CandidateSpan's text
 * and a click handler, and it does not use the span value. On a click, the handler reports the
 * holder's adapter position to onClick.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.utils.setStateTextColor
import com.drakeet.multitype.ItemViewDelegate

class CandidateGridAdapter(
    private val itemHeight: Int,
    private val onClick: (Int) -> Unit
) : ItemViewDelegate<CandidateSpan, ViewHolder>() {

    private val defaultCandidateSize = getDp(19)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // The size is read at creation time, so a change to the preference affects only newly
        // created cells.
        val textSize = defaultCandidateSize * Instances.commonPreference.candidateTextSize
        val palette = SkbPool.currentPalette
        return ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER
            setStateTextColor(palette.normalTextColor, palette.normalTextHighlightColor)
            setStateBackground(palette.normalBkgColor, palette.normalBkgHighlightColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // With these two settings, a long candidate stays on one line and is cut off with an
            // ellipsis at the end.
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, itemHeight)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CandidateSpan) {
        (holder.itemView as TextView).apply {
            text = item.text
        }
        // The listener is replaced on every bind. The position is read when the click happens, so
        // it can be -1 (RecyclerView.NO_POSITION) while the holder is being removed.
        holder.itemView.singleClick {
            onClick(holder.adapterPosition)
        }
    }
}
