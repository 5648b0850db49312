/*
 * Drives the group-management screen. When it is created, it watches the group with its members,
 * starts a group sync and watches role permissions, and each of these feeds GroupManageState
 * through Mavericks execute. The group id comes from the screen arguments. The factory's
 * initialState copies it into the companion before the instance reads it. User actions either
 * retract all messages in the group, using a contactable number resolved under the current team,
 * or change the group's mute state through the repository.
 */
package com.renvitro.ime.group.detail

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.role.GroupPermission
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.persistent.proto.GroupContactableId
import kotlinx.coroutines.launch

class GroupManageViewModel(
    val groupRepo: GroupRepo,
    private val contactableRepo: ContactableRepo,
    rolePermissionRepo: RolePermissionRepo,
    private val commonPreference: CommonPreference,
    private val userPreference: UserPreference,
    private val retractMessageUseCase: RetractMessageUseCase
) : MarvelViewModel<GroupManageState>(GroupManageState()) {

    companion object : MavericksViewModelFactory<GroupManageViewModel, GroupManageState> {
        /**
         * Written by initialState and read once when the view model is built, so initialState must
         * run before the view model is built. Each instance keeps its own copy.
         */
        var groupId: String = ""

        override fun initialState(viewModelContext: ViewModelContext): GroupManageState {
            // The screen argument is read as a String, and nothing else here supplies the id.
            groupId = viewModelContext.args()
            return GroupManageState()
        }
    }

    /** This screen's group id, read once when this view model is built. */
    private val groupId = Companion.groupId

    init {
        // Each emission recomputes me, groupWithMembers and groupPermission from the same value.
        // While nothing is loaded, invoke() gives null, so me is null.
        groupRepo.getGroupWithMembersFlow(groupId)
            .execute { copy(
                me = it.invoke()?.members?.firstOrNull { it.userId == commonPreference.userId },
                groupWithMembers = it.invoke(),
                groupPermission = it.invoke()?.members?.firstOrNull { it.userId == commonPreference.userId }?.memberType
                    .run {
                        // A group of type 1 counts as the default group, and that picks the
                        // Default variants of the permission.
                        val isDefaultGroup = it.invoke()?.group?.type == 1
                        // memberType: 0 = member, 1 = owner
                        when (this) {
                            // For example, memberType 0 in a group of type 1 gives
                            // DefaultGroupMember. If no member matches the user, or data is
                            // absent, memberType is null, the else branch applies, and the result
                            // is Member rather than None.
                            0 -> {
                                if (isDefaultGroup) {
                                    GroupPermission.DefaultGroupMember
                                } else {
                                    GroupPermission.Member
                                }
                            }
                            1 -> {
                                if (isDefaultGroup) {
                                    GroupPermission.DefaultGroupOwner
                                } else {
                                    GroupPermission.Owner
                                }
                            }
                            else -> GroupPermission.Member
                        }
                    }
                ) }
        // Only the sync status is stored, in initAsync. The group data shown comes from the flow
        // above, not from this result.
        suspend { groupRepo.syncGroup(groupId = groupId) }
            .execute() { copy(initAsync = it) }

        rolePermissionRepo.getRolePermissionFlow().execute {
            // Loading states and emissions without a functionPermission return the state
            // unchanged, so the last known permission stays.
            val functionPermission = it()?.functionPermission ?: return@execute this
            copy(functionPermission = functionPermission)
        }
    }

    fun retractAllRecords() {
        // The same Async feeds both retractAsync and loading, so the shared loading status follows
        // the retraction.
        suspend { retractMessageUseCase.retractAllMessagesInGroup(getGroupContactableNumber()) }
            .execute() { copy(retractAsync = it, loading = it) }
    }

    fun toggleMute(isChecked: Boolean) {
        viewModelScope.launch {
            // Checked maps to state 1 and unchecked to 0. The call is marked as not coming from a
            // push.
            groupRepo.changeGroupState(
                groupId = groupId,
                state = if (isChecked) 1 else 0,
                fromPush = false
            )
        }
    }

    private suspend fun getGroupContactableNumber(): Long {
        // The team id is read each time the method is called, so it reflects the current team at
        // retraction time.
        val teamId = userPreference.currentTeamId
        return contactableRepo.getContactableNumber(
            GroupContactableId(
                id = groupId,
                teamId = teamId
            )
        )
    }
}
