/*
 * Turns group events (creation, rename and avatar change) into local chat records stored in that
 * group's conversation. Each of the three methods follows the same path. It resolves a team id,
 * looks up the group's contactable number, serializes the event with Moshi, adds a type field to
 * the JSON, and saves one ChatRecord holding a single JSON ChatContent. The methods share only the
 * injected dependencies, so each call is independent and can run in any order.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.group.local.GroupLocalRepository
import com.renvitro.ime.function.im.msg.GroupAvatarModify
import com.renvitro.ime.function.im.msg.GroupCreate
import com.renvitro.ime.function.im.msg.GroupNameModify
import com.renvitro.ime.function.im.msg.MessageType
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * Holds no state of its own; every value a method needs comes from its arguments or from these
 * dependencies.
 */
class GroupChatRecordUseCase constructor(
    private val moshi: Moshi,
    private val commonPref: CommonPref,
    private val groupLocalRepository: GroupLocalRepository,
    private val chatRecordLocalRepository: ChatRecordLocalRepository,
    private val getContactableNumberUseCase: GetContactableNumberUseCase,
) {

    /**
     * The passed time is stored unchanged as the record's time, so the caller decides where the
     * event sits in the conversation timeline.
     */
    internal suspend fun addGroupCreateChatRecord(
        groupCreate: GroupCreate,
        time: Long,
    ) {
        // Prefers the team id from the current user's membership row in this group, and falls back
        // to the event's own teamId when getGroupMember returns null.
        val teamId =
            groupLocalRepository.getGroupMember(groupCreate.groupId, commonPref.userId)?.teamId
                ?: groupCreate.teamId
        val groupContactableId = GroupContactableId(groupCreate.groupId, teamId)
        // The group and team id pair is mapped to the conversation number, then converted with
        // toLong to fill the record's other field.
        val groupNumber =
            getContactableNumberUseCase.getContactableNumber(groupContactableId).toLong()
        // One random UUID serves as both the record index and its content index, which ties the
        // single content entry to its record.
        val id = UUID.randomUUID().toString()
        // substring(1) drops the leading brace so the type field can go first; for example
        // {"groupId":"g1"} becomes {"type":T,"groupId":"g1"}, where T is the GROUP_CREATE type
        // value.
        val cCode = moshi.adapter(GroupCreate::class.java).toJson(groupCreate)
        // Prepend the message type as the first field of the serialized JSON object
        val ecode =
            "{\"type\":${MessageType.GROUP_CREATE.type}," + cCode.substring(1)
        // Every field except index, other, time, teamId and content is fixed and identical across
        // all three methods.
        val chatRecord = ChatRecord(
            index = id,
            other = groupNumber,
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
                    index = id,
                    content = ecode,
                    type = FileType.JSON,
                    fileName = null,
                    metadata = null,
                    flag = 0
                )
            )
        )
        // The call suspends until the repository stores the record; nothing is returned to the
        // caller.
        chatRecordLocalRepository.addChatRecord(chatRecord)
    }

    /**
     * Follows the same steps as addGroupCreateChatRecord, serializing GroupNameModify and tagging
     * it with the GROUP_NAME_MODIFY type.
     */
    internal suspend fun addGroupNameModifyChatRecord(
        groupNameModify: GroupNameModify,
        time: Long,
    ) {
        val teamId =
            groupLocalRepository.getGroupMember(groupNameModify.groupId, commonPref.userId)?.teamId
                ?: groupNameModify.teamId
        val groupContactableId = GroupContactableId(groupNameModify.groupId, teamId)
        val groupNumber =
            getContactableNumberUseCase.getContactableNumber(groupContactableId).toLong()
        val id = UUID.randomUUID().toString()
        val cCode = moshi.adapter(GroupNameModify::class.java).toJson(groupNameModify)
        // Prepend the message type as the first field of the serialized JSON object
        val ecode =
            "{\"type\":${MessageType.GROUP_NAME_MODIFY.type}," + cCode.substring(1)
        val chatRecord = ChatRecord(
            index = id,
            other = groupNumber,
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
                    index = id,
                    content = ecode,
                    type = FileType.JSON,
                    fileName = null,
                    metadata = null,
                    flag = 0
                )
            )
        )
        chatRecordLocalRepository.addChatRecord(chatRecord)
    }

    /**
     * Follows the same steps as addGroupCreateChatRecord, serializing GroupAvatarModify and
     * tagging it with the GROUP_AVATAR_MODIFY type.
     */
    internal suspend fun addGroupAvatarModifyChatRecord(
        groupAvatarModify: GroupAvatarModify,
        time: Long,
    ) {
        val teamId =
            groupLocalRepository.getGroupMember(groupAvatarModify.groupId, commonPref.userId)?.teamId
                ?: groupAvatarModify.teamId
        val groupContactableId = GroupContactableId(groupAvatarModify.groupId, teamId)
        val groupNumber =
            getContactableNumberUseCase.getContactableNumber(groupContactableId).toLong()
        val id = UUID.randomUUID().toString()
        val cCode = moshi.adapter(GroupAvatarModify::class.java).toJson(groupAvatarModify)
        // Prepend the message type as the first field of the serialized JSON object
        val ecode =
            "{\"type\":${MessageType.GROUP_AVATAR_MODIFY.type}," + cCode.substring(1)
        val chatRecord = ChatRecord(
            index = id,
            other = groupNumber,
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
                    index = id,
                    content = ecode,
                    type = FileType.JSON,
                    fileName = null,
                    metadata = null,
                    flag = 0
                )
            )
        )
        chatRecordLocalRepository.addChatRecord(chatRecord)
    }
}
