/*
 * Shows a list of contact applications, driven by the view model's state through an Epoxy state
 * controller that rebuilds the list whenever that state changes. Applications are split into a
 * recent group and an older group, and each group gets a header, a spacer, its items and another
 * spacer. An empty placeholder shows when there are no applications. Each item's action button
 * calls the view model to accept the application, and a long press opens a delete menu that calls
 * it to delete the application.
 */
package com.renvitro.ime.contact

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.daysBetween
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.PopupMenu
import com.renvitro.ime.contact.model.NewContactItemModel_
import com.renvitro.ime.data.contact.entity.ContactApplicationRes
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.setting.model.AppSettingHeaderItem

class NewContactFragment : SimpleMarvelFragment<NewContactViewModel>() {

    override val viewModel: NewContactViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(R.string.contacts_item_newcontacts)
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun epoxyController() = stateController(viewModel) { state ->
        // Split applications into those made within the last 3 days and older ones
        state.applies
                .groupBy {
                    // An application 3 days old counts as recent and one 4 days old as older,
                    // going by the value daysBetween returns; groupBy keeps the original order
                    // within each group.
                    getCurrentTimeMills().daysBetween(it.applyTime) <= 3
                }
                .let { groups ->
                    groups[true]?.run {
                        AppSettingHeaderItem(
                                getString(R.string.contacts_text_in3days),
                                requireContext().getColor(R.color.bg_color_new)
                        ).id("within 3days").addTo(this@stateController)
                        spacing(this@stateController)
                        forEach { addNewContactItem(this@stateController, it) }
                        spacing(this@stateController)
                    }
                    groups[false]?.run {
                        AppSettingHeaderItem(
                                getString(R.string.contacts_text_over3days),
                                requireContext().getColor(R.color.bg_color_new)
                        ).id("over 3days").addTo(this@stateController)
                        spacing(this@stateController)
                        forEach { addNewContactItem(this@stateController, it) }
                        spacing(this@stateController)
                    }
                }
        // Both groups are absent in this case, so the placeholder is the only model added.
        if (state.applies.isEmpty()) {
            EmptyItemModel_()
                    .id("new contact empty")
                    .image(R.drawable.img_default_empty_contact)
                    .text(R.string.contacts_text_nonewcontacts)
                    .addTo(this@stateController)
        }
    }

    /**
     * The model id is the application id, and the item is marked added only when the application's
     * state equals 1.
     */
    private fun addNewContactItem(controller: EpoxyController, it: ContactApplicationRes) = NewContactItemModel_()
            .id(it.id)
            .name(it.nickname)
            .avatar(it.avatar)
            .isAdded(it.state == 1)
            .actionClickListener { _ ->
                viewModel.agreeContactApply(it.userId, it.id, it.nickname)
            }.clickListener {

            }
            .longClickListener { view ->
                showDeletePopup(view, it.id)
                // Returning true consumes the long press.
                true
            }.addTo(controller)

    private var spaceCounter = 0
    /**
     * The counter is a fragment field that is never reset, so every spacer gets an id no other
     * spacer has used, across rebuilds too.
     */
    private fun spacing(controller: EpoxyController) = SpaceItem(getDp(6)).id("space ${++spaceCounter}").addTo(controller)

    private fun showDeletePopup(anchor: View, applyId: Long) {
        PopupMenu(
                requireContext(),
                listOf(
                        0 to R.string.contacts_button_delete
                ),
                {
                    // The menu's single entry deletes the application whose id was captured when
                    // the popup was built.
                    viewModel.deleteContactApply(applyId)
                }
        ).show(anchor, anchor.width / 2, -anchor.height / 2, Gravity.START)
    }
}
