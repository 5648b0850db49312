/*
 * Keeps the local group and member tables in step with incoming group data, passing plain queries
 * straight to groupDao and adding merge rules on top. Group writes keep the stored active time and
 * local reserved flag bits. Member writes diff the new list against the stored one, so dropped
 * users are marked deleted, remarks carry over and order follows list position. Multi-step writes
 * run inside databaseTransaction. Reads first require a real group id, and the flows skip repeated
 * equal values.
 */
package com.renvitro.ime.data.group.local

import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupMemberLocalEntity
import com.renvitro.ime.data.group.entity.GroupWithMembers
import com.renvitro.ime.data.group.entity.GroupWithoutVersion
import com.renvitro.ime.data.group.entity.getLocalReservedFlag
import com.renvitro.ime.data.group.entity.toInsertableGroupMember
import com.renvitro.ime.data.group.entity.withoutVersion
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements GroupDao by delegation, so any DAO method not overridden here goes directly to
 * groupDao, while overridden ones add checks around explicit groupDao calls.
 */
internal class GroupLocalDataSourceImpl constructor(
    private val groupDao: GroupDao,
    private val databaseTransaction: DatabaseTransaction,
    private val commonPref: CommonPref,
    private val userPref: UserPref
) : GroupDao by groupDao, GroupLocalDataSource, GroupLocalRepository {
    override suspend fun addOrUpdateGroupMember(member: GroupMember) {
        groupDao.addOrUpdateLocalGroupMember(member.toInsertableGroupMember())
    }

    override suspend fun addOrUpdateGroupMembers(members: List<GroupMember>) {
        groupDao.addOrUpdateLocalGroupMembers(members.map(GroupMember::toInsertableGroupMember))
    }

    override suspend fun addOrUpdateGroup(group: Group) {
        require(GroupIdConverter.isRealGroup(group.id))
        val oldGroup = groupDao.getGroup(group.id)
        // A stored activeTime wins over the incoming one, so only a group with no stored row takes
        // its own value.
        val newGroup = group.copy(
            activeTime = oldGroup?.activeTime ?: group.activeTime,
            // 保留旧群的本地保留标志位
            flag = group.flag or oldGroup.getLocalReservedFlag()
        )
        // With a non-empty key, the whole row, version included, is written as given.
        if (newGroup.key.isNotEmpty()) {
            groupDao.addOrUpdateGroup(newGroup)
            return
        }

        val groupWithoutVersion = newGroup.withoutVersion()
        // Otherwise the row is updated without touching its version; a count of 0 means no stored
        // row was updated, so the group is inserted with version 0 instead.
        val updatedCount = updateGroupWithoutVersion(groupWithoutVersion)
        if (updatedCount == 0) {
            groupDao.addOrUpdateGroup(newGroup.copy(version = 0))
        }
    }

    override suspend fun addOrUpdateGroup(group: Group, members: List<GroupMember>) {
        require(GroupIdConverter.isRealGroup(group.id))
        // Group row and member list are written in one transaction, so a failure in either leaves
        // neither applied.
        databaseTransaction.withTransaction {
            addOrUpdateGroup(group)
            updateGroupMembers(group.id, members)
        }
    }

    override suspend fun markGroupAsDeleted(groupIds: Set<String>) {
        // An empty set returns before any DAO call.
        if (groupIds.isEmpty()) return
        groupDao.markGroupAsDeleted(groupIds)
    }

    override suspend fun markGroupMembersAsDeleted(groupId: String, memberIds: Set<String>) {
        if (memberIds.isEmpty()) return
        // The member count is lowered by the number of ids passed, in the same transaction as the
        // deletion mark; for example, three ids lower it by 3.
        databaseTransaction.withTransaction {
            groupDao.markGroupMembersAsDeleted(groupId, memberIds)
            groupDao.minusGroupMemberCount(groupId, memberIds.size)
        }
    }

    override suspend fun updateGroupMembers(groupId: String, members: List<GroupMember>) {
        require(GroupIdConverter.isRealGroup(groupId))
        require(members.all { it.groupId == groupId })
        val oldMembers = groupDao.getGroupMembers(groupId)
        // List equality compares elements in order, so the same members in a new order still get
        // written.
        if (oldMembers == members) return
        // Contact-group remarks are looked up with the first member's teamId; an empty member list
        // gives an empty map.
        val contactRemarks = members.takeUnless { it.isEmpty() }?.let { entry ->
                groupDao.getGroupMembers(
                    GroupIdConverter.contactGroupId(entry.first().teamId)
                )
            }?.associate { it.userId to it.remark } ?: emptyMap()
        val oldMemberRemarks = oldMembers.associate { it.userId to it.remark }
        // Set difference of user ids; for example, stored {a, b, c} and new {b, d} marks only a as
        // deleted.
        val memberIdsToRemove =
            oldMembers.map(GroupMember::userId)
                .toSet() - members.map(GroupMember::userId).toSet()
        databaseTransaction.withTransaction {
            markGroupMembersAsDeleted(groupId, memberIdsToRemove)
            for ((index, member) in members.withIndex()) {
                val userId = member.userId
                // 备注
                // 传入备注 > 旧成员备注 > 联系人备注
                val remark = member.remark ?: oldMemberRemarks[userId]
                ?: contactRemarks[userId]

                // A member's position in the list becomes its order, and the remark comes from the
                // fallback chain above.
                addOrUpdateGroupMember(member.copy(remark = remark, order = index))
            }
        }
        // If the current user from commonPref is not among the members, the group itself is marked
        // deleted.
        if (members.find { it.userId == commonPref.userId } == null) {
            markGroupAsDeleted(groupId)
        }
    }

    override suspend fun sameGroupIds(
        userId1: String,
        teamId1: Long,
        userId2: String,
        teamId2: Long
    ): List<String> {
        // Users in different teams get an empty list with no query; otherwise only ids that
        // isRealGroup accepts are kept.
        return if (teamId1 != teamId2) emptyList()
        else {
            groupDao.sameGroupIds(userId1, userId2, teamId1)
                .filter { GroupIdConverter.isRealGroup(it) }
        }
    }

    override suspend fun getGroupMembersWithDistinctName(teamId: Long): List<GroupMember> {
        return groupDao.getGroupMembersWithDistinctName(teamId, GroupIdConverter.contactGroupId(teamId))
    }

    /**
     * Emits again when either the group or its non-deleted members change, and emits null while no
     * group row exists.
     */
    override fun getGroupWithMembersFlow(groupId: String): Flow<GroupWithMembers?> =
        combine(
            getGroupFlow(groupId),
            getGroupMembersFlow(groupId, false)
        ) { group, members ->
            group?.let { GroupWithMembers(it, members) }
        }

    override fun getGroupMembersFlow(
        groupId: String,
        withDeletedMembers: Boolean
    ): Flow<List<GroupMember>> {
        require(GroupIdConverter.isRealGroup(groupId))
        return groupDao.getGroupMembersFlow(groupId, withDeletedMembers).distinctUntilChanged()
    }

    override suspend fun getMemberTypeFlowByUserId(groupId: String, userId: String): Int? {
        require(GroupIdConverter.isRealGroup(groupId))
        return groupDao.getMemberTypeFlowByUserId(groupId, userId)
    }

    override suspend fun getGroupMember(
        groupId: String,
        userId: String
    ): GroupMember? {
        require(GroupIdConverter.isRealGroup(groupId))
        return groupDao.getGroupMember(groupId, userId)
    }

    override suspend fun getGroupMembers(groupId: String): List<GroupMember> {
        require(GroupIdConverter.isRealGroup(groupId))
        return groupDao.getGroupMembers(groupId)
    }

    override fun getAllGroupsFlow(): Flow<List<Group>> {
        // transformLatest drops the previous team's query whenever the current team id changes,
        // and commonPref.userId is read anew for each team.
        return userPref.currentTeamIdFlow.transformLatest { teamId ->
            emitAll(groupDao.getAllGroupsInTeamFlow(teamId, commonPref.userId))
        }.distinctUntilChanged()
    }
}
