/*
 * Backs a group detail screen. On construction it streams the group and its members into state,
 * works out the current user's member record and permission, syncs the group and its mute state,
 * and loads the linked team and the group's contactable number. Quit, delete, clear, mute and
 * invite-link actions each run as async calls whose results are copied into state fields. The
 * group id reaches the view model through the companion's shared field, so initialState must run
 * before the constructor reads it.
 */
package com.renvitro.ime.group.detail

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.chat.domain.MuteImMsgUseCase
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.GroupPermission
import com.renvitro.ime.persistent.proto.GroupContactableId
import kotlinx.coroutines.launch

class GroupDetailViewModel(
    private val groupRepo: GroupRepo,
    private val teamRepo: TeamRepo,
    private val chatRecordRepo: ChatRecordRepo,
    private val contactableRepo: ContactableRepo,
    private val commonPreference: CommonPreference,
    private val userPreference: UserPreference,
    private val muteImMsgUseCase: MuteImMsgUseCase
) : MarvelViewModel<GroupDetailState>(GroupDetailState()) {

    companion object : MavericksViewModelFactory<GroupDetailViewModel, GroupDetailState> {
        // Taken from the view model's args when the initial state is created
        var groupId = ""
        override fun initialState(viewModelContext: ViewModelContext): GroupDetailState {
            // The view model reads groupId once when it is constructed, so it must be set
            // before.
            groupId = viewModelContext.args()
            return GroupDetailState()
        }
    }

    /** This screen's group id, read once when this view model is built. */
    private val groupId = Companion.groupId

    init {
        // Each flow emission recomputes me and groupPermission, so a membership change in the
        // repository updates the permission without a reload.
        execute(groupRepo.getGroupWithMembersFlow(groupId)) { val state = this
            val member = it()?.members?.find { it.userId == commonPreference.userId }
            val isDefaultGroup = it()?.group?.type == 1
            // Member type: 1 owner, 3 and 0 members (0 gets the default-group role in a default group)
            val permission = when (member?.memberType) {
                1 -> if (isDefaultGroup) GroupPermission.DefaultGroupOwner else GroupPermission.Owner
                3 -> GroupPermission.Member
                // For example, memberType 0 in a group of type 1 gives DefaultGroupMember, and in
                // any other group type it gives Member.
                0 -> if (isDefaultGroup) GroupPermission.DefaultGroupMember else GroupPermission.Member
                else -> GroupPermission.None
            }
            state.copy(
                me = member,
                groupWithMembers = it(),
                groupPermission = permission
            )
        }

        execute({
            groupRepo.syncGroup(groupId).group.run {
                muteImMsgUseCase.syncGroupMuteImState(this)
            }
        }) { val state = this; val async = it
            // Only a failure caused by a NetworkApiException yields a code. Success, loading and
            // other failures leave it null, which is then checked as 0.
            val code = (async as? Fail<*>)?.error?.let {
                (it as? NetworkApiException)?.code
            }
            // A group-deleted error is stored as Success(null), so initAsync never holds that
            // failure.
            state.copy(initAsync = if (BaseCode.groupDeleted(code ?: 0)) Success(null) else async)
        }

        execute({
            // Gives a null team when the group has no team id.
            groupRepo.getTeamId(groupId)?.let { teamRepo.getTeam(it) }
        }) { val state = this
            state.copy(team = it())
        }

        execute({
            getGroupContactableNumber()
        }) { val state = this
            state.copy(contactableNumber = it() ?: 0L)
        }
    }

    fun quitGroup() {
        // The same async value goes to exitGroupAsync and loading, so loading follows this call's
        // progress.
        execute({ groupRepo.quitGroup(groupId) }) { val state = this
            state.copy(
                exitGroupAsync = it,
                loading = it
            )
        }
    }

    fun deleteGroup() {
        // contactableNumber comes from the state at call time, so it is whatever the init load
        // stored, or 0 if that load found none. Since both calls share one block, the chat entry
        // is deleted only if deleteGroup returns without throwing.
        withState { state ->
            execute({
                groupRepo.deleteGroup(groupId)
                chatRecordRepo.deleteChatEntry(state.contactableNumber)
            }) { val state = this
                state.copy(
                    exitGroupAsync = it,
                    loading = it
                )
            }
        }
    }

    fun clearChatRecords() {
        withState { state ->
            execute({ chatRecordRepo.clearAllRecords(state.contactableNumber) }) { val state = this
                state.copy(
                    clearRecordAsync = it,
                    loading = it
                )
            }
        }
    }

    /**
     * Does nothing while the group is not yet loaded. The mute call's result is not written to
     * state.
     */
    fun toggleMuteGroup(isChecked: Boolean) = withState {
        it.groupWithMembers?.group?.let { group ->
            viewModelScope.launch {
                muteImMsgUseCase.muteGroupImMsg(group, isChecked)
            }
        }
    }

    fun getGroupInviteLink() {
        // it() is null unless the call succeeded, so loading and failure both clear
        // groupInviteLink.
        execute({ groupRepo.getInviteLink(groupId) }) { copy(groupInviteLink = it()) }
    }

    private suspend fun getGroupContactableNumber(): Long? {
        val teamId = userPreference.currentTeamId
        // Pairs this group with the user's current team from preferences to look up its
        // contactable number.
        val contactableId = GroupContactableId(groupId, teamId)
        return contactableRepo.getContactableNumber(contactableId)
    }

    fun resetRetractAsync(){
        setState { copy(retractAsync = Uninitialized) }
    }
}
