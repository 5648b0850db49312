/*
 * Hosts the main screen's bottom tabs. Each MainTab gets one child fragment, added once under a
 * tag. Switching tabs shows the chosen fragment and hides the rest, capping them at STARTED. Flows
 * from MainFragmentViewModel drive the screen: the current tab calls changeTab, unread counts
 * update a badge, QR-code links open their pages and invalid-order events show a dialog. Tab
 * clicks and popup actions first pass a login check. A logged-out user is sent to login instead,
 * and if the policy was not yet agreed, its flags are set first.
 */
package com.renvitro.ime.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.common.view.IMainView
import com.renvitro.ime.common.view.PopupMenu
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.main.contacts.ContactsFragment
import com.renvitro.ime.main.databinding.FragmentMainBinding
import com.renvitro.ime.main.drawer.ChangeTeamViewModel
import com.renvitro.ime.main.mine.MineFragment
import com.renvitro.ime.main.team.TeamQRCodeActivity
import com.renvitro.ime.main.vault.VaultFragment
import com.gyf.immersionbar.ImmersionBar
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainFragment : BaseViewInitFragment<FragmentMainBinding>(), MavericksView, IMainView {
    /**
     * Scoped to this fragment. changeTeamViewModel uses Mavericks' existingViewModel, which looks
     * up a view model in the activity that must already have been created there.
     */
    private val viewModel: MainFragmentViewModel by fragmentViewModel()
    private val changeTeamViewModel: ChangeTeamViewModel by existingViewModel()

    /**
     * Holds one fragment per tab and is refilled in onViewCreated. showHideFragment hides every
     * member other than the one being shown, so a tab fragment missing from this set would stay
     * visible.
     */
    private val fragments: MutableSet<Fragment> = mutableSetOf()

    /**
     * Rebuilt on each access and ordered like MainTab.values(), so index i matches values()[i].
     * The click setup and the selection loop in changeTab both rely on that pairing.
     */
    private val tabViews get() = run {
        MainTab.values().map {
            when (it) {
                MainTab.Chat -> binding.ivTabMessage
                MainTab.Contact -> binding.ivTabContact
                MainTab.Vault -> binding.ivTabVault
                MainTab.Mine -> binding.ivTabMine
            }
        }
    }

    /**
     * Built on first use, which is the first unread-count emission. That is after onViewCreated,
     * so requireContext() has a context to return.
     */
    private val badgeHelper: BadgeHelper by lazy(LazyThreadSafetyMode.NONE) {
        BadgeHelper(requireContext(), getDp(10), getDp(33))
    }

    /**
     * Lets content draw under the status bar and pushes vTopBorder down by the status bar height,
     * so the header is not covered.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .titleBarMarginTop(binding.vTopBorder)
            .init()
    }

    /**
     * Mavericks' render hook is left empty because every UI update here comes from flows collected
     * in onViewCreated.
     */
    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launching intent may carry a tab to open. Any missing or non-MainTab extra becomes
        // null, and then no tab is preselected here.
        val tabFromAppLink = requireActivity().intent.getSerializableExtra("toPageName") as? MainTab

        binding.tvTeamName.setTextFontWeight(700)
        binding.tvTeamName.setTextColor(requireContext().getColor(R.color.white))

        // obtainHostFragment reuses a child already registered under the tag, for example after
        // the view is recreated. So only missing tabs are created, and the set ends with exactly
        // one fragment per tab.
        fragments.clear()
        MainTab.values().forEach { menu ->
            val tag = getFragmentTag(menu)
            val fragment = obtainHostFragment(
                childFragmentManager,
                tag,
                menu,
                R.id.nav_host_container
            )
            fragments.add(fragment)
        }

        // Clicks go through setCurrentTab rather than changeTab, so a logged-out user is routed to
        // login instead of switching.
        MainTab.values().forEachIndexed { i, menu ->
            tabViews[i].singleClick { setCurrentTab(menu) }
        }
        // The app-link tab passes through the same login check as a click.
        tabFromAppLink?.run { setCurrentTab(this) }

        // launchWhenStarted suspends collection below STARTED, so guide pages are not opened while
        // the fragment is stopped. Negative counts are filtered out. collectLatest drops work for
        // a value that a newer one replaces.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.teamInvitationFlow
                .filter { it >= 0 }
                .collectLatest {
                    when {
                        // A positive count opens the invitation guide only while GuideConfig still
                        // allows it. For example, a count of 3 with the guide already shown falls
                        // to the else branch, as does 0.
                        it > 0 && GuideConfig.shouldShowTeamInviteGuide() -> toRoute("/main/team/teamInvitationGuideActivity")
                        else -> {
                            // Reaching here marks the team guide as shown. The avatar guide is
                            // then considered only when a team is selected, meaning currentTeamId
                            // is not 0.
                            GuideConfig.setTeamGuideShowed(true)
                            if (commonPreference.currentTeamId != 0L) {
                                GuideConfig.shouldShowAvatarGuide {
                                    toRoute("/user/avatarGuideActivity")
                                }
                            }
                        }
                    }
                }
        }

        // Each emission starts its own launchWhenStarted coroutine. This delays changeTab, and
        // with it the commitNow in showHideFragment, until the view is started, avoiding a
        // transaction while the fragment is stopped.
        viewModel.currentTabIndex.onEach { tabIndex ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                changeTab(tabIndex)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Every unread count, zero included, is handed to the badge helper for the message tab.
        viewModel.unreadMsgCount.onEach {
            badgeHelper.updateBadge(it, binding.ivTabMessage)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The link held when the view is created and a null link are skipped; a later one is what
        // getMyQRCode asked for, so arriving here opens the QR code page.
        viewModel.myQRCodeLink.drop(1).onEach {
            it?.run {
                gotoMyQRCode(it)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Unlike myQRCodeLink, nothing is dropped here, so every emitted team link opens
        // TeamQRCodeActivity.
        viewModel.teamQRCodeLink.onEach {
            gotoTeamQRCode(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The emitted value is ignored; each emission shows one dialog.
        viewModel.invalidOrder.onEach {
            showInvalidOrderDialog()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // 应用是否在后台
        AppEventCenter.appInBackground
            // 仅处理应用在后台的事件
            .onEach { value ->
                if (value) {
                    viewModel.saveAppBadge()
                    // 更新app角标
                    viewModel.updateAppBadge()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        registerCommonNetState(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // The user locale is refreshed on every resume, not only the first.
        viewModel.updateUserLocale()
    }

    /**
     * All four tabs share one branch, so every tab needs login. When logged out, both inner
     * branches call toLogin, and the agree-policy branch first sets isShowPolicy and isAgreePolicy
     * to true. The elvis return only exits early when the route yields no provider or toLogin
     * yields null.
     */
    private fun setCurrentTab(menu: MainTab) {
        when (menu) {
            MainTab.Mine, MainTab.Chat, MainTab.Contact, MainTab.Vault -> {
                if (!commonPreference.isLogin) {
                    if (!commonPreference.isAgreePolicy) {
                        DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                            it.isShowPolicy = true
                            it.isAgreePolicy = true
                        }
                        (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
                    } else {
                        (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
                    }
                } else {
                    // Only records the choice in the view model. This method never changes the
                    // views itself.
                    viewModel.currentTab = menu
                }
            }
        }
    }

    /**
     * Marks only the matching tab view as selected and titles the header with the tab's tabRes
     * string. If no child fragment is registered under the tab's tag, the views still change but
     * no fragment is shown or hidden.
     */
    fun changeTab(currentTab: MainTab) {
        MainTab.values().forEachIndexed { index, tab ->
            tabViews[index].isSelected = tab == currentTab
        }
        binding.tvTeamName.visibility = View.VISIBLE
        binding.tvTeamName.text = getString(currentTab.tabRes)
        val fragment = childFragmentManager.findFragmentByTag(
            getFragmentTag(currentTab)
        )
        fragment?.run {
            showHideFragment(this@MainFragment.childFragmentManager, this)
        }
    }

    override fun showAddPopup(anchor: View) {
        lifecycleScope.launch {
            // Reads the team state once at tap time. The checks run in order, so a currentTeamId
            // of 0 wins before any role is looked at.
            val state = changeTeamViewModel.awaitState()
            val items: List<Pair<Int, Int>> = when {
                state.currentTeamId == 0L -> {
                    listOf(
                        R.drawable.ic_popup_create_group to R.string.create_group,
                        R.drawable.ic_popup_add_contact to R.string.add_contact,
                        R.drawable.ic_popup_scan to R.string.scan,
                    )
                }

                // Owners and admins get the same four rows. The add-contact icon is paired with
                // the invite-members label, so the label decides the action.
                state.rolePermission?.teamPermission is TeamPermission.Owner -> {
                    listOf(
                        R.drawable.ic_popup_create_group to R.string.create_group,
                        R.drawable.ic_popup_add_contact to R.string.mine_text_invitedmembers,
                        R.drawable.ic_popup_qrcode to R.string.mine_text_teamqrcode,
                        R.drawable.ic_popup_scan to R.string.scan,
                    )
                }

                state.rolePermission?.teamPermission is TeamPermission.Admin -> {
                    listOf(
                        R.drawable.ic_popup_create_group to R.string.create_group,
                        R.drawable.ic_popup_add_contact to R.string.mine_text_invitedmembers,
                        R.drawable.ic_popup_qrcode to R.string.mine_text_teamqrcode,
                        R.drawable.ic_popup_scan to R.string.scan,
                    )
                }

                else -> {
                    listOf(
                        R.drawable.ic_popup_create_group to R.string.create_group,
                        R.drawable.ic_popup_scan to R.string.scan,
                    )
                }
            }
            // The action is chosen from the tapped row's string resource, not its position. For
            // example, an owner tapping the second row hits mine_text_invitedmembers and goes to
            // gotoTeamMemberInvite.
            PopupMenu(requireContext(), items) { pos ->
                when (items[pos].second) {
                    R.string.create_group -> gotoCreateGroup()
                    R.string.add_contact -> gotoAddContact()
                    R.string.mine_text_myqrcode -> getMyQRCode()
                    R.string.scan -> gotoScan()
                    R.string.mine_text_invitedmembers -> gotoTeamMemberInvite()
                    R.string.mine_text_teamqrcode -> getTeamQRCode()
                }
            }.show(anchor, yOffset = getDp(-2))
        }
    }

    /**
     * This uses the same login guard as setCurrentTab. When logged in without createGroupEnable,
     * the plan screen opens with the permission's disableHint instead of group creation.
     */
    fun gotoCreateGroup() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else if (viewModel.functionPermission.createGroupEnable) {
            withRoute("/group/creteGroupActivity")
                .withBoolean("addMembers", true)
                .navigation()
        } else {
            activity?.run {
                (toRoute("/plan/default") as IPlanProvider?)?.startPlan(this, viewModel.functionPermission.disableHint)
            }
        }
    }

    fun gotoAddContact() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else {
            // The screen receives add_friend as its Mavericks argument under the mavericks:arg
            // key.
            withRoute("/contact/contactDetailActivity")
                .withString("mavericks:arg", "add_friend")
                .navigation()
        }
    }

    override fun gotoTeamMemberInvite() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else {
            // Does nothing if the fragment is detached, since activity is then null.
            activity?.run {
                (toRoute("/team/default") as ITeamProvider?)?.startTeamMemberInvite(this)
            }
        }
    }

    // 获取我的二维码
    override fun getMyQRCode() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else {
            // A cached link is reused directly. Otherwise the view model is asked for one, and the
            // myQRCodeLink collector opens the page when the new value arrives.
            viewModel.myQRCodeLink.value?.run {
                gotoMyQRCode(this)
            } ?: viewModel.getMyQRCode()
        }
    }

    // 跳转我的二维码
    private fun gotoMyQRCode(link: String) {
        // The login check runs again here because this method is also reached from the
        // myQRCodeLink collector, not only from getMyQRCode.
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else withRoute("/main/myQrcode")
            .withString("link", link)
            .navigation()
    }

    // 获取团队二维码
    override fun getTeamQRCode() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else {
            // No link is cached here. Every request goes to the view model, and the teamQRCodeLink
            // collector opens the page.
            viewModel.getTeamQRCode()
        }
    }

    // 跳转团队二维码
    private fun gotoTeamQRCode(link: TeamInviteLink) {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else {
            activity?.run {
                TeamQRCodeActivity.start(this, link)
            }
        }
    }

    /**
     * When logged in, scanning is started through the deploy provider's startDeploy, with the
     * current activity.
     */
    override fun gotoScan() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.also {
                    it.isShowPolicy = true
                    it.isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            } else {
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return
            }
        } else {
            (toRoute("/deploy/default") as IDeployProvider?)?.startDeploy(requireActivity())
        }
    }

    /**
     * Uses the title, the description and a single button text, all resolved from the activity.
     * Does nothing when detached.
     */
    private fun showInvalidOrderDialog() {
        activity?.run {
            val title = getString(R.string.pay_title_abnormal)
            val description = getString(R.string.pay_description_abnormal)
            val negativeButtonText = getString(R.string.pay_button_okabnormal)
            showCommonDialogA(
                title, description, negativeButtonText
            )
        }
    }

    /**
     * Only the shown fragment may reach RESUMED; the others are hidden and capped at STARTED, so
     * only the visible tab gets onResume. For example, selecting Chat leaves Chat RESUMED and
     * Contact, Vault and Mine hidden at STARTED. commitNow finishes the switch before changeTab
     * returns.
     */
    private fun showHideFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
            .show(fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)

        fragments.forEach {
            if (it != fragment) transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
        transaction.commitNow()
    }

    private fun obtainHostFragment(
        fragmentManager: FragmentManager, tag: String, menu: MainTab, containerId: Int,
    ): Fragment {
        // commitNow registers the new fragment at once, so the next findFragmentByTag, whether in
        // this loop or in changeTab, finds it.
        return fragmentManager.findFragmentByTag(tag) ?: createFragment(menu).also {
            fragmentManager
                .beginTransaction()
                .add(containerId, it, tag)
                .commitNow()
        }
    }

    private fun createFragment(menu: MainTab): Fragment = when (menu) {
        MainTab.Mine -> MineFragment()
        // The chat tab comes from the router. The !! throws if no IChatProvider is registered at
        // that route.
        MainTab.Chat -> toRoute<IChatProvider>("/chat/default")!!.startFragment
        MainTab.Contact -> ContactsFragment()
        MainTab.Vault -> VaultFragment()
    }

    /**
     * obtainHostFragment and changeTab both build tags here, so a child added under one tag is
     * found again by the other.
     */
    private fun getFragmentTag(menu: MainTab) = "bottomNavigation#$menu"
}
/**
 * Threshold for reminding the user of the refund
 */
internal const val REFUND_REMINDER_THRESHOLD = 7
