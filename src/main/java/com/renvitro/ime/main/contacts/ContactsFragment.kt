/*
 * Shows the contacts screen as an Epoxy list built from ContactsViewModel state, with fixed entry
 * rows, alphabetical contact sections under letter headers, and a team department tree. The state
 * controller rebuilds the list on each state change. After each build a post wires the letter side
 * bar once, and a scroll listener then keeps its highlighted letter matching the section at the
 * top. onResume schedules the address book guide and asks the view model to reload contacts. Every
 * navigation helper first checks login, sending signed-out users to the login screen instead of
 * the target.
 */
package com.renvitro.ime.main.contacts

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.extensions.findViewByTag
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.IMainView
import com.renvitro.ime.common.view.guide.Guide
import com.renvitro.ime.common.view.guide.GuideBuilder
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.data.team.entity.membersNotEmpty
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.main.R
import com.renvitro.ime.main.contacts.model.ContactCountItem
import com.renvitro.ime.main.contacts.model.ContactOtherItem
import com.renvitro.ime.main.contacts.model.ContactsAddressBook
import com.renvitro.ime.main.contacts.model.ContactsEmptyItemModel_
import com.renvitro.ime.main.contacts.model.ContactsGroup
import com.renvitro.ime.main.contacts.model.ContactsManagement
import com.renvitro.ime.main.contacts.model.ContactsNewMember
import com.renvitro.ime.main.contacts.model.ContactsTeamNewMember
import com.renvitro.ime.main.databinding.FragmentContactsBinding
import com.renvitro.ime.res.common.model.ColorfulSpaceItem
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ChatRecordForwardHeaderItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.model.RootDepartment
import com.renvitro.ime.res.team.model.RootTeamName
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ContactsFragment : MarvelFragment<FragmentContactsBinding, ContactsViewModel>() {

    companion object {
        /**
         * Tag set on the address book row; showContactGuide looks the row's view up by this tag to
         * anchor the guide highlight.
         */
        const val LOCAL_CONTACT_TAG = "local_contact_tag"
    }

    override val viewModel: ContactsViewModel by fragmentViewModel()

    /**
     * Counter for spacer model ids such as "space0" and "space1". It is never reset, so it keeps
     * growing across builds and no two spacers share an id within one build.
     */
    private var dividerIndex = 0
    /**
     * Holds the guide once it is shown, so showContactGuide builds it only once and the address
     * book click can dismiss it.
     */
    private var guideView: Guide? = null

    override fun navigationColor(): Int = R.color.white_FBFCFE

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.main_status_bar_color)
            .navigationBarColor(navigationColor())
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a parent fragment that implements IMainView gets the popup; with any other parent
        // the click does nothing.
        binding.ivSettingAdd.singleClick {
            (parentFragment as? IMainView)?.showAddPopup(it)
        }
        binding.ivSettingSearch.singleClick {
            toRoute("/main/searchContactableActivity")
        }
        // Posting defers side bar setup until after the built models reach the adapter.
        // initSideBar returns early once its listener is set, so repeated builds do not stack
        // scroll listeners.
        epoxyController.addModelBuildListener {
            binding.root.post {
                binding.recyclerView.initSideBar()
            }
        }

        //TeamInvitation
        commonPreference.isLoginFlow
            .flatMapLatest { if (it) DataSourceManager.userComponent.userPreference.currentTeamIdFlow else emptyFlow() }
            .onEach {
                // While the login flow flag is true, this reacts to each current team id; when it
                // is false, flatMapLatest swaps in an empty flow and nothing fires. A team id of 0
                // starts team invitation unless a password change is in progress. The collection
                // is bound to the view lifecycle and stops when the view is destroyed.
                if (it == 0L && !commonPreference.isChangePassword) {
                    // The route result is cast to a nullable provider, so a missing provider skips
                    // the invitation instead of crashing.
                    val iMain = toRoute("/main/default") as IMainProvider?
                    iMain?.startTeamInvitation(
                        requireContext(),
                        TeamInvitationAction.Login,
                        true
                    )
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun RecyclerView.initSideBar() {
        // A listener that is already set means setup has run, which makes this method idempotent
        // across model builds.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return
        binding.sideBar.setTextView(binding.sideTv)
        // Touching a letter scrolls its header to the very top. For example, with models [space,
        // header "A", contact, header "B"], touching "B" finds index 3 and scrolls there with
        // offset 0. A letter with no header leaves the list where it is.
        binding.sideBar.setOnTouchingLetterChangedListener { s ->
            val index =
                epoxyController.adapter.copyOfModels.indexOfFirst { it is ContactIndicator && it.text == s }
            if (index >= 0) {
                (this.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
        // Keeps the side bar's highlighted letter in step with the section shown at the top of the
        // list as it scrolls.
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstCompletelyPos = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                // The position is -1 when no item is fully visible, for example during layout;
                // there is nothing to match then.
                if (firstCompletelyPos == -1) return
                if (!binding.sideBar.isVisible) {
                    return
                }

                val copyList = epoxyController.adapter.copyOfModels
                val current = copyList.getOrNull(firstCompletelyPos)
                if (current is ContactIndicator) {
                    binding.sideBar.choose(current.text)
                    return
                }
                // A contact row belongs to the nearest header above it, so the scan walks
                // backwards from its position to find that section's letter.
                if (current is ContactItemModel_) {
                    for (index in firstCompletelyPos downTo 0) {
                        val indexed = copyList[index]
                        if (indexed is ContactIndicator) {
                            binding.sideBar.choose(indexed.text)
                            return
                        }
                    }
                } else {
                    // Rows that are not contacts, such as the fixed entries and spacers above the
                    // first section, take the first header found by scanning forward.
                    for (index in firstCompletelyPos until copyList.lastIndex) {
                        val indexed = copyList[index]
                        if (indexed is ContactIndicator) {
                            binding.sideBar.choose(indexed.text)
                            return
                        }
                    }
                }
            }
        })
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) {
        // Nothing is built until both contacts and permission are loaded, so the list stays empty
        // while either is null.
        val contacts = it.contacts ?: return@stateController
        val permission = it.functionPermission ?: return@stateController

        // A closed team shows only the error placeholder, hides the side bar and skips everything
        // else.
        if (permission == FunctionPermission.TeamClose) {
            add(EmptyItemModel_().apply {
                id("team closed")
                image(R.drawable.img_default_error)
                text(R.string.team_closed_hint)
            })
            binding.sideBar.isGone = true
            return@stateController
        }

        // Collects header texts in display order and hands them to the side bar at the end of the
        // build.
        val indicatorList = ArrayList<String>()
        SpaceColorItem(getDp(8), Color.WHITE).id("space${dividerIndex++}").addTo(this)
        // A header is emitted only when the initial character changes. Contacts with the same
        // initial must therefore be adjacent: an initial that comes back later gets a second
        // header with the same id.
        var currentIndicator = ""

        contacts.forEachIndexed { index: Int, model: Any ->
            if (model is ContactsViewModel.ContactWithInitialChar) {
                if (model.initialChar != currentIndicator) {
                    currentIndicator = model.initialChar
                    // The NUL initial character is never shown as itself; its section header uses
                    // the contact_top string instead.
                    val text = if (currentIndicator == "\u0000") {
                        getString(R.string.contact_top)
                    } else model.initialChar
                    indicatorList.add(text)
                    ContactIndicator(text, R.color.transparent).id(currentIndicator, "contacts").addTo(this)
                } else {
                    // Contacts after the first in a section are separated by a 12dp spacer instead
                    // of a header.
                    addSpace(12)
                }
                // The row's id is the user id. A tap opens the contact detail screen with both the
                // user id and that contact's team id.
                ContactItemModel_()
                    .id(model.contact.userId)
                    .name(model.contact.shownName)
                    .avatar(model.contact.avatar)
                    .memberType(model.contact.memberType)
                    .backgroundRes(R.drawable.slt_presse_bkg)
                    .clickListener {
                        withRoute("/contact/contactDetailActivity")
                            .withString("user_id", model.contact.userId)
                            .withLong("user_team_id", model.contact.teamId)
                            .navigation()
                    }
                    .addTo(this)
            } else {
                // A department node adds the team section: a white gap, a header, the team name
                // from state, then one row per child department.
                if (model is DepartmentNode) {
                    ColorfulSpaceItem(getDp(7.5f), Color.WHITE).id("white space above team contacts")
                        .addTo(this)
                    ChatRecordForwardHeaderItem(R.string.keyboard_text_teamcontact).id("team contacts")
                        .addTo(this)
                    RootTeamName(it.team?.name).id("team name").addTo(this)

                    model.children.forEach { department ->
                        //filter out the empty departments
                        val member = department.department ?: return@forEach
                        if (member.membersNotEmpty()) {
                            RootDepartment(name = member.name, count = member.count)
                                .onClick { gotoDepartment(member.id) }
                                .id(member.id)
                                .addTo(this)
                        }
                    }
                } else if (model is ContactsTeamNewMember) {
                    // The bottom divider is hidden when the next entry is a department node. For
                    // example, an entry at index 3 followed by a DepartmentNode at index 4 gets no
                    // line. The arrow margin (26dp with the side bar, 16dp without) reads the
                    // visibility set at the end of the previous build.
                    ContactOtherItem(
                        drawableRes = R.drawable.ic_new_member, stringRes = R.string.mine_text_newmembers,
                        bottomLineVisible = contacts.getOrNull(index + 1) !is DepartmentNode,
                        unreadCount = model.unreadCount,
                        arrowMarginEnd = if (binding.sideBar.isVisible)
                            getDp(26) else getDp(16)
                    ).onClick {
                        gotoTeamPendingMember()
                    }.id("new member").addTo(this)
                } else if (model is ContactsGroup) {
                    ContactOtherItem(
                        drawableRes = R.drawable.img_contact_group, stringRes = R.string.contacts_item_mygroup,
                        bottomLineVisible = contacts.getOrNull(index + 1) !is DepartmentNode,
                        arrowMarginEnd = if (binding.sideBar.isVisible)
                            getDp(26) else getDp(16)
                    ).onClick {
                        gotoGroupList()
                    }.id("groups").addTo(this)
                } else if (model is ContactsManagement) {
                    ContactOtherItem(
                        drawableRes = R.drawable.ic_team_management,
                        stringRes = R.string.contacts_title_departmentmanage,
                        bottomLineVisible = contacts.getOrNull(index + 1) !is DepartmentNode,
                        arrowMarginEnd = if (binding.sideBar.isVisible)
                            getDp(26) else getDp(16)
                    ).onClick {
                        gotoTeamLabel()
                    }.id("team label").addTo(this)
                } else if (model is ContactsAddressBook) {
                    // Carries LOCAL_CONTACT_TAG so showContactGuide can find this row's view.
                    ContactOtherItem(
                        drawableRes = R.drawable.img_contact_address_book,
                        stringRes = R.string.contacts_item_phonecontacts,
                        bottomLineVisible = contacts.getOrNull(index + 1) !is DepartmentNode,
                        tag = LOCAL_CONTACT_TAG,
                        arrowMarginEnd = if (binding.sideBar.isVisible)
                            getDp(26) else getDp(16)
                    ).onClick {
                        // Opening the address book also marks the contact guide as shown and
                        // dismisses any visible guide, so the guide does not return.
                        gotoAddressBook()
                        GuideConfig.setContactGuideShowed(true)
                        guideView?.dismiss()
                    }.id("address book").addTo(this)
                } else if (model is ContactsNewMember) {
                    ContactOtherItem(
                        drawableRes = R.drawable.ic_contact_apply, stringRes = R.string.contacts_item_newcontacts,
                        bottomLineVisible = contacts.getOrNull(index + 1) !is DepartmentNode,
                        unreadCount = model.unreadCount,
                        arrowMarginEnd = if (binding.sideBar.isVisible)
                            getDp(26) else getDp(16)
                    ).onClick {
                        gotoNewContact()
                    }.id("contact apply").addTo(this)
                }
            }
        }

        // The empty-state card appears only outside team mode and when distinctCount is exactly 1.
        // Its counter is fed the current time at each build.
        if (!it.isTeam && it.distinctCount == 1)
            ContactsEmptyItemModel_()
                .id("empty contact")
                .counter(currentTimeMills)
                .actionClickListener { gotoAddressBook() }
                .addTo(this)
        // The total count footer appears only when distinctCount is greater than 1.
        if (it.distinctCount > 1)
            ContactCountItem(it.distinctCount, it.isTeam)
                .id("count")
                .addTo(this)

        // The side bar appears only for more than one distinct entry, and its letters are the
        // headers collected during this build.
        binding.sideBar.isVisible = it.distinctCount > 1
        binding.sideBar.setValues(indicatorList)
    }

    /**
     * Adds a vertical spacer of the given dp height, with a fresh id drawn from dividerIndex.
     */
    private fun EpoxyController.addSpace(dp: Int) {
        SpaceItem(getDp(dp)).id("space${dividerIndex++}").addTo(this)
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the list has been laid out, so the tagged address book view can be
        // found.
        binding.recyclerView.post {
            showContactGuide()
        }
        // When the empty-state card is on screen, the list is rebuilt before reloading, which
        // gives the card a new counter time.
        if (epoxyController.adapter.copyOfModels.any { it is ContactsEmptyItemModel_ })
            invalidate()
        viewModel.getContacts()
    }

    /**
     * Each goto helper follows the same gate. A signed-out user who has not agreed to the policy
     * gets the show-policy and agree-policy flags set, then goes to login through the user
     * provider. A null user provider ends the call with no navigation. Signed-in users go to the
     * target, here the group list.
     */
    private fun gotoGroupList() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else
            toRoute("/group/groupActivity")
    }

    /**
     * Same login gate as gotoGroupList; when signed in, opens the team pending-member screen
     * through the team provider.
     */
    private fun gotoTeamPendingMember() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else {
            // With no attached activity, or with no team provider, nothing happens.
            activity?.let {
                val provider = toRoute("/team/default") as ITeamProvider?
                provider?.startTeamPendingMember(it)
            }
        }
    }

    /**
     * Same login gate as gotoGroupList; when signed in, opens the team department screen through
     * the team provider.
     */
    private fun gotoTeamLabel() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else {
            activity?.let {
                val provider = toRoute("/team/default") as ITeamProvider?
                provider?.startTeamDepartment(it)
            }
        }
    }

    /**
     * Same login gate as gotoGroupList; when signed in, opens the contact detail activity with the
     * Mavericks argument "address_book".
     */
    private fun gotoAddressBook() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else
            withRoute("/contact/contactDetailActivity")
                .withString("mavericks:arg", "address_book")
                .navigation()
    }

    /**
     * Same login gate as gotoGroupList; when signed in, opens the contact detail activity with the
     * Mavericks argument "new_contact".
     */
    private fun gotoNewContact() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else
            withRoute("/contact/contactDetailActivity")
                .withString("mavericks:arg", "new_contact")
                .navigation()
    }

    private fun gotoOuterContact() {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else
            withRoute("/contact/contactDetailActivity")
                .withString("mavericks:arg", "outer_contact")
                .navigation()
    }

    /**
     * Same login gate as gotoGroupList; when signed in, opens the department contacts screen for
     * the given department id.
     */
    private fun gotoDepartment(id: Long) {
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
            }

            (toRoute("/user/default") as IUserProvider? ?: return).toLogin(requireActivity())
        } else
            DepartmentContactsActivity.start(requireContext(), id)
    }

    /**
     * Shows the address book guide only outside team mode, only while GuideConfig allows it and
     * the fragment is visible. If the tagged row is not laid out yet, the check runs again after
     * 50 ms, and it keeps repeating until the view appears or one of those conditions fails.
     */
    private fun showContactGuide() {
        withState(viewModel) { state ->
            if (state.isTeam) return@withState
            if (GuideConfig.shouldShowContactGuide() && isVisible) {
                val view = recyclerView.findViewByTag(LOCAL_CONTACT_TAG)
                if (view != null) {
                    // A guide that already exists is left as it is. Otherwise the new guide
                    // overlays the window decor view and highlights the row with 8dp corners and
                    // side margins. It does not dismiss itself, and only the address book click
                    // closes it.
                    if (guideView == null) guideView = GuideBuilder()
                        .setOverlayView(requireActivity().window.decorView as ViewGroup)
                        .setHighTargetCorner(getDp(8))
                        .setHighTargetMargin(getDp(8), 0, getDp(8), 0)
                        .setTargetView(view)
                        .setAutoDismiss(false)
                        .setOutsideTouchable(true)
                        .addComponent(LocalContactsGuideComponent())
                        .createGuide()
                        .show()
                } else recyclerView.postDelayed({
                    // the address book item is not laid out yet, retry shortly
                    showContactGuide()
                }, 50)
            }
        }
    }

}
