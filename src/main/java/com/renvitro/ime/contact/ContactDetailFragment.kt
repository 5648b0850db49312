/*
 * Shows one contact's detail screen as an Epoxy list built from the Mavericks state of a shared
 * ContactDetailViewModel. onViewCreated checks the navigation arguments, subscribes to the view
 * model's async results and then requests the contact and the department tree. Every state change
 * rebuilds the list in epoxyController, which picks one layout from the contact's type. Button
 * clicks call back into the view model, and its async results come back through the subscriptions
 * as toasts, dialogs, navigation or calls. Private helpers build the department paths, the age and
 * district line, and the numeric source type sent when a contact is added.
 */
package com.renvitro.ime.contact

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.contact.model.AddContactBtn
import com.renvitro.ime.contact.model.ContactDetailItemModel_
import com.renvitro.ime.contact.model.EncryptCallBtn
import com.renvitro.ime.contact.model.EncryptVideoCallBtn
import com.renvitro.ime.contact.model.GotoChatRecordBtn
import com.renvitro.ime.contact.model.MemberNotExistLabel
import com.renvitro.ime.contact.model.RefuseContactBtn
import com.renvitro.ime.contact.model.RefusedContactLabel
import com.renvitro.ime.data.contact.domain.ContactDetail
import com.renvitro.ime.data.contact.domain.ContactDetailType
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cross.network.NetworkResponseCode
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.datasource.R as datasourceR
import com.renvitro.ime.datasource.extensions.getSystemLocale
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.common.model.TitleContentItem
import com.renvitro.ime.res.common.model.TitleMultiContentItem
import java.util.Calendar
import java.util.Date

/**
 * 通讯录联系人详情
 */
class ContactDetailFragment : SimpleMarvelFragment<ContactDetailViewModel>() {

    /**
     * Mavericks existingViewModel takes the view model from the activity scope and requires it to
     * exist already, so sibling screens such as the remark editor and the more menu share this
     * state.
     */
    public override val viewModel: ContactDetailViewModel by existingViewModel()

    /**
     * Safe Args lookup keys. onViewCreated passes them to getContactDetail, and
     * getContactSourceType and the approve and refuse clicks read them again later.
     */
    private val args: ContactDetailFragmentArgs by navArgs()

    /**
     * Becomes true only after an add request succeeds. Other classes can read it but only this
     * fragment sets it.
     */
    var isContactAdded: Boolean = false
        private set

    /**
     * Read when prepareCallAsync settles: a non-null value is dialed on success, and it is cleared
     * on failure so a later success cannot dial a stale type. It is internal, so other classes in
     * this module can set it.
     */
    internal var callType: CallType? = null

    /**
     * The same colour resource is also used as the list background in onViewCreated, so the list
     * matches the navigation colour.
     */
    override fun navigationColor(): Int {
        return R.color.f5
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The base setup runs before the argument check, so the early finish still happens on an
        // initialised view.
        super.onViewCreated(view, savedInstanceState)
        // A zero pendingMemberId counts as absent, the same as a null string argument. The screen
        // closes only when every lookup key is missing.
        if (args.userToken == null
            && args.userId == null
            && args.userPhone == null
            && args.userEmail == null
            && args.pendingUserId == null
            && args.pendingMemberId == 0L
        ) {
            // 没有可用于查询联系人的参数时直接退出
            activity?.finish()
            // Returning here skips the subscriptions and the load requests, because nothing could
            // be queried.
            return
        }
        // The right icon opens the more menu. updateTitleBarRight later shows or hides it
        // according to the contact's type.
        binding.titleBar.rightIconRes = R.drawable.ic_setting_more
        binding.titleBar.findViewById<TextView>(R.id.iv_right_label).setText(R.string.screens_a_more)
        binding.titleBar.setRightIconClickListener {
            findNavController().navigate(R.id.action_contactDetailFragment_to_contactDetailMoreFragment)
        }

        binding.recyclerView.setBackgroundResource(navigationColor())

        // Only a NetworkApiException carrying USER_NEED_ADD_VERIFY turns a failed add into the
        // request dialog. Any other failure is ignored here. uniqueOnly makes each distinct result
        // arrive once, even after the view is recreated.
        viewModel.onAsync(ContactDetailState::addAsync, uniqueOnly("add"), onFail = { error ->
            if (error is NetworkApiException) {
                if (error.code == BaseCode.USER_NEED_ADD_VERIFY) {
                    showAddOuterMembersDialog()
                }
            }
        }) {
            toast(R.string.contacts_text_added)
            isContactAdded = true
        }

        // The result of the dialog's applyAddOuterContact call arrives here. On success the apply
        // time is updated in state and the async field is reset.
        viewModel.onAsync(
            ContactDetailState::applyOuterContactAsync,
            uniqueOnly("approve outer"),
            onSuccess = {
                toast(R.string.messages_description_verificationsent)
                viewModel.updateOuterContactApplyTime()
                viewModel.resetApplyOuterContactAsync()
            },
        )
        // The success value is the contact id used to open the chat. If the route lookup returns
        // null nothing opens, but the async field is still reset.
        viewModel.onAsync(
            ContactDetailState::gotoChatRecordAsync,
            uniqueOnly("chat record"),
            onSuccess = { contactId ->
                toRoute<IChatProvider>("/chat/default")?.run {
                    startChatActivity(requireActivity(), contactId, ContactableType.PERSONAL_CONTACT)
                }
                viewModel.resetGotoChatRecordAsync()
            },
        )
        // Approve and refuse only show a toast here. Any change to the list has to come from the
        // state that these requests update.
        viewModel.onAsync(
            ContactDetailState::approveMemberAsync,
            uniqueOnly("approve"),
            onSuccess = {
                toast(R.string.approved)
            },
        )
        viewModel.onAsync(
            ContactDetailState::refuseMemberAsync,
            uniqueOnly("refuse"),
            onSuccess = {
                toast(R.string.refused)
            },
        )
        // The call is placed only after preparation succeeds, and only when a call type was set
        // beforehand.
        viewModel.onAsync(
            ContactDetailState::prepareCallAsync,
            uniqueOnly("prepare call"),
            onFail = {
                callType = null
            },
            onSuccess = {
                callType?.let { viewModel.call(it) }
            },
        )
        // The subscriptions are registered before the loads are started. The same argument bundle
        // that passed the check above goes to the view model as the lookup keys.
        viewModel.getContactDetail(
            args.userId,
            args.userTeamId,
            args.userToken,
            args.userPhone,
            args.userEmail,
            args.pendingUserId,
            args.pendingMemberId,
            args.userRemark,
        )
        // The department tree is loaded separately. Until it arrives, state.departments is null
        // and the department row shows the unset name.
        viewModel.getDepartments(requireContext())
    }

    /**
     * Every path still runs the base handling. TEAM_MEMBER_NOT_EXIST also leaves the screen, and
     * it closes the whole activity when navigateUp has no destination to return to.
     */
    override fun handleException(throwable: Throwable) {
        if (throwable is NetworkApiException) {
            when (throwable.code) {
                NetworkResponseCode.TEAM_MEMBER_NOT_EXIST -> {
                    super.handleException(throwable)
                    if (!findNavController().navigateUp()) {
                        activity?.finish()
                    }
                }

                else -> {

                    super.handleException(throwable)
                }
            }
        } else {
            super.handleException(throwable)
        }
    }

    @Suppress("LongMethod", "NestedBlockDepth")
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val contact = state.contact ?: return@stateController
        // The phone number is kept only when no team is selected (currentTeamId is 0) and the
        // contact did not come from a phone lookup. For example, team 0 with type NORMAL keeps it,
        // while team 0 with ADD_BY_PHONE or any nonzero team clears it.
        var showPhone: String? = contact.phone
        if (!(commonPreference.currentTeamId == 0L && contact.type != ContactDetailType.ADD_BY_PHONE)) {
            showPhone = null
        }
        // The VIP flag is kept only when no team is selected and the contact is not waiting to be
        // added. Null tells the item model to show no VIP state.
        var isPremium: Boolean? = contact.isPremium
        if (!(commonPreference.currentTeamId == 0L && !contact.type.toBeAdd)) {
            isPremium = null
        }
        // This when has no else branch, so adding a new ContactDetailType will not compile until
        // the type is listed here. Audit, refused and deleted members show no team name.
        val teamName = when (contact.type) {
            ContactDetailType.ADD_BY_PHONE,
            ContactDetailType.ADD,
            ContactDetailType.AUDIT_OUTER_CONTACT,
            ContactDetailType.NORMAL, -> contact.teamName

            ContactDetailType.AUDIT_MEMBER,
            ContactDetailType.REFUSED_MEMBER,
            ContactDetailType.TEAM_CONTACT_DELETED,
            -> null
        }

        // The header id combines userId and teamId, so the same user shown in two teams gets
        // different Epoxy ids.
        ContactDetailItemModel_()
            .id(contact.userId, contact.teamId)
            .gender(contact.gender)
            .vip(isPremium)
            .avatar(contact.avatar)
            .shownName(contact.shownName)
            .name(contact.name)
            .memberType(contact.memberType)
            .inGroupName(args.userGroupName)
            .otherInfo(assembleOtherInfo(contact, requireContext()))
            .onVipClick { _ ->
                toRoute<IPlanProvider>("/plan/default")
                    ?.run {
                        // The plan screen opens for the currently selected team.
                        startPlan(requireActivity(), 0, commonPreference.currentTeamId)
                    }
            }
            .addTo(this)
        SpaceItem(12.dp).id("space detail").addTo(this)

        // Only one of the type branches below runs in each build, so repeated ids such as "remark"
        // or "add" never meet in the same list. toBeAdd is tested first, so a type that is flagged
        // toBeAdd takes this layout even if a later test would also match it.
        if (contact.type.toBeAdd) { // 通讯录可以邀请的
            updateTitleBarRight(false)
            TitleContentItem(
                titleRes = R.string.set_remark_name,
                content = state.contactRemark,
            )
                .onClick {
                    findNavController().navigate(R.id.action_contactDetailFragment_to_editRemarkFragment)
                }
                .id("remark")
                .addTo(this)

            // Only the team owner sees how many members are linked to an outer contact, and can
            // open that relation list.
            if (contact.isOuterContact && state.isTeamOwner) {
                SpaceItem(12.dp).id("space1 toBeAdd").addTo(this)
                TitleContentItem(
                    titleRes = R.string.contacts_button_memberlink,
                    content = getString(R.string.mine_text_manager, contact.relatedMemberCount),
                )
                    .onClick {
                        navigate(
                            ContactDetailFragmentDirections.actionContactDetailFragmentToOuterContactRelationFragment(
                                contact.userId, contact.teamId
                            )
                        )
                    }
                    .id("team relation")
                    .addTo(this)
            }
            // Outer contacts get the external-contact button label. All other contacts get the
            // plain add label.
            val addBtnName = when {
                contact.isOuterContact -> R.string.contacts_button_addexternalcontacts
                else -> R.string.add_to_address_book
            }
            SpaceItem(60.dp).id("space add toBeAdd").addTo(this)
            AddContactBtn(textRes = addBtnName)
                .onClick {
                    // The source type depends on the entry arguments (see getContactSourceType).
                    // The add result comes back through the addAsync subscription.
                    viewModel.addContact(getContactSourceType(contact), args.userEmail)
                }
                .id("add")
                .addTo(this)
            SpaceItem(20.dp).id("space add bottom toBeAdd").addTo(this)
        } else if (contact.type == ContactDetailType.AUDIT_MEMBER) { // 待审核的成员
            updateTitleBarRight(false)
            SpaceItem(40.dp).id("space refuse").addTo(this)
            // Refuse and approve both send the pending member id from the arguments, not an id
            // from the loaded contact.
            RefuseContactBtn()
                .onClick {
                    viewModel.refuseMember(args.pendingMemberId)
                }
                .id("refuse")
                .addTo(this)
            SpaceItem(20.dp).id("space add audit member").addTo(this)
            AddContactBtn(R.string.consent_to_join)
                .onClick {
                    viewModel.approveMember(args.pendingMemberId)
                }
                .id("add")
                .addTo(this)
            SpaceItem(20.dp).id("space add bottom audit member").addTo(this)
        } else if (contact.type == ContactDetailType.REFUSED_MEMBER) {
            updateTitleBarRight(false)
            SpaceItem(60.dp).id("space refused").addTo(this)
            // A refused member only gets a label: no remark row and no actions.
            RefusedContactLabel()
                .id("refused")
                .addTo(this)
            SpaceItem(20.dp).id("space refused bottom").addTo(this)
        } else if (contact.type == ContactDetailType.AUDIT_OUTER_CONTACT) { // 申请外部联系人
            updateTitleBarRight(false)
            TitleContentItem(
                titleRes = R.string.set_remark_name,
                content = state.contactRemark,
            )
                .onClick {
                    findNavController().navigate(R.id.action_contactDetailFragment_to_editRemarkFragment)
                }
                .id("remark")
                .addTo(this)
            SpaceItem(60.dp).id("space add audit outer contact").addTo(this)
            AddContactBtn(R.string.contacts_button_acceptexternal)
                .onClick {
                    // A missing pending user id is sent as an empty string, and the team id comes
                    // from the arguments.
                    viewModel.approveOuterContact(args.pendingMemberId, args.pendingUserId ?: "", args.userTeamId)
                }
                .id("add")
                .addTo(this)
            SpaceItem(20.dp).id("space add bottom audit outer contact").addTo(this)
        } else if (contact.type == ContactDetailType.TEAM_CONTACT_DELETED) { // 已经不存在的成员
            updateTitleBarRight(false)
            // A deleted team contact can still have its remark edited, but it only shows a "does
            // not exist" label instead of actions.
            TitleContentItem(
                titleRes = R.string.set_remark_name,
                content = state.contactRemark,
            )
                .onClick {
                    findNavController().navigate(R.id.action_contactDetailFragment_to_editRemarkFragment)
                }
                .id("remark")
                .addTo(this)
            SpaceItem(60.dp).id("space left").addTo(this)
            MemberNotExistLabel()
                .id("left")
                .addTo(this)
            SpaceItem(20.dp).id("space left bottom").addTo(this)
        } else {
            // Every type not caught above arrives here. The signed-in user's own card has no
            // remark row, no calls and no title bar menu.
            if (contact.isMyself) { // 自己
                updateTitleBarRight(false)
                if (!showPhone.isNullOrEmpty()) {
                    TitleContentItem(
                        titleRes = R.string.phone_number,
                        content = PhoneNumberUtils.formatNumber(showPhone),
                        showMoreArrow = false,
                    )
                        .id("phone")
                        .addTo(this)
                    SpaceItem(12.dp).id("space1 else").addTo(this)
                }
                // Each top-level child of the tree starts with an empty path, so the root node's
                // own name never appears in a path. A null tree, or a user found in no department,
                // falls back to the single unset-department entry.
                var showDepartments: List<String>? = state.departments?.children?.map {
                    getDepartmentsPath(it, contact.userId, StringBuilder())
                }?.flatten()
                if (showDepartments == null || showDepartments.isEmpty()) {
                    showDepartments = listOf(getString(R.string.unset_department_name))
                }
                LineDivider()
                    .id("line4")
                    .addTo(this)
                TitleMultiContentItem(
                    titleRes = R.string.contacts_item_contactdepartment,
                    content = if (showDepartments.isNullOrEmpty()) {
                        listOf(getString(R.string.unset_department_name))
                    } else {
                        showDepartments
                    },
                )
                    .onClick {}
                    .id("department")
                    .addTo(this)
                SpaceItem(12.dp).id("space2 else").addTo(this)
                TitleContentItem(
                    titleRes = R.string.contacts_item_contactteam,
                    content = teamName,
                    showMoreArrow = false,
                )
                    .id("common team")
                    .addTo(this)
                SpaceItem(60.dp).id("space record is my self").addTo(this)

                GotoChatRecordBtn()
                    .onClick {
                        viewModel.gotoChatRecord()
                    }
                    .id("record")
                    .addTo(this)
                SpaceItem(20.dp).id("space record bottom").addTo(this)
            } else {
                // Only other people's normal cards show the title bar menu.
                updateTitleBarRight(true)
                TitleContentItem(
                    titleRes = R.string.set_remark_name,
                    content = state.contactRemark,
                )
                    .onClick {
                        findNavController().navigate(R.id.action_contactDetailFragment_to_editRemarkFragment)
                    }
                    .id("remark")
                    .addTo(this)
                // The phone row appears only when the rule at the top of this build left showPhone
                // non-empty.
                if (!showPhone.isNullOrEmpty()) {
                    LineDivider().id("line1").addTo(this)
                    TitleContentItem(
                        titleRes = R.string.phone_number,
                        content = PhoneNumberUtils.formatNumber(showPhone),
                        showMoreArrow = false,
                    )
                        .id("phone")
                        .addTo(this)
                }
                SpaceItem(12.dp).id("space1 else").addTo(this)
                TitleContentItem(
                    titleRes = R.string.same_group,
                    content = getString(R.string.same_group_count, contact.sameGroupCount),
                    showMoreArrow = true,
                )
                    .onClick {
                        // The same-group screen receives the user id and team id joined into one
                        // string by a comma.
                        findNavController().navigate(
                            ContactDetailFragmentDirections.actionContactDetailFragmentToSameGroupFragment(
                                "${contact.userId},${contact.teamId}",
                            ),
                        )
                    }
                    .id("same group")
                    .addTo(this)
                // Department and team rows are hidden for outer contacts.
                if (!contact.isOuterContact) {
                    var showDepartments: List<String>? = state.departments?.children?.map {
                        getDepartmentsPath(it, contact.userId, StringBuilder())
                    }?.flatten()
                    if (showDepartments == null || showDepartments.isEmpty()) {
                        showDepartments = listOf(getString(R.string.unset_department_name))
                    }
                    SpaceItem(12.dp).id("space2 else").addTo(this)
                    TitleMultiContentItem(
                        titleRes = R.string.contacts_item_contactdepartment,
                        content = if (showDepartments.isNullOrEmpty()) {
                            listOf(getString(R.string.unset_department_name))
                        } else {
                            showDepartments
                        },
                    )
                        .onClick {}
                        .id("department")
                        .addTo(this)

                    SpaceItem(12.dp).id("space3 else").addTo(this)
                    TitleContentItem(
                        titleRes = R.string.contacts_item_contactteam,
                        content = teamName,
                        showMoreArrow = false,
                    )
                        .id("common team")
                        .addTo(this)
                }
                // Same owner-only relation row as in the toBeAdd branch, shown here under a
                // divider.
                if (contact.isOuterContact && state.isTeamOwner) { // 外部联系人
                    LineDivider().id("line3").addTo(this)
                    TitleContentItem(
                        titleRes = R.string.contacts_button_memberlink,
                        content = getString(R.string.mine_text_manager, contact.relatedMemberCount),
                    )
                        .onClick {
                            navigate(
                                ContactDetailFragmentDirections.actionContactDetailFragmentToOuterContactRelationFragment(
                                    contact.userId, contact.teamId
                                )
                            )
                        }
                        .id("team relation")
                        .addTo(this)
                }
                // A source row appears only for contacts with no team id, and unknown source codes
                // show as an empty text.
                if (contact.teamId == 0L) {
                    LineDivider().id("line2").addTo(this)
                    TitleContentItem(
                        titleRes = R.string.contacts_text_source,
                        content = getContactSource(contact.sourceType),
                        showMoreArrow = false,
                    )
                        .id("contact from")
                        .addTo(this)
                }
                SpaceItem(40.dp).id("space record else").addTo(this)
                GotoChatRecordBtn()
                    .onClick {
                        viewModel.gotoChatRecord()
                    }
                    .id("record")
                    .addTo(this)
                SpaceItem(20.dp).id("space call").addTo(this)
                EncryptCallBtn()
                    .onClick(800L) {
                        // Both call buttons first check the VoIP permission. Without it the user
                        // is sent to the plan screen instead of starting the call action.
                        ensureVoipPermission(VoiceCallPermissionAction(this@ContactDetailFragment))
                    }
                    .id("call")
                    .addTo(this)
                SpaceItem(20.dp).id("space video call").addTo(this)
                EncryptVideoCallBtn()
                    .onClick(800L) {
                        ensureVoipPermission(VideoCallPermissionAction(this@ContactDetailFragment))
                    }
                    .id("video call")
                    .addTo(this)
                SpaceItem(20.dp).id("space video call bottom").addTo(this)
            }
        }
    }

    /**
     * 递归遍历部门树，返回包含指定联系人的部门的层级名字
     *
     * @param departmentNode 结构树中待遍历的节点
     * @param userId 与返回部门层级名相关的联系人ID
     * @param departmentsPath 父级部门名称逐级拼接而成的路径
     */
    private fun getDepartmentsPath(
        departmentNode: DepartmentNode?,
        userId: String,
        departmentsPath: StringBuilder,
    ): List<String> {
        // Returns every slash-joined department path that contains userId inside this node's
        // subtree. A null node gives an empty list.
        if (departmentNode == null) {
            // 当departmentNode为空时，不做处理。
            return emptyList()
        }

        // The node's department can be null. In that case the user counts as not directly in it,
        // though its children are still searched.
        val department = departmentNode.department

        // 当节点包含联系人Id，生成当前节点的部门信息，
        // 并将"departmentNode.children包含联系人Id"和"departmentNode包含联系人Id"两个条件合并为一个。
        val inDepartment = department?.userIds?.contains(userId) == true
        // allUserIds of each child must already cover that child's whole subtree, because this
        // check alone decides whether to go deeper.
        val inSubDepartments = departmentNode.children.flatMap { it.allUserIds }.contains(userId)
        // A subtree without the user is pruned, so it adds no path segment and returns no entries.
        if (!(inDepartment || inSubDepartments)) {
            return emptyList()
        }

        // departmentsPath拼接当前节点
        if (departmentsPath.isNotBlank()) {
            // A slash goes only between segments, never before the first one.
            departmentsPath.append("/")
        }
        departmentsPath.append(department?.name)
        val departments: MutableList<String> = mutableListOf()
        // A direct member gets this node's path and also any deeper departments it belongs to. For
        // example, a user in A and in A's child B yields "A" and "A/B". If the user is only in B,
        // the A node adds no entry of its own and just passes "A" down, giving "A/B".
        if (inDepartment) {
            departments.add(departmentsPath.toString())
            if (departmentNode.children.isNotEmpty()) {
                // 节点的子节点不为空，进行向下递归遍历
                departments.addAll(departmentNode.children.map {
                    // Each child gets its own copy of the path builder, so sibling branches never
                    // see each other's segments.
                    getDepartmentsPath(it, userId, StringBuilder(departmentsPath))
                }.flatten())
            }
        } else {
            // The user is only in a descendant, so this node contributes only its name to the
            // path.
            departments.addAll(departmentNode.children.map {
                getDepartmentsPath(it, userId, StringBuilder(departmentsPath))
            }.flatten())
        }
        return departments
    }

    /**
     * Toggles the more icon that was set in onViewCreated. Each type branch in epoxyController
     * calls this on every rebuild.
     */
    private fun updateTitleBarRight(isVisible: Boolean) {
        binding.titleBar.isRightIconVisible = isVisible
    }

    /**
     * Builds the age and district line. A birthday of -1 counts as missing. With both parts
     * present the result is the age text, then " | ", then the district. With only one part
     * present just that part is shown, and with neither the result is an empty string.
     */
    private fun assembleOtherInfo(contact: ContactDetail, context: Context): String =
        buildString {
            contact.birthday?.takeIf { it != -1L }?.let { birthdayLong ->
                append(
                    String.format(
                        context.getString(datasourceR.string.contacts_text_ages),
                        calculateAge(birthdayLong).toString(),
                    ),
                )
                if (contact.district != null) {
                    append(" | ")
                }
            }
            contact.district?.let {
                append(it)
            }
        }

    private fun calculateAge(birthdayLong: Long): Int {
        // The age is the current calendar year minus the birth year, so month and day are not
        // taken into account. Someone born in any month of one year counts as 1 throughout the
        // next year.
        val yearCurrent = Calendar.getInstance(getSystemLocale()).get(Calendar.YEAR)
        val birthday = Calendar.getInstance().also { it.time = Date(birthdayLong) }
        val yearBorn = birthday.get(Calendar.YEAR)
        return yearCurrent - yearBorn
    }

    /**
     * 根据入口参数和是否为外部联系人，返回添加联系人的来源类型
     */
    private fun getContactSourceType(contactDetail: ContactDetail): Int {
        // A non-empty userToken takes priority over userSource. Each branch returns a different
        // code for inner and outer contacts. For example, a token gives 3 or 11, and source
        // "group" gives 6 for inner contacts or 17 for outer ones.
        if (!args.userToken.isNullOrEmpty()) {
            return if (!contactDetail.isOuterContact) {
                3
            } else {
                11
            }
        } else if (!args.userSource.isNullOrEmpty()) {
            // A source of "scan" gives the same codes as a token. An unknown non-empty source
            // gives the same codes as having neither argument: 0 or 13.
            return when (args.userSource) {
                "scan" -> {
                    if (!contactDetail.isOuterContact) {
                        3
                    } else {
                        11
                    }
                }

                "group" -> {
                    if (contactDetail.isOuterContact) {
                        17
                    } else {
                        6
                    }
                }

                "card" -> {
                    if (!contactDetail.isOuterContact) {
                        0
                    } else {
                        15
                    }
                }

                else -> {
                    if (!contactDetail.isOuterContact) {
                        0
                    } else {
                        13
                    }
                }
            }
        }
        // Reached only when neither userToken nor userSource is set.
        if (!contactDetail.isOuterContact) {
            return 0
        }
        return 13
    }

    /**
     * Maps a stored source code to its label. Codes 0 and 1 share the search label, and any code
     * not listed here shows as an empty string.
     */
    private fun getContactSource(sourceType: Int): String = when (sourceType) {
        1, 0 -> getString(R.string.contacts_text_viasearch)
        3 -> getString(R.string.contacts_text_viascan)
        4 -> getString(R.string.contacts_text_viadecrypt)
        5 -> getString(R.string.contacts_text_viaverify)
        6 -> getString(R.string.contacts_text_viagroup)
        else -> ""
    }

    private fun showAddOuterMembersDialog() {
        // Reads the contact from the current state snapshot. Without a loaded contact no dialog
        // appears.
        val contact = withState(viewModel) { it.contact } ?: return
        requireContext().showCommonDialogABTitle(
            title = getString(R.string.contacts_title_requestaddexternal),
            content = getString(R.string.contacts_description_requestaddexternal),
            cancelText = getString(R.string.contacts_button_requestcancel),
            confirmText = getString(R.string.contacts_button_request),
            onConfirm = {
                viewModel.applyAddOuterContact(getContactSourceType(contact))
            },
        )
    }

    private fun ensureVoipPermission(action: () -> Unit) {
        // When VoIP calling is disabled, the plan screen is opened and given the view model's
        // disable hint.
        if (viewModel.functionPermission.voipCallEnable) {
            action()
        } else {
            toRoute<IPlanProvider>("/plan/default")?.run {
                startPlan(
                    requireContext(),
                    viewModel.functionPermission.disableHint,
                )
            }
        }
    }

    /**
     * Lets Epoxy models be appended to the list that stateController builds, in the same chained
     * style used throughout epoxyController.
     */
    private fun EpoxyModel<*>.addTo(list: MutableList<EpoxyModel<*>>) {
        list.add(this)
    }
}
