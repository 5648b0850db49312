/*
 * Builds and binds single-line punctuation cells through the MultiType delegate API.
 * onCreateViewHolder makes a centered TextView with a pressed/normal background from rvKey and a
 * 40dp height. onBindViewHolder sets the text, reapplies the capped size and sends taps to onClick
 * with the cell's position and string.
 */
package com.renvitro.ime.inputmethod.view.skb.adapter

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.skb.RecyclerViewKey
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.drakeet.multitype.ItemViewDelegate

class PunctuationAdapter(
    private val rvKey: RecyclerViewKey,
    private val pinyinTextSize: () -> Float,
    private val onClick: (position: Int, punctuation: String) -> Unit
) : ItemViewDelegate<String, ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val tv =
            TextView(
                context
            )
        tv.gravity = Gravity.CENTER
        tv.setTextColor(SkbPool.currentPalette.rvTextColor)
        // The size comes from the lambda and is capped by 16f.dp: if the cap evaluates to 48 and
        // the lambda returns 60, the text is set to 48 px.
        tv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            pinyinTextSize().coerceAtMost(16f.dp.toFloat())
        )

        // StateListDrawable uses the first entry that matches, so the pressed state must be added
        // before the empty set, which matches every state.
        val itemBkgState = StateListDrawable()
        itemBkgState.addState(
            intArrayOf(android.R.attr.state_pressed),
            rvKey.itemPressedBkg
        )
        itemBkgState.addState(
            intArrayOf(),
            rvKey.itemBkg
        )
        tv.background = itemBkgState

        tv.ellipsize = TextUtils.TruncateAt.END
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dp(40)
        )
        return ViewHolder(
            tv
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        (holder.itemView as? TextView)?.let {
            it.text = item
            // The lambda is called again on every bind, so a size that changed after the holder
            // was created still reaches reused cells.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                pinyinTextSize().coerceAtMost(16f.dp.toFloat())
            )
        }
        // adapterPosition is read when the click fires, not at bind time.
        holder.itemView.singleClick(0L) { onClick(holder.adapterPosition, item) }
    }

}
