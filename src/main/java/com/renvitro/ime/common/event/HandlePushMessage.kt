/*
 * Applies each incoming push message to local state. handlePushMessage passes the same PushEntity
 * to six handlers in a fixed order: call, team, group, IM, outer contact and personal. Each
 * handler acts only on the push types it lists and ignores the rest. Most branches read
 * entity.data, skip it when blank, decode it with Moshi into a type-specific payload, and do
 * nothing when the decode gives null. The work itself is done by repositories and managers fetched
 * from DataSourceManager on every access, so the handlers keep no state of their own. Several
 * branches compare payload user ids with meUserId to tell whether the current user is the one
 * affected.
 */
package com.renvitro.ime.common.event

import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.function.cipher.util.IndexUtil
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId
import com.renvitro.ime.persistent.proto.PersonalContactId
import com.renvitro.ime.push.entity.PushCall
import com.renvitro.ime.push.entity.PushCallCancel
import com.renvitro.ime.push.entity.PushEntity
import com.renvitro.ime.push.entity.PushGroupDissolved
import com.renvitro.ime.push.entity.PushGroupMemberJoined
import com.renvitro.ime.push.entity.PushGroupMemberNickname
import com.renvitro.ime.push.entity.PushGroupMemberQuit
import com.renvitro.ime.push.entity.PushGroupMemberRemoved
import com.renvitro.ime.push.entity.PushGroupMsgRetractAll
import com.renvitro.ime.push.entity.PushGroupMute
import com.renvitro.ime.push.entity.PushMsgRetract
import com.renvitro.ime.push.entity.PushMsgRetractAll
import com.renvitro.ime.push.entity.PushOuterContact
import com.renvitro.ime.push.entity.PushTeamApplyApproved
import com.renvitro.ime.push.entity.PushTeamClosed
import com.renvitro.ime.push.entity.PushTeamDissolved
import com.renvitro.ime.push.entity.PushTeamId
import com.renvitro.ime.push.entity.PushTeamMemberApply
import com.renvitro.ime.push.entity.PushTeamMemberJoined
import com.renvitro.ime.push.entity.PushTeamMemberQuit
import com.renvitro.ime.push.entity.PushTeamMemberRemoved
import com.renvitro.ime.push.entity.PushTeamNameChanged
import com.renvitro.ime.push.entity.PushTeamOpened
import com.renvitro.ime.push.entity.PushTeamTransfer
import com.renvitro.ime.push.entity.PushType
import com.squareup.moshi.adapter

/**
 * Read from the common preference of dataSourceComponent rather than from the user component. A
 * custom getter runs on every use, so the id is re-read at each comparison.
 */
private inline val meUserId get() = DataSourceManager.dataSourceComponent.commonPreference.userId

/**
 * This getter and the ones below look up the user component on every read. A handler therefore
 * reaches whatever component DataSourceManager holds at that moment, not a cached one.
 */
private inline val userPref: UserMutablePref get() = DataSourceManager.userComponent.userMutablePreference
private inline val teamRepo: TeamRepo get() = DataSourceManager.userComponent.teamRepo
private inline val groupRepo: GroupRepo get() = DataSourceManager.userComponent.groupRepo
private inline val contactRepo: ContactRepo get() = DataSourceManager.userComponent.contactRepo
private inline val contactableRepo: ContactableRepo get() = DataSourceManager.userComponent.contactableRepo
private inline val chatRecordRepo: ChatRecordRepo get() = DataSourceManager.userComponent.chatRecordRepo
private inline val rolePermissionRepo: RolePermissionRepo get() = DataSourceManager.userComponent.rolePermissionRepo

/**
 * The reified T lets Moshi's generic adapter extension build an adapter for the payload type, and
 * that extension needs this opt-in. Nothing in this file catches an exception from parsing, so one
 * would leave handlePushMessage before the later handlers run.
 */
@OptIn(ExperimentalStdlibApi::class)
private inline fun <reified T> String.decodeTo(): T? = JsonUtils.moshi.adapter<T>().fromJson(this)

/**
 * The handlers run one after another, and the push types listed across them do not overlap. At
 * most one branch reacts to any push type named here, and an unlisted type passes through all six
 * untouched.
 */
internal suspend fun handlePushMessage(entity: PushEntity) {
    handleCallPushMessage(entity)
    handleTeamPushMessage(entity)
    handleGroupPushMessage(entity)
    handleIMPushMessage(entity)
    handleOuterContactPushMessage(entity)
    handlePersonalPushMessage(entity)
}

private fun handleCallPushMessage(entity: PushEntity) {
    when (entity.pushType) {
        PushType.TYPE_CALL -> {
            // Every field of the decoded call goes straight to the call manager. A blank payload
            // or a null decode drops the call without any other action.
            val call = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushCall>()
            if (call != null) DataSourceManager.userComponent.callManager
                .incomingCall(
                    call.calleeId,
                    call.callerId,
                    call.channelName,
                    call.calleeTeamId,
                    call.callerTeamId,
                    call.type,
                    call.encryptedRandomKey,
                    call.token
                )
        }

        PushType.TYPE_CANCEL -> {
            // Cancellation identifies the call by channel name and type only.
            val cancel = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushCallCancel>()
            if (cancel != null) DataSourceManager.userComponent.callManager
                .cancelCall(cancel.channelName, cancel.type)
        }

        else -> {}
    }
}

private suspend fun handleTeamPushMessage(entity: PushEntity) {
    when (entity.pushType) {
        PushType.TYPE_TEAM_INVITE -> {
            // Only the invited-team list is refetched; the payload is not read.
            teamRepo.getInvitedTeams()
        }

        PushType.TYPE_TEAM_OPENED -> {
            val opened = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamOpened>()
            // State 1 marks the team as opened
            if (opened != null) teamRepo.updateTeamState(opened.teamId, 1)
        }

        PushType.TYPE_TEAM_CLOSED -> {
            val closed = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamClosed>()
            // State 0 marks the team as closed
            if (closed != null) teamRepo.updateTeamState(closed.teamId, 0)
        }

        PushType.TYPE_TEAM_DISSOLVED -> {
            val dissolved = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamDissolved>()
            if (dissolved != null) teamRepo.deleteTeam(dissolved.teamId)
        }

        PushType.TYPE_TEAM_MEMBER_JOINED -> {
            val joined = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamMemberJoined>()
            if (joined != null) {
                // Pending members are synced first. The member count is then raised locally by
                // one, not re-read, before members and departments are resynced.
                teamRepo.syncPendingMembers(joined.teamId)
                teamRepo.plusTeamMemberCount(joined.teamId, 1)
                teamRepo.syncTeamMembers(joined.teamId)
                teamRepo.syncDepartments(joined.teamId)
            }
        }

        PushType.TYPE_TEAM_MEMBER_QUIT -> {
            val quit = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamMemberQuit>()
            if (quit != null) {
                // When another member leaves, only local data is trimmed. When the current user
                // leaves, the whole team is dropped through deleteTeam.
                if (quit.userId != meUserId) {
                    teamRepo.minusTeamMemberCount(quit.teamId, 1)
                    teamRepo.markTeamMembersAsDeleted(quit.teamId, listOf(quit.userId))
                    teamRepo.syncDepartments(quit.teamId)
                    // Groups owned by the member who quit are removed together with their chat records
                    val groupIds = groupRepo.getAllGroups()
                        .filter { it.owner == quit.userId }
                        .map { it.id }
                    // Groups are picked by owner alone from all local groups, and their chat
                    // records are looked up under the quitting team's id. For example, user 42
                    // leaving team 7 while owning groups 100 and 101 marks both groups deleted. It
                    // also clears the records for GroupContactableId(100, 7) and
                    // GroupContactableId(101, 7).
                    groupRepo.markGroupAsDeleted(groupIds.toSet())
                    groupIds.forEach {
                        val number = contactableRepo
                            .getContactableNumber(GroupContactableId(it, quit.teamId))
                        chatRecordRepo.clearAllRecords(number)
                    }
                } else {
                    teamRepo.deleteTeam(quit.teamId)
                }
            }
        }

        PushType.TYPE_TEAM_MEMBER_REMOVED -> {
            val removed = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamMemberRemoved>()
            if (removed != null) {
                // If the current user is among the removed ids, the team is deleted. Otherwise the
                // count drops by the list size, so removing [5, 9] subtracts 2. Those members are
                // then marked deleted and departments are resynced.
                if (removed.userIds.contains(meUserId).not()) {
                    teamRepo.minusTeamMemberCount(removed.teamId, removed.userIds.size)
                    teamRepo.markTeamMembersAsDeleted(removed.teamId, removed.userIds)
                    teamRepo.syncDepartments(removed.teamId)
                } else {
                    teamRepo.deleteTeam(removed.teamId)
                }
            }
        }

        PushType.TYPE_TEAM_MEMBER_APPLY -> {
            val apply = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamMemberApply>()
            // An application only refreshes the pending-member list.
            if (apply != null) teamRepo.syncPendingMembers(apply.teamId)
        }

        PushType.TYPE_TEAM_APPLY_APPROVED -> {
            val approved = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamApplyApproved>()
            if (approved != null) {
                // The joined-team list is refreshed first, then the team's members, and finally
                // any stored invitations for that team are deleted.
                teamRepo.getLatestJoinedTeams()
                teamRepo.syncTeamMembers(approved.teamId)
                teamRepo.deleteInvitationsByTeamId(approved.teamId)
            }
        }

        PushType.TYPE_TEAM_EXPIRING_SOON,
        PushType.TYPE_TEAM_EXPIRED -> {
            // Both expiry notices skip the payload and just refetch the joined-team list.
            teamRepo.getLatestJoinedTeams()
        }

        PushType.TYPE_TEAM_TRANSFER -> {
            val transfer = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamTransfer>()
            if (transfer != null) {
                teamRepo.getLatestJoinedTeams()
                teamRepo.syncTeamMembers(transfer.teamId)
                // The team's default group is resynced only when the repo returns an id; a null
                // skips it.
                teamRepo.getTeamDefaultGroupId(transfer.teamId)?.let { groupRepo.syncGroup(it) }
            }
        }

        PushType.TYPE_TEAM_NAME_CHANGED -> {
            val changed = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamNameChanged>()
            if (changed != null) {
                // The rename goes through the use case rather than straight to teamRepo.
                DataSourceManager.userComponent.changeTeamNameUseCase
                    .changeTeamName(changed.teamId, changed.name, false)
            }
        }

        // Admin added and admin removed share the PushTeamId payload and resync only the member
        // list. The department types below also resync departments.
        PushType.TYPE_TEAM_ADMIN_ADDED,
        PushType.TYPE_TEAM_ADMIN_REMOVED -> {
            val id = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamId>()
            if (id != null) teamRepo.syncTeamMembers(id.teamId)
        }

        PushType.TYPE_TEAM_DEPARTMENT_CHANGED,
        PushType.TYPE_TEAM_DEPARTMENT_MEMBER_CHANGED -> {
            val id = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushTeamId>()
            if (id != null) {
                teamRepo.syncTeamMembers(id.teamId)
                teamRepo.syncDepartments(id.teamId)
            }
        }

        else -> {}
    }
}

private suspend fun handleGroupPushMessage(entity: PushEntity) {
    when (entity.pushType) {
        PushType.TYPE_GROUP_DISSOLVED -> {
            val dissolved = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupDissolved>()
            if (dissolved != null) {
                groupRepo.markGroupAsDeleted(dissolved.groupId)
                // The group's contactable number is looked up with team id 0L. If no number
                // exists, the chat entry is left in place, but the group is still marked deleted.
                // This branch calls deleteChatEntry, where a member quitting a team calls
                // clearAllRecords.
                contactableRepo
                    .getContactableNumberOrNull(GroupContactableId(dissolved.groupId, 0L))
                    ?.let { chatRecordRepo.deleteChatEntry(it) }
            }
        }

        PushType.TYPE_GROUP_MEMBER_JOINED -> {
            val joined = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupMemberJoined>()
            if (joined != null) groupRepo.syncGroupIfExists(joined.groupId)
        }

        PushType.TYPE_GROUP_MEMBER_REMOVED -> {
            val removed = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupMemberRemoved>()
            if (removed != null) {
                // If the current user was removed, the whole group is marked deleted. Otherwise
                // only the listed members are marked.
                if (removed.userIds.contains(meUserId)) {
                    groupRepo.markGroupAsDeleted(removed.groupId)
                } else {
                    groupRepo.markGroupMembersAsDeleted(removed.groupId, removed.userIds.toSet())
                }
            }
        }

        PushType.TYPE_GROUP_MEMBER_QUIT -> {
            val quit = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupMemberQuit>()
            if (quit != null) {
                // When the current user quits, the handler calls quitGroup rather than the
                // markGroupAsDeleted used for removal.
                if (quit.userId == meUserId) {
                    groupRepo.quitGroup(quit.groupId)
                } else {
                    groupRepo.markGroupMembersAsDeleted(quit.groupId, setOf(quit.userId))
                }
            }
        }

        PushType.TYPE_GROUP_MEMBER_NICKNAME -> {
            val nickname = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupMemberNickname>()
            if (nickname != null) {
                groupRepo.changeGroupMemberName(nickname.groupId, nickname.userId, nickname.nickname)
            }
        }

        PushType.TYPE_GROUP_MUTE -> {
            val mute = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupMute>()
            // The state from the payload is passed through unchanged.
            if (mute != null) groupRepo.changeGroupState(mute.groupId, mute.state, true)
        }

        else -> {}
    }
}

private suspend fun handleIMPushMessage(entity: PushEntity) {
    when (entity.pushType) {
        PushType.TYPE_MSG_RETRACT,
        PushType.TYPE_GROUP_MSG_RETRACT -> {
            val retract = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushMsgRetract>()
            if (retract != null) {
                // The push carries an index id, and it is converted to an index value before the
                // local record is retracted.
                val indexValue = IndexUtil.indexId2IndexValue(retract.indexId)
                chatRecordRepo.retractChatRecordFromLocal(indexValue)
            }
        }

        PushType.TYPE_MSG_RETRACT_ALL -> {
            val all = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushMsgRetractAll>()
            if (all != null) {
                val toTeamId = all.toTeamId
                // Branch order matters. A toTeamId equal to teamId gives a team contact, any other
                // positive toTeamId gives an outer contact, and null, zero or negative gives a
                // personal contact. With teamId 3, a toTeamId of 3 gives
                // ContactContactableId(userId, 3), 8 gives OuterContactContactableId(userId, 8),
                // and null gives PersonalContactId(userId). Because equality is tested first, a
                // teamId and toTeamId of 0 still give ContactContactableId(userId, 0).
                val id = when {
                    toTeamId != null && toTeamId == all.teamId -> ContactContactableId(all.userId, toTeamId)
                    toTeamId != null && toTeamId > 0L -> OuterContactContactableId(all.userId, toTeamId)
                    else -> PersonalContactId(all.userId)
                }
                // When no contactable is found, this returns from the whole handler. Nothing
                // follows the when, so no other work is skipped.
                val number = contactableRepo.getContactableNumberOrNull(id) ?: return
                // Only received records are retracted, and the call uses the push's own timestamp
                // rather than the device clock.
                chatRecordRepo.retractAllReceivedChatRecordsFromLocal(number, entity.timestamp)
            }
        }

        PushType.TYPE_GROUP_MSG_RETRACT_ALL -> {
            val all = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushGroupMsgRetractAll>()
            if (all != null) {
                // A missing teamId falls back to 0L, the same key used when a dissolved group is
                // looked up. Unlike the one-to-one case, this retracts all records, not just
                // received ones.
                val id = GroupContactableId(all.groupId, all.teamId ?: 0L)
                val number = contactableRepo.getContactableNumberOrNull(id)
                if (number != null) {
                    chatRecordRepo.retractAllChatRecordsFromLocal(number, entity.timestamp)
                }
            }
        }

        PushType.TYPE_IM_SYSTEM_MESSAGE,
        PushType.TYPE_IM_FEEDBACK_REPLY_MESSAGE -> {
            // No payload is read; each such push adds to the app badge count.
            AppBadgeUtils.getInstance().addCount(DataSourceManager.userComponent.context)
        }

        else -> {}
    }
}

private fun handlePersonalPushMessage(entity: PushEntity) {
    when (entity.pushType) {
        PushType.TYPE_PERSONAL_EXPIRED,
        PushType.TYPE_COUPON_REDEEMED -> {
            // Both push types lead to the same rights update, called with true.
            rolePermissionRepo.updatePersonalRights(true)
        }

        else -> {}
    }
}

private suspend fun handleOuterContactPushMessage(entity: PushEntity) {
    when (entity.pushType) {
        PushType.TYPE_OUTER_CONTACT_APPLY -> {
            // Stores the device clock time, not entity.timestamp, as the outer-contact application
            // time.
            userPref.outerContactApplyTime = System.currentTimeMillis()
        }

        PushType.TYPE_OUTER_CONTACT_ADDED,
        PushType.TYPE_OUTER_CONTACT_REMOVED -> {
            val contact = entity.data.takeIf { it.isNotBlank() }?.decodeTo<PushOuterContact>()
            // The handler treats added and removed the same way: both resync the contact by its
            // user id and team id.
            if (contact != null) contactRepo.syncContactInfo(contact.userId, contact.teamId)
        }

        else -> {}
    }
}
