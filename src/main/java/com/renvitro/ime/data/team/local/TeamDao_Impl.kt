/*
 * Keeps teams in one table and serves them through suspend calls and flows. Reads go through
 * toTeam, which turns a full row into a Team. Whole-team writes go through teamRow, its inverse,
 * with an upsert keyed on id. Smaller updates change single columns, or rewrite just the
 * index-type or state bits of flag in SQL, so the other bits keep their values. The flows watch
 * only the team table and query it again after any write to it.
 */
package com.renvitro.ime.data.team.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.cross.group.GroupConstant
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.bool
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.roomNull
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.entity.TeamConstant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [TeamDao] on the `team` table (room-compiler's output is not in the tree). The owner sits in the
 * same row under `owner_` columns; the index type and the team state are bit fields of `flag`
 * (TeamConstant); a joined team has `isJoined` set.
 */
class TeamDao_Impl(db: RoomDatabase) : TeamDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("team")

    override suspend fun deleteTeam(teamId: Long) {
        d.exec("DELETE FROM team WHERE id = ?", teamId)
    }

    /**
     * COUNT(*) > 0 gives 1 or 0; the map turns a missing result into false.
     */
    override fun isJoinedTeamExistsFlow(teamId: Long): Flow<Boolean> =
        d.flowFirst(tables, "SELECT COUNT(*) > 0 FROM team WHERE id = ? AND isJoined = 1", teamId) { it.getInt(0) != 0 }
            .map { it ?: false }

    /**
     * A joined team's row stays in place; only a row with isJoined 0 matches.
     */
    override suspend fun deleteTeamIfNotJoined(teamId: Long) {
        d.exec("DELETE FROM team WHERE id = ? AND isJoined = 0", teamId)
    }

    override suspend fun getTeamName(teamId: Long): String? =
        d.first("SELECT name FROM team WHERE id = ?", teamId) { it.getString(0) }

    override suspend fun getTeam(teamId: Long): Team =
        d.first("SELECT * FROM team WHERE id = ?", teamId, map = ::toTeam) ?: roomNull()

    /**
     * Clears the index-type bits, then writes indexType shifted into place and clipped to the
     * mask. With a mask of 0x0C and a shift of 2, say, indexType 2 turns flag 0x17 into 0x13 |
     * 0x08 = 0x1B. An indexType wider than the mask loses its high bits.
     */
    override suspend fun updateIndexType(teamId: Long, indexType: Int) {
        d.exec(
            "UPDATE team SET flag = (flag & ~?) | ((? << ?) & ?) WHERE id = ?",
            TeamConstant.INDEX_TYPE_MASK, indexType, TeamConstant.INDEX_TYPE_BIT_SHIFT_COUNT,
            TeamConstant.INDEX_TYPE_MASK, teamId,
        )
    }

    /**
     * Undoes updateIndexType by masking and then shifting down: with the same mask and shift, flag
     * 0x1B reads back as 2. A missing team gives 0.
     */
    override suspend fun getIndexType(teamId: Long): Int =
        d.first(
            "SELECT (flag & ?) >> ? FROM team WHERE id = ?",
            TeamConstant.INDEX_TYPE_MASK, TeamConstant.INDEX_TYPE_BIT_SHIFT_COUNT, teamId,
        ) { it.getInt(0) } ?: 0

    /**
     * A team whose id already exists gets every column rewritten from teamRow.
     */
    override suspend fun addOrReplaceTeams(teams: List<Team>) {
        d.upsert("team", listOf("id"), teams.map(::teamRow))
    }

    override fun getJoinedTeamFlow(teamId: Long): Flow<Team?> =
        d.flowFirst(tables, "SELECT * FROM team WHERE id = ? AND isJoined = 1 LIMIT 1", teamId, map = ::toTeam)

    /** Newest joined first: rows keep the order they were first written in. */
    override fun getAllJoinedTeamsFlow(): Flow<List<Team>> =
        d.flowList(tables, "SELECT * FROM team WHERE isJoined = 1 ORDER BY rowid DESC", map = ::toTeam)

    override suspend fun clearJoinedTeams() {
        d.exec("DELETE FROM team WHERE isJoined = 1")
    }

    override suspend fun changeTeamName(teamId: Long, teamName: String) {
        d.exec("UPDATE team SET name = ? WHERE id = ?", teamName, teamId)
    }

    /**
     * Unlike the index type, state is not shifted. It must already sit within TEAM_STATE_MASK's
     * bits, and any bits outside the mask are dropped.
     */
    override suspend fun updateTeamState(teamId: Long, state: Int) {
        d.exec(
            "UPDATE team SET flag = (flag & ~?) | (? & ?) WHERE id = ?",
            TeamConstant.TEAM_STATE_MASK, state, TeamConstant.TEAM_STATE_MASK, teamId,
        )
    }

    override suspend fun updateTeamExpiration(teamId: Long, expiration: Long) {
        d.exec("UPDATE team SET expiration = ? WHERE id = ?", expiration, teamId)
    }

    /**
     * The addition runs inside SQL, so no read of the current count is needed; a negative
     * plusCount lowers it. minusTeamMemberCount works the same way.
     */
    override suspend fun plusTeamMemberCount(teamId: Long, plusCount: Int) {
        d.exec("UPDATE team SET memberCount = memberCount + ? WHERE id = ?", plusCount, teamId)
    }

    override suspend fun minusTeamMemberCount(teamId: Long, minusCount: Int) {
        d.exec("UPDATE team SET memberCount = memberCount - ? WHERE id = ?", minusCount, teamId)
    }

    override suspend fun getTeamOwnerUserId(teamId: Long): String =
        d.first("SELECT owner_userId FROM team WHERE id = ?", teamId) { it.getString(0) } ?: roomNull()

    override suspend fun getTeamDefaultGroupId(teamId: Long): String =
        d.first("SELECT groupId FROM team WHERE id = ?", teamId) { it.getString(0) } ?: roomNull()

    /**
     * The owner of the team's group [groupId] in `chat_group`; [state] (1: the owner is me) goes
     * into the group's my-member-type bits, which Group.isGroupOwner reads.
     */
    override suspend fun updateGroupOwner(groupId: String, userId: String, state: Int) {
        // Uses the same clear-then-set pattern as updateIndexType, on chat_group's flag. This
        // writes chat_group, not team, so flows built here on tables do not emit again for it.
        d.exec(
            "UPDATE chat_group SET owner = ?, flag = (flag & ~?) | ((? << ?) & ?) WHERE id = ?",
            userId, GroupConstant.ME_MEMBER_TYPE_MASK, state, GroupConstant.ME_MEMBER_TYPE_BIT_SHIFT_COUNT,
            GroupConstant.ME_MEMBER_TYPE_MASK, groupId,
        )
    }

    /**
     * No type converters: every column here is a number, string or boolean.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/**
 * Builds a Team from a SELECT * row, looking each column up by name; the owner_ columns become the
 * nested Team.Owner.
 */
internal fun toTeam(c: Cursor) = Team(
    id = c.long("id"), name = c.str("name"), shortName = c.strOrNull("shortName"), avatar = c.strOrNull("avatar"),
    expiration = c.long("expiration"), memberCapacity = c.int("memberCapacity"), memberCount = c.int("memberCount"),
    owner = Team.Owner(c.str("owner_userId"), c.strOrNull("owner_avatar"), c.str("owner_nickname"), c.strOrNull("owner_phone")),
    isJoined = c.bool("isJoined"), groupId = c.str("groupId"), flag = c.int("flag"),
)

/**
 * Inverse of toTeam: the keys are the team column names, and the owner is flattened back into the
 * owner_ columns. The linked map keeps the column order fixed for the upsert.
 */
internal fun teamRow(t: Team): Map<String, Any?> = linkedMapOf(
    "id" to t.id, "name" to t.name, "shortName" to t.shortName, "avatar" to t.avatar, "expiration" to t.expiration,
    "memberCapacity" to t.memberCapacity, "memberCount" to t.memberCount, "isJoined" to t.isJoined,
    "groupId" to t.groupId, "flag" to t.flag, "owner_userId" to t.owner.userId, "owner_avatar" to t.owner.avatar,
    "owner_nickname" to t.owner.nickname, "owner_phone" to t.owner.phone,
)
