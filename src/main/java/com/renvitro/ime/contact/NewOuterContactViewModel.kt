/*
 * Keeps the current team's outer-contact applications in a state object and changes that state
 * only through `execute` calls, whose reducers copy it. Loading starts at construction and runs
 * again on each emission of the stored apply-time flow, so `updateOuterContactApplyTime` leads to
 * a reload. Read, delete, cancel and agree call the repository or use case, then patch the list
 * already held rather than fetching it again.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.utils.copy
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.datasource.di.UserComponent
import com.renvitro.ime.persistent.map.UserMutablePref
import kotlinx.coroutines.flow.map

/**
 * @Description 新的外部联系人 ViewModel
 */
class NewOuterContactViewModel(
    private val userPref: UserMutablePref,
    private val contactUseCase: ContactUseCase
) : MarvelViewModel<NewOuterContactState>(NewOuterContactState()) {

    init {
        // Runs at construction, so the first query starts before any screen action.
        getOuterContactApplies()
    }

    fun updateOuterContactApplyTime() {
        userPref.outerContactApplyTime = System.currentTimeMillis()
    }

    private fun getOuterContactApplies(isShowLoading: Boolean = true) {
        execute(
            userPref.outerContactApplyTimeFlow
                .map {
                    // The emitted time value is ignored; each emission just triggers a fresh query
                    // for whichever team is current at that moment.
                    contactUseCase.getOuterContactApplications(userPref.currentTeamId)
                }
        ) {
            // When the result carries no value, such as while the query is still running, the
            // previously loaded list is kept.
            if (isShowLoading) copy(
                loading = it,
                applies = it() ?: applies
            ) else copy(
                applies = it() ?: applies
            )
        }
    }

    fun readOuterContactApplications() {
        execute({
            val applies = awaitState().applies
            val unreadApplyIds = applies.filter { !it.isRead }.map { it.id }
            if (unreadApplyIds.isEmpty()) {
                // A null result means no repository call is made, and the reducer keeps the list
                // as it is.
                return@execute null
            }
            UserComponent.contactRepo.readOuterContactApplications(unreadApplyIds, userPref.currentTeamId)
            // For example, with three applies of which two are unread, only those two ids are
            // sent, but all three are returned with `isRead` set.
            applies.map { apply -> apply.copy(isRead = true) }
        }
        ) { copy(applies = it() ?: applies) }
    }

    fun deleteOuterContactApply(applyId: Long) {
        execute({
            UserComponent.contactRepo.deleteOuterContactApplication(applyId, userPref.currentTeamId)
        }
        ) {
            val applies = this.applies.let { data ->
                if (it() != null) {
                    // Only the first entry with the matching id is removed; an index of -1 leaves
                    // the list untouched.
                    data.indexOfFirst { it.id == applyId }
                        .takeIf { it >= 0 }
                        ?.let { data.toMutableList().apply { removeAt(it) } }
                        ?: data
                } else data
            }

            copy(loading = it, applies = applies)
        }
    }

    fun cancelOuterContactApply(applyId: Long) {
        execute({
            UserComponent.contactRepo.cancelOuterContactApplication(applyId, userPref.currentTeamId)
        }
        ) {
            val applies = this.applies.let { data ->
                if (it() != null) {
                    data.indexOfFirst { it.id == applyId }
                        .takeIf { it >= 0 }
                        ?.let { data.toMutableList().apply { removeAt(it) } }
                        ?: data
                } else data
            }

            copy(loading = it, applies = applies)
        }
    }

    fun agreeOuterContactApply(userId: String, applyId: Long, remark: String?) {
        withState {
            // Only an apply with this id and state 2 goes on; otherwise nothing is executed.
            it.applies.find { apply -> apply.id == applyId && apply.state == 2 }?.let { apply ->
                execute({
                    contactUseCase.agreeOuterContactApplication(applyId, userPref.currentTeamId, remark.orEmpty())
                    // The sync uses the apply's own `teamId`, not the current team id.
                    contactUseCase.syncContactInfo(userId, apply.teamId)
                }
                ) {
                    val applies = this.applies.let { data ->
                        if (it() != null){
                            // On success the matching entry is passed to the copy helper with
                            // `state` set to 0, not removed.
                            data.indexOfFirst { it.id == applyId }
                                .takeIf { it >= 0 }
                                ?.let { index -> data.copy(index, data[index].copy(state = 0)) }
                                ?: data
                        } else data
                    }

                    copy(
                        loading = it,
                        applies = applies
                    )
                }
            }
        }
    }
}
