/*
 * Room DAO on the contact table and group table, keyed by userId plus a string groupId. Most reads
 * go through InsertableContactView, while writes go to InsertableContact.CONTACT_TABLE. The
 * personal group is the one row whose groupId equals PERSONAL_GROUP. Deletion is a flag,
 * isDeleted, that can be set and cleared, and the list queries filter or order on it together with
 * isTop and activeTime.
 */
package com.renvitro.ime.data.contact.local

import androidx.room.Dao
import androidx.room.Query
import com.renvitro.ime.data.contact.entity.ActiveContact
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contact.InsertableContactView
import com.renvitro.ime.data.cross.contact.InsertableGroup
import kotlinx.coroutines.flow.Flow

/**
 * The value keeps its single quotes because it is pasted into the SQL text as a literal, not bound
 * as a parameter.
 */
private const val PERSONAL_GROUP = "'personal_contacts'"

@Dao
interface ContactDao {

    /**
     * Reads the raw table instead of the view, and returns any matching row regardless of groupId.
     */
    @Query("SELECT * FROM ${InsertableContact.CONTACT_TABLE} WHERE userId = :userId LIMIT 1")
    suspend fun getRawContact(userId: String): InsertableContact?

    @Query("SELECT version FROM ${InsertableGroup.TABLE} WHERE groupId == $PERSONAL_GROUP")
    suspend fun getPersonalGroupVersion(): Int

    /**
     * Changes nothing if the personal group row does not exist.
     */
    @Query("UPDATE ${InsertableGroup.TABLE} SET version = :version WHERE groupId == $PERSONAL_GROUP")
    suspend fun upgradePersonalGroupVersion(version: Int)

    /**
     * The Long teamId is compared against groupId, so the team's group row must use the team id as
     * its groupId.
     */
    @Query("UPDATE ${InsertableGroup.TABLE} SET teamName = :teamName WHERE groupId == :teamId")
    suspend fun addTeamName(teamId: Long, teamName: String)

    /**
     * indexFlag lists the isDeleted values to accept, and an empty list matches nothing.
     */
    @Query("SELECT * FROM ${InsertableContactView.VIEW} WHERE groupId = :groupId AND isDeleted IN (:indexFlag)")
    fun getContactsFlow(groupId: String, indexFlag: List<Int>): Flow<List<Contact>>

    /**
     * For example, withDeletedContacts = true passes [1, 0] and returns deleted and live contacts,
     * while false passes [0] and returns only live ones.
     */
    fun getContactsFlow(groupId: String, withDeletedContacts: Boolean): Flow<List<Contact>> {
        return getContactsFlow(groupId, if (withDeletedContacts) listOf(1, 0) else listOf(0))
    }

    /**
     * Only write-encrypted contacts active strictly after timestamp are returned, oldest first, so
     * a contact whose activeTime equals timestamp is left out.
     */
    @Query(
        """
        SELECT * FROM ${InsertableContactView.VIEW} 
        WHERE groupId = :teamId AND activeTime > :timestamp
        AND isWriteEncrypted = 1
        ORDER BY activeTime
    """
    )
    fun getActiveContactsAfter(timestamp: Long, teamId: Long): Flow<List<ActiveContact>>

    /**
     * Changes nothing if no row matches both userId and groupId.
     */
    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET activeTime = :time WHERE userId = :userId AND groupId = :groupId")
    suspend fun updateActiveTime(userId: String, groupId: String, time: Long)

    @Query("SELECT * FROM ${InsertableContactView.VIEW} WHERE groupId = :groupId AND userId = :userId")
    fun getContactFlow(userId: String, groupId: String): Flow<Contact?>

    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET contactRemark = :remark WHERE groupId = :teamId AND userId = :userId")
    suspend fun updateContactRemark(userId: String, teamId: Long, remark: String)


    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET isTop = 0 WHERE userId = :userId AND groupId = :groupId")
    suspend fun resetTopContact(userId: String, groupId: String)

    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET isTop = 1 WHERE userId = :userId AND groupId = :groupId")
    suspend fun setTopContact(userId: String, groupId: String)

    /**
     * Reads from the view but maps the rows to InsertableContact, in pinned-then-recent order,
     * including deleted rows.
     */
    @Query("SELECT * FROM ${InsertableContactView.VIEW} WHERE groupId = :teamId ORDER BY isTop DESC, activeTime DESC")
    suspend fun getRawContacts(teamId: Long): List<InsertableContact>

    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET isImMsgMute = 0 WHERE userId = :userId AND groupId = :groupId")
    suspend fun openContactImMsg(userId: String, groupId: String)

    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET isImMsgMute = 1 WHERE userId = :userId AND groupId = :groupId")
    suspend fun muteContactImMsg(userId: String, groupId: String)

    /**
     * An exact phone match that still counts deleted rows in the view.
     */
    @Query("SELECT count(*) > 0 FROM ${InsertableContactView.VIEW} WHERE phone = :phone AND groupId = :groupId")
    suspend fun isContactExistsByPhone(phone: String, groupId: String): Boolean

    /**
     * Checks the raw table, so a soft-deleted row still counts as existing.
     */
    @Query("SELECT count(*) > 0 FROM ${InsertableContact.CONTACT_TABLE} WHERE userId = :userId AND groupId = :groupId")
    suspend fun isContactExists(userId: String, groupId: String): Boolean

    /**
     * Reverses markContactsAsDeleted for a single contact.
     */
    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET isDeleted = 0 WHERE userId = :userId AND groupId = :groupId")
    suspend fun unDeleteContact(userId: String, groupId: String)

    /**
     * Outer contacts are never flagged here. An empty userIds set matches no rows.
     */
    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET isDeleted = 1 WHERE groupId = :groupId AND userId IN (:userIds) AND isOuterContact = 0")
    suspend fun markContactsAsDeleted(groupId: String, userIds: Set<String>)

    /**
     * With activeTime 0, the contact drops out of getActiveContactsAfter for any timestamp of 0 or
     * more.
     */
    @Query("UPDATE ${InsertableContact.CONTACT_TABLE} SET activeTime = 0 WHERE userId = :userId AND groupId = :groupId")
    suspend fun resetActiveTime(userId: String, groupId: String)

    /**
     * phone is a caller-supplied LIKE pattern. The results exclude deleted and outer contacts and
     * are capped at 10.
     */
    @Query("SELECT * FROM ${InsertableContactView.VIEW} WHERE groupId = :groupId AND phone like :phone AND isDeleted = 0 AND isOuterContact = 0 ORDER BY isTop DESC, activeTime DESC LIMIT 10")
    suspend fun searchContactsByPhone(phone: String, groupId: String): List<Contact>
}
