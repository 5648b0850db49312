/*
 * An Epoxy row model that shows a contact total, choosing the team or the plain count string and
 * formatting the count into it.
 */
package com.renvitro.ime.main.contacts.model

import android.view.View
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemContactCountBinding

data class ContactCountItem(
    private val count: Int,
    private val isTeam: Boolean
) : BaseSimpleEpoxyModel(R.layout.item_contact_count) {
    override fun bind(view: View) {
        super.bind(view)
        ItemContactCountBinding.bind(view).apply {
            // The chosen string resource needs a format placeholder for the Int count, because
            // String.format puts the count there.
            countTv.text = String.format(
                view.context.getString(
                    if (isTeam) R.string.team_contact_count else R.string.contact_count
                ), count
            )
        }
    }
}
