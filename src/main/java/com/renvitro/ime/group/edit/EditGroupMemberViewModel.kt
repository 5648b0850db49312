/*
 * Backs the member picker for three flows, creating a group, adding to an existing group, or
 * removing from it, chosen from the navigation arguments. The companion factory copies those
 * arguments into companion fields during initialState, and the init loaders read them, so
 * initialState must run before construction. Init starts three independent loads: contacts and
 * group members, the department tree (with a synthetic external-contacts node unless the team is
 * private), and the team name; each one folds its result into state. User actions (checking,
 * searching, creating, adding, removing) go through reducer objects passed to setState or execute.
 */
package com.renvitro.ime.group.edit

import android.content.Context
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.datasource.di.DataSourceComponent
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.domin.SortedSearchableGroupMemberUseCase
import com.renvitro.ime.datasource.repository.domin.SortedSearchableTeamMemberUseCase
import com.renvitro.ime.function.im.domain.GroupUpdateInfoUseCase
import com.renvitro.ime.group.R
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.renvitro.ime.data.contact.local.ContactCompositionDao

class EditGroupMemberViewModel(
    private val context: Context,
    val commonPref: CommonPref,
    val userPref: UserPref,
    val groupRepo: GroupRepo,
    val contactableRepo: ContactableRepo,
    val contactRepository: ContactRepository,
    private val teamUseCase: TeamUseCase,
    val groupUpdateInfoUseCase: GroupUpdateInfoUseCase,
    private val sortedSearchableTeamMemberUseCase: SortedSearchableTeamMemberUseCase,
    private val sortedSearchableGroupMemberUseCase: SortedSearchableGroupMemberUseCase
) : MarvelViewModel<EditGroupMemberState>(EditGroupMemberState()) {

    /**
     * initialState casts to FragmentViewModelContext, so this factory works only for a
     * fragment-scoped view model; any other context throws ClassCastException. The arguments go
     * into companion fields, which every instance shares.
     */
    companion object : MavericksViewModelFactory<EditGroupMemberViewModel, EditGroupMemberState> {
        private lateinit var args: EditGroupMemberFragmentArgs
        internal var groupId = ""

        override fun initialState(viewModelContext: ViewModelContext): EditGroupMemberState {
            val arg = (viewModelContext as FragmentViewModelContext).fragment.navArgs<EditGroupMemberFragmentArgs>()
            args = arg.value
            groupId = args.groupId
            return EditGroupMemberState()
        }
    }

    /**
     * Set to the loaded group's owner in ADD and REMOVE modes; it stays null in NEW mode or when
     * the group is not found.
     */
    private var groupOwnerId: String? = null

    /**
     * Non-null once a search collector is running; later keywords then reach it through searchKey
     * instead of starting another collector.
     */
    private var searchJob: Job? = null

    /**
     * Replaced with the current group's member ids once the group loads; it stays empty in NEW
     * mode.
     */
    var allShownContactIds = setOf<String>()

    /**
     * Starts as null; tryEmit on a MutableStateFlow cannot fail, and equal values are conflated.
     */
    private val searchKey = MutableStateFlow<String?>(null)

    init {
        getAllContacts()
        getDepartments()
        getTeamName()
    }

    private fun getAllContacts() {
        viewModelScope.launch {
            // Mode table: empty groupId with addMembers gives NEW, a groupId with addMembers gives
            // ADD, and a groupId without addMembers gives REMOVE. An empty groupId without
            // addMembers throws inside this coroutine.
            val mode = when {
                groupId.isEmpty() && args.addMembers -> EditGroupMemberMode.NEW
                groupId.isNotEmpty() && args.addMembers -> EditGroupMemberMode.ADD
                groupId.isNotEmpty() && !args.addMembers -> EditGroupMemberMode.REMOVE
                else -> throw IllegalStateException("EditGroupMemberFragmentArgs is wrong.")
            }

            val internalTeamMembers = sortedSearchableTeamMemberUseCase.getSortedTeamMembers()
            if (mode == EditGroupMemberMode.NEW) {
                val addMemberIds = when {
                    // Preselects the id passed in only if it is non-empty and is not the current
                    // user. For example, addMemberId "u1" while logged in as "u2" gives ["u1"],
                    // and one's own id gives an empty list.
                    args.addMemberId.isNotEmpty() && args.addMemberId != commonPref.userId -> listOf(args.addMemberId)
                    else -> listOf()
                }
                setState(InitContactsReducer(this@EditGroupMemberViewModel, internalTeamMembers, addMemberIds, mode))
                // NEW has no group to fetch, so groupOwnerId and allShownContactIds stay
                // untouched.
                return@launch
            }

            val group = groupRepo.getGroup(groupId)
            groupOwnerId = group?.owner

            // REMOVE takes members from getGroupMembers rather than the sorted variant that
            // NEW-adjacent ADD mode uses.
            val groupMembers =
                if (mode != EditGroupMemberMode.REMOVE)
                    sortedSearchableGroupMemberUseCase.getSortedGroupMembers(groupId)
                else
                    sortedSearchableGroupMemberUseCase.getGroupMembers(groupId)
            val groupMemberIds = groupMembers.map { it.contact.userId }.toSet()

            setState {
                // The field is assigned inside the reducer, so it changes in the same step as the
                // state that carries these members.
                this@EditGroupMemberViewModel.allShownContactIds = groupMemberIds
                GroupInfoReducer(group, this@EditGroupMemberViewModel, groupMemberIds, groupMembers, internalTeamMembers, mode)(this)
            }
        }
    }

    private fun getDepartments() {
        when {
            // In private mode only the department tree is loaded. No external node is added and
            // allOuterMembers is never set. Loading or failed results leave the state as it is.
            DataSourceComponent.commonPreference.isTguardPrivate ->
                teamUseCase.getDepartmentsFlow(context.getString(R.string.contacts_text_unsetnonum))
                    .execute { departments -> departments()?.let { copy(departments = it) } ?: this }

            else -> combine(
                teamUseCase.getDepartmentsFlow(context.getString(R.string.contacts_text_unsetnonum)),
                sortedSearchableTeamMemberUseCase.getSortedOuterTeamMembers()
            ) { rootNode, outerContacts ->
                // Extra node listing the external contacts ahead of the team departments
                val externalDepartment = Department(
                    TEAM_OUTER_DEPARTMENT_ID,
                    0L,
                    context.getString(R.string.contacts_item_external),
                    outerContacts.size,
                    1,
                    -2,
                    userPref.currentTeamId,
                    outerContacts.map { it.contact.userId }
                )
                // combine reruns on every emission of either flow. The external node goes at index
                // 0, ahead of the root's own children, and has no sub-nodes. With 3 outer
                // contacts, for example, its count is 3 and it lists their 3 user ids.
                val children = mutableListOf<DepartmentNode>()
                children.add(DepartmentNode(externalDepartment, emptyList()))
                children.addAll(rootNode.children)
                // Pairing the tree with the outer contacts lets one execute set both fields
                // together; a result that is loading or failed returns the state unchanged.
                rootNode.copy(children = children) to outerContacts
            }.execute { result ->
                result()?.let { (rootNode, outerContacts) ->
                    copy(departments = rootNode, allOuterMembers = outerContacts)
                } ?: this
            }
        }
    }

    private fun getTeamName() {
        // The lookup is wrapped in a suspend lambda so execute can run it; only a successful
        // result sets teamName.
        suspend { teamUseCase.getTeam(userPref.currentTeamId) }
            .execute { team -> team()?.let { copy(teamName = it.name) } ?: this }
    }

    fun gotoDepartment(id: Long?) = setState(SetGotoDepartmentId(id))

    fun addOrDeletedCheckedId(userId: String) = setState(AddOrDeleteCheckedIdReducer(userId))

    // Function to check a department
    fun checkDepartment(userIds: Set<String>) = setState(CheckDepartmentReducer(userIds))

    // Function to uncheck a department
    fun unCheckDepartment(userIds: Set<String>) = setState(UnCheckDepartmentReducer(userIds))

    fun resetOutOfCapacity() = setState(SetOutOfCapacityReset)

    /**
     * The first call starts a collector chosen by mode: REMOVE searches group members, while NEW
     * and ADD search contacts. Later calls only push the keyword into searchKey. A keyword equal
     * to the current one changes nothing. isSearching is set before the emit and cleared when a
     * result arrives.
     */
    fun searchContact(keyword: String?) {
        if (keyword != searchKey.value) {
            setState { copy(searchKey = keyword, isSearching = true) }
            searchKey.tryEmit(keyword)
        }
        if (searchJob == null) {
            // Any other mode returns with searchJob still null, so the next call tries again.
            when (withState(this) { it.mode }) {
                EditGroupMemberMode.NEW, EditGroupMemberMode.ADD -> searchJob = SearchContactFlow(searchKey, this)
                    .execute { result -> result()?.let { copy(searchKey = it.first, searchedResults = it.second, isSearching = false) } ?: this }
                EditGroupMemberMode.REMOVE -> searchJob = SearchContactGroupFlow(searchKey, this)
                    .execute { result -> result()?.let { copy(searchKey = it.first, searchedResults = it.second, isSearching = false) } ?: this }
                else -> return
            }
        }
    }

    /**
     * Use this function to create a new group
     * @param isOuterGroup it's true if the group is an outer group
     */
    fun createGroup(isOuterGroup: Boolean) = withState { state ->
        viewModelScope.launch {
        // Checked ids resolve in check order, looking in team members first and then in outer
        // members; ids found in neither list are dropped.
        val members =
            state.checkedIdsInOrder.mapNotNull { userId ->
                val contact = state.allMembers?.find {
                    it.contact.userId == userId
                }?.contact ?: state.allOuterMembers?.find {
                    it.contact.userId == userId
                }?.contact
                contact
            }.ifEmpty {
                // 未选中任何成员时，以当前用户自身建群
                (contactRepository as ContactCompositionDao).getContact(
                    commonPref.userId,
                    userPref.currentTeamId
                ).run { if (this != null) listOf(this) else emptyList() }
            }.also {
                // The launch is abandoned only if nothing was checked and the current user's own
                // contact was not found either.
                if (it.isEmpty()) return@launch
            }
        run {
            suspend {
                // CreateGroupReducer folds the result of createGroupNumber into state.
                createGroupNumber(this@EditGroupMemberViewModel, members, isOuterGroup)
            }.execute(reducer = CreateGroupReducer)
        }
        }
    }

    /**
     * Add members into a group
     */
    fun addMembers() = withState { state ->
        val addMembers = state.checkedIdsInOrder.mapNotNull {
            // Uses the same lookup order as createGroup. Each contact becomes a GroupMember tied
            // to the companion groupId.
            state.allMembers?.firstOrNull { contact -> contact.contact.userId == it }?.contact
                ?: state.allOuterMembers?.firstOrNull { contact -> contact.contact.userId == it }?.contact
        }.map { contact ->
            GroupMember(
                contact.userId,
                groupId,
                contact.name,
                contact.avatar,
                contact.memberType,
                contact.teamId,
                contact.remark
            )
        }
        // If no checked id resolves to a contact, no request is sent and the state stays as it is.
        if (addMembers.isEmpty()) return@withState
        suspend { addMembersToGroup(this, addMembers) }
            .execute(reducer = AddMembersReducer)
    }

    /**
     * Remove member from group
     */
    fun removeMembers() = withState { state ->
        suspend {
            // Receives the state snapshot taken when removeMembers was called, not any later
            // state.
            RemoveMembersRequest(this, state)()
        }.execute(reducer = SetRemoveMembersResult)
    }
}
/**
 * Id of the synthetic external-contacts department that getDepartments builds.
 */
const val TEAM_OUTER_DEPARTMENT_ID = -2L
