/*
 * Builds the settings screen for one contact. It reads the contact state that the host's
 * ContactDetailViewModel already holds and lists rows for sharing, pinning to the top, rejecting
 * calls and at most one delete button. Each row passes its user action to the view model, and
 * every delete first goes through a confirmation dialog. When deleteAsync succeeds, the screen
 * shows a toast, opens the main screen on the contact tab and finishes the activity.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.contact.model.DeleteContactBtn
import com.renvitro.ime.data.cross.group.MemberType
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.common.model.TitleContentItem
import com.renvitro.ime.res.common.model.ToggleItem

class ContactDetailMoreFragment : SimpleMarvelFragment<ContactDetailViewModel>() {
    /**
     * existingViewModel reuses the view model already created in the activity scope, so this
     * fragment sees the same contact state as the screen that opened it.
     */
    override val viewModel: ContactDetailViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.title = getString(R.string.contacts_text_contactssettings)
        // Runs on each view creation, before the list shows the reject toggle from
        // state.isRejectCall.
        viewModel.isRejectCall()

        // After a successful delete, return to the contact tab of the main screen
        viewModel.onAsync(ContactDetailState::deleteAsync, uniqueOnly("delete"), onSuccess = {
            toast(R.string.delete_success)
            (toRoute("/app/default") as IAppProvider?)?.startMain(
                requireContext(),
                true,
                MainTab.Contact
            )
            activity?.finish()
        })
    }

    /**
     * This builder runs again on each state change. It adds nothing while contact is null, so the
     * list stays empty until the contact exists. The fixed ids let Epoxy match rows between
     * rebuilds.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        val contact = state.contact ?: return@stateController

        SpaceItem(12.dp).id("space1").addTo(this)

        TitleContentItem(R.string.messages_item_sharecontact, null).onClick {
            // withState reads the state at click time rather than the state captured when the row
            // was built. A null userId is sent as an empty string.
            withState(viewModel) { state ->
                (toRoute("/chat/default") as IChatProvider?)?.startForContactCardForward(
                    requireActivity(),
                    state.contact?.userId.orEmpty()
                )
            }
        }.id("share_content").addTo(this)

        LineDivider().id("line1").addTo(this)

        // Only contacts with teamId 0 get the pin row and its divider. The toggle is checked when
        // topOrder is above zero, so topOrder 3 shows on and 0 shows off.
        if (contact.teamId == 0L) {
            ToggleItem(R.string.top_in_list, 0, contact.topOrder > 0)
                .onCheckedChange {
                    // The qualified this is needed because inside the builder lambda plain this
                    // refers to the Epoxy controller.
                    this@ContactDetailMoreFragment.viewModel.toggleTop(it)
                }
                .id("top")
                .addTo(this)
            LineDivider().id("line2").addTo(this)
        }
        // This row has no teamId check, so every loaded contact shows it.
        ToggleItem(R.string.call_item_rejectcall, 0, state.isRejectCall)
            .onCheckedChange {
                this@ContactDetailMoreFragment.viewModel.toggleRejectCall(it)
            }
            .id("reject")
            .addTo(this)

        // The branches pick at most one delete button. A contact with teamId 0 gets delete
        // contact. A team contact of MemberType.OUTER gets delete external. Otherwise, a
        // myselfMemberType of 1 gets remove from team, and any other case gets no button. The ids
        // space2 and delete can repeat because only one branch runs.
        if (contact.teamId == 0L) {
            SpaceItem(12.dp).id("space2").addTo(this)
            DeleteContactBtn(R.string.delete_contact, R.color.white)
                .onClick {
                    deleteContactWarning()
                }
                .id("delete")
                .addTo(this)
        } else if (contact.memberType == MemberType.OUTER) {
            SpaceItem(12.dp).id("space2").addTo(this)
            DeleteContactBtn(R.string.contacts_button_deleteexternal, R.color.white)
                .onClick { deleteOuterContactWarning() }
                .id("delete")
                .addTo(this)
        } else if (contact.myselfMemberType == 1) {
            SpaceItem(12.dp).id("space2").addTo(this)
            DeleteContactBtn(R.string.contacts_button_deletemember, R.color.white)
                .onClick { removeFromTeamWarning() }
                .id("delete")
                .addTo(this)
        }
    }

    /**
     * The confirm lambda is the only place that calls deletePersonalContact, so showing the dialog
     * alone deletes nothing.
     */
    private fun deleteContactWarning() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.delete_contact),
            getString(R.string.delete_contact_warning),
            getString(R.string.delete_contact_confirm),
            getString(R.string.contacts_button_deletemembercancel),
            {
                viewModel.deletePersonalContact()
            }
        )
    }

    /**
     * Same flow as the personal delete, but with external-contact texts and deleteOuterContact.
     */
    private fun deleteOuterContactWarning() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.contacts_title_deleteexternal),
            getString(R.string.contacts_description_deleteexternal),
            getString(R.string.delete_contact_confirm),
            getString(R.string.contacts_button_deletemembercancel),
            {
                viewModel.deleteOuterContact()
            }
        )
    }

    /**
     * Same flow again, with removal-from-team texts, and it calls deleteTeamContact.
     */
    private fun removeFromTeamWarning() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.contacts_title_deletemember),
            getString(R.string.contacts_description_deletemember),
            getString(R.string.contacts_button_deletememberconfirm),
            getString(R.string.contacts_button_deletemembercancel),
            {
                viewModel.deleteTeamContact()
            }
        )
    }
}
