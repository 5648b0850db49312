/*
 * Declares the contact repository contract, which joins the local and remote contact interfaces
 * and adds suspend calls and Flows for outer contacts, keyed by user and team ids, and for
 * personal contacts.
 */
package com.renvitro.ime.data.contact.repository

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.data.contact.local.ContactLocalRepository
import com.renvitro.ime.data.contact.remote.ContactRemoteRepository
import kotlinx.coroutines.flow.Flow

/**
 * 联系人管理的仓库接口
 */
interface ContactRepository : ContactLocalRepository, ContactRemoteRepository {

    fun getContactFlowWithSync(userId: String, teamId: Long, isOuterContact: Boolean): Flow<ContactExtra>

    /**
     * The remark defaults to null, so callers may omit it; both the contact's team id and the
     * current user's team id are passed.
     */
    suspend fun addOuterContact(userId: String, type: Int, teamId: Long, currentUserTeamId: Long, remark: String? = null)

    suspend fun addOuterContactIfAbsent(userId: String, teamId: Long, myTeamId: Long)

    suspend fun applyAddOuterContact(userId: String, type: Int, teamId: Long, myTeamId: Long, remark: String? = null)

    suspend fun deleteOuterContact(userId: String, teamId: Long, myTeamId: Long)

    suspend fun deletePersonalContact(userId: String)

    /**
     * The result is nullable, so callers must handle a null ContactExtra.
     */
    suspend fun syncContactInfo(userId: String, teamId: Long): ContactExtra?

    suspend fun syncPersonalContacts()

    /**
     * The phone, email and userId may all be null, yet the declared result is a non-null Contact.
     */
    suspend fun addPersonalContact(phone: String?, email: String?, type: Int, remark: String?, userId: String? = null): Contact

    suspend fun addPersonalContactByPhoneIfAbsent(phone: String, remark: String?, type: Int)

    suspend fun addPersonalContactIfAbsent(userId: String, type: Int)

    suspend fun updateContactRemark(userId: String, teamId: Long, remark: String)

    /**
     * Other added contacts are left out unless the caller sets the flag.
     */
    fun getOuterContactsFlow(teamId: Long, withOtherAddedContacts: Boolean = false): Flow<List<ContactExtra>>

    /**
     * As a Flow, this can emit more than one count over time.
     */
    val contactApplicationUnreadCount: Flow<Int>
}
