/*
 * Lets the user browse a team's department tree and pick a contact to forward chat records to. A
 * breadcrumb list shows the department path, and the main list shows child departments; when the
 * current department has members, they follow, grouped under letter headers. Both lists are built
 * from the same view model state, and tapping a department or breadcrumb calls gotoDepartment to
 * change it. After each main build the letter side bar is wired once, and scrolling keeps its
 * highlighted letter in step with the list. Tapping a contact passes a contact id to the
 * ChatRecordForwardFragment two fragment levels up.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.databinding.FragmentDepartmentContactsBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceColorItem
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.team.model.RootDepartment
import com.renvitro.ime.res.team.model.TeamDepartmentBreadcrumb
import com.renvitro.ime.res.team.model.TeamDepartmentModel_

class DepartmentContactsFragment : MarvelFragment<FragmentDepartmentContactsBinding, DepartmentContactViewModel>() {
    /**
     * Source of unique ids for divider and space models. It is never reset, so ids keep growing
     * across rebuilds ("divider0", "divider1", ...).
     */
    private var dividerIndex = 0

    override val viewModel: DepartmentContactViewModel by fragmentViewModel()
    override fun navigationColor() = com.renvitro.ime.chat.R.color.white
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(com.renvitro.ime.chat.R.string.messages_title_selectcontact)
        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())
        binding.recyclerView.itemAnimator = null
        binding.rvBreadcrumb.itemAnimator = null
        epoxyController.addModelBuildListener {
            // Posting defers side bar setup until after the build that fired this listener has
            // finished.
            binding.root.post {
                initSideBar(binding.recyclerView)
            }
        }
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        // The listener is only set here, so this check makes every later build skip setup and
        // avoids stacking extra scroll listeners.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return
        binding.sideBar.setTextView(binding.tvSideBar)
        binding.sideBar.setOnTouchingLetterChangedListener { s ->
            val models = epoxyController.adapter.copyOfModels
            // Finds the header model for the touched letter. A letter with no header leaves the
            // list where it is.
            val index = models.indexOfFirst { it is ContactIndicator && it.text == s }
            if (index >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Highlights the side bar letter belonging to the first fully visible item.
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // There is nothing to sync when no item is completely visible.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
                if (binding.sideBar.isVisible) {
                    val models = epoxyController.adapter.copyOfModels
                    val item = models.getOrNull(firstVisibleItemPosition)
                    if (item is ContactIndicator) {
                        binding.sideBar.choose(item.text)
                    } else if (item is ContactItemModel_) {
                        // A contact row belongs to the nearest header above it. With models
                        // [header "A", contact, contact] and position 2 first visible, the scan
                        // checks 2, 1 and 0 and chooses "A".
                        for (i in firstVisibleItemPosition downTo 0) {
                            if (models[i] is ContactIndicator) {
                                binding.sideBar.choose((models[i] as ContactIndicator).text)
                                return
                            }
                        }
                    } else {
                        // Department rows, dividers and spaces come before the contact groups, so
                        // this scans forward to the first header instead.
                        for (i in firstVisibleItemPosition until models.lastIndex) {
                            if (models[i] is ContactIndicator) {
                                binding.sideBar.choose((models[i] as ContactIndicator).text)
                                return
                            }
                        }
                    }
                }
            }
        })
    }

    override fun epoxyController() =
        stateController(viewModel) { state ->
            state.departments ?: return@stateController
            // Nothing is built until both departments and contacts have loaded.
            state.allSortedContacts ?: return@stateController
            val letters = arrayListOf<String>()
            // Pairs the current department, which is null at the top level where back leaves the
            // screen, with its child department nodes.
            val (department, departments) = state.currentDepartmentNode!!
            // Ids of the current department's own members. It is empty at the top level or when
            // there are none, and that switches off the whole contact section.
            val selectedUserIds = department?.userIds?.toSet() ?: emptySet()
            departments.forEachIndexed { index, it ->
                val childDepartment = checkNotNull(it.department)
                // Empty departments are skipped, but their index still counts, so the divider
                // check below sees the full list.
                if (childDepartment.count == 0) return@forEachIndexed
                if (childDepartment.level == 1) {
                    RootDepartment(
                        name = childDepartment.name,
                        count = childDepartment.count,
                    ).onClick {
                        viewModel.gotoDepartment(childDepartment.id)
                    }.id(childDepartment.id.toString(), selectedUserIds.isEmpty().toString()).addTo(this)
                } else {
                    TeamDepartmentModel_().apply {
                        id(childDepartment.id.toString(), selectedUserIds.isEmpty().toString())
                        title(childDepartment.name)
                        count(childDepartment.count)
                        showDivider(false)
                        arrowMarginEnd((if (selectedUserIds.isEmpty()) 16 else 26).getDp())
                        clickListener {
                            viewModel.gotoDepartment(childDepartment.id)
                        }
                    }.addTo(this)
                }
                // Adds dividers between departments, plus one after the last department when the
                // member list follows. With three departments and no members, only two dividers
                // are added.
                if (index < departments.lastIndex || selectedUserIds.isNotEmpty()) addLineDivider()
            }

            // The empty state appears only when there are neither child departments nor members.
            if (selectedUserIds.isEmpty() && departments.isEmpty()) {
                EmptyState(
                    imageRes = com.renvitro.ime.chat.R.drawable.img_default_empty_contact,
                    textRes = com.renvitro.ime.chat.R.string.contacts_text_nomember,
                ).id("empty").addTo(this)
            } else if (selectedUserIds.isNotEmpty()) {
                var indicate = ""
                // A header is added each time initialChar differs from the previous contact's. The
                // filtered list must stay grouped by initialChar, or a letter gets a second header
                // with the same id.
                state.allSortedContacts!!.filter { selectedUserIds.contains(it.contact.userId) }.forEach { sortableContact ->
                    val contact = sortableContact.contact
                    if (indicate != sortableContact.initialChar) {
                        if (indicate.isNotEmpty()) {
                            // A 6dp gap goes before every header except the first.
                            addSpace(6)
                        }
                        indicate = sortableContact.initialChar
                        letters.add(indicate)
                        ContactIndicator(indicate).id(indicate).addTo(this)
                    }
                    ContactItemModel_().apply {
                        id(contact.userId)
                        name(contact.shownName)
                        avatar(contact.avatar)
                        memberType(contact.memberType)
                        clickListener {
                            val contactableId = ContactContactableId(contact.userId, contact.teamId)
                            // The forwarding fragment is looked up at click time. If it is not the
                            // grandparent, the click does nothing.
                            val fragment = chatRecordForwardFragment
                            fragment?.showRecordForwardDialog(contactableId)
                        }
                    }.addTo(this)
                }
            }
            // Side bar letters follow the order in which the headers were added. The bar is hidden
            // when no members are listed.
            binding.sideBar.setValues(letters)
            binding.sideBar.isVisible = letters.isNotEmpty()
        }

    private fun breadcrumbEpoxyController() =
        stateController(viewModel) { state ->
            state.departments ?: return@stateController
            val departmentNodes = state.departmentPaths
            // The title follows the deepest path node. A node without a department shows the team
            // name.
            binding.titleBar.title = departmentNodes.last().department?.name ?: state.teamName
            departmentNodes.forEachIndexed { index, node ->
                val name = node.department?.name ?: state.teamName
                val last = index == departmentNodes.lastIndex
                TeamDepartmentBreadcrumb(
                    name = name,
                    isLast = last,
                    isHighlight = last,
                ).onClick {
                    // For the team root node the id is null, which is passed on as is.
                    viewModel.gotoDepartment(node.department?.id)
                }.id(node.department?.id).addTo(this)
            }
        }

    private fun EpoxyController.addLineDivider() {
        // Rebuilding on every state change still gets a fresh id for each divider from the shared
        // counter.
        LineDivider().id("divider${dividerIndex++}").addTo(this)
    }

    private fun EpoxyController.addSpace(space: Int) {
        SpaceColorItem(
            dimen = space.getDp(),
            color = requireContext().getColor(com.renvitro.ime.chat.R.color.white),
        ).id("divider${dividerIndex++}").addTo(this)
    }

    /**
     * Resolves to null whenever the grandparent fragment is not a ChatRecordForwardFragment.
     */
    private val chatRecordForwardFragment get() =
        parentFragment?.parentFragment as? ChatRecordForwardFragment

    override fun onBackPressed(): Boolean =
        withState(viewModel) { state ->
            val department = state.currentDepartmentNode?.department
            // At the top level the result of navigateUp is returned. Otherwise back moves to the
            // parent department (pid) and always reports the press as handled.
            return@withState if (department == null) {
                findNavController().navigateUp()
            } else {
                viewModel.gotoDepartment(department.pid)
                true
            }
        }

    override fun invalidate() {
        super.invalidate()
        // The breadcrumb list has its own controller, so it must be rebuilt here on every state
        // change alongside the main list.
        binding.rvBreadcrumb.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the breadcrumb list's models when the view is torn down.
        binding.rvBreadcrumb.clear()
    }
}
