/*
 * Loads the current team's invited members from the repository and publishes them as a list of
 * Contact through a shared flow. The flow replays the latest list to new collectors. Collectors
 * read invitingMembers, and each call to refreshInvitingMembers re-reads the team id from
 * preferences and pushes a fresh snapshot.
 */
package com.renvitro.ime.team.domain

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InvitingMemberSearchableUseCase(
        private val teamRepo: TeamRepo,
        private val commonPreference: CommonPreference
) {


    /**
     * One replayed value plus a one-slot buffer with DROP_OLDEST means tryEmit never fails or
     * suspends, and slow collectors skip to the newest list.
     */
    private val mutableInvitingMembers = MutableSharedFlow<List<Contact>>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val invitingMembers: SharedFlow<List<Contact>> = mutableInvitingMembers.asSharedFlow()
    suspend fun refreshInvitingMembers() {
        val teamId = commonPreference.currentTeamId
        val allTeamMembers = teamRepo.getInvitedMembers(teamId)
                .map {
                    // Invited members carry no value for the sixth Contact field, so it is fixed
                    // at 0L.
                    Contact(
                            it.userId,
                            it.phone,
                            it.name,
                            it.remark,
                            it.avatar,
                            0L,
                            it.teamId
                    )
                }
        mutableInvitingMembers.tryEmit(allTeamMembers)
    }


}
