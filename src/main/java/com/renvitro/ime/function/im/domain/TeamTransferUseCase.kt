/*
 * Transfers a team to another user, then syncs the team's members, departments and default group,
 * and announces the transfer to that group. The announcement goes out as an IM custom message. Its
 * send time is kept as a local chat record. The server-side transfer and syncs still happen when
 * no message follows.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.function.im.IMManager
import com.renvitro.ime.function.im.msg.TeamTransfer
import com.renvitro.ime.function.im.msg.toJson
import com.renvitro.ime.persistent.proto.SelfieDataStore

class TeamTransferUseCase(
    private val imManager: IMManager,
    private val selfieDataStore: SelfieDataStore,
    private val teamRepository: TeamRepository,
    private val groupRepository: GroupRepository,
    private val teamTransferChatRecordUseCase: TeamTransferChatRecordUseCase
) {
    suspend fun transferTeam(teamId: Long, userId: String, userName: String) {
        teamRepository.transferTeam(teamId, userId)
        teamRepository.syncTeamMembers(teamId)
        teamRepository.syncDepartments(teamId)
        // Teams without a default group, or a missing local selfie, end here after the transfer
        // and syncs, so no message or chat record is produced.
        val groupId = teamRepository.getTeamDefaultGroupId(teamId) ?: return
        val selfie = selfieDataStore.getSelfie() ?: return
        groupRepository.syncGroupIfExists(groupId)
        val teamTransfer = TeamTransfer(
            userId,
            selfie.id,
            userName,
            selfie.nickname,
            teamId,
            groupId
        )
        val manager = imManager
        // The SDK needs a logged-in session to send, so a failed login throws
        // IllegalStateException and stops before sending.
        if (!manager.imSdk.isLogin(manager.myUserId)) {
            check(manager.doUserLogin())
        }
        // Fall back to the trimmed message when the full one exceeds the SDK's length limit
        var trimmed = false
        // The trimmed variant is built only when the full JSON is longer than the SDK limit. A
        // length equal to the limit still sends in full.
        val json = manager.msgAssembler.createTeamTransferMsg(teamTransfer).toJson()
            .takeIf { it.length <= manager.imSdk.messageLengthLimit }
            ?: run {
                trimmed = true
                manager.msgAssembler.createTeamTransferMsg(teamTransfer).trim().toJson()
            }
        // The send result carries the trimmed flag, and its time stamps the chat record.
        val result = manager.imSdk.sendCustomMessage(json, groupId, true).copy(isMsgExtraTrimmed = trimmed)
        teamTransferChatRecordUseCase.addTeamTransferChatRecord(teamTransfer, result.time)
    }
}
