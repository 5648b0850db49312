/*
 * Shows external contact applications in two age sections and turns taps on each row into view
 * model calls or navigation. The view model comes from existingViewModel, so it is shared with an
 * earlier screen and must already exist. stateController rebuilds the Epoxy list from its applies
 * list whenever state changes. When the fragment is destroyed, an apply time is recorded.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.daysBetween
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.PopupMenu
import com.renvitro.ime.contact.databinding.FragmentNewOuterContactBinding
import com.renvitro.ime.contact.model.NewOuterContactItemModel_
import com.renvitro.ime.data.contact.entity.OuterContactApplicationRes
import com.renvitro.ime.res.setting.model.AppSettingHeaderItem

class NewOuterContactFragment : MarvelFragment<FragmentNewOuterContactBinding, NewOuterContactViewModel>() {

    override val viewModel: NewOuterContactViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(R.string.contacts_title_newexternalcontacts)
        binding.titleBar.rightText = getString(R.string.contacts_button_phoneadd)
        binding.titleBar.setRightTextClickListener {
            findNavController().navigate(R.id.addOuterContactFragment)
        }

        // Each time the applies list differs from its previous value, readOuterContactApplications
        // is called on the view model.
        viewModel.onEach(NewOuterContactState::applies, uniqueOnly("applies")) {
            viewModel.readOuterContactApplications()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This sits in onDestroy, so it runs once when the fragment goes away, not each time only
        // its view is torn down.
        viewModel.updateOuterContactApplyTime()
    }

    /**
     * The key is true when daysBetween against the current time is at most 7, so a value of 7 goes
     * to the recent section and 8 to the older one. A missing key skips that whole section, header
     * included.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        val applies = state.applies.groupBy { daysBetween(getCurrentTimeMills(), it.createTime) <= 7 }

        applies[true]?.let { list ->
            AppSettingHeaderItem(getString(R.string.contacts_text_in7days), requireContext().getColor(R.color.bg_color_new))
                .id("within 7days").addTo(this)
            list.forEach { addNewOuterContactItem(this, it) }
        }

        applies[false]?.let { list ->
            AppSettingHeaderItem(getString(R.string.contacts_text_over7days), requireContext().getColor(R.color.bg_color_new))
                .id("over 7days").addTo(this)
            // copy leaves the stored application unchanged. Only the row gets state 3, which
            // matches no branch of the action handler, so its action does nothing.
            list.forEach {
                if (it.state == 0) {
                    addNewOuterContactItem(this, it)
                } else {
                    // Older applications that are not in state 0 are shown with state 3
                    addNewOuterContactItem(this, it.copy(state = 3))
                }
            }
        }

        // An empty list yields no groups, so this placeholder is then the only model built.
        if (state.applies.isEmpty()) {
            EmptyItemModel_()
                .id("new outer contact empty")
                .image(R.drawable.img_default_empty_contact)
                .text(R.string.contacts_text_noexternalcontacts)
                .addTo(this)
        }

        // This runs on every rebuild, keeping the description in step with whether any application
        // exists.
        binding.tvDesc.visibility = if (state.applies.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun addNewOuterContactItem(controller: EpoxyController, application: OuterContactApplicationRes) {
        NewOuterContactItemModel_()
            .id(application.id)
            .name(application.nickname)
            .avatar(application.avatar)
            .applyState(application.state)
            .actionClickListener { _ ->
                when (application.state) {
                    // Only states 1 and 2 trigger a call; any other state is ignored.
                    1 -> viewModel.cancelOuterContactApply(application.id)
                    2 -> viewModel.agreeOuterContactApply(application.userId, application.id, application.nickname)
                }
            }
            .clickListener { _ ->
                if (application.state == 2) {
                    // A state 2 row opens details with pending ids; any other state opens them by
                    // userId.
                    navigate(NewOuterContactFragmentDirections.actionNewOuterContactFragmentToContactDetailFragment(
                            pendingMemberId = application.id,
                            pendingUserId = application.userId,
                            userTeamId = application.teamId
                    ))
                } else {
                    navigate(NewOuterContactFragmentDirections.actionNewOuterContactFragmentToContactDetailFragment(
                            userId = application.userId,
                            userTeamId = application.teamId
                    ))
                }
            }
            .longClickListener { view ->
                showDeletePopup(view, application.id)
                // Returning true consumes the long press.
                true
            }
            .addTo(controller)
    }

    private fun showDeletePopup(anchor: View, applyId: Long) {
        val context = requireContext()
        // The menu has one entry, so any selection deletes the application. It opens at the
        // anchor's horizontal middle, raised by half its height.
        PopupMenu(context, listOf(0 to R.string.contacts_button_delete)) { _ ->
            viewModel.deleteOuterContactApply(applyId)
        }.show(anchor, anchor.width / 2, -anchor.height / 2, Gravity.START)
    }
}
