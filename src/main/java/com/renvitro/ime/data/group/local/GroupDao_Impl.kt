/*
 * Reads and writes chat groups and their members in `chat_group` and `group_member` through
 * DaoSupport. It maps cursors into Group and GroupMember, and entities into column maps. Each Flow
 * observes only the table it reads, so a Flow on `chat_group` re-runs after any write there but
 * not after a write to `group_member`. Flags change in SQL with bit operations, so the other bits
 * of `flag` survive. Member upserts key on userId plus groupId, and group upserts key on id.
 */
package com.renvitro.ime.data.group.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.cross.group.GroupConstant
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupMemberLocalEntity
import com.renvitro.ime.data.group.entity.GroupWithoutVersion
import kotlinx.coroutines.flow.Flow

/**
 * [GroupDao] on `chat_group` and `group_member`. Chat groups share `chat_group` with the contact
 * groups (personal, team and outer contacts: types from GroupConstant.PERSONAL_GROUP_TYPE up);
 * deleted, muted and the state are bits of `flag` (GroupConstant); a member taken off a group
 * keeps its row with `indexFlag` 1 and its group nickname in `name`.
 */
class GroupDao_Impl(db: RoomDatabase) : GroupDao {
    private val d = DaoSupport(db)
    /**
     * Table lists passed to the flows. Each flow re-queries when Room reports a write to the table
     * it names.
     */
    private val groups = arrayOf("chat_group")
    private val members = arrayOf("group_member")
    private val deleted = GroupConstant.DELETE_MASK
    /**
     * SQL fragment pasted into queries so that only chat groups are kept and the contact group
     * types are left out.
     */
    private val chatGroup = "type < ${GroupConstant.PERSONAL_GROUP_TYPE}"

    /**
     * Columns are read by name, so the mapping does not depend on column order in `SELECT *`. imId
     * and avatar are the only nullable ones.
     */
    private fun toGroup(c: Cursor) = Group(
        id = c.str("id"), imId = c.strOrNull("imId"), teamId = c.long("teamId"), name = c.str("name"),
        avatar = c.strOrNull("avatar"), key = c.str("key"), version = c.int("version"), owner = c.str("owner"),
        count = c.int("count"), capacity = c.int("capacity"), type = c.int("type"), activeTime = c.long("activeTime"),
        flag = c.int("flag"),
    )

    /**
     * A member counts as deleted for any non-zero indexFlag. `phone`, `topOrder`, `activeTime` and
     * `metadata` are not carried into GroupMember.
     */
    private fun toMember(c: Cursor) = GroupMember(
        userId = c.str("userId"), groupId = c.str("groupId"), name = c.str("name"), avatar = c.strOrNull("avatar"),
        memberType = c.int("memberType"), teamId = c.long("teamId"), remark = c.strOrNull("remark"), order = c.int("order"),
        isDeleted = c.int("indexFlag") != 0, flag = c.int("flag"),
    )

    /**
     * Keys are in table order. On upsert every column except userId and groupId is overwritten,
     * indexFlag included, so a member re-added with indexFlag 0 is live again.
     */
    private fun memberRow(m: GroupMemberLocalEntity): Map<String, Any?> = linkedMapOf(
        "userId" to m.userId, "groupId" to m.groupId, "phone" to m.phone, "name" to m.name, "avatar" to m.avatar,
        "memberType" to m.memberType, "remark" to m.remark, "order" to m.order, "topOrder" to m.topOrder,
        "activeTime" to m.activeTime, "teamId" to m.teamId, "metadata" to m.metadata, "flag" to m.flag,
        "indexFlag" to m.indexFlag,
    )

    /**
     * Null both when no group has this id and when the group's imId is NULL.
     */
    override suspend fun getGroupImId(id: String): String? =
        d.first("SELECT imId FROM chat_group WHERE id = ?", id) { if (it.isNull(0)) null else it.getString(0) }

    /**
     * The team's chat groups that are not deleted (a group that no longer lists me is marked
     * deleted, GroupLocalDataSourceImpl.updateGroupMembers), latest active first.
     */
    override fun getAllGroupsInTeamFlow(teamId: Long, userId: String): Flow<List<Group>> =
        d.flowList(
            groups,
            "SELECT * FROM chat_group WHERE teamId = ? AND $chatGroup AND (flag & ?) = 0 ORDER BY activeTime DESC",
            teamId, deleted, map = ::toGroup,
        )

    /**
     * Emits only the state bits of flag, or null while no group with that id exists in the team.
     * It re-emits on any `chat_group` write.
     */
    override fun getGroupState(teamId: Long, id: String): Flow<Int?> =
        d.flowFirst(groups, "SELECT flag & ? FROM chat_group WHERE teamId = ? AND id = ?", GroupConstant.STATE_MASK, teamId, id) {
            it.getInt(0)
        }

    /**
     * Upserts every member in one transaction. Each row is inserted OR IGNORE and, where its
     * (userId, groupId) pair is already taken, updated instead.
     */
    override suspend fun addOrUpdateLocalGroupMembers(members: List<GroupMemberLocalEntity>) {
        d.upsert("group_member", listOf("userId", "groupId"), members.map(::memberRow))
    }

    override suspend fun addOrUpdateLocalGroupMember(member: GroupMemberLocalEntity) {
        d.upsert("group_member", listOf("userId", "groupId"), listOf(memberRow(member)))
    }

    /**
     * Removes every group row of the team, contact groups included. Member rows are left for
     * deleteGroupMemberInTeam to remove.
     */
    override suspend fun deleteGroupInTeam(teamId: Long) {
        d.exec("DELETE FROM chat_group WHERE teamId = ?", teamId)
    }

    /**
     * Members are selected by their own teamId column, whether or not their groups still have
     * rows.
     */
    override suspend fun deleteGroupMemberInTeam(teamId: Long) {
        d.exec("DELETE FROM group_member WHERE teamId = ?", teamId)
    }

    override fun getGroupFlow(id: String): Flow<Group?> =
        d.flowFirst(groups, "SELECT * FROM chat_group WHERE id = ?", id, map = ::toGroup)

    /**
     * Updates the group with this id and leaves `key`, `version` and `activeTime` as stored. Gives
     * 0 when no row has the id.
     */
    override suspend fun updateGroupWithoutVersion(group: GroupWithoutVersion): Int =
        d.update("chat_group", listOf("id"), listOf(linkedMapOf<String, Any?>(
            "id" to group.id, "imId" to group.imId, "teamId" to group.teamId, "name" to group.name,
            "avatar" to group.avatar, "owner" to group.owner, "count" to group.count, "capacity" to group.capacity,
            "type" to group.type, "flag" to group.flag,
        )))

    /**
     * Inserts the group or, when its id already exists, overwrites every other column, version and
     * activeTime included.
     */
    override suspend fun addOrUpdateGroup(group: Group) {
        d.upsert("chat_group", listOf("id"), listOf(linkedMapOf<String, Any?>(
            "id" to group.id, "teamId" to group.teamId, "name" to group.name, "avatar" to group.avatar,
            "key" to group.key, "version" to group.version, "owner" to group.owner, "count" to group.count,
            "capacity" to group.capacity, "type" to group.type, "activeTime" to group.activeTime, "flag" to group.flag,
            "imId" to group.imId,
        )))
    }

    /**
     * OR-ing the mask sets the deleted bit without touching the mute or state bits. An unknown id
     * changes nothing.
     */
    override suspend fun markGroupAsDeleted(groupId: String) {
        d.exec("UPDATE chat_group SET flag = flag | ? WHERE id = ?", deleted, groupId)
    }

    /**
     * DaoSupport spreads the set over `IN (?)` with one placeholder per id, so three ids bind as
     * `IN (?,?,?)` after the mask.
     */
    override suspend fun markGroupAsDeleted(groupIds: Set<String>) {
        d.exec("UPDATE chat_group SET flag = flag | ? WHERE id IN (?)", deleted, groupIds)
    }

    override suspend fun getGroupName(id: String): String? =
        d.first("SELECT name FROM chat_group WHERE id = ?", id) { it.getString(0) }

    override suspend fun muteGroupImMsg(groupId: String) {
        d.exec("UPDATE chat_group SET flag = flag | ? WHERE id = ?", GroupConstant.MUTE_IM_MSG_MASK, groupId)
    }

    /**
     * `flag & ~mask` clears just the mute bit and keeps the deleted and state bits.
     */
    override suspend fun unMuteGroupImMsg(groupId: String) {
        d.exec("UPDATE chat_group SET flag = flag & ~? WHERE id = ?", GroupConstant.MUTE_IM_MSG_MASK, groupId)
    }

    override suspend fun updateActiveTime(groupId: String, time: Long) {
        d.exec("UPDATE chat_group SET activeTime = ? WHERE id = ?", time, groupId)
    }

    /**
     * With activeTime 0, the group drops out of getActiveGroupAfter for any timestamp of 0 or
     * more.
     */
    override suspend fun resetActiveTime(groupId: String) {
        d.exec("UPDATE chat_group SET activeTime = 0 WHERE id = ?", groupId)
    }

    /** Latest active first, the order FrequentContactableUseCase merges contacts and groups in. */
    override fun getActiveGroupAfter(timestamp: Long, teamId: Long): Flow<List<Group>> =
        d.flowList(
            groups, "SELECT * FROM chat_group WHERE teamId = ? AND activeTime > ? ORDER BY activeTime DESC",
            teamId, timestamp, map = ::toGroup,
        )

    /**
     * COUNT(*) yields one row even when nothing matches, so the answer comes from the comparison.
     * The `?: false` only covers a null from first.
     */
    override suspend fun isGroupMemberExists(groupId: String, userId: String): Boolean =
        d.first("SELECT COUNT(*) > 0 FROM group_member WHERE groupId = ? AND userId = ?", groupId, userId) { it.getInt(0) != 0 } ?: false

    /**
     * Gives the single member row, or null while the user has no row in the group. Members marked
     * deleted are still returned, with isDeleted true.
     */
    override fun getGroupMemberFlow(groupId: String, userId: String): Flow<GroupMember?> =
        d.flowFirst(members, "SELECT * FROM group_member WHERE groupId = ? AND userId = ? LIMIT 1", groupId, userId, map = ::toMember)

    /**
     * withDeletedMembers binds as 1 or 0. With 1 the condition holds for every member; with 0 only
     * rows with indexFlag 0 are kept.
     */
    override fun getGroupMembersFlow(groupId: String, withDeletedMembers: Boolean): Flow<List<GroupMember>> =
        d.flowList(members, "SELECT * FROM group_member WHERE groupId = ? AND (? OR indexFlag = 0)", groupId, withDeletedMembers, map = ::toMember)

    /**
     * Reads one value, or null when the member row does not exist.
     */
    override suspend fun getMemberTypeFlowByUserId(groupId: String, userId: String): Int? =
        d.first("SELECT memberType FROM group_member WHERE groupId = ? AND userId = ? LIMIT 1", groupId, userId) { it.getInt(0) }

    /** The team's members in contact group [contactGroupId], one per name, named and not deleted. */
    override suspend fun getGroupMembersWithDistinctName(teamId: Long, contactGroupId: String): List<GroupMember> =
        d.list(
            "SELECT * FROM group_member WHERE groupId = ? AND teamId = ? AND indexFlag = 0 AND name != '' GROUP BY name",
            contactGroupId, teamId, map = ::toMember,
        )

    /** The team's live chat groups that [userId] is a member of, latest active first. */
    override suspend fun getGroupsWithGroupMember(userId: String, teamId: Long): List<Group> =
        d.list(
            "SELECT * FROM chat_group WHERE teamId = ? AND $chatGroup AND (flag & ?) = 0 " +
                "AND id IN (SELECT groupId FROM group_member WHERE userId = ? AND teamId = ? AND indexFlag = 0) ORDER BY activeTime DESC",
            teamId, deleted, userId, teamId, map = ::toGroup,
        )

    /**
     * Gives the ids of the groups both users have rows in within the team. Rows with indexFlag 1
     * count too, and passing the same user twice gives all of that user's groups.
     */
    override suspend fun sameGroupIds(userId1: String, userId2: String, teamId: Long): List<String> =
        d.list(
            "SELECT groupId FROM group_member WHERE userId = ? AND teamId = ? " +
                "AND groupId IN (SELECT groupId FROM group_member WHERE userId = ? AND teamId = ?)",
            userId1, teamId, userId2, teamId,
        ) { it.getString(0) }

    /**
     * Takes the team from any one member row of the group. Gives 0 when no member of the group is
     * stored.
     */
    override suspend fun getTeamId(groupId: String): Long =
        d.first("SELECT teamId FROM group_member WHERE groupId = ? LIMIT 1", groupId) { it.getLong(0) } ?: 0L

    /**
     * Marks rows instead of removing them: they stay with indexFlag 1, so getGroupMembersFlow can
     * still list them when deleted members are asked for.
     */
    override suspend fun markGroupMembersAsDeleted(groupId: String, memberIds: Set<String>) {
        d.exec("UPDATE group_member SET indexFlag = 1 WHERE groupId = ? AND userId IN (?)", groupId, memberIds)
    }

    override suspend fun changeGroupMemberName(groupId: String, userId: String, name: String) {
        d.exec("UPDATE group_member SET name = ? WHERE groupId = ? AND userId = ?", name, groupId, userId)
    }

    override suspend fun changeGroupName(id: String, name: String) {
        d.exec("UPDATE chat_group SET name = ? WHERE id = ?", name, id)
    }

    override suspend fun changeGroupAvatar(id: String, avatar: String) {
        d.exec("UPDATE chat_group SET avatar = ? WHERE id = ?", avatar, id)
    }

    /**
     * Changes the user's row in every group of every team, since no group or team filter applies.
     */
    override suspend fun changeNameAndAvatarInAllGroup(userId: String, name: String, avatar: String) {
        d.exec("UPDATE group_member SET name = ?, avatar = ? WHERE userId = ?", name, avatar, userId)
    }

    /**
     * Adjusts the stored count by the delta inside SQL, so a count of 5 plus 2 becomes 7 without
     * reading it first.
     */
    override suspend fun plusGroupMemberCount(groupId: String, plusCount: Int) {
        d.exec("UPDATE chat_group SET count = count + ? WHERE id = ?", plusCount, groupId)
    }

    override suspend fun minusGroupMemberCount(groupId: String, minusCount: Int) {
        d.exec("UPDATE chat_group SET count = count - ? WHERE id = ?", minusCount, groupId)
    }

    /**
     * Replaces only the state bits. For example, were the mask 0x0C, flag 0x05 and state 0x08 give
     * (0x05 & ~0x0C) | (0x08 & 0x0C) = 0x01 | 0x08 = 0x09. Bits of state outside the mask are
     * dropped.
     */
    override suspend fun changeGroupState(id: String, state: Int) {
        d.exec(
            "UPDATE chat_group SET flag = (flag & ~?) | (? & ?) WHERE id = ?",
            GroupConstant.STATE_MASK, state, GroupConstant.STATE_MASK, id,
        )
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
