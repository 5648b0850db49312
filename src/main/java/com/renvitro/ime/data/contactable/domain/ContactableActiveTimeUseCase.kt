/*
 * Updates a contactable's active time, then copies it into the contact or group tables, and resets
 * active times for the current team. The contactable record is written first; its updated row
 * count gates a lookup whose type chooses which table also gets the time.
 */
package com.renvitro.ime.data.contactable.domain

import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.persistent.map.UserPref

class ContactableActiveTimeUseCase(
    private val userPref: UserPref,
    private val contactLocalDataSource: ContactLocalDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,
    private val contactableLocalDataSource: ContactableLocalDataSource,
) {
    suspend fun updateActiveTime(number: Long, activeTime: Long) {
        val rows = contactableLocalDataSource.updateActiveTime(number, activeTime)
        // If no row was updated, nothing is looked up and no other table is written.
        if (rows > 0) {
            val contactable = contactableLocalDataSource.getContactable(number)
            contactable?.apply {
                when (type) {
                    ContactableType.PERSONAL_CONTACT,
                    ContactableType.OUTER_CONTACT,
                    ContactableType.TEAM_CONTACT -> {
                        // Contact rows are keyed by both id and id2, while group rows use id
                        // alone.
                        contactLocalDataSource.updateActiveTime(id, id2, activeTime)
                    }

                    ContactableType.GROUP -> {
                        groupLocalDataSource.updateActiveTime(id, activeTime)
                    }

                    else -> {}
                }
            }
        }
    }

    suspend fun resetContactableActiveTime() {
        // Only contactables of the team currently stored in the user preferences are reset.
        contactableLocalDataSource.resetContactableActiveTimeInTeam(userPref.currentTeamId)
    }
}
