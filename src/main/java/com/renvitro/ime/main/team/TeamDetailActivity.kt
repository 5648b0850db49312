/*
 * Shows one team's details as a list of rows and turns taps on those rows into actions: editing
 * the name, showing the invite QR code, opening admins, changing Wi-Fi, opening or closing the
 * team, transferring, dissolving or quitting. onCreate reads the team id extra, passes it to the
 * view model, builds an adapter with three binders, then starts flow collectors that fill the
 * list, the bottom button and the navigation reactions. teamDetailList merges the raw detail rows
 * with team and user info and rewrites chosen rows into display text before swapping the adapter
 * items. Each privileged action first checks a flag on viewModel.teamPermission and shows a
 * no-authority toast when the flag is not true. The teamUserInfo field is written by the
 * bottom-button collector and read later by the dissolve action.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.spannable.CenterImageSpan
import com.renvitro.ime.common.utils.time.TeamDetailTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamDetailBinding
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class TeamDetailActivity : BaseViewInitActivity<ActivityTeamDetailBinding>() {

    /**
     * Built on first use, so one formatter tied to this activity serves every date row and the
     * expiration hint.
     */
    private val timeFormatter by lazy {
        TeamDetailTimeFormatter(this)
    }

    // Mavericks view model created through the Koin-backed factory
    private val viewModel: TeamDetailViewModel by lifecycleAwareLazy(this) {
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            TeamDetailViewModel::class.java.name,
            this,
            TeamDetailViewModel::class,
            EmptyMavericksState::class
        )
    }

    /**
     * Holds the latest emission of viewModel.teamUserInfo; it stays null until the first emission,
     * and while it is null a dissolve tap does nothing.
     */
    private var teamUserInfo: TeamDetailViewModel.TeamAndUserInfo? = null

    companion object {

        private const val EXTRA_TEAM_ID = "team_id"

        /**
         * The caller is always an Activity, so the intent needs no new-task flag.
         */
        fun start(activity: Activity, teamId: Long): Unit {
            activity.startActivity(
                Intent().apply {
                    setClass(activity, TeamDetailActivity::class.java)
                    putExtra(EXTRA_TEAM_ID, teamId)
                }
            )
        }
    }

    /**
     * Stays 0 when the extra is missing, because getLongExtra falls back to its default, and that
     * 0 is still handed to the view model.
     */
    private var teamId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerCommonNetState(viewModel)
        teamId = intent.getLongExtra(EXTRA_TEAM_ID, 0L)
        viewModel.setTeamId(teamId)
        binding.rvDetail.layoutManager = LinearLayoutManager(this)
        binding.rvDetail.addSimpleLineDecoration { position -> position != 7 && position != 8 }
        binding.rvDetail.adapter = MultiTypeAdapter().apply {
            // One item class maps to three binders. The linker below picks a binder from the
            // item's runtime subtype, and because its when has no else branch, every subtype of
            // TeamDetailItem must appear in it.
            register(TeamDetailItem::class)
                .to(
                    TeamDetailViewBinder { item ->
                        when (item.name) {
                            // Taps are routed by the row's string resource id; a row whose id is
                            // not listed here does nothing when tapped.
                            R.string.mine_text_teamqrcode -> {
                                viewModel.getInviteQRCode()
                            }

                            R.string.team_name -> {
                                // A name tap opens the editor only when the row arrives as a
                                // TeamDetailTitleItem with canEdit set; teamDetailList never
                                // rebuilds the name row, so this depends on what the view model
                                // emits.
                                if (item is TeamDetailTitleItem && item.canEdit) {
                                    TeamNameEditActivity.start(this@TeamDetailActivity, teamId)
                                }
                            }

                            R.string.mine_item_manager -> {
                                val context: Context = this@TeamDetailActivity
                                context.startActivity(
                                    Intent().apply {
                                        setClass(context, TeamAdminActivity::class.java)
                                        if (context !is Activity) {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }
                                    }
                                )
                            }

                            R.string.wifi -> {
                                // When the team or its serial number is null, the tap lambda
                                // returns early; when the route lookup returns null, the safe call
                                // skips the Wi-Fi screen.
                                toRoute<IDeployProvider>("/deploy/default")?.startDeviceWifiModify(
                                    this@TeamDetailActivity, viewModel.getTeam()?.serialNumber ?: return@TeamDetailViewBinder
                                )
                            }

                            R.string.mine_text_closeteam -> {
                                // The flag must be exactly true, so a null permission object
                                // counts as no permission; closeTeam runs only from the confirm
                                // callback of the dialog.
                                if (viewModel.teamPermission?.closeEnable == true) {
                                    showCommonDialogABTitle(
                                        getString(R.string.mine_title_closeteam),
                                        getString(R.string.mine_description_closeteam),
                                        getString(R.string.mine_button_closeteamconfirm),
                                        getString(R.string.mine_button_closeteamcancel),
                                        {
                                            viewModel.closeTeam()
                                        }
                                    )
                                } else {
                                    toast(getString(R.string.no_authority))
                                }
                            }

                            R.string.mine_text_openteam -> {
                                if (viewModel.teamPermission?.openEnable == true) {
                                    viewModel.openTeam()
                                }else{
                                    toast(getString(R.string.no_authority))
                                }
                            }

                            R.string.settings_button_transferteam -> {
                                // Transfer reuses dismissEnable, the same flag that gates
                                // dissolving.
                                if (viewModel.teamPermission?.dismissEnable == true) {
                                    withRoute("/team/transfer").navigation()
                                } else {
                                    toast(getString(R.string.no_authority))
                                }
                            }

                            R.string.mine_text_dissolveteam -> {
                                if (viewModel.teamPermission?.dismissEnable == true) {
                                    // Needs the cached team name and type; if teamUserInfo has not
                                    // emitted yet, the tap is ignored without a toast.
                                    teamUserInfo?.let { info ->
                                        TeamDissolveActivity.start(
                                            this@TeamDetailActivity,
                                            teamId,
                                            info.teamName,
                                            info.teamType
                                        )
                                    }
                                } else {
                                    toast(getString(R.string.no_authority))
                                }
                            }

                            R.string.mine_title_quitteam -> {
                                quiteTeam()
                            }
                        }
                    },
                    TeamDetailHeaderViewBinder(),
                    TeamDetailDividerBinder()
                )
                .withKotlinClassLinker { _, item ->
                    when (item) {
                        is TeamDetailHeaderItem -> TeamDetailHeaderViewBinder::class
                        is CommonTeamDetailItem,
                        is TeamDetailTitleItem,
                        is TeamOwnerDetailItem,
                        -> TeamDetailViewBinder::class

                        is TeamDetailDividerItem -> TeamDetailDividerBinder::class
                    }
                }
        }
        // The collectors start only after the adapter is set, because teamDetailList casts
        // rvDetail.adapter to MultiTypeAdapter.
        bottomBtnState()
        teamDetailList()
        teamStateChange()
        teamDissolved()
        // Unlike the other collectors, this one skips flowWithLifecycle, so it keeps collecting
        // while the activity is stopped, until lifecycleScope is cancelled.
        viewModel.teamInviteLink.onEach { teamInviteLink ->
            gotoInvite(teamInviteLink)
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume brings back changes made in the screens opened from here,
        // such as the name editor or the admin list.
        viewModel.refreshTeamDetail()
    }

    private fun bottomBtnState() {
        viewModel.teamUserInfo
            .flowWithLifecycle(lifecycle)
            .onEach { info ->
                teamUserInfo = info
                // Member types 1 and 2 hide the bottom button; any other value shows it as the
                // quit action.
                if (info.selfMemberType != 1
                    && info.selfMemberType != 2) {
                    binding.tvAction.run {
                        isVisible = true
                        setText(R.string.quit_team)
                        singleClick { quiteTeam() }
                    }
                } else {
                    binding.tvAction.isGone = true
                }
            }.launchIn(lifecycleScope)
    }

    private fun teamDetailList() {
        // combine emits only after both flows have emitted once, then rebuilds the whole list
        // whenever either one emits.
        combine(viewModel.teamDetailList, viewModel.teamUserInfo) { list, info ->
            (binding.rvDetail.adapter as MultiTypeAdapter).let { adapter ->
                val items = list.map { item ->
                    if (item.name == R.string.team_state) {
                        // A teamState of 1 shows the opened text; any other value shows closed.
                        CommonTeamDetailItem(item.name, getString(if (info.teamState == 1) R.string.opened else R.string.closed))
                    } else if (item.name == R.string.mine_item_manager) {
                        // A detail that is missing or not an Int counts as 0 and shows the unset
                        // text; a detail of 3 shows the manager text formatted with 3.
                        val number = (item.detail as? Int) ?: 0
                        TeamDetailTitleItem(
                            name = item.name,
                            detail = if (number > 0) {
                                getString(R.string.mine_text_manager, number)
                            } else {
                                getString(R.string.mine_text_unset)
                            },
                            canEdit = true
                        )
                    } else if (item.name == R.string.team_join_time || item.name == R.string.team_create_time) {
                        // The cast needs the detail to be a Long; any other type throws
                        // ClassCastException.
                        CommonTeamDetailItem(item.name, timeFormatter.format(item.detail as Long))
                    } else if (item.name == R.string.team_expired_time) {
                        // For example, a remainDays of 3 appends a colored remaining-days note
                        // after the date (see getExpirationHint).
                        CommonTeamDetailItem(item.name, getExpirationHint(item.detail as Long, info.teamRemainDays))
                    } else if (item.name == R.string.team_member_count) {
                        CommonTeamDetailItem(
                            item.name,
                            SpannableString.valueOf(item.detail as String).apply {
                                // The range runs from 0 to the slash index, and that index is
                                // passed as the exclusive end, so for "12/50" the span covers
                                // indices 0 to 2 and colors "12" but not the slash.
                                IntRange(0, indexOf("/")).apply {
                                    setSpan(
                                        ForegroundColorSpan(getColor(R.color.primary_color)),
                                        first,
                                        last,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        )
                    } else if (item.name == R.string.mine_text_teamqrcode) {
                        CommonTeamDetailItem(
                            item.name, SpannedString(SpannableStringBuilder().apply {
                                // Each image span needs a character to sit on, so a space is
                                // appended first and the span covers just that last character
                                // (length - 1 to length). The middle plain space keeps a gap
                                // between the QR icon and the arrow.
                                append(" ")
                                setSpan(CenterImageSpan(this@TeamDetailActivity, R.drawable.ic_setting_qrcode), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                append(" ")
                                append(" ")
                                setSpan(
                                    CenterImageSpan(this@TeamDetailActivity, R.drawable.ic_arrow_right_gray).setPaddingVertical(getDp(2.5), 0),
                                    length - 1,
                                    length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            })
                        )
                    } else if (item.name == R.string.protection_status) {
                        CommonTeamDetailItem(
                            item.name,
                            getString(
                                when (item.detail) {
                                    // A detail of 0 shows offline and -1 shows the service error;
                                    // any other value, null included, shows the protected text.
                                    0 -> R.string.device_offline
                                    -1 -> R.string.service_error
                                    else -> R.string.under_safety_protection
                                }
                            )
                        )
                    } else {
                        item
                    }
                }
                // List.equals compares items one by one with their own equals, so an equal rebuilt
                // list skips the full notifyDataSetChanged rebind.
                if (adapter.items != items) {
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    private fun teamStateChange() {
        // A state of 1 or 0 shows a toast and reloads the details; 2 opens the main screen on the
        // chat tab and closes this one; any other value is ignored.
        viewModel.teamState.onEach {
            when (it) {
                1 -> {
                    toast(getString(R.string.open_team_done))
                    viewModel.refreshTeamDetail()
                }

                0 -> {
                    toast(getString(R.string.close_team_done))
                    viewModel.refreshTeamDetail()
                }

                2 -> {
                    toRoute<IAppProvider>("/app/default")?.startMain(this, true, MainTab.Chat)
                    finish()
                }
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    private fun teamDissolved() {
        // Any emission closes the screen, whatever its value; this collector is not gated by
        // flowWithLifecycle.
        viewModel.teamDissolved.onEach {
            finish()
        }.launchIn(lifecycleScope)
    }

    /**
     * The result always starts with the formatted date. A remainDays of 8 or more adds nothing. A
     * value from 0 to 7, e.g. 3, adds a remaining-days note colored with the primary color. A
     * value from -7 to -1, e.g. -2, adds the overdue text with the day count negated to 2. A value
     * below -7 adds the many-days-overdue text.
     */
    private fun getExpirationHint(expiration: Long, remainDays: Int): CharSequence {
        return SpannedString(SpannableStringBuilder().apply {
            append(timeFormatter.format(expiration))
            if (remainDays <= 7) {
                if (remainDays in 0..7) {
                    val start = length
                    append(getString(R.string.team_expired_remain_days, remainDays))
                    setSpan(
                        ForegroundColorSpan(getColor(R.color.primary_color)),
                        start,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else if (remainDays in -7..-1) {
                    append(getString(R.string.team_expired_over_days, -remainDays))
                } else {
                    append(getString(R.string.team_expired_over_many_days))
                }
            }
        })
    }

    private fun gotoInvite(teamInviteLink: TeamInviteLink) {
        TeamQRCodeActivity.start(this, teamInviteLink)
    }

    /**
     * The quit row and the bottom button both use this method, so both are gated by quitEnable,
     * and quitTeam runs only from the dialog's confirm callback.
     */
    private fun quiteTeam() {
        if (viewModel.teamPermission?.quitEnable == true) {
            showCommonDialogABTitle(
                getString(R.string.mine_title_quitteam),
                getString(R.string.mine_description_quitteam),
                getString(R.string.mine_button_quitteamconfirm),
                getString(R.string.mine_button_quitteamcancel),
                {
                    viewModel.quitTeam()
                }
            )
        } else {
            toast(getString(R.string.no_authority))
        }
    }
}
