/*
 * Shows a team's invite QR code for a TeamInviteLink passed in the launching intent's extras.
 * onCreate reads that link, wires the share, reset and audit controls, and collects the view
 * model's teamInviteLink, refreshLinkSuccess and isShowAudit flows in lifecycleScope. It then
 * seeds the view model through setInviteState, after the collectors are attached. Each emitted
 * link redraws the card, and the share and audit actions read the latest link back from the flow's
 * replay cache.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.view.View
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.common.utils.time.ChatRecordTimeFormatter
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamQrcodeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class TeamQRCodeActivity : BaseViewInitActivity<ActivityTeamQrcodeBinding>() {

    // Resolved through Koin, bound to the activity's lifecycle
    private val viewModel: TeamQRCodeViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = TeamQRCodeViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }
    private val chatTimeFormatter by lazy { ChatRecordTimeFormatter(this) }
    private val timeFormatter by lazy { CommonTimeFormatter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra key is TeamInviteLink's qualified name, the same key start writes; if the link
        // is absent the activity finishes and returns before any view or flow is set up.
        val teamInviteLink =
            intent.extras?.getParcelable<TeamInviteLink>(TeamInviteLink::class.qualifiedName!!)
                ?: run {
                    finish()
                    return
                }

        binding.ivShare.singleClick { shareImage() }

        binding.ivRefresh.singleClick { showRefreshConfirmDialog() }

        // Tapping the switch only opens a confirmation dialog, and the switch's checked state is
        // set again from each emitted link in updateQRCode.
        binding.swAudit.singleClick { showAuditChangeDialog() }

        binding.clImage.apply {
            teamName = teamInviteLink.teamName
            isQrcodeStateVisible = true
        }

        viewModel.teamInviteLink
            .onEach { updateQRCode(it) }
            .launchIn(lifecycleScope)

        viewModel.refreshLinkSuccess
            .onEach { toast(R.string.qrcode_has_been_reset) }
            .launchIn(lifecycleScope)

        // Hides or shows the whole audit group, not just the switch.
        viewModel.isShowAudit
            .onEach {
                binding.groupAudit.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)

        registerCommonNetState(viewModel)
        viewModel.setInviteState(teamInviteLink)
    }

    /**
     * Runs for every link the view model emits, so a reset or audit change redraws expiry, audit
     * label, switch state, last-reset time and the QR image together.
     */
    private fun updateQRCode(teamInviteLink: TeamInviteLink) {
        binding.clImage.expiration = getString(
                R.string.invite_expiration_date,
                timeFormatter.format(teamInviteLink.expiration)
            )
        binding.clImage.qrCodeState = if (teamInviteLink.audit) getString(R.string.need_audit) else getString(R.string.no_need_audit)
        binding.swAudit.setChecked(teamInviteLink.audit)
        binding.tvLastResetTime.text = getString(
            R.string.last_reset_time,
            chatTimeFormatter.format(teamInviteLink.resetTime)
        )
        // The encoded text is the link with the inviter id appended through H5Url's extension,
        // drawn at the share dimension's pixel size; a null bitmap leaves the previous QR image in
        // place.
        val qrcodeBitmap = QRCodeUtils.generateInviteQrCode(
            this,
            H5Url.run { teamInviteLink.link.appendInviterId() },
            resources.getDimensionPixelSize(R.dimen.size_team_qrcode_share)
        )
        qrcodeBitmap?.let {
            binding.clImage.setQrcode(it)
        }
    }

    private fun shareImage() {
        // Takes the first entry of the flow's replay cache as the current link for the share
        // dialog.
        val teamInviteLink = viewModel.teamInviteLink.replayCache[0]
        val shareDialog = TeamQRCodeShareDialog.create(teamInviteLink)
        shareDialog.show(supportFragmentManager)
    }

    private fun showRefreshConfirmDialog() {
        // Confirming calls refreshInviteQRCode without arguments, and success shows up as the
        // reset toast from the refreshLinkSuccess collector.
        showCommonDialogABTitle(
            title = getString(R.string.mine_title_resetteamqrcode),
            content = getString(R.string.mine_description_resetteamqrcode),
            confirmText = getString(R.string.mine_button_resetteamqrcodeok),
            cancelText = getString(R.string.mine_button_resetteamqrcodecancel),
            onConfirm = { viewModel.refreshInviteQRCode() },
        )
    }

    private fun showAuditChangeDialog() {
        // Returns without a dialog when no link has been emitted yet.
        val teamInviteLink = viewModel.teamInviteLink.replayCache.getOrNull(0) ?: return

        // Every text is picked from the current audit flag, so with audit on the dialog offers to
        // close it, and confirming passes the inverse, for example true becomes false.
        showCommonDialogABTitle(
            title = if (teamInviteLink.audit) getString(R.string.mine_title_closeteamqrcodeaudit)
            else getString(R.string.mine_title_enableteamqraudit),
            content = if (teamInviteLink.audit) {
                getString(R.string.mine_description_closeteamqrcodeaudit)
            } else {
                getString(R.string.mine_description_enableteamqrcodeaudit)
            },
            confirmText = if (teamInviteLink.audit) getString(R.string.mine_button_closeteamqrcodeauditok)
            else getString(R.string.mine_button_enableteamqrcodeauditok),
            cancelText = if (teamInviteLink.audit) getString(R.string.mine_button_closeteamqrcodeauditcancel)
            else getString(R.string.mine_button_enableteamqrcodeauditcancel),
            onConfirm = { viewModel.refreshInviteQRCode(!teamInviteLink.audit) },
        )
    }

    companion object {

        /**
         * Builds an explicit intent carrying the link under its qualified class name, which
         * onCreate reads back.
         */
        fun start(activity: Activity, teamInviteLink: TeamInviteLink) {
            Intent().apply {
                setClass(activity, TeamQRCodeActivity::class.java)
                putExtra(TeamInviteLink::class.qualifiedName!!, teamInviteLink)
            }.let {
                activity.startActivity(it)
            }
        }
    }
}
