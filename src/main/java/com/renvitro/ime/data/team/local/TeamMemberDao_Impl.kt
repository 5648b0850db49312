/*
 * Reads and updates a team's members as group_member rows, found by user id and group id. Taking
 * members off the team sets indexFlag to 1 instead of deleting them. The listing and counting
 * reads keep only indexFlag 0 rows, while the existence check and the single-member lookup also
 * match marked rows. deleteGroupMembers removes a group's rows outright.
 */
package com.renvitro.ime.data.team.local

import androidx.room.RoomDatabase
import com.renvitro.ime.data.cross.contact.InsertableContact
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import com.renvitro.ime.data.db.toInsertableContact
import com.renvitro.ime.data.team.entity.TeamMember

/**
 * [TeamMemberDao] on `group_member`: a team's members are the rows of its contact group, and a
 * member taken off the team keeps its row with `indexFlag` 1.
 */
class TeamMemberDao_Impl(db: RoomDatabase) : TeamMemberDao {
    private val d = DaoSupport(db)

    /**
     * Counts any matching row, including one already marked with indexFlag 1.
     */
    override suspend fun isTeamMemberExists(userId: String, groupId: String): Boolean =
        d.first("SELECT COUNT(*) > 0 FROM group_member WHERE userId = ? AND groupId = ?", userId, groupId) { it.getInt(0) != 0 } ?: false

    override suspend fun getTeamMember(userId: String, groupId: String): TeamMember? =
        d.first("SELECT * FROM group_member WHERE userId = ? AND groupId = ? LIMIT 1", userId, groupId) { c ->
            TeamMember(
                userId = c.str("userId"), name = c.str("name"), avatar = c.strOrNull("avatar"), phone = c.strOrNull("phone"),
                memberType = c.int("memberType"), teamId = c.long("teamId"), remark = c.strOrNull("remark"), flag = c.int("flag"),
            )
        }

    override suspend fun deleteGroupMembers(groupId: String) {
        d.exec("DELETE FROM group_member WHERE groupId = ?", groupId)
    }

    /**
     * Changes only rows in this group; a user id with no row here is passed over.
     */
    override suspend fun updateContactsMemberType(userIds: List<String>, groupId: String, memberType: Int) {
        d.exec("UPDATE group_member SET memberType = ? WHERE userId IN (?) AND groupId = ?", memberType, userIds, groupId)
    }

    /**
     * The rows stay, so the member's data is still there for getTeamMember.
     */
    override suspend fun markTeamMembersAsDeleted(groupId: String, userIds: List<String>) {
        d.exec("UPDATE group_member SET indexFlag = 1 WHERE groupId = ? AND userId IN (?)", groupId, userIds)
    }

    override suspend fun getNoneDeletedTeamMembers(groupId: String): List<InsertableContact> =
        d.list("SELECT * FROM group_member WHERE groupId = ? AND indexFlag = 0", groupId) { it.toInsertableContact() }

    /**
     * Counts live members of one type; a group with none of that type gives 0.
     */
    override suspend fun getTeamMemberCount(groupId: String, memberType: Int): Int =
        d.first(
            "SELECT COUNT(*) FROM group_member WHERE groupId = ? AND memberType = ? AND indexFlag = 0", groupId, memberType,
        ) { it.getInt(0) } ?: 0

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
