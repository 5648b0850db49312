/*
 * Keeps a local group store in step with the remote group service for the signed-in user. Most
 * operations look the group up locally, return quietly when it is absent, call the remote source,
 * and then mirror the change in the local data source. Remote group payloads are turned into local
 * rows with toLocalGroupWithMembers, using the current user id, and the group and its members are
 * written together. Encryption and decryption key lookups use the stored key and version when they
 * fit. Otherwise they fetch from the remote and store the result before returning.
 */
package com.renvitro.ime.data.group.repository

import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.cross.extensions.retryOnFirst
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cross.network.NetworkResponseCode
import com.renvitro.ime.data.group.entity.CreateGroupReq
import com.renvitro.ime.data.group.entity.GetGroupMembersReq
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupInviteLink
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupMemberReq
import com.renvitro.ime.data.group.entity.GroupWithMembers
import com.renvitro.ime.data.group.entity.InvitationGroup
import com.renvitro.ime.data.group.entity.SameGroupRes
import com.renvitro.ime.data.group.entity.toLocalGroup
import com.renvitro.ime.data.group.entity.toLocalGroupMember
import com.renvitro.ime.data.group.entity.toLocalGroupWithMembers
import com.renvitro.ime.data.group.entity.withoutVersion
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.group.local.GroupLocalRepository
import com.renvitro.ime.data.group.remote.GroupRemoteDataSource
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref

import kotlinx.coroutines.flow.Flow

/**
 * Every GroupLocalRepository method is forwarded to the injected groupLocalRepository;
 * getGroupsFlowWithSync relies on this for getAllGroupsFlow. Writes in this class go through
 * groupLocalDataSource, which is a separate dependency.
 */
class GroupRepositoryImpl(
    groupLocalRepository: GroupLocalRepository,
    private val userPref: UserPref,
    private val commonPref: CommonPref,

    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,

    ) : GroupLocalRepository by groupLocalRepository, GroupRepository {

    /**
     * Sends both the other user's team and the caller's current team, so the remote can compare
     * memberships across teams.
     */
    override suspend fun getSameGroups(
        userId: String,
        teamId: Long?,
    ): List<SameGroupRes> {
        return groupRemoteDataSource.getSameGroups(
            userId = userId,
            teamId = teamId,
            myTeamId = userPref.currentTeamId
        )
    }

    /**
     * Makes the local group list match the remote list for the current team. It runs in three
     * steps: soft-delete the groups that have vanished, upsert the rest, and make sure the current
     * user has a member row in each group.
     */
    override suspend fun syncAllGroups(): List<Group> {
        val groupRes = groupRemoteDataSource.getAllGroups(userPref.currentTeamId).map {
            it.toLocalGroup()
        }
        val allGroups = groupLocalDataSource.getAllGroups()

        // Set difference of local minus remote ids. For example, local {a, b, c} against remote
        // {b, c, d} marks only a as deleted.
        groupLocalDataSource.markGroupAsDeleted(allGroups.map { it.id }.toSet() - groupRes.map { it.id }
            .toSet())

        groupRes.forEach { group ->
            val plusGroup = group.withoutVersion()

            // A zero row count means the group is not stored yet. It is then inserted with version
            // 0, while existing rows keep their stored version. syncGroupMembersIfGroupExists
            // later sends that version with its member request.
            if (groupLocalDataSource.updateGroupWithoutVersion(plusGroup) == 0) {
                groupLocalDataSource.addOrUpdateGroup(group.copy(version = 0))
            }

            // Only inserts a placeholder row (empty name, member type 0, current team) when none
            // exists. It never overwrites an existing member row.
            groupLocalDataSource.getGroupMember(group.id, commonPref.userId)
                ?: groupLocalDataSource.addOrUpdateGroupMember(
                    GroupMember(
                        userId = commonPref.userId,
                        groupId = group.id,
                        name = "",
                        avatar = null,
                        memberType = 0,
                        teamId = userPref.currentTeamId,
                        remark = null
                    )
                )

        }
        return groupRes
    }

    override suspend fun syncGroup(groupId: String): GroupWithMembers {
        val groupMemberRes =
            groupRemoteDataSource.getGroupInfo(groupId, userPref.currentTeamId).toLocalGroupWithMembers(commonPref.userId)

        groupLocalDataSource.addOrUpdateGroup(groupMemberRes.group, groupMemberRes.members)

        return groupMemberRes
    }

    /**
     * Unlike syncGroup, it makes no network call for a group that is not already stored, and
     * returns null instead.
     */
    override suspend fun syncGroupIfExists(groupId: String): GroupWithMembers? {
        val group = groupLocalDataSource.getGroup(groupId) ?: return null
        val groupMemberRes =
            groupRemoteDataSource.getGroupInfo(group.id, userPref.currentTeamId).toLocalGroupWithMembers(commonPref.userId)

        groupLocalDataSource.addOrUpdateGroup(groupMemberRes.group, groupMemberRes.members)

        return groupMemberRes
    }

    override fun getGroupsFlowWithSync(syncGroupMembers: Boolean): Flow<List<Group>> {
        // The flow itself comes from the delegated local repository. The block handed to
        // retryOnFirst runs the full group sync and, when requested, the member sync.
        return getAllGroupsFlow().retryOnFirst {

            syncAllGroups()
            if (syncGroupMembers) {
                syncGroupMembersIfGroupExists()
            }
        }
    }

    /**
     * Asks the remote for member changes in a single request, sending each stored group's version.
     */
    private suspend fun syncGroupMembersIfGroupExists() {
        val allGroups = groupLocalDataSource.getAllGroups()
        if (allGroups.isEmpty()) {
            return
        }
        val teamId = allGroups.first().teamId
        // Every stored group must belong to one team, because a single team id is sent for all of
        // them. Otherwise this throws IllegalArgumentException.
        require(allGroups.all {
            it.teamId == teamId
        })
        val req = allGroups.map {
            GetGroupMembersReq(id = it.id, version = it.version)
        }
        // A null reply leaves local members untouched.
        val groupMemberInfoList = groupRemoteDataSource.getLatestGroupMembers(req, teamId) ?: return

        groupMemberInfoList.forEach { groupMembersInfo ->
            groupLocalDataSource.updateGroupMembers(
                groupId = groupMembersInfo.groupId,
                members = groupMembersInfo.localGroupMembers
            )
        }
    }

    override suspend fun createGroup(
        groupName: String,
        memberUserIds: List<String>,
        memberTeamIds: List<Long>,
        isOuterGroup: Boolean,
    ): GroupWithMembers {
        val currentTeamId = userPref.currentTeamId

        // 3: outer group, 2: team group, 0: no current team
        val groupType = if (currentTeamId > 0) {
            if (isOuterGroup) 3 else 2
        } else {
            0
        }
        // User ids and team ids are paired by position. For example, users [u1, u2] with teams [5,
        // 7] give (u1, 5) and (u2, 7). memberTeamIds must be at least as long as memberUserIds, or
        // indexing throws.
        val createGroupRes =
            groupRemoteDataSource.createGroup(
                CreateGroupReq(groupName, groupType, memberUserIds.mapIndexed { index, userId ->
                    GroupMemberReq(userId, memberTeamIds[index], 0)
                }), currentTeamId
            ).toLocalGroupWithMembers(commonPref.userId)

        groupLocalDataSource.addOrUpdateGroup(createGroupRes.group, createGroupRes.members)

        return createGroupRes
    }

    override suspend fun changeGroupName(
        groupId: String,
        name: String
    ) {
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        // The remote call comes first, so if it throws the local name stays unchanged.
        groupRemoteDataSource.changeGroupName(
            groupId = group.id,
            name = name,
            teamId = group.teamId
        )
        groupLocalDataSource.changeGroupName(group.id, name)
    }

    /**
     * The avatar sent is avatar with query appended. Nothing is written locally here, and a group
     * not stored locally is skipped.
     */
    override suspend fun changeGroupAvatar(
        groupId: String,
        avatar: String,
        query: String,
    ) {
        val group = groupLocalDataSource.getGroup(groupId)
        if (group != null) {
            groupRemoteDataSource.changeGroupAvatar(
                groupId = group.id,
                avatar = avatar + query,
                teamId = group.teamId
            )
        }
    }

    override suspend fun changeGroupState(groupId: String, state: Int, fromPush: Boolean) {
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        // A state that arrived by push already reflects the server, so only the local copy is
        // updated.
        if (!fromPush) {
            groupRemoteDataSource.changeGroupState(
                groupId = group.id,
                state = state,
                teamId = group.teamId
            )
        }
        groupLocalDataSource.changeGroupState(group.id, state)
    }

    override fun getGroupState(teamId: Long, groupId: String): Flow<Int?> {
        return groupLocalDataSource.getGroupState(teamId, groupId)
    }

    override suspend fun changeMyNameInGroup(
        groupId: String,
        name: String
    ) {
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        // Sends the caller's current team, not the group's stored team, unlike the other edit
        // methods.
        groupRemoteDataSource.changeMyNameInGroup(
            groupId = group.id,
            name = name,
            myTeamId = userPref.currentTeamId
        )
        groupLocalDataSource.changeGroupMemberName(group.id, commonPref.userId, name)
    }

    /**
     * needSync becomes true when any new member's team differs from the current team. It is
     * computed before the group lookup.
     */
    override suspend fun addGroupMembers(groupId: String, members: List<GroupMember>) {
        var needSync = false
        val groupMemberReqs = members.map { groupMember ->
            if (userPref.currentTeamId != groupMember.teamId) {
                needSync = true
            }
            GroupMemberReq(
                userId = groupMember.userId,
                teamId = groupMember.teamId,
                0
            )
        }
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        groupRemoteDataSource.addGroupMembers(
            groupId = group.id,
            members = groupMemberReqs,
            teamId = group.teamId
        )
        // Orders continue from the group's current count. For example, a count of 4 plus two new
        // members gives orders 4 and 5.
        var groupCount = group.count
        val localGroupMembers = members.map { groupMember ->
            GroupMember(
                userId = groupMember.userId,
                groupId = group.id,
                name = groupMember.name,
                avatar = groupMember.avatar,
                memberType = 0,
                teamId = groupMember.teamId,
                remark = groupMember.remark,
                order = groupCount++
            )
        }
        // This writes the copy taken before the count increase. Running it after
        // plusGroupMemberCount would overwrite the new count with the old one.
        if (needSync) {
            // Members from another team turn this into an outer group
            groupLocalDataSource.addOrUpdateGroup(group.copy(type = 3))
        }
        groupLocalDataSource.plusGroupMemberCount(group.id, members.size)
        groupLocalDataSource.addOrUpdateGroupMembers(localGroupMembers)
    }

    override suspend fun removeGroupMembers(groupId: String, members: List<String>) {
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        groupRemoteDataSource.removeGroupMembers(group.id, members, group.teamId)
        // Members are soft-deleted rather than removed.
        groupLocalDataSource.markGroupMembersAsDeleted(group.id, members.toSet())
    }

    override suspend fun quitGroup(groupId: String) {
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        // Leaving uses the caller's current team, while deleteGroup uses the group's stored team.
        groupRemoteDataSource.quitGroup(group.id, userPref.currentTeamId)
        groupLocalDataSource.markGroupAsDeleted(groupId)
    }

    override suspend fun deleteGroup(groupId: String) {
        val group = groupLocalDataSource.getGroup(groupId) ?: return
        groupRemoteDataSource.deleteGroup(group.id, group.teamId)
        groupLocalDataSource.markGroupAsDeleted(group.id)
    }


    /**
     * A stored group only counts here if its key is not empty. With latestGroupKey set, the key is
     * always refetched. If userId is given and the user is an active local member, the stored key
     * is returned at once; otherwise the key is refetched. With no userId, a stored group is used
     * as is, and a missing one is fetched.
     */
    override suspend fun getEncryptKey(
        groupId: String,
        teamId: Long,
        latestGroupKey: Boolean,
        userId: String?
    ): GroupEncryptSpec? {
        var group = groupLocalDataSource.getGroup(groupId)?.takeIf { it.key.isNotEmpty() }

        if (latestGroupKey) {
            group = getLatestGroupKey(groupId, teamId, group)
        } else {
            if (userId != null && group != null) {
                val groupMember = groupLocalDataSource.getGroupMember(groupId, userId)
                if (groupMember != null && groupMember.isDeleted.not()) {
                    return GroupEncryptSpec(groupId, group.key, group.version)
                }
                group = getLatestGroupKey(groupId, teamId, group)
            } else if (group == null) {
                group = getLatestGroupKey(groupId, teamId, null)
            }
        }

        // Throws IllegalStateException when neither local storage nor the remote produced a group.
        group = checkNotNull(group)

        if (userId == null) {
            return GroupEncryptSpec(groupId, group.key, group.version)
        }
        // After a refetch, a userId that is still missing or soft-deleted yields null instead of a
        // key.
        val groupMember = groupLocalDataSource.getGroupMember(groupId, userId)
        if (groupMember == null || groupMember.isDeleted) {
            return null
        }
        return GroupEncryptSpec(groupId, group.key, group.version)
    }

    /**
     * Sends the stored version and key, and a null reply returns the passed group unchanged. On
     * NetworkApiException, a group-deleted code marks the group deleted locally before the
     * exception is rethrown.
     */
    private suspend fun getLatestGroupKey(
        groupId: String,
        teamId: Long,
        group: Group?,
    ): Group? {
        return try {
            val versionAndGroupKey = groupRemoteDataSource.getLatestGroupKey(
                groupId = groupId,
                teamId = teamId,
                currentVersion = group?.version,
                currentKey = group?.key
            ) ?: return group

            val groupRes =
                versionAndGroupKey.toLocalGroupWithMembers(commonPref.userId)
            groupLocalDataSource.addOrUpdateGroup(groupRes.group, groupRes.members)
            groupRes.group ?: group
        } catch (t: NetworkApiException) {
            if (NetworkResponseCode.groupDeleted(t.code)) {
                groupLocalDataSource.markGroupAsDeleted(groupId)
            }
            throw t
        }
    }

    override suspend fun getDecryptKey(
        groupId: String,
        version: Int,
        teamId: Long,
        senderId: String?
    ): String {
        val group = groupLocalDataSource.getGroup(groupId)

        // The stored key is used only when its version equals the requested one and it is not
        // empty.
        val groupKey = if (group?.version == version && group.key.isNotEmpty()) {
            group.key
        } else {
            val groupRes =
                groupRemoteDataSource.getGroupInfoInVersion(groupId, version, userPref.currentTeamId)
                    .toLocalGroupWithMembers(commonPref.userId)

            // Fetching an older version must not roll the stored group back. For example, with v5
            // stored and a v3 message, the row keeps v5 and its key, but the v3 key is returned.
            val addGroup =
                if (group != null && group.version > groupRes.group.version)
                    groupRes.group.copy(version = group.version, key = group.key)
                else
                    groupRes.group

            groupLocalDataSource.addOrUpdateGroup(addGroup, groupRes.members)
            groupRes.group.key
        }

        // Runs on both the cached and the fetched path.
        addSenderIfNotInGroup(groupId, teamId, senderId)
        return groupKey
    }

    /**
     * An unknown sender is fetched and stored with order 0 and isDeleted set to true. Later
     * existence checks then find the sender, while getEncryptKey still treats them as not an
     * active member.
     */
    private suspend fun addSenderIfNotInGroup(
        groupId: String,
        teamId: Long,
        senderId: String?,
    ) {
        if (senderId == null) {
            return
        }
        if (!groupLocalDataSource.isGroupMemberExists(groupId, senderId)) {
            val senderRes = groupRemoteDataSource.getGroupMember(groupId, senderId, teamId)
            val localGroupMember =
                senderRes.toLocalGroupMember(groupId, 0).copy(isDeleted = true)
            groupLocalDataSource.addOrUpdateGroupMember(localGroupMember)
        }
    }

    override suspend fun getInviteLink(groupId: String): GroupInviteLink {
        // The group name comes from local storage, empty when not stored. It and the groupId
        // replace those fields in the remote result.
        val name = groupLocalDataSource.getGroupName(groupId).orEmpty()
        return groupRemoteDataSource.getInviteLink(groupId).copy(groupId = groupId, groupName = name)
    }

    override suspend fun refreshInviteLink(groupId: String, audit: Boolean): GroupInviteLink {
        val name = groupLocalDataSource.getGroupName(groupId).orEmpty()
        return groupRemoteDataSource.refreshInviteLink(groupId, audit)
            .copy(groupId = groupId, groupName = name)
    }

    override suspend fun getGroupByToken(token: String): InvitationGroup {
        return groupRemoteDataSource.getGroupByToken(token)
    }

    override suspend fun joinGroupByToken(groupId: String, teamId: Long, token: String, audit: Boolean) {
        groupRemoteDataSource.joinGroupByToken(token)
        // When audit is true, the method returns after the join call without fetching or storing
        // group info.
        if (audit) {
            return
        }
        val groupMemberRes =
            groupRemoteDataSource.getGroupInfo(groupId, teamId).toLocalGroupWithMembers(commonPref.userId)
        groupLocalDataSource.addOrUpdateGroup(groupMemberRes.group, groupMemberRes.members)
    }


    /**
     * Returns the group's IM id, syncing the group first when it isn't stored locally.
     * */
    override suspend fun requireGroupImId(groupId: String): String {
        // A group that is still unknown after syncing makes requireNotNull throw
        // IllegalArgumentException.
        return groupLocalDataSource.getGroupImId(groupId) ?: run {
            syncGroup(groupId)

            groupLocalDataSource.getGroupImId(groupId)
        }.let { requireNotNull(it) }
    }
}
