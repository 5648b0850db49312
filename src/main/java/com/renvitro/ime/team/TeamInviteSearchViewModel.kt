/*
 * Drives a screen that looks up one phone number to invite into the current team. On creation it
 * loads the team name, starts a combined flow of personal contacts, invited members and the typed
 * key, and seeds the country code used to check numbers. Each key resolves to a matching contact
 * or a placeholder held in state. invite() then sends that contact, and getTeamQRCode fetches an
 * invite link.
 */
package com.renvitro.ime.team

import com.airbnb.mvrx.Success
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.team.entity.TeamMemberInviteReq
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TeamInviteSearchViewModel(
    commonPreference: CommonPreference,
    userPreference: UserPreference,
    private val contactRepo: ContactRepo,
    private val teamRepo: TeamRepo,
) : MarvelViewModel<TeamInviteSearchState>(TeamInviteSearchState()) {
    private val teamId = userPreference.currentTeamId
    /**
     * Starts empty; search() pushes keys with tryEmit, which on a MutableStateFlow always succeeds
     * and keeps only the latest value.
     */
    private val searchKey: MutableStateFlow<String> = MutableStateFlow("")
    init {
        getTeam()
        searchContact()
        // The search flow reads the country code from state at each key, so a code set here or
        // later applies to the next key typed.
        setCountryCode(PhoneNumberUtils.formatCountryCode(commonPreference.countryCode))
    }
    private fun getTeam() {
        suspend {
            teamRepo.getJoinedTeam(teamId)
        }.execute {
            val myTeam = it()
            copy(teamName = myTeam?.name)
        }
    }

    private fun searchContact() {
        viewModelScope.launch  {
            val contactList = contactRepo.getPersonalContactsFlow()
            // Invited members are fetched once; flowOf wraps that single list, so this side of
            // combine never updates afterwards.
            val teamList = flowOf(teamRepo.getInvitedMembers(teamId).map {
                Contact(it.userId,
                    it.phone,
                    it.name,
                    it.remark,
                    it.avatar,
                    0L,
                    it.teamId)
            })
            combine(
                contactList,
                teamList,
                searchKey.map { key ->
                    // Only a number valid for the current country code is looked up
                    val countryCode = awaitState().countryCode
                    // The normalized number is kept only when the pair's first flag is true;
                    // otherwise null flows on and clears the contact in state.
                    PhoneNumberUtils.getValidPhoneNumber(countryCode, key, true).takeIf { it.first }?.second
                }) { personalContact, invitedContact, searchKey ->
                if(searchKey == null) return@combine null
                val qSearchKey = PhoneNumberUtils.formatNumberWithoutSpace(searchKey)
                // Personal contacts win over invited members; with no match, a placeholder whose
                // userId is "phone_" plus the number is built so invite() can recognize it.
                personalContact.find { it.phone == qSearchKey } ?: invitedContact.find { it.phone == qSearchKey } ?: Contact("phone_$qSearchKey",
                    qSearchKey,
                    searchKey,
                    searchKey,
                    null,
                    0L,
                    teamId,
                    activeTime = 0L,
                    memberType = 0)
            }.execute {
                copy(contact = it())
            }
        }
    }

    fun search(key: String) {
        searchKey.tryEmit(key)
    }

    fun invite() = withState {state ->
        val contact = state.contact?.takeIf { !it.phone.isNullOrBlank() || it.userId.isNotBlank() } ?: return@withState
        // Placeholder ids are sent with a null userId, so the request names the person by phone
        // only.
        val userId = if ("phone_" in contact.userId) null else contact.userId
        val member = TeamMemberInviteReq(name = contact.shownName, phone = contact.phone, userId = userId, source = 1)
        suspend {
            teamRepo.inviteMembers(teamId, listOf(member)).firstOrNull()
        }.execute {
            if (it is Success) {
                val invitedMember = it()
                // On success the returned member's userId replaces the contact's, so a placeholder
                // gains the server id; an empty response keeps the old id.
                val newUserId = invitedMember?.userId ?: contact!!.userId
                val newContact = contact?.copy(userId = newUserId)
                copy(loading = it, inviteAsync = it, contact = newContact)
            } else {
                copy(loading = it, inviteAsync = it)
            }
        }
    }

    fun setCountryCode(code: String) {
        setState {
            copy(countryCode = code)
        }
    }

    fun getTeamQRCode() {
        suspend {
            teamRepo.getInviteLink(teamId)
        }.execute {
            copy(loading = it, teamQRCodeLink = it())
        }
    }
}
