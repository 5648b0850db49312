package com.renvitro.ime.main.contacts.model

import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemContactOtherBinding

/**
 * Data class, so equality and hashCode come from all six constructor values.
 */
data class ContactOtherItem(
    private val drawableRes: Int,
    private val stringRes: Int,
    private val bottomLineVisible: Boolean,
    private val unreadCount: Int = 0,
    private val tag: String? = null,
    private val arrowMarginEnd: Int = getDp(16)
) : BaseSimpleEpoxyModel(R.layout.item_contact_other) {

    override fun bind(view: View) {
        super.bind(view)
        ItemContactOtherBinding.bind(view).apply {
            root.tag = tag
            ivAvatar.setImageResource(drawableRes)
            tvName.text = getString(stringRes)
            // Zero or negative counts hide the badge. The text is still set.
            tvCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
            tvCount.text = unreadCount.toString()
            line.visibility = if (bottomLineVisible) View.VISIBLE else View.GONE

            // Reassigning layoutParams makes the view lay out again. Only changing the margin on
            // the existing params would not apply it.
            ivMore.layoutParams = (ivMore.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = arrowMarginEnd
            }
        }
    }

}
