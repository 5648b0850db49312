/*
 * Gathers everything the contact picker shows into one SelectContactState. Creating it starts
 * collectors for the current team, departments, frequent contactables, sorted contacts and role
 * permission, and each collector writes one field through execute. A team id of 0 marks a personal
 * account. Later switches of the current team id start a contact sync whose progress is stored in
 * loading. Picks are saved through the contactable use case rather than kept in state, and the
 * guide flags read and write the preference directly.
 */
package com.renvitro.ime.inputmethod.view.contact

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.FrequentContactableUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.permission.domain.RolePermissionUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.persistent.map.UserGuideMutablePref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectContactViewModel(
    private val userPref: UserPref,
    private val guidePref: UserGuideMutablePref,
    val teamUseCase: TeamUseCase,
    private val contactUseCase: ContactUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val frequentContactableUseCase: FrequentContactableUseCase,
    private val contactableActiveTimeUseCase: ContactableActiveTimeUseCase,
    private val rolePermissionRepo: RolePermissionUseCase,
    private val selectSearchContactableUseCase: SelectSearchContactableUseCase,
) : ExtensionAreaViewModel<SelectContactState>(
    SelectContactState(),
) {

    init {
        // Runs only for a personal account. Any failure is swallowed by runCatching, so it never
        // reaches viewModelScope.
        syncPersonalContacts()
        getCurrentTeam()
        getDepartments()
        getRecentContactable()
        getAllSortedContacts()
        getCurrentRolePermission()
        updateTeamIfChanged()
    }

    /**
     * Uses the same team id 0 test as syncPersonalContacts, read fresh on each access.
     */
    val isPersonalAccount: Boolean get() = (userPref.currentTeamId == 0L)

    /**
     * Backed straight by guidePref with no state copy, so a change is not pushed to state
     * observers.
     */
    var isShowedContactGuide: Boolean
        get() = guidePref.isShowedContactGuide
        set(value) {
            guidePref.isShowedContactGuide = value
        }

    var isShowedSelectContact: Boolean
        get() = guidePref.isShowedSelectContact
        set(value) {
            guidePref.isShowedSelectContact = value
        }

    /**
     * 同步个人通讯录
     */
    private fun syncPersonalContacts() {
        if (userPref.currentTeamId == 0L) {
            viewModelScope.launch {
                runCatching {
                    contactUseCase.syncPersonalContacts()
                }
            }
        }
    }

    private fun getCurrentTeam() {
        // flatMapLatest drops the previous team's flow when the id changes, so team only reflects
        // the current id.
        userPref.currentTeamIdFlow.flatMapLatest {
            teamUseCase.getJoinedTeamFlow(it)
        }.execute { copy(team = it()) }
    }

    private fun getDepartments() {
        selectSearchContactableUseCase.departments
            .execute { copy(departments = it()) }
    }

    private fun getRecentContactable() {
        // it() yields the Async value, which stays null until a value arrives.
        frequentContactableUseCase.getFrequentContactableFlow(30)
            .execute { copy(recentContactable = it()) }
    }

    private fun getAllSortedContacts() {
        selectSearchContactableUseCase.allSortedContacts
            .execute { copy(allSortedContacts = it()) }
    }

    private fun getCurrentRolePermission() {
        // The safe call keeps functionPermission null while the permission result has no value.
        rolePermissionRepo.rolePermissionFlow
            .execute { copy(functionPermission = it()?.functionPermission) }
    }

    private fun updateTeamIfChanged() {
        // drop(1) skips the first emitted id, so a sync runs only on a later switch, not at
        // startup.
        userPref.currentTeamIdFlow.drop(1).onEach { teamId ->
            setState { copy(loading = Loading()) }
            // A failed sync is stored as Fail in loading instead of ending the collection, so
            // later team switches are still handled.
            runCatching {
                selectSearchContactableUseCase.syncContacts(teamId)
            }.onFailure {
                setState { copy(loading = Fail(it)) }
            }.onSuccess {
                setState { copy(loading = Success(Unit)) }
            }
        }.launchIn(viewModelScope)
    }

    fun selectContactable(contactable: Contactable) {
        // Only the contactable's id form is saved, not the whole object.
        contactableUseCase.saveSelectedContactable(contactable.toContactableId())
    }

    fun selectContactable(contact: Contact) {
        // Stores the contact by user id plus its outer-contact flag.
        contactableUseCase.saveSelectedContact(contact.userId, contact.isOuterContact)
    }

    fun resetRecentContactable() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the reset is cancelled if the view model is cleared
            // first.
            contactableActiveTimeUseCase.resetContactableActiveTime()
        }
    }
}
