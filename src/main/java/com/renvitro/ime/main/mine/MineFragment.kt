/*
 * Builds the "mine" tab: a non-scrolling header list with the user's profile and edition card,
 * plus a settings list, both rendered with Epoxy from MineViewModel state. Both controllers build
 * nothing while the user is logged out, and a logged-out fragment sends the user to the login
 * route as soon as its view is created. Click handlers start navigation or ask the view model for
 * data, and the results arrive back through onAsync observers that navigate. A page refresh runs
 * on the first resume and again on the resume after each return from background. Every click
 * handler does nothing while the quick-login loading activity is alive.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.SimpleEpoxyController
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.common.utils.AppEvaluateUtil
import com.renvitro.ime.common.utils.EvaluateEvent
import com.renvitro.ime.common.view.guide.Guide
import com.renvitro.ime.datasource.CODE_INTERCEPT_BACK
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentMineBinding
import com.renvitro.ime.main.mine.model.MineEditionItem.Edition
import com.renvitro.ime.main.mine.model.MineEditionItemModel_
import com.renvitro.ime.main.mine.model.MineUserInfoItemModel_
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.setting.model.MineSettingItem
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MineFragment : MarvelFragment<FragmentMineBinding, MineViewModel>() {

    companion object {
        /**
         * Public key constant; it is not read anywhere in this fragment.
         */
        const val SWITCH_ACCOUNT = "switch_account"
    }

    override val viewModel: MineViewModel by fragmentViewModel()

    /**
     * Current guide bubble, which hideSwitchAccountGuide dismisses and clears.
     */
    private var guideView: Guide? = null

    /**
     * Pending coroutine that shows the switch-account guide; the role observer cancels and
     * replaces it.
     */
    private var showSwitchGuideJob: Job? = null

    //是否需要刷新页面，onResume和refreshPage()用
    private var pendingRefresh: Boolean = true

    override fun navigationColor(): Int {
        return R.color.white_FBFCFE
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.main_status_bar_color)
            .titleBar(R.id.title_bar)
            .navigationBarColor(navigationColor())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //检查评论弹窗
        checkAppEvaluateDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header list cannot scroll and stacks from the end, so its items sit at the bottom of
        // the RecyclerView.
        binding.rvHeader.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }.apply {
            stackFromEnd = true
        }
        binding.rvHeader.setController(headerEpoxyController())
        binding.rvHeader.itemAnimator = null//去除item添加、删除动画。
        //如果没有登陆
        if (!viewModel.isLogin()) {
            // When the policy has not been agreed, both policy preferences are set to true before
            // opening login; either way the login route is opened.
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.run {
                    isShowPolicy = true
                    isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            }
        }

        //处理异步返回的序列号
        viewModel.onAsync(
            MineState::serialNumber,
            deliveryMode = uniqueOnly("serial number")
        ) {
            // uniqueOnly makes each serial-number result trigger this navigation only once, even
            // when the view is recreated.
            gotoModifyDeviceWiFi(it)
        }

        viewModel.onAsync(
            MineState::partnerUrl,
            deliveryMode = uniqueOnly("partnerUrl")
        ) {
            // A null partner URL is ignored; a non-null one opens the channel-manager web page.
            partnerUrl ->
            partnerUrl?.let {
                gotoChannelManager(it)
            }
        }

        //切换账号的加载状态
        viewModel.onEach(
            MineState::switchAccountLoading,
            uniqueOnly("switchAccountLoading")
        ) { switchAccountLoading ->
            if (switchAccountLoading is Loading) {
                // Any value other than Loading, including success, failure and the initial state,
                // hides the loading dialog.
                showLoading(getString(R.string.mine_toast_switchingaccount))
            } else {
                dismissLoading()
            }
        }

        //user/team
        viewModel.onEach(MineState::role) {
            if (isTeam(it)) {
                // The previous job is cancelled before a new one is launched, so at most one guide
                // request is pending. whenResumed holds it until the fragment is resumed.
                showSwitchGuideJob?.cancel()
                showSwitchGuideJob = (lifecycleScope.launch { whenResumed { showSwitchAccountGuide() } })
            } else {
                // A non-team role drops any guide request still waiting for resume.
                showSwitchGuideJob?.cancel()
            }
        }

        //应用回到前台时标记需要刷新
        AppEventCenter.appInBackground.onEach {
            // Only the false value (back in the foreground) sets the flag; the collection stops
            // with the view lifecycle.
            if (!it) {//回到前台
                pendingRefresh = true//onresume调用refreshpage
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * 头部 Header 区域 Controller
     */
    private fun headerEpoxyController(): SimpleEpoxyController = stateController(viewModel) { state ->

        if (!state.isLogin) return@stateController

        // The header is the user-info card followed by the edition card; the team name falls back
        // to the default-account text when there is no team.
        MineUserInfoItemModel_()
            .id("user info")
            .isLogin(state.isLogin)
            .name(state.user?.nickname)
            .phone(state.user?.phone)
            .teamName(state.team?.name ?: getString(R.string.mine_text_defaultaccount))
            .avatar(state.user?.avatar)
            .clickListener { _ ->
                if (isOneKeyLoading) return@clickListener
                gotoUserInfo()
            }
            .addTo(this)

        // The action button's behavior depends on the edition and is resolved in
        // onEditionActionClick.
        MineEditionItemModel_()
            .id("edition")
            .edition(state.edition)
            .personalPlanName(state.personalPlanName)
            .expiration(state.expiration)
            .actionClickListener { _ ->
                if (isOneKeyLoading) return@actionClickListener
                onEditionActionClick()
            }
            .addTo(this)

    }

    /**
     * 列表 Controller
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->

        if (!state.isLogin) return@stateController

        // The fixed-id spacers split the list into groups: IME settings, then account and team
        // items, then help and app settings.
        SpaceItem(12.dp)
            .id("spacing 1")
            .addTo(this)

        MineSettingItem(
            R.drawable.img_mine_ime_setting, R.string.mine_text_imesettings
        )
            .onClick { _ ->
                if (isOneKeyLoading) return@onClick
                // The empty callback is passed to ensureUseInput, which shows its own dialog when
                // the input method is not enabled.
                ensureUseInput {}//这个回调方法在用户未打开输入法时会弹出弹窗
            }
            .id("ime setting")
            .addTo(this)

        SpaceItem(12.dp).id("spacing 2").addTo(this)


        // unreadCount is -1 when needShowAccountGuide is true and 0 otherwise.
        MineSettingItem(
            R.drawable.img_mine_account_and_safe,
            R.string.mine_button_accountsecurity,
            unreadCount = if (viewModel.needShowAccountGuide(state)) -1 else 0,
            showDivider = true
        )
            .onClick { _ ->
                if (isOneKeyLoading) return@onClick
                toRoute("/user/accountSafeActivity")
            }
            .id("account safe")
            .addTo(this)

        // The count comes from the TeamInvitation entry of unreadCounts, or 0 when that entry is
        // missing.
        MineSettingItem(
            R.drawable.img_mine_team_work,
            R.string.mine_item_teamcollaboration,
            unreadCount = state.unreadCounts[Function.TeamInvitation] ?: 0,
            showDivider = false
        )
            .onClick { _ ->
                if (isOneKeyLoading) return@onClick
                gotoTeamManage()
            }
            .id("team work")
            .addTo(this)

        // The partner item exists only for channel managers. Its click fetches the URL only when
        // checkNetwork passes, and the partnerUrl observer then handles the result.
        if (state.isChannelManager) {
            MineSettingItem(
                R.drawable.img_mine_partner,
                R.string.mine_item_cooperationplatform
            )
                .onClick { _ ->
                    if (isOneKeyLoading) return@onClick
                    if (checkNetwork()) viewModel.getPartnerUrl()
                }
                .id("partner")
                .addTo(this)
        }

        SpaceItem(12.dp).id("spacing 3").addTo(this)

        MineSettingItem(
            R.drawable.img_mine_help_center,
            R.string.mine_text_helpcenter,
            showDivider = true
        )
            .onClick { _ ->
                if (isOneKeyLoading) return@onClick
                // The same settings activity is opened, but the "mavericks:arg" string selects its
                // help-center content.
                withRoute("/setting/settingActivity")
                    .withString("mavericks:arg", "helpCenter")
                    .navigation()
            }
            .id("about us")
            .addTo(this)

        // As with account safety, -1 is passed when needShowSettingGuide is true and 0 otherwise.
        MineSettingItem(
            R.drawable.img_mine_setting,
            R.string.mine_text_appsettings,
            unreadCount = if (viewModel.needShowSettingGuide(state)) -1 else 0
        )
            .onClick { _ ->
                if (isOneKeyLoading) return@onClick
                toRoute("/setting/settingActivity")
            }
            .id("setting")
            .addTo(this)
    }

    // 展示切换账号弹窗
    private fun showSwitchAccountDialog() {
        // The current team id from preferences and the team list from state feed the dialog; the
        // chosen team id goes to changeTeam.
        withState(viewModel) { state ->
            SwitchAccountDialog(
                requireContext(),
                commonPreference.currentTeamId,
                state.teamList
            ) { teamId -> viewModel.changeTeam(teamId) }
                .show()
        }
    }

    // 隐藏切换账号的引导
    private fun hideSwitchAccountGuide() {
        guideView?.dismiss()//关闭引导气泡
        guideView = null
    }

    fun showSwitchAccountGuide() {
    }

    override fun onResume() {
        super.onResume()
        // The flag starts true, so the first resume refreshes. After that, only a resume following
        // a return from background refreshes. Clearing the flag first stops repeated resumes from
        // reloading again.
        if (!pendingRefresh) return
        pendingRefresh = false
        refreshPage()
    }

    private fun refreshPage() {
        viewModel.refreshData()
    }

    private val isOneKeyLoading: Boolean
        //一键登陆中
        get() = ActivityContainer.getInstance().isExist(
            Class.forName("com.renvitro.ime.user.login.QuickLoginLoadingActivity")
        )

    // 前往用户个人信息页面
    private fun gotoUserInfo() {
        // Logged-out users get the same policy-then-login redirect as at view creation; logged-in
        // users go to the profile page.
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.run {
                    isShowPolicy = true
                    isAgreePolicy = true
                }

                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            }
        } else {
            toRoute("/user/userInfoActivity")
        }
    }

    // 检查应用评论弹窗
    private fun checkAppEvaluateDialog() {
        // The check starts in onCreate but waits until the fragment is resumed. Any exception from
        // the check or the dialog is printed, not rethrown.
        lifecycleScope.launch { whenResumed {
            try {
                if (AppEvaluateUtil.isCanShow(EvaluateEvent.ENTER_APP)) {
                    (toRoute("/app/default") as IAppProvider?)
                        ?.showAppEvaluateDialog(requireContext(), viewLifecycleOwner)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } }
    }

    // Edition 右侧操作 Button 点击事件处理
    private fun onEditionActionClick() {
        lifecycleScope.launch {
            // awaitState reads the latest state inside the coroutine, so the branch uses the
            // edition as it is at click time.
            val state = viewModel.awaitState()
            when (state.edition) {
                // Personal, refunded-personal and free editions open the personal plan screen with
                // the permission's disableHint. Team and logged-out editions open the benefits
                // page, and any other edition does nothing.
                Edition.Personal, Edition.PersonalRefund, Edition.Free -> {
                    gotoPersonalPlan(state.functionPermission.disableHint)
                }

                Edition.TeamOwner, Edition.TeamOwnerRefund, Edition.TeamMember, Edition.NoLogin -> {
                    gotoFeature()
                }

                else -> {}
            }
        }
    }

    // 前往团队数据管理页面
    private fun gotoTeamManage() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.run {
                    isShowPolicy = true
                    isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            }
        } else {
            // Team work is started with 0L inside a coroutine, and only while the fragment still
            // has an activity.
            lifecycleScope.launch {
                (activity)?.let {
                    (toRoute("/team/default") as ITeamProvider?)
                        ?.startTeamWork(it, 0L)
                }
            }
        }
    }

    /**
     * 前往功能展示列表
     */
    private fun gotoFeature() {
        // Opens the web page for the team benefits URL with a fixed title and the watermark turned
        // off.
        withRoute("/main/webViewActivity")
            .withString("title", getString(R.string.web_title_allbenefits))
            .withString("pathUrl", H5Url.VIP_RIGHT_TEAM)
            .withBoolean("show_watermark", false)
            .navigation(context)
    }

    /**
     * 前往修改设备 WIFI 页面
     */
    private fun gotoModifyDeviceWiFi(serialNumber: String?) {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.run {
                    isShowPolicy = true
                    isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            }
        } else {
            // A null or empty serial number returns without navigating.
            val target = serialNumber?.takeIf { it.isNotEmpty() } ?: return
            (activity)?.let {
                (toRoute("/deploy/default") as IDeployProvider?)
                    ?.startDeviceWifiModify(it, target)
            }
        }
    }

    /**
     * 前往个人计划页面
     */
    private fun gotoPersonalPlan(disableHint: Int) {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.run {
                    isShowPolicy = true
                    isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())
            }
        } else {
            (activity)?.let {
                (toRoute("/plan/default") as IPlanProvider?)
                    ?.startPlan(it, disableHint)
            }
        }
    }

    /**
     * 前往渠道商管理人界面
     */
    private fun gotoChannelManager(url: String) {
        // The web page gets the partner URL and CODE_INTERCEPT_BACK as its extra_code.
        withRoute("/main/webViewActivity")
            .withString("title", getString(R.string.mine_item_cooperationplatform))
            .withString("pathUrl", url)
            .withInt("extra_code", CODE_INTERCEPT_BACK)
            .navigation(context)
    }

    override fun invalidate() {
        super.invalidate()
        // The header controller is separate from the main list, so its rebuild is requested here
        // on every invalidate to keep it in step with state.
        binding.rvHeader.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvHeader.requestModelBuild()
    }
}
