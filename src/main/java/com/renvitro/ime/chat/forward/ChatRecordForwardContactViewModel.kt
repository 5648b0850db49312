/*
 * Builds the state for choosing a chat-record forward target by subscribing, at construction, to
 * five sources: active contactables, team name, departments, sorted contacts and role permissions.
 * Each execute block copies one source's latest result into one field of
 * ChatRecordForwardContactState and leaves the other fields unchanged.
 */
package com.renvitro.ime.chat.forward

import android.content.Context
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contactable.domain.FrequentContactableUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.domin.ContactUseCase
import com.renvitro.ime.persistent.map.UserPref

class ChatRecordForwardContactViewModel(
    context: Context,
    userPref: UserPref,
    rolePermissionRepo: RolePermissionRepo,
    teamUseCase: TeamUseCase,
    contactUseCase: ContactUseCase,
    frequentContactableUseCase: FrequentContactableUseCase
) : MarvelViewModel<ChatRecordForwardContactState>(ChatRecordForwardContactState()) {

    init {
        frequentContactableUseCase.getNoneDeletedActiveContactableFlow().execute {
            copy(activeContactable = it())
        }

        // The team name is fetched once, for the team id userPref holds when the view model is
        // created.
        suspend { teamUseCase.getTeamName(userPref.currentTeamId) }.execute {
            copy(teamName = it())
        }

        val emptyName = context.getString(R.string.contacts_text_unsetnonum)
        teamUseCase.getDepartmentsFlow(emptyName).execute {
            copy(departments = it())
        }

        contactUseCase.getAllSortedContacts().execute {
            // A null result keeps the list already held instead of clearing it, so earlier
            // contacts stay visible.
            copy(allSortedContacts = it() ?: allSortedContacts)
        }

        rolePermissionRepo.rolePermissionFlow.execute {
            // Any null permission result sets functionPermission to null.
            copy(functionPermission = it()?.functionPermission)
        }
    }
}
