/*
 * Declares a per-team sync for outer contacts and a team-name save that accepts null.
 */
package com.renvitro.ime.data.contact.local

import com.renvitro.ime.data.contact.entity.Contact

interface OuterContactLocalDataSource {

    /**
     * 同步指定团队的联系人
     */
    suspend fun syncToLatestOuterContacts(teamId: Long, contacts: List<Contact>)

    suspend fun saveOuterContactsTeamName(teamId: Long, teamName: String?)

}
