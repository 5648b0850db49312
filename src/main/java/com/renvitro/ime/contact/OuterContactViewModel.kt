/*
 * Keeps a team's outer contacts in view state as a sorted, searchable list, and sends add and
 * apply requests to the contact repository. On creation it collects the repository flow for the
 * current team, hides deleted contacts unless the current role is owner, adds initial and pinyin
 * search info, sorts the list and stores it as allMembers. Searches push keywords into a state
 * flow that a single job, started on first use, maps to results.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.domin.PinyinInfoUseCase
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class OuterContactViewModel(
    private val contactRepo: ContactRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val pinyinInfoUseCase: PinyinInfoUseCase,
    private val userPref: UserPref,
) : MarvelViewModel<OuterContactViewState>(OuterContactViewState()) {

    private var searchJob: Job? = null
    private val searchKey = MutableStateFlow<String?>(null)

    init {
        // The permission getter is called again for each contact on each emission, so a role
        // change only shows after the next emission.
        val flow = contactRepo.getOuterContactsFlow(userPref.currentTeamId, true).map {
            it
                .filter {
                    // Only the team owner sees deleted contacts
                    teamPermission == TeamPermission.Owner || !it.isDeleted
                }
                .map { contact ->
                    GroupMemberWithSearchInfo(
                        contact = contact.contact,
                        initialChar = contact.shownName.getInitialChar(),
                        shownNameSearchInfo = pinyinInfoUseCase.getSearchInfo(contact.shownName)
                    )
                }
                .sorted()
        }
        flow.execute {
            copy(loading = it, allMembers = it())
        }
    }

    private val teamPermission get() = rolePermissionRepo.getCurrentRolePermission().teamPermission

    fun searchContact(keyword: String?) {
        // isSearching is set at once, so the view can show progress before results arrive.
        if (keyword != searchKey.value) {
            searchKey.tryEmit(keyword)
            setState {
                copy(isSearching = true, searchKey = keyword)
            }
        }
        // Later calls reuse this collector and only emit new keywords.
        if (searchJob == null) {
            searchJob = searchKey.map {
                // A null or empty keyword gives null results; otherwise the current state's
                // allMembers is filtered when the keyword arrives.
                it to if (it.isNullOrEmpty()) null else awaitState().allMembers.searchByKey(it)
            }.execute {
                // While the result is still loading or has failed, state stays unchanged.
                val pair = it() ?: return@execute this
                copy(searchedResults = pair.second, isSearching = false, searchKey = pair.first)
            }
        }
    }

    fun addOuterContact(userId: String, type: Int, teamId: Long) {
        suspend {
            (contactRepo as ContactRepository)
                .addOuterContact(userId, type, teamId, userPref.currentTeamId)
        }.execute {
            // addContactId records which user this request was for.
            copy(loading = it, addAsync = it, addContactId = userId)
        }
    }

    fun applyAddOuterContact(userId: String, type: Int, teamId: Long) {
        suspend {
            (contactRepo as ContactRepository)
                .applyAddOuterContact(userId, type, teamId, userPref.currentTeamId)
        }.execute {
            copy(loading = it, applyOuterContactAsync = it)
        }
    }

}
