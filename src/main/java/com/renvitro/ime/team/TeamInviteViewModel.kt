/*
 * Backs the team invite screen by feeding two streams into TeamInviteState: pending invitees from
 * the use case and current members from the repo. Both subscriptions start at construction,
 * followed by a refresh of the pending list. Cancelling reads invitee phones from state, calls the
 * repo, then refreshes the list again, with the request's progress held in loading.
 */
package com.renvitro.ime.team

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.team.domain.InvitingMemberSearchableUseCase
import kotlinx.coroutines.launch

class TeamInviteViewModel(
    val teamRepo: TeamRepo,
    private val commonPreference: CommonPreference,
    private val invitingMemberSearchableUseCase: InvitingMemberSearchableUseCase
) : MarvelViewModel<TeamInviteState>(TeamInviteState()) {

    val teamId = commonPreference.currentTeamId

    /**
     * Fallback avatars for invitees who have none. Each path is prefixed with the oss domain read
     * once at construction.
     */
    private val avatarList =
        arrayOf(
            "ime/portrait/default/avatar10.png",
            "ime/portrait/default/avatar11.png",
            "ime/portrait/default/avatar12.png",
            "ime/portrait/default/avatar13.png",
            "ime/portrait/default/avatar14.png",
            "ime/portrait/default/avatar15.png",
            "ime/portrait/default/avatar05.png",
            "ime/portrait/default/avatar06.png",
            "ime/portrait/default/avatar07.png",
            "ime/portrait/default/avatar08.png",
            "ime/portrait/default/avatar09.png",

            ).map {
            "${commonPreference.ossDomain}/$it"
        }

    init {
        getInvitingMembers()
        getTeamMembers()
        // Only starts a reload and ignores its result; new data reaches state through the
        // invitingMembers subscription.
        refreshInvitingMembers()
    }

    //获取当前组织正在邀请加入的成员列表
    private fun getInvitingMembers() {
        invitingMemberSearchableUseCase.invitingMembers.execute { contacts ->
            val list = contacts() ?: return@execute this
            val newContacts = list.map {
                if (it.avatar.isNullOrEmpty()) {
                    // A random pick is made on every emission, so the same invitee can show a
                    // different fallback avatar after each refresh.
                    it.copy(avatar = avatarList.random())
                } else {
                    it
                }
            }

            val newMemberIds = list.map { it.userId }.toSet()
            copy(allInvitingMembers = newContacts, allInvitingMemberIds = newMemberIds)
        }
    }

    /**
     * 更新正在邀请的成员列表
     */
    fun refreshInvitingMembers() {
        viewModelScope.launch {
            invitingMemberSearchableUseCase.refreshInvitingMembers()
        }
    }

    /**
     * 获取并更新当前的组织成员列表
     */
    private fun getTeamMembers() {
        teamRepo.getAndUpdateTeamMembersFlow(teamId).execute {
            val members = it() ?: return@execute this
            val memberIds = members.map { it.userId }.toSet()
            copy(memberIds = memberIds)
        }
    }

    //撤销成员邀请
    fun cancelInvite(memberIds: Collection<String>? = null) {
        withState {
            // With no ids given, every pending invitee is cancelled; otherwise only matching
            // userIds are, e.g. ids {a} against invitees a and b sends only a's phone. Invitees
            // without a phone are skipped.
            val phones = if (memberIds.isNullOrEmpty()) {
                it.allInvitingMembers?.mapNotNull { it.phone }
            } else {
                it.allInvitingMembers?.filter { memberIds.contains(it.userId) }?.mapNotNull { it.phone }
            }

            // Makes no server call when the list is not loaded yet or no selected invitee has a
            // phone.
            if (phones.isNullOrEmpty()) return@withState

            suspend {
                teamRepo.cancelInvitation(teamId, phones)
                // Reloads the pending list after the cancellation succeeds.
                refreshInvitingMembers()
            }.execute { copy(loading = it) }
        }
    }

}
