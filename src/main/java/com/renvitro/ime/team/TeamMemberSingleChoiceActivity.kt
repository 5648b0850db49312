/*
 * Runs a single-choice screen for picking one team member, either to become an admin or to become
 * the new team owner; the mode comes from the launching intent in onCreate and is kept in
 * memberChoiceType. Public methods let callers read the mode, title a TitleBar and submit a picked
 * Contact. showConfirmDialog checks the contact against the mode and opens the matching
 * confirmation dialog. On confirm, handleChoiceContact returns the member's userId to the caller
 * and closes the activity.
 */
package com.renvitro.ime.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.extensions.getMemberIdentity
import com.renvitro.ime.common.extensions.isNormalMember
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.view.TitleBar
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.team.databinding.DialogAddTeamAdminBinding
import com.renvitro.ime.team.databinding.DialogTransferTeamOwnerBinding

class TeamMemberSingleChoiceActivity : BaseNavHostActivity() {
    companion object {
        /**
         * 添加管理员
         */
        const val CHOICETYPE_ADMIN = 1

        /**
         * 转让团队
         */
        const val CHOICETYPE_OWNER = 2
    }

    override val navGraphId: Int = R.navigation.nav_team_member_single_choice

    /**
     * 选择类型
     */
    private var memberChoiceType = CHOICETYPE_ADMIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the mode from the "mavericks:arg" extra, keeping CHOICETYPE_ADMIN when it is
        // absent. A value other than 1 or 2 matches no branch in initTitleBar or
        // showConfirmDialog, so both then do nothing.
        this.memberChoiceType = intent.getIntExtra("mavericks:arg", memberChoiceType)
    }

    fun getMemberChoiceType() = memberChoiceType

    fun initTitleBar(view: TitleBar) {
        // With an unknown mode the title is left as it was.
        when (memberChoiceType) {
            CHOICETYPE_ADMIN -> view.title = getString(R.string.mine_title_addmanagerpage)
            CHOICETYPE_OWNER -> view.title = getString(R.string.settings_button_selectmember)
        }
    }

    /**
     * This is the only place a result is set: RESULT_OK with the chosen userId under the "data"
     * key. Leaving any other way keeps Android's default RESULT_CANCELED.
     */
    private fun handleChoiceContact(userId: String) {
        val data = Intent()
        data.putExtra("data", userId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun showConfirmDialog(contact: Contact) {
        // Each mode rejects a different contact with a toast instead of a dialog: non-normal
        // members for admin, and the current user for owner.
        when (memberChoiceType) {
            CHOICETYPE_ADMIN -> {
                // only normal members (type 0) can be promoted to admin
                if (contact.memberType != 0) {
                    toast(R.string.mine_toast_cannotaddmanager)
                } else {
                    showAddTeamAdminDialog(contact)
                }
            }
            CHOICETYPE_OWNER -> {
                // Compares against the user id stored in commonPreference, so an owner cannot
                // transfer the team to themselves.
                if (contact.userId == commonPreference.userId) {
                    toast(R.string.settings_toast_transferyourself)
                } else {
                    showTransferTeamOwnerDialog(contact)
                }
            }
        }
    }

    private fun showAddTeamAdminDialog(contact: Contact) {
        // Passes title, cancel label, confirm label, content layout and a binder that fills the
        // layout's views, in that order.
        showCommonDialogABTitle(
            getString(R.string.mine_title_addmanager),
            getString(R.string.mine_button_removedmanagercancel),
            getString(R.string.mine_button_addmanager),
            R.layout.dialog_add_team_admin,
            {
                val binding = DialogAddTeamAdminBinding.bind(it)
                binding.ivAvatar.loadAvatar(contact.avatar)
                binding.tvName.text = contact.shownName
            },
            onCancel = { false },
            onConfirm = {
                handleChoiceContact(contact.userId)
                true
            }
        )
    }

    private fun showTransferTeamOwnerDialog(contact: Contact) {
        showCommonDialogABTitle(
            getString(R.string.settings_title_transferteam),
            getString(R.string.mine_button_removedmanagercancel),
            getString(R.string.settings_button_transferteampop),
            R.layout.dialog_transfer_team_owner,
            {
                val binding = DialogTransferTeamOwnerBinding.bind(it)
                binding.ivAvatar.loadAvatar(contact.avatar)
                binding.tvName.text = contact.shownName
                // The owner label is shown only for members who are not normal, and its text is
                // their identity string.
                binding.tvOwner.visibility =
                    if (!contact.memberType.isNormalMember()) View.VISIBLE else View.GONE
                binding.tvOwner.text = contact.memberType.getMemberIdentity(binding.context)
            },
            onCancel = { false },
            onConfirm = {
                handleChoiceContact(contact.userId)
                true
            }
        )
    }
}
