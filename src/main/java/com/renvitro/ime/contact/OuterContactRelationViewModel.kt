/*
 * Loads a user's outer contact relations from the repository, scoped to the current team read from
 * user preferences, and keeps the async result in the view state.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.persistent.map.UserPref

class OuterContactRelationViewModel(private val contactRepo: ContactRepo, private val userPref: UserPref) :
    MarvelViewModel<OuterContactRelationState>(OuterContactRelationState()) {

    fun getOuterContactRelations(userId: String, userTeamId: Long) {
        execute({
            contactRepo.getOuterContactRelations(userId, userTeamId, userPref.currentTeamId)
        }) {
            // Stores both the unwrapped value and the async status itself, so the contact list and
            // its load state update together.
            copy(contacts = it(), initAsync = it)
        }
    }

}
