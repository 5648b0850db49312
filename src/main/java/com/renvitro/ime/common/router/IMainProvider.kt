/*
 * Declares the main module's ARouter service. It covers team and group invitation flows, the team
 * QR code and share dialog, team detail, picking contacts to mention, and scanning.
 */
package com.renvitro.ime.common.router

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.network.entity.TeamInviteLink

interface IMainProvider : IProvider {
    fun gotoIndexType(activity: Activity)
    fun gotoTeamQRCode(activity: Activity, teamInviteLink: TeamInviteLink)

    fun gotoTeamDetail(activity: Activity, teamId: Long)

    fun startTeamInvitation(context: Context, action: TeamInvitationAction, clearTask: Boolean = false)

    fun showTeamInviteShareDialog(fragmentManager: FragmentManager, teamInviteLink: TeamInviteLink)


    /**
     * Returns the QR image for link as a Bitmap built at the requested size.
     */
    fun generateInviteQrCode(context: Context, link: String, size: Int): Bitmap
    fun startInvitationError(activity: Activity, tipInfo: String)

    /**
     * The overload is chosen by the last parameter: a TeamForInviteRes comes here with rawValue,
     * while a GroupForInviteRes goes to the next overload with a token.
     */
    fun startInvitationForQRCode(activity: Activity, rawValue: String, team: TeamForInviteRes)

    fun startInvitationForQRCode(activity: Activity, token: String, group: GroupForInviteRes)

    /**
     * Selected contacts come back through onConfirm rather than as a return value.
     */
    fun startContactMention(context: Context, groupId: String, onConfirm: (List<ContactShownInfo>) -> Unit)
    fun startScan(context: Context, scanAction: ScanAction, intentFlags: Int = 0)


}
