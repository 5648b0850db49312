/*
 * Combines the local and remote group repository contracts into one interface. It adds suspend
 * operations for group lifecycle, names, avatar, membership, invite links, syncing, state and
 * encryption keys, plus Flow-returning queries for groups and group state.
 */
package com.renvitro.ime.data.group.repository

import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.entity.GroupInviteLink
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.data.group.entity.GroupWithMembers
import com.renvitro.ime.data.group.entity.InvitationGroup
import com.renvitro.ime.data.group.local.GroupLocalRepository
import com.renvitro.ime.data.group.remote.GroupRemoteRepository
import kotlinx.coroutines.flow.Flow

interface GroupRepository : GroupLocalRepository, GroupRemoteRepository {
    /**
     * Members come as separate user id and team id lists; isOuterGroup is false unless the caller
     * passes it.
     */
    suspend fun createGroup(
        groupName: String,
        memberUserIds: List<String>,
        memberTeamIds: List<Long>,
        isOuterGroup: Boolean = false,
    ): GroupWithMembers

    suspend fun deleteGroup(groupId: String)

    suspend fun changeGroupName(groupId: String, name: String)

    suspend fun changeGroupAvatar(groupId: String, avatar: String, query: String)

    suspend fun addGroupMembers(groupId: String, members: List<GroupMember>)

    /**
     * Removal takes plain string ids, whereas addGroupMembers takes full GroupMember objects.
     */
    suspend fun removeGroupMembers(groupId: String, members: List<String>)

    suspend fun getGroupByToken(token: String): InvitationGroup

    suspend fun changeMyNameInGroup(groupId: String, name: String)

    suspend fun syncGroup(groupId: String): GroupWithMembers

    /**
     * Takes the same input as syncGroup, but the result may be null.
     */
    suspend fun syncGroupIfExists(groupId: String): GroupWithMembers?

    suspend fun syncAllGroups(): List<Group>

    fun getGroupsFlowWithSync(syncGroupMembers: Boolean): Flow<List<Group>>

    fun getGroupState(teamId: Long, groupId: String): Flow<Int?>

    suspend fun changeGroupState(groupId: String, state: Int, fromPush: Boolean)

    /**
     * Both userId and the returned spec are nullable, so callers must handle a null key;
     * getDecryptKey instead needs a key version and returns a non-null String.
     */
    suspend fun getEncryptKey(
        groupId: String,
        teamId: Long,
        latestGroupKey: Boolean,
        userId: String? = null,
    ): GroupEncryptSpec?

    suspend fun getDecryptKey(groupId: String, version: Int, teamId: Long, senderId: String?): String

    suspend fun getInviteLink(groupId: String): GroupInviteLink

    suspend fun refreshInviteLink(groupId: String, audit: Boolean): GroupInviteLink

    suspend fun joinGroupByToken(groupId: String, teamId: Long, token: String, audit: Boolean)

    suspend fun requireGroupImId(groupId: String): String?

    suspend fun quitGroup(groupId: String)
}
