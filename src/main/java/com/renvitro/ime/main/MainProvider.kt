/*
 * Implements IMainProvider by forwarding each call to a screen, dialog or QR-code helper of the
 * main feature, and supplies mainFeatureModule as the Koin module through DIModuleProvider. Most
 * methods are single-line delegations to a static start or create helper. startScan instead builds
 * its Intent here, so its launch flags and argument key are set in this file. init does nothing,
 * so no call order is required.
 */
package com.renvitro.ime.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.main.contacts.ContactMentionDialog
import com.renvitro.ime.main.di.mainFeatureModule
import com.renvitro.ime.main.group.GroupInvitationErrorActivity
import com.renvitro.ime.main.group.GroupInvitationFromQRCodeActivity
import com.renvitro.ime.main.mine.index.IndexTypeActivity
import com.renvitro.ime.main.team.ScanActivity
import com.renvitro.ime.main.team.TeamDetailActivity
import com.renvitro.ime.main.team.TeamInvitationFromQRCodeActivity
import com.renvitro.ime.main.team.TeamInvitationListActivity
import com.renvitro.ime.main.team.TeamQRCodeActivity
import com.renvitro.ime.main.team.TeamQRCodeShareDialog
import org.koin.core.module.Module

class MainProvider: IMainProvider, DIModuleProvider {
    /**
     * The body is empty, so the other methods do not depend on this running first.
     */
    override fun init(context: Context) {

    }

    override fun showTeamInviteShareDialog(fragmentManager: FragmentManager, teamInviteLink: TeamInviteLink) {
        TeamQRCodeShareDialog.create(teamInviteLink).show(fragmentManager)
    }

    override fun generateInviteQrCode(context: Context, link: String, size: Int): Bitmap {
        return QRCodeUtils.generateInviteQrCode(context, link, size)
    }

    /**
     * These two overloads are chosen by the type of the third argument: a TeamForInviteRes opens
     * the team invitation screen and a GroupForInviteRes opens the group screen.
     */
    override fun startInvitationForQRCode(activity: Activity, rawValue: String, team: TeamForInviteRes) {
        TeamInvitationFromQRCodeActivity.start(activity, rawValue, team)
    }

    override fun startInvitationForQRCode(activity: Activity, token: String, group: GroupForInviteRes) {
        GroupInvitationFromQRCodeActivity.start(activity, token, group)
    }

    override fun startInvitationError(activity: Activity, tipInfo: String) {
        GroupInvitationErrorActivity.start(activity, tipInfo)
    }

    override fun gotoIndexType(activity: Activity) {
        // Uses an explicit class with no extras, and launches from the activity itself, so no
        // new-task flag is needed.
        activity.startActivity(Intent().setClass(activity, IndexTypeActivity::class.java))

    }

    override fun gotoTeamDetail(activity: Activity, teamId: Long) {
        TeamDetailActivity.start(activity, teamId)
    }

    override fun gotoTeamQRCode(activity: Activity, teamInviteLink: TeamInviteLink) {
        TeamQRCodeActivity.start(activity, teamInviteLink)
    }

    override fun startTeamInvitation(context: Context, action: TeamInvitationAction, clearTask: Boolean) {
        TeamInvitationListActivity.start(context, action, clearTask)
    }

    /**
     * Starts ScanActivity, merging the flag that the context type requires with any flags the
     * caller passes.
     */
    override fun startScan(context: Context, scanAction: ScanAction, intentFlags: Int) {
        context.startActivity(Intent().apply {
            setClass(context, ScanActivity::class.java)

            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as the application. Plain assignment is fine because flags are still
            // empty at this point.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The scan action's number is passed under the argument key that Mavericks reads.
            putExtra("mavericks:arg", scanAction.number)

            // OR keeps the new-task flag. For example, an application context with
            // FLAG_ACTIVITY_CLEAR_TOP yields NEW_TASK|CLEAR_TOP, while an Activity context with 0
            // yields 0.
            flags = flags or intentFlags
        })
    }

    /**
     * Set once at construction, so every read returns the same module instance.
     */
    override val koinModule: Module = mainFeatureModule

    override fun startContactMention(
        context: Context,
        groupId: String,
        onConfirm: (List<ContactShownInfo>) -> Unit
    ) {
        // The dialog is shown immediately, and onConfirm later receives the chosen contacts as a
        // list.
        ContactMentionDialog(context, groupId, onConfirm).show()
    }
}
