/*
 * Looks up extra details for one contact on demand. It returns nothing for the signed-in user,
 * regular contact info when the contact's team is the current team, and outer-contact info
 * otherwise.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.ContactExtra

internal class ContactExtraFetcher(private val userId: String,
                                   private val repository: ContactRepositoryImpl,
                                   private val teamId: Long) : suspend () -> ContactExtra? {
    override suspend fun invoke(): ContactExtra? {
        return when {
            // This is checked first, so the signed-in user gets null even when the team matches
            // the current team.
            userId == repository.commonPref.userId -> null
            teamId == repository.userPref.currentTeamId -> {
                repository.getContactInfo(userId, teamId)
            }

            else -> {
                // The contact belongs to another team, so it is looked up as an outer contact
                val myTeamId = repository.userPref.currentTeamId
                repository.getOuterContactInfo(userId, teamId, myTeamId)
            }
        }
    }
}
