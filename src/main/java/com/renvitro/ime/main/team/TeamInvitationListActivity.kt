/*
 * Shows the user's team invitations in a list and lets them join, reject or delete each one, scan
 * a team code, or open the profile, settings and help screens. onCreate reads a
 * TeamInvitationAction from the intent and, in Login mode, hides the back arrow, shows the user
 * entry and blocks the back key. It then wires the clicks, registers one row binder for
 * invitations and one for the empty placeholder, and collects the view model's flows. Those flows
 * fill the list, mark unread invitations as read, and react to join, delete and reject results.
 * Network errors are sorted by code, and the list is requested again on every creation.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.time.TeamInviteTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamInvitationListBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class TeamInvitationListActivity : BaseViewInitActivity<ActivityTeamInvitationListBinding>() {

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .navigationBarColor(navigationColor())
            .init()
    }

    // 通过 Application 的 Koin 作用域创建 ViewModel
    private val viewModel: TeamInvitationListViewModel by lifecycleAwareLazy(this) {
        // Casts the Application to KoinScopeComponent, so an application that does not implement
        // it throws ClassCastException here; the class name is passed as the view model key.
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            TeamInvitationListViewModel::class.java.name,
            this,
            TeamInvitationListViewModel::class,
            EmptyMavericksState::class
        )
    }
    private val timeFormatter: TeamInviteTimeFormatter by lazy { TeamInviteTimeFormatter(this) }
    private val adapter = MultiTypeAdapter()

    /**
     * Stays Default until onCreate reads the extra, and then drives the title bar, the back
     * handling, the auto-select call and the empty-list placeholder item.
     */
    private var action = TeamInvitationAction.Default

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same "mavericks:arg" key that start() writes; without the extra, Default's own
        // number is read back, so the mode stays Default.
        action = TeamInvitationAction.fromNumber(
            intent.getIntExtra("mavericks:arg", action.number)
        )

        // Login mode gives no back arrow and shows the user entry instead, matching onBackPressed,
        // which ignores back in this mode.
        if (action == TeamInvitationAction.Login) {
            binding.titleBar.isBackVisible = false
            binding.ivUser.visibility = View.VISIBLE
        } else {
            binding.titleBar.isBackVisible = true
            binding.ivUser.visibility = View.GONE
        }

        // 刷新
        binding.ivBottomRefresh.singleClick {
            viewModel.getInvitations()
        }
        // 我的
        binding.ivUser.singleClick {
            toRoute("/user/userInfoActivity")
        }
        // 设置
        binding.ivSetting.singleClick {
            toRoute("/setting/settingActivity")
        }
        // 扫一扫
        binding.ivScan.singleClick {
            // With CAMERA already granted the scanner opens at once; otherwise it opens only after
            // a result where every requested permission is granted, and a denial does nothing.
            if (isPermissionGranted(android.Manifest.permission.CAMERA)) {
                (toRoute("/main/default") as IMainProvider?)?.startScan(this, ScanAction.TeamInvitation)
            } else {
                val request = permissionsBuilder(android.Manifest.permission.CAMERA).build()
                // The result flow is collected in lifecycleScope, so collection ends with the
                // activity.
                request.flow()
                    .onEach { result ->
                        if (result.allGranted()) {
                            (toRoute("/main/default") as IMainProvider?)?.startScan(this, ScanAction.TeamInvitation)
                        }
                    }
                    .launchIn(lifecycleScope)
                request.send()
            }
        }
        // 帮助中心
        binding.tvFeedback.singleClick {
            // Opens the settings screen with the "helpCenter" argument under the shared arg key.
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "helpCenter")
                .navigation()
        }

        // The adapter picks a binder by each item's class: TeamInvitation items become rows, and a
        // TeamInvitationAction item becomes the empty view.
        adapter.register(
            TeamInvitation::class.java,
            TeamInvitationViewBinder(
                timeFormatter,
                onJoinClick = {
                    if (!viewModel.getFunctionPermission().joinTeamEnable) {
                        (toRoute("/plan/default") as IPlanProvider?)?.startPlan(
                            this,
                            viewModel.getFunctionPermission().disableHint
                        )
                        // When the plan does not allow joining, the plan screen opens with the
                        // permission's hint and no join dialog is shown.
                        return@TeamInvitationViewBinder
                    }
                    showJoinDialog(it)
                },
                onDeleteClick = {
                    viewModel.delete(it)
                },
                onRejectClick = {
                    showRejectDialog(it)
                }
            )
        )

        adapter.register(
            TeamInvitationAction::class.java,
            TeamInvitationEmptyViewBinder(
                onRefreshClick = {
                    viewModel.getInvitations()
                }
            )
        )

        binding.rvTeams.layoutManager = LinearLayoutManager(this@TeamInvitationListActivity)
        binding.rvTeams.adapter = adapter

        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so lists
        // emitted in the background are applied after the activity resumes.
        viewModel.invitationsFlow
            .flowWithLifecycle(lifecycle)
            .onEach {
                // An empty list is swapped for a one-item list holding the current action, so the
                // empty binder draws it; the bottom refresh is hidden because that view has its
                // own refresh.
                if (it.isEmpty()) {
                    binding.ivBottomRefresh.visibility = View.GONE
                    adapter.items = listOf(action)
                } else {
                    binding.ivBottomRefresh.visibility = View.VISIBLE
                    adapter.items = it
                }
                // the refresh control's word shows and hides with it
                findViewById<View>(R.id.iv_bottom_refresh_label).visibility = binding.ivBottomRefresh.visibility
                // The whole list is replaced, so the adapter is told that every item changed.
                adapter.notifyDataSetChanged()
                // Runs on every emission: with three invitations, one of them unread, read() gets
                // a one-item list; with none unread it gets an empty list.
                it.filter { !it.isRead }.also { unreadInvitations ->
                    viewModel.read(unreadInvitations)
                }
            }
            .launchIn(lifecycleScope)

        viewModel.joinTeamSuccessFlow
            .filterNotNull()
            .onEach {
                // Reports a join event with source, result and status all set to 1.
                Tracker.report(
                    "a_join_team",
                    mapOf(
                        "source" to 1,
                        "result" to 1,
                        "status" to 1
                    )
                )
                // This screen closes after the success screen opens, so back does not return to
                // the invitation list.
                TeamJoinSuccessActivity.start(this, it.name, TeamJoinSuccessActivity.Type.Join)
                finish()
            }
            .launchIn(lifecycleScope)

        viewModel.deleteTeamSuccessFlow
            .filterNotNull()
            .onEach {
                toast(getString(R.string.invitation_deleted))
            }
            .launchIn(lifecycleScope)

        viewModel.rejectTeamSuccessFlow
            .filterNotNull()
            .onEach {
                toast(getString(R.string.invitation_rejected))
            }
            .launchIn(lifecycleScope)

        // Every error first dismisses the loading view; a team-count-limit code shows its own
        // dialog, an invalid token shows a toast, opens login and closes this screen, and
        // everything else goes to ExceptionHandler.
        registerCommonNetState(viewModel,
            error = { netError ->
                dismissLoading()
                val throwable = netError.t
                if (throwable is NetworkApiException) {
                    if (throwable.code == BaseCode.TEAM_JOIN_COUNT_LIMIT) {
                        // A null message falls back to an empty dialog body.
                        showTeamCountLimitDialog(throwable.message ?: "")
                        return@registerCommonNetState
                    } else if (BaseCode.tokenInvalid(throwable.code)) {
                        toast(ExceptionHandler.getMsg(this, netError.t))
                        (toRoute("/user/default") as IUserProvider?)?.toLogin(this)
                        finish()
                    } else {
                        ExceptionHandler.handle(
                            this,
                            netError.t
                        )
                        return@registerCommonNetState
                    }
                } else {
                    ExceptionHandler.handle(
                        this,
                        netError.t
                    )
                    return@registerCommonNetState
                }
            }
        )

        // Only the Login flow asks the view model to pick the first joined team automatically.
        if (action == TeamInvitationAction.Login) {
            viewModel.autoSelectFirstJoinedTeam()
        }

        // 每次进入页面都刷新列表
        viewModel.getInvitations()
    }

    override fun onBackPressed() {
        // In Login mode the back press is consumed and nothing happens.
        if (action == TeamInvitationAction.Login) return
        super.onBackPressed()
    }

    private fun showJoinDialog(teamInvitation: TeamInvitation) {
        showCommonDialogABTitle(
            content = getString(R.string.team_join_confirm, teamInvitation.team.name),
            cancelText = getString(R.string.cancel),
            confirmText = getString(R.string.join),
            onConfirm = {
                viewModel.join(teamInvitation)
            }
        )
    }

    /**
     * The cancel-side button, labelled reject, is the one that calls reject(); the confirm-side
     * button is labelled cancel and is given no callback.
     */
    private fun showRejectDialog(teamInvitation: TeamInvitation) {
        showCommonDialogABTitle(
            content = getString(R.string.team_reject_confirm),
            cancelText = getString(R.string.reject_invitation),
            confirmText = getString(R.string.cancel),
            onCancel = {
                viewModel.reject(teamInvitation)
            }
        )
    }

    private fun showTeamCountLimitDialog(errorMsg: String) {
        showCommonDialogA(
            title = getString(R.string.team_count_limit),
            content = errorMsg,
            confirmText = getString(R.string.ok)
        )
    }

    companion object {
        /**
         * A non-Activity context gets NEW_TASK, because it has no task to start into; clearTask
         * adds NEW_TASK and CLEAR_TASK so the new screen replaces the existing task, and a Login
         * start with clearTask true leaves no screen behind it.
         */
        fun start(context: Context, action: TeamInvitationAction, clearTask: Boolean) {
            val intent = Intent().apply {
                setClass(context, TeamInvitationListActivity::class.java)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("mavericks:arg", action.number)
                if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }

}
