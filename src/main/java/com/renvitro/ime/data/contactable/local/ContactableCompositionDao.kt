/*
 * Declares lookups that give a contactable's type, its number from a ContactableId, and a stream
 * of its mute state.
 */
package com.renvitro.ime.data.contactable.local

import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.persistent.proto.ContactableId
import kotlinx.coroutines.flow.Flow

/**
 * Contactable local DAO.
 *
 */


interface ContactableCompositionDao {

    suspend fun getContactableType(number: Long): ContactableType?

    suspend fun getContactableNumberOrNull(contactableId: ContactableId): Long?

    fun getContactableMuteStateFlow(number: Long): Flow<Boolean>
}
