/*
 * Declares persistence operations on contactable rows, keyed either by a number or by an id and
 * id2 pair, including per-team queries, deletes and active-time updates.
 */
package com.renvitro.ime.data.contactable.local

import com.renvitro.ime.data.contactable.entity.ContactableLocalEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface ContactableDao {
    fun getContactableFlow(number: Long): Flow<ContactableLocalEntity?>

    /**
     * Reads one row by taking only the first emission of getContactableFlow, so the caller gets
     * the current value once rather than a stream.
     */
    suspend fun getContactable(number: Long): ContactableLocalEntity? = getContactableFlow(number).first()

    suspend fun getContactable(id: String, id2: String): ContactableLocalEntity?

    suspend fun contactableNumber(id: String, id2: String): Long

    suspend fun getContactableNumbersInTeam(teamId: Long): List<Long>

    suspend fun addContactable(contactable: ContactableLocalEntity): Long

    suspend fun deleteContactableInTeam(teamId: Long)

    suspend fun resetContactableActiveTime(number: Long)

    suspend fun resetContactableActiveTimeInTeam(teamId: Long)

    suspend fun updateActiveTime(number: Long, activeTime: Long): Int

    suspend fun updateContactableMuteImMsgState(id: String, id2: String, isMuteImMsg: Boolean)
}
