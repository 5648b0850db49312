/*
 * Builds a local JSON chat record that announces a team transfer in a group and stores it. The
 * team id comes from the current user's membership in the group and falls back to
 * teamTransfer.teamId. Together with the group id, that team id forms a GroupContactableId. The
 * number for that id becomes the record's other field. The payload is the Moshi-serialized
 * TeamTransfer with a type field spliced in front.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.group.local.GroupLocalRepository
import com.renvitro.ime.function.im.msg.MessageType
import com.renvitro.ime.function.im.msg.TeamTransfer
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.squareup.moshi.Moshi

import java.util.UUID

class TeamTransferChatRecordUseCase(
    private val moshi: Moshi,
    private val commonPref: CommonPref,
    private val groupLocalRepository: GroupLocalRepository,
    private val chatRecordLocalRepository: ChatRecordLocalRepository,
    private val getContactableNumberUseCase: GetContactableNumberUseCase,
) {
    internal suspend fun addTeamTransferChatRecord(teamTransfer: TeamTransfer, time: Long) {
        val groupMember = groupLocalRepository.getGroupMember(
            teamTransfer.groupId, commonPref.userId
        )
        // The fallback applies when the repository returns no member for this user in the group.
        val teamId = groupMember?.teamId ?: teamTransfer.teamId
        val groupContactableId = GroupContactableId(teamTransfer.groupId, teamId)
        // The contactable number decides which conversation the record is filed under, through the
        // other field.
        val contactableNumber = getContactableNumberUseCase.getContactableNumber(groupContactableId)
        // A random UUID gives each call a distinct index. The record and its single content share
        // that index.
        val chatRecordId = UUID.randomUUID().toString()
        // Inserts the message type as the first field of the serialized object
        val jsonString = moshi.adapter(TeamTransfer::class.java)
            .toJson(teamTransfer)
            .let { "{\"type\":${MessageType.TEAM_TRANSFERRED.type}," + it.substring(1) }
        // The record and its one content are both typed JSON and carry the same spliced string
        // through the content.
        val chatRecord = ChatRecord(
            index = chatRecordId,
            other = contactableNumber.toLong(),
            sender = "",
            type = FileType.JSON,
            time = time,
            attribute = 0,
            metadata = "",
            teamId = teamId,
            flag = 0,
            readFlag = 3,
            contents = listOf(
                ChatContent(
                    index = chatRecordId,
                    content = jsonString,
                    type = FileType.JSON,
                    fileName = null,
                    metadata = null,
                    flag = 0,
                )
            ),
        )
        chatRecordLocalRepository.addChatRecord(chatRecord)
    }
}
