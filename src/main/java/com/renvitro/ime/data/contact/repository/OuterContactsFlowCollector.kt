/*
 * Treats each incoming value only as a trigger and ignores its content. It fetches the team's
 * outer contacts, replaces the local outer-contact data with them, saves team names, then forwards
 * the fetched list downstream.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.OuterContactDetailRes
import com.renvitro.ime.data.contact.entity.toOuterContact
import kotlinx.coroutines.flow.FlowCollector

class OuterContactsFlowCollector<T>(private val downstream: FlowCollector<List<OuterContactDetailRes>>,
                                    private val repository: ContactRepositoryImpl,
                                    private val teamId: Long) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val contacts = repository.contactRemoteDataSource.getOuterContacts(teamId)
        repository.contactLocalDataSource.syncToLatestOuterContacts(
                teamId,
                contacts.map { it.toOuterContact() })
        // Save each team's name only once
        val teamNames: MutableSet<Long> = HashSet()
        for (contact in contacts) {
            // add returns false for a team id already seen, so later contacts with the same team
            // keep the first name saved.
            if (teamNames.add(contact.teamId)) {
                repository.contactLocalDataSource.saveOuterContactsTeamName(contact.teamId, contact.teamName)
            }
        }
        // The list reaches downstream only after syncing and saving finish, and a failure in any
        // earlier step stops the emit.
        downstream.emit(contacts)
    }
}
