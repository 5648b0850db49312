/*
 * Stores requests to join a team and serves them as lists, single rows and counts. Being read and
 * being deleted are bits ORed into flag, so once set they stay set and leave the other bits alone;
 * joinState is written whole. For the per-user list, SQLite fills each group's bare columns from
 * the row that holds MAX(createTime). So a user with requests at times 100 and 200 appears once,
 * as the 200 row. All flows watch only this table.
 */
package com.renvitro.ime.data.team.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import com.renvitro.ime.data.team.entity.TeamConstant
import com.renvitro.ime.data.team.entity.TeamPendingMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [TeamPendingMemberDao] on `team_pending_member`; deleted and read are bits of `flag`
 * (TeamConstant.TEAM_PENDING_MEMBER_DELETE_MASK / _READ_MASK), the request state is `joinState`.
 */
class TeamPendingMemberDao_Impl(db: RoomDatabase) : TeamPendingMemberDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("team_pending_member")
    /**
     * The masks are kept in fields so that each query binds the same value.
     */
    private val read = TeamConstant.TEAM_PENDING_MEMBER_READ_MASK
    private val deleted = TeamConstant.TEAM_PENDING_MEMBER_DELETE_MASK

    private fun toMember(c: Cursor) = TeamPendingMember(
        id = c.long("id"), userId = c.str("userId"), avatar = c.strOrNull("avatar"), joinState = c.int("joinState"),
        joinType = c.int("joinType"), nickname = c.str("nickname"), phone = c.strOrNull("phone"),
        createTime = c.long("createTime"), teamId = c.long("teamId"), flag = c.int("flag"),
    )

    override fun getPendingMemberFlow(id: Long): Flow<TeamPendingMember?> =
        d.flowFirst(tables, "SELECT * FROM team_pending_member WHERE id = ? LIMIT 1", id, map = ::toMember)

    /**
     * ORing the bit is idempotent; only ids belonging to this team change.
     */
    override suspend fun markPendingMemberAsRead(teamId: Long, ids: List<Long>) {
        d.exec("UPDATE team_pending_member SET flag = flag | ? WHERE teamId = ? AND id IN (?)", read, teamId, ids)
    }

    /**
     * Unlike markPendingMemberAsRead, this is not limited to one team.
     */
    override suspend fun markPendingMemberAsDeleted(ids: Set<Long>) {
        d.exec("UPDATE team_pending_member SET flag = flag | ? WHERE id IN (?)", deleted, ids)
    }

    override suspend fun updatePendingMemberState(id: Long, state: Int) {
        d.exec("UPDATE team_pending_member SET joinState = ? WHERE id = ?", state, id)
    }

    /** One row per user (its latest request), pending and not deleted, newest first. */
    override fun getPendingMembersDistinctByUserFlow(teamId: Long): Flow<List<TeamPendingMember>> =
        d.flowList(
            tables,
            "SELECT *, MAX(createTime) FROM team_pending_member WHERE teamId = ? AND joinState = 0 AND (flag & ?) = 0 " +
                "GROUP BY userId ORDER BY createTime DESC",
            teamId, deleted, map = ::toMember,
        )

    /**
     * Counts rows without the read bit, whatever their joinState or deleted bit, so the count can
     * be larger than the per-user list.
     */
    override fun getPendingMemberUnreadCountFlow(teamId: Long): Flow<Int> =
        d.flowFirst(tables, "SELECT COUNT(*) FROM team_pending_member WHERE teamId = ? AND (flag & ?) = 0", teamId, read) {
            it.getInt(0)
        }.map { it ?: 0 }

    /**
     * A row with an existing id is replaced whole, flag included, so read and deleted bits set
     * earlier take the flag value given here.
     */
    override suspend fun addOrReplacePendingMembers(member: List<TeamPendingMember>) {
        d.upsert("team_pending_member", listOf("id"), member.map {
            linkedMapOf<String, Any?>(
                "id" to it.id, "userId" to it.userId, "avatar" to it.avatar, "joinState" to it.joinState,
                "joinType" to it.joinType, "nickname" to it.nickname, "phone" to it.phone, "createTime" to it.createTime,
                "teamId" to it.teamId, "flag" to it.flag,
            )
        })
    }

    override suspend fun getPendingMembers(teamId: Long): List<TeamPendingMember> =
        d.list("SELECT * FROM team_pending_member WHERE teamId = ?", teamId, map = ::toMember)

    /**
     * Applies the same filter as the unread count flow, read once as a list.
     */
    override suspend fun getUnreadPendingMembers(teamId: Long): List<TeamPendingMember> =
        d.list("SELECT * FROM team_pending_member WHERE teamId = ? AND (flag & ?) = 0", teamId, read, map = ::toMember)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
