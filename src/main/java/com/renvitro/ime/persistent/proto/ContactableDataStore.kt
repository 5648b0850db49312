/*
 * Declares how the selected contact or group is stored as a ContactableId: saves and clears return
 * a Job, and reads come from a suspend call or a Flow.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.ContactableId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface ContactableDataStore {
    /**
     * isOuterContact defaults to false, so callers who leave it out save an ordinary contact.
     */
    fun saveSelectedContact(userId: String, isOuterContact: Boolean = false): Job

    fun saveSelectedGroup(groupId: String): Job

    fun saveSelectedContactable(contactableId: ContactableId): Job

    suspend fun selectedContactableId(): ContactableId

    fun clearSelectedContact(): Job

    val isSelectedContactEmpty: Boolean
    val selectedContactableIdFlow: Flow<ContactableId>
}
