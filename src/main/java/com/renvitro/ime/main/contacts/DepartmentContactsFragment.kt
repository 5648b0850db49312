/*
 * Shows one department of the team from the shared, activity-scoped view model: a breadcrumb row
 * of the path, then the department's visible subdepartments, then its members grouped under
 * initial-letter headers. A side letter bar is kept in step with the scroll position. Two Epoxy
 * controllers read the same state, and the breadcrumb controller is rebuilt from invalidate.
 * Moving to another department goes through the private gotoDepartment, which resets the divider
 * counter and the first-scroll flag before updating state. When the state holds a forward target,
 * tapping a member confirms and sends that member's contact card, then finishes the activity with
 * RESULT_OK.
 */
package com.renvitro.ime.main.contacts

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.getShownMemberType
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.data.team.entity.isAlwaysVisible
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.DialogContactCardConfirmBinding
import com.renvitro.ime.main.databinding.FragmentDepartmentContactsBinding
import com.renvitro.ime.res.common.model.ColorfulSpaceItem
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.contact.model.contactItem
import com.renvitro.ime.res.team.model.RootDepartment
import com.renvitro.ime.res.team.model.TeamDepartmentBreadcrumb
import com.renvitro.ime.res.team.model.teamDepartment
import kotlinx.coroutines.launch

class DepartmentContactsFragment :
    MarvelFragment<FragmentDepartmentContactsBinding, DepartmentContactViewModel>() {
    /**
     * Suffix for divider and space model ids so each gets a distinct id; it keeps counting across
     * model builds and returns to 0 only when the department changes.
     */
    private var dividerIndex = 0

    override val viewModel: DepartmentContactViewModel by existingViewModel()
    /**
     * Id read from the "contactable" argument, 0 when the argument or the bundle is missing; it is
     * passed to getContactable and used as the send target.
     */
    private val toContactable: Long by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getLong("contactable", 0L) ?: 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getContactable(toContactable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())
        binding.recyclerView.itemAnimator = null
        binding.rvBreadcrumb.itemAnimator = null
        epoxyController.addModelBuildListener {
            // Posting defers the side bar setup until after the current layout pass; initSideBar
            // returns early once its listener is set, so only the first build does the work.
            binding.root.post {
                initSideBar(binding.recyclerView)
            }
        }
    }

    private var isFirstScroll = false
    private fun initSideBar(recyclerView: RecyclerView): Unit = with(binding) {
        if (sideBar.onTouchingLetterChangedListener != null) return

        sideBar.setTextView(tvSideBar)
        sideBar.setOnTouchingLetterChangedListener {
            // Touching a letter scrolls so that the header with that text sits at the top; a
            // letter with no header leaves the list where it is.
            val index = epoxyController.adapter.copyOfModels.indexOfFirst { model ->
                model is ContactIndicator && model.text == it
            }
            if (index >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(index, 0)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val llm = recyclerView.layoutManager as LinearLayoutManager
                val position = llm.findFirstCompletelyVisibleItemPosition()
                if (position != -1 && sideBar.visibility == View.VISIBLE) {
                    // gotoDepartment sets this flag, so the first scroll event after a department
                    // change clears the side bar choice and jumps back to the top instead of
                    // picking a letter.
                    if (isFirstScroll) {
                        isFirstScroll = false
                        sideBar.resetChoose()
                        llm.scrollToPosition(0)
                        return
                    }
                    val models = epoxyController.adapter.copyOfModels
                    when (val model = models.getOrNull(position)) {
                        is ContactIndicator -> {
                            sideBar.choose(model.text)
                        }
                        is ContactItemModel_ -> {
                            // A member row takes the letter of the nearest header above it, e.g.
                            // models [department, divider, A, item, item, space, B, item] at
                            // position 4 walk back to index 2 and choose A.
                            for (i in position downTo 0) {
                                (models[i] as? ContactIndicator)?.let {
                                    sideBar.choose(it.text)
                                    return
                                }
                            }
                        }
                        is LineDivider, is RootDepartment -> {
                            // dividers and the root department keep the current choice
                        }
                        else -> {
                            // Other rows, such as department entries or spacing, look forward for
                            // the next header, stopping before the last model.
                            for (i in position until models.lastIndex) {
                                (models[i] as? ContactIndicator)?.let {
                                    sideBar.choose(it.text)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) {
        val state = it
        // Nothing is built until both the departments and the sorted contacts have loaded.
        if (state.departments == null) return@stateController
        val allSortedContacts = state.allSortedContacts ?: return@stateController
        val initialTexts = arrayListOf<String>()

        // A missing current department closes the activity rather than showing an empty list.
        val currentDepartmentNode = state.currentDepartmentNode ?: run {
            requireActivity().finish()
            return@stateController
        }
        val currentDepartment = currentDepartmentNode.department
        val children = currentDepartmentNode.children
        val membersId = currentDepartment?.userIds?.toSet() ?: emptySet()

        // 添加部门列表
        children.forEachIndexed { index, node ->
            val department = checkNotNull(node.department)
            if (department.count == 0 && !department.isAlwaysVisible()) {
                //部门人数为0,并且不是常驻部门，则不显示
                return@forEachIndexed
            }
            // The outer department that the view model prepends is listed only while a forward
            // target is set.
            if (department.id == TEAM_OUTER_DEPARTMENT_ID && state.toContactable == null) {
                return@forEachIndexed
            }
            teamDepartment {
                val isEmptyChildren = membersId.isEmpty()
                // isEmptyChildren reflects the current department's own members, not this child's;
                // it is part of the id so the row is rebuilt with a 16 or 26 dp arrow margin when
                // that changes.
                id(department.id.toString(), isEmptyChildren.toString())
                title(department.name)
                count(department.count)
                isShowDesc(false)
                showDivider(false)
                arrowMarginEnd(if (isEmptyChildren) 16.dp else 26.dp)
                clickListener { gotoDepartment(department.id) }
            }
            // A divider follows every department row except the last in children, unless member
            // rows come after; index is the position in children, so a skipped last child still
            // counts as last.
            if (index < children.size - 1 || membersId.isNotEmpty()) {
                addLineDivider()
            }
        }
        if (membersId.isEmpty() && children.isEmpty()) {
            EmptyState(
                R.drawable.img_default_empty_contact,
                R.string.contacts_text_nomember
            ).id("empty").addTo(this)
        } else if (membersId.isEmpty()) {
            //无人员
        } else {
            //部门成员列表
            var lastInitialChar = ""
            // Members keep the order of the sorted list. For initials A, A, B the list becomes
            // header A, two rows, a 6 dp space, header B, one row, and initialTexts becomes [A, B]
            // for the side bar.
            allSortedContacts.filter {
                membersId.contains(it.contact.userId)
            }.forEach { contactInfo ->
                val contact = contactInfo.contact
                if (lastInitialChar != contactInfo.initialChar) {
                    //初始字母不一样，添加已及分割条
                    if (lastInitialChar.isNotEmpty()) {
                        addSpace(6)
                    }
                    lastInitialChar = contactInfo.initialChar
                    initialTexts.add(lastInitialChar)
                    ContactIndicator(lastInitialChar).id(lastInitialChar).addTo(this@stateController)
                }
                contactItem {
                    id(contact.userId)
                    name(contact.shownName)
                    avatar(contact.avatar)
                    memberType(contact.memberType)
                    clickListener {
                        // withState reads the state at tap time, so a forward target that loads
                        // after this row was built is still honoured.
                        withState(viewModel) {
                            if (it.toContactable == null) {
                                withRoute("/contact/contactDetailActivity")
                                    .withString("user_id", contact.userId)
                                    .withLong("user_team_id", contact.teamId)
                                    .navigation()
                            } else {
                                // The card is fetched in the fragment's lifecycle scope; on
                                // confirm the card goes to the id from the arguments, while the
                                // dialog shows the Contactable from state.
                                lifecycleScope.launch {
                                    val contactCard =
                                        viewModel.getContactCard(contact.userId, contact.teamId)
                                    showChatRecordForwardDialog(
                                        requireContext(),
                                        it.toContactable,
                                        contactCard
                                    ) {
                                        viewModel.sendContactCard(contactCard, toContactable)
                                        activity?.setResult(Activity.RESULT_OK)
                                        activity?.finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The side bar lists only the initials that appear in this department and is hidden when
        // there are none.
        binding.sideBar.setValues(initialTexts)
        binding.sideBar.isVisible = initialTexts.isNotEmpty()
    }

    private fun breadcrumbEpoxyController(): EpoxyController = stateController(viewModel) {
        val state = it
        if (state.departments == null) return@stateController
        val departmentPaths = state.departmentPaths
        // A node with no department stands for the team level and shows the team name; the last
        // entry also sets the title bar and is built with both flags set.
        departmentPaths.forEachIndexed { index, node ->
            val department = node?.department
            val name = department?.name ?: state.teamName
            val isTail = index == departmentPaths.lastIndex
            if (isTail) {
                binding.titleBar.title = name
            }
            TeamDepartmentBreadcrumb(name, isTail, isTail).onClick {
                //点击了面包屑
                gotoDepartment(department?.id)
            }.id(department?.id).addTo(this)
        }
    }

    /**
     * Every department change from this fragment comes through here, so divider ids start again at
     * divider0 and the next scroll resets the side bar.
     */
    private fun gotoDepartment(departmentId: Long?) {
        dividerIndex = 0
        isFirstScroll = true
        viewModel.gotoDepartment(departmentId)
    }

    private fun EpoxyController.addLineDivider() {
        // Dividers and spaces share one counter, so their ids never collide within a build.
        LineDivider().id("divider${dividerIndex++}").addTo(this)
    }

    private fun EpoxyController.addSpace(dpHeight: Int) {
        ColorfulSpaceItem(
            dpHeight.dp,
            Color.WHITE
        ).id("divider${dividerIndex++}").addTo(this)
    }

    private fun showChatRecordForwardDialog(
        context: Context,
        contactable: Contactable,
        contactCard: ContactCard,
        onConfirm: () -> Unit,
    ): CommonDialog =
        CommonDialog(context)
            .setResId(R.layout.dialog_contact_card_confirm) { v, dialog ->
                DialogContactCardConfirmBinding.bind(v).apply {
                    tvTitle.text = getString(R.string.messages_text_forwardto)
                    ivAvatar.loadAvatar(contactable.avatar)
                    if (contactable is GroupContactable) {
                        // Group targets show their member count after the name, e.g. a group named
                        // Design with 5 members reads Design(5).
                        tvName.text = contactable.name + "(${contactable.count})"
                    } else {
                        tvName.text = contactable.name
                    }
                    cardAvatar.loadAvatar(contactCard.avatar)
                    cardName.text = contactCard.name
                    cardMemberIdentity.setGroupMemberIdentityStyle(contactCard.getShownMemberType(viewModel.myTeamId))
                    tvCancel.singleClick {
                        dialog.dismiss()
                    }
                    tvConfirm.singleClick {
                        // Dismissing first means the dialog is already closed when onConfirm
                        // finishes the activity.
                        dialog.dismiss()
                        onConfirm()
                    }
                }
            }.also {
                it.show()
            }


    override fun onBackPressed(): Boolean {
        // Back with no current department leaves the screen. Otherwise a department whose pid is 0
        // leaves the screen only when there is no forward target. In every other case the view
        // moves to the pid department and the press is consumed, e.g. pid 7 opens department 7.
        val parentDepartment = withState(viewModel) {
            it.currentDepartmentNode?.department
        } ?: return findNavController().navigateUp()
        return if (parentDepartment.pid == 0L && withState(viewModel) { it.toContactable } == null) {
            findNavController().navigateUp()
        } else {
            gotoDepartment(parentDepartment.pid)
            true
        }
    }

    override fun invalidate() {
        super.invalidate()
        // The breadcrumb list has its own controller, so it is asked to rebuild on each state
        // change.
        binding.rvBreadcrumb.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvBreadcrumb.clear()
    }
}
/**
 * Id of the outer department that the view model prepends; the fragment uses it to hide that row
 * when there is no forward target.
 */
const val TEAM_OUTER_DEPARTMENT_ID = -2L
