/*
 * Maps ContactDao calls onto SQL over group_member and chat_group through DaoSupport. Most calls
 * name a contact by userId plus a groupId, or by a teamId that GroupIdConverter.contactGroupId
 * turns into the group's id. Rows become Contact through toContact, or InsertableContact through
 * toInsertableContact. The Flow queries are handed only group_member as their tables. Deletion is
 * soft: markContactsAsDeleted and unDeleteContact flip indexFlag, and most readers filter on it.
 */
package com.renvitro.ime.data.contact.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.contact.entity.ActiveContact
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.group.GroupConstant
import com.renvitro.ime.data.cross.group.GroupMemberConstant
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import com.renvitro.ime.data.db.toInsertableContact
import kotlinx.coroutines.flow.Flow

/**
 * [ContactDao] on `group_member`: a contact is a member row of a contact group (the personal one,
 * `team_<id>` or `outer_<id>`, GroupIdConverter); a deleted contact keeps its row with `indexFlag`
 * 1, a muted one has GroupMemberConstant.MUTE_IM_MSG_MASK in `flag`, a topped one a `topOrder`
 * above 0, an outer contact the member type 1024.
 */
class ContactDao_Impl(db: RoomDatabase) : ContactDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("group_member")
    private val personal = GroupConstant.PERSONAL_GROUP_ID

    /**
     * isDeleted is true for any indexFlag other than NOT_DELETED_VALUE, not only for 1.
     */
    private fun toContact(c: Cursor) = Contact(
        userId = c.str("userId"), phone = c.strOrNull("phone"), name = c.str("name"), remark = c.strOrNull("remark"),
        avatar = c.strOrNull("avatar"), topOrder = c.long("topOrder"), teamId = c.long("teamId"),
        memberType = c.int("memberType"), activeTime = c.long("activeTime"), metadata = c.strOrNull("metadata"),
        isDeleted = c.int("indexFlag") != GroupMemberConstant.NOT_DELETED_VALUE, flag = c.int("flag"),
        eagerlyRequireGroupId = c.str("groupId"),
    )

    /**
     * There is no group filter, so a user who is a member of several groups yields whichever
     * matching row SQLite returns first.
     */
    override suspend fun getRawContact(userId: String): InsertableContact? =
        d.first("SELECT * FROM group_member WHERE userId = ? LIMIT 1", userId) { it.toInsertableContact() }

    /**
     * Falls back to 0 when the personal group has no chat_group row.
     */
    override suspend fun getPersonalGroupVersion(): Int =
        d.first("SELECT version FROM chat_group WHERE id = ?", personal) { it.getInt(0) } ?: 0

    override suspend fun upgradePersonalGroupVersion(version: Int) {
        d.exec("UPDATE chat_group SET version = ? WHERE id = ?", version, personal)
    }

    /** The team's contact group carries the team's name. */
    override suspend fun addTeamName(teamId: Long, teamName: String) {
        d.exec("UPDATE chat_group SET name = ? WHERE id = ?", teamName, GroupIdConverter.contactGroupId(teamId))
    }

    override fun getContactsFlow(groupId: String, indexFlag: List<Int>): Flow<List<Contact>> =
        d.flowList(tables, "SELECT * FROM group_member WHERE groupId = ? AND indexFlag IN (?)", groupId, indexFlag, map = ::toContact)

    /** The team's contacts active after [timestamp], latest first. */
    override fun getActiveContactsAfter(timestamp: Long, teamId: Long): Flow<List<ActiveContact>> {
        // Any teamId of 0 or below gives PERSONAL_CONTACT (number 0), and teamId 7 gives
        // TEAM_CONTACT (1). The same type number is stamped on every row of the list.
        val type = if (teamId > 0) ContactableType.TEAM_CONTACT else ContactableType.PERSONAL_CONTACT
        // activeTime must be strictly above timestamp and indexFlag must be 0. For any timestamp
        // of 0 or more, this drops deleted contacts and contacts whose activeTime was reset to 0.
        return d.flowList(
            tables,
            "SELECT * FROM group_member WHERE groupId = ? AND activeTime > ? AND indexFlag = 0 ORDER BY activeTime DESC",
            GroupIdConverter.contactGroupId(teamId), timestamp,
        ) { ActiveContact(toContact(it), type.number) }
    }

    override suspend fun updateActiveTime(userId: String, groupId: String, time: Long) {
        d.exec("UPDATE group_member SET activeTime = ? WHERE userId = ? AND groupId = ?", time, userId, groupId)
    }

    override fun getContactFlow(userId: String, groupId: String): Flow<Contact?> =
        d.flowFirst(tables, "SELECT * FROM group_member WHERE groupId = ? AND userId = ?", groupId, userId, map = ::toContact)

    /**
     * Takes a teamId rather than a groupId and looks in that team's contact group; a user absent
     * from it changes nothing.
     */
    override suspend fun updateContactRemark(userId: String, teamId: Long, remark: String) {
        d.exec(
            "UPDATE group_member SET remark = ? WHERE groupId = ? AND userId = ?",
            remark, GroupIdConverter.contactGroupId(teamId), userId,
        )
    }

    override suspend fun resetTopContact(userId: String, groupId: String) {
        d.exec("UPDATE group_member SET topOrder = 0 WHERE userId = ? AND groupId = ?", userId, groupId)
    }

    /**
     * topOrder is used as a 0/1 flag. getRawContacts and searchContactsByPhone sort on it
     * descending, so topped contacts come first, then the most recently active.
     */
    override suspend fun setTopContact(userId: String, groupId: String) {
        d.exec("UPDATE group_member SET topOrder = 1 WHERE userId = ? AND groupId = ?", userId, groupId)
    }

    override suspend fun getRawContacts(teamId: Long): List<InsertableContact> =
        d.list(
            "SELECT * FROM group_member WHERE groupId = ? ORDER BY topOrder DESC, activeTime DESC",
            GroupIdConverter.contactGroupId(teamId),
        ) { it.toInsertableContact() }

    /**
     * AND NOT clears only the mute bits and leaves the other bits of flag as they were.
     * muteContactImMsg sets the same bits with OR, and repeating either call changes nothing
     * further.
     */
    override suspend fun openContactImMsg(userId: String, groupId: String) {
        d.exec(
            "UPDATE group_member SET flag = flag & ~? WHERE userId = ? AND groupId = ?",
            GroupMemberConstant.MUTE_IM_MSG_MASK, userId, groupId,
        )
    }

    override suspend fun muteContactImMsg(userId: String, groupId: String) {
        d.exec(
            "UPDATE group_member SET flag = flag | ? WHERE userId = ? AND groupId = ?",
            GroupMemberConstant.MUTE_IM_MSG_MASK, userId, groupId,
        )
    }

    override suspend fun isContactExistsByPhone(phone: String, groupId: String): Boolean =
        d.first("SELECT COUNT(*) > 0 FROM group_member WHERE phone = ? AND groupId = ?", phone, groupId) { it.getInt(0) != 0 } ?: false

    /**
     * There is no indexFlag filter, so a soft-deleted contact still counts as existing.
     */
    override suspend fun isContactExists(userId: String, groupId: String): Boolean =
        d.first("SELECT COUNT(*) > 0 FROM group_member WHERE userId = ? AND groupId = ?", userId, groupId) { it.getInt(0) != 0 } ?: false

    override suspend fun unDeleteContact(userId: String, groupId: String) {
        d.exec("UPDATE group_member SET indexFlag = 0 WHERE userId = ? AND groupId = ?", userId, groupId)
    }

    /** Outer contacts (member type 1024) are left as they are. */
    override suspend fun markContactsAsDeleted(groupId: String, userIds: Set<String>) {
        // Only rows of the given group are touched, and their other columns are kept, so
        // unDeleteContact can restore them.
        d.exec(
            "UPDATE group_member SET indexFlag = 1 WHERE groupId = ? AND userId IN (?) AND memberType != 1024",
            groupId, userIds,
        )
    }

    override suspend fun resetActiveTime(userId: String, groupId: String) {
        d.exec("UPDATE group_member SET activeTime = 0 WHERE userId = ? AND groupId = ?", userId, groupId)
    }

    /**
     * phone is bound as the LIKE pattern itself, so the caller must supply any % or _ wildcards;
     * without them, only the same number matches. Returns at most 10 rows, leaving out deleted and
     * outer contacts.
     */
    override suspend fun searchContactsByPhone(phone: String, groupId: String): List<Contact> =
        d.list(
            "SELECT * FROM group_member WHERE groupId = ? AND phone LIKE ? AND indexFlag = 0 AND memberType != 1024 " +
                "ORDER BY topOrder DESC, activeTime DESC LIMIT 10",
            groupId, phone, map = ::toContact,
        )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
