package com.renvitro.ime.main.contacts

import android.content.Context
import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.main.R
import com.renvitro.ime.main.contacts.model.ContactsAddressBook
import com.renvitro.ime.main.contacts.model.ContactsGroup
import com.renvitro.ime.main.contacts.model.ContactsManagement
import com.renvitro.ime.main.contacts.model.ContactsNewMember
import com.renvitro.ime.main.contacts.model.ContactsTeamNewMember
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The contacts tab. Its list holds, in order: the entries (new team members, new contacts, groups,
 * department management, phone contacts), the department tree of the current team, then every
 * contact of the current team under its initial, top contacts first under "\u0000".
 */
class ContactsViewModel(
    private val context: Context,
    private val userPref: UserPref,
    private val contactRepo: ContactRepo,
    private val teamRepo: TeamRepo,
    private val teamUseCase: TeamUseCase,
    rolePermissionRepo: RolePermissionRepo
) : MarvelViewModel<ContactsState>(ContactsState()) {

    /** A contact row and the initial it is listed under. */
    data class ContactWithInitialChar(val initialChar: String, val contact: Contact)

    init {
        rolePermissionRepo.getRolePermissionFlow().setOnEach {
            copy(functionPermission = it.functionPermission, teamPermission = it.teamPermission)
        }
        // Each flow follows the current team, which can change while the tab is shown. Team 0 is
        // the personal account: no team, no department tree and no pending members.
        val teamIdFlow = userPref.currentTeamIdFlow
        val teamFlow = teamIdFlow.flatMapLatest { teamId ->
            if (teamId == 0L) flowOf(null) else teamRepo.getJoinedTeamFlow(teamId)
        }
        // A new team starts the tree's flow again, which syncs that team's departments.
        val treeFlow = teamFlow.flatMapLatest { team ->
            if (team == null) flowOf(null)
            else teamUseCase.getDepartmentsFlowWithSync(context.getString(R.string.contacts_text_unsetnonum))
        }
        val pendingFlow = teamIdFlow.flatMapLatest { teamId ->
            if (teamId == 0L) flowOf(0) else teamRepo.getPendingMemberUnreadCountFlow(teamId)
        }
        combine(
            teamFlow, treeFlow, teamIdFlow.flatMapLatest { teamId -> contactRepo.getContactsFlow(teamId) },
            contactRepo.contactApplicationUnreadCount, pendingFlow
        ) { team, tree, contacts, applyUnread, pendingUnread ->
            val items = mutableListOf<Any>()
            if (team != null) items.add(ContactsTeamNewMember(pendingUnread))
            items.add(ContactsNewMember(applyUnread))
            items.add(ContactsGroup)
            if (team != null) items.add(ContactsManagement)
            items.add(ContactsAddressBook)
            tree?.let { items.add(it) }
            val (top, others) = contacts.partition { it.topOrder > 0 }
            top.sortedByDescending { it.topOrder }.forEach { items.add(ContactWithInitialChar("\u0000", it)) }
            others.map { ContactWithInitialChar(it.shownName.getInitialChar(), it) }
                .sortedWith(compareBy({ it.initialChar == "#" }, { it.initialChar }, { it.contact.shownName }))
                .forEach { items.add(it) }
            Triple(team, items.toList(), contacts.distinctBy { it.userId }.size)
        }.execute { async ->
            val (team, items, count) = async() ?: return@execute copy(initAsync = async)
            copy(initAsync = async, team = team, contacts = items, distinctCount = count)
        }
        // Each current team, the first and every later one, is synced.
        teamIdFlow.onEach { getContacts() }.launchIn(viewModelScope)
    }

    /** Asks the server for the contacts again; the list follows from the local tables. */
    fun getContacts() {
        viewModelScope.launch {
            runCatching {
                val teamId = userPref.currentTeamId
                if (teamId == 0L) contactRepo.syncPersonalContacts()
                else teamRepo.syncTeamMembers(teamId)
                contactRepo.getContactApplications()
            }
        }
    }
}
