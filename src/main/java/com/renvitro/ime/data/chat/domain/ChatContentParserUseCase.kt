/*
 * Turns the first JSON-typed content of a chat or headline record into display-ready JsonContent.
 * Contact cards are refreshed with name and avatar from local contacts. Group events (owner
 * transfer, creation, rename, avatar change) become HintContent text from string resources, worded
 * by whether the current user is the actor. Other users' names come from getContactNameInGroup,
 * which tries the contact remark and then the group member shown name, and callers may fall back
 * to the name carried in the payload. The current user id is read from commonPref and the current
 * team id from userPref on every call.
 */
package com.renvitro.ime.data.chat.domain

import android.content.Context
import com.renvitro.ime.data.R
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.chat.entity.GroupAvatarModify
import com.renvitro.ime.data.chat.entity.GroupCreate
import com.renvitro.ime.data.chat.entity.GroupNameModify
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.data.chat.entity.HintContent
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.chat.entity.TeamTransfer
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import com.squareup.moshi.Moshi

class ChatContentParserUseCase(
    private val context: Context,
    private val moshi: Moshi,
    private val commonPref: CommonPref,
    private val userPref: UserPref,
    private val groupLocalDataSource: GroupLocalDataSource,
    private val contactLocalDataSource: ContactLocalDataSource,
) {

    /**
     * Returns null when the record has no JSON content or its first JSON entry does not parse.
     * Later JSON entries are ignored. The when has no else branch, so a new JsonContent subtype
     * must get a branch here and in the headline overload.
     */
    suspend fun parseJsonContent(chatRecord: ChatRecord): JsonContent? {
        val content = chatRecord.contents.firstOrNull {
            it.type == FileType.JSON
        } ?: return null
        val jsonContent = content.parseFromContentJson(moshi) ?: return null
        return when (jsonContent) {
            is ContactCard -> getContactCard(jsonContent.userId, jsonContent.teamId, jsonContent)
            is TeamTransfer -> getTeamTransferMsg(jsonContent)
            is GroupCreate -> getGroupCreateMsg(jsonContent)
            is GroupNameModify -> getGroupNameModifyMsg(jsonContent)
            is GroupAvatarModify -> getGroupAvatarModifyMsg(jsonContent)
            is HintContent -> jsonContent
        }
    }

    /**
     * Uses the same dispatch as the ChatRecord overload, for headline records, so the two bodies
     * have to be changed together.
     */
    suspend fun parseJsonContent(chatRecord: HeadlineChatRecord): JsonContent? {
        val content = chatRecord.contents.firstOrNull {
            it.type == FileType.JSON
        } ?: return null
        val jsonContent = content.parseFromContentJson(moshi) ?: return null
        return when (jsonContent) {
            is ContactCard -> getContactCard(jsonContent.userId, jsonContent.teamId, jsonContent)
            is TeamTransfer -> getTeamTransferMsg(jsonContent)
            is GroupCreate -> getGroupCreateMsg(jsonContent)
            is GroupNameModify -> getGroupNameModifyMsg(jsonContent)
            is GroupAvatarModify -> getGroupAvatarModifyMsg(jsonContent)
            is HintContent -> jsonContent
        }
    }

    /**
     * Values from a stored contact win over the card's own values. For example, a stored name
     * "Ann" replaces a card name "A.". With no stored contact and no card, the name becomes "",
     * the avatar is null and the given teamId is kept.
     */
    suspend fun getContactCard(
        userId: String,
        teamId: Long,
        contactCard: ContactCard? = null,
    ): ContactCard {
        val currentTeamId = userPref.currentTeamId
        // For the current team, a plain lookup is tried first, then a lookup with the third
        // argument true. Other teams use only the lookup with true, still keyed by currentTeamId.
        val contactName = if (teamId == currentTeamId) {
            // My Team Contact
            contactLocalDataSource.getContact(userId, currentTeamId) ?: contactLocalDataSource.getContact(userId, currentTeamId, true)
        } else {
            // Other Team Contact
            contactLocalDataSource.getContact(userId, currentTeamId, true)
        }
        // When a stored contact is found, its teamId replaces the incoming one.
        val newTeamId = contactName?.teamId ?: teamId
        val name = contactName?.name ?: contactCard?.name ?: ""
        val avatar = contactName?.avatar ?: contactCard?.avatar
        return ContactCard(userId, newTeamId, name, avatar)
    }

    private suspend fun getTeamTransferMsg(teamTransfer: TeamTransfer): HintContent {
        val currentUserId = commonPref.userId
        val transferMsg = if (currentUserId != teamTransfer.userId) {
            // 优先使用新群主的联系人备注，其次是群成员名称
            if (currentUserId == teamTransfer.originalUserId) {
                val contactName = getContactNameInGroup(teamTransfer.userId, teamTransfer.teamId, teamTransfer.groupId)
                context.getString(R.string.messages_text_transferred_old, contactName ?: teamTransfer.userName)
            } else {
                val contactName = getContactNameInGroup(teamTransfer.userId, teamTransfer.teamId, teamTransfer.groupId)
                context.getString(R.string.messages_text_transferred_other, contactName ?: teamTransfer.userName)
            }
        } else {
            // 当前用户是新群主：优先使用原群主的联系人备注，其次是群成员名称
            val contactName = getContactNameInGroup(teamTransfer.originalUserId, teamTransfer.teamId, teamTransfer.groupId)
            context.getString(R.string.messages_text_transferred_new, contactName ?: teamTransfer.originalUserName)
        }
        return HintContent(transferMsg)
    }

    private suspend fun getGroupCreateMsg(groupCreate: GroupCreate): HintContent {
        val currentUserId = commonPref.userId
        // When the current user created the group, the message needs no name lookup.
        val groupCreateMsg = if (currentUserId == groupCreate.userId) {
            context.getString(R.string.messages_text_newgroup_you)
        } else {
            // 优先使用创建者的联系人备注，其次是群成员名称
            val contactName = getContactNameInGroup(groupCreate.userId, groupCreate.teamId, groupCreate.groupId)
            context.getString(R.string.messages_text_newgroup_other, contactName ?: groupCreate.userName)
        }
        return HintContent(groupCreateMsg)
    }

    /**
     * Makes no lookup. The two texts differ only by whether the current user made the rename, and
     * both embed the new group name.
     */
    private fun getGroupNameModifyMsg(groupNameModify: GroupNameModify): HintContent {
        val currentUserId = commonPref.userId
        val contentHint = if (currentUserId == groupNameModify.userId) {
            context.getString(R.string.messages_text_groupname_you, groupNameModify.groupName)
        } else {
            context.getString(R.string.messages_text_groupname_other, groupNameModify.groupName)
        }
        return HintContent(contentHint)
    }

    private suspend fun getGroupAvatarModifyMsg(groupAvatarModify: GroupAvatarModify): HintContent {
        val currentUserId = commonPref.userId
        val niceName = when {
            currentUserId == groupAvatarModify.userId -> {
                context.getString(R.string.messages_text_groupavater_other)
            }
            else -> {
                val contactName = getContactNameInGroup(groupAvatarModify.userId, groupAvatarModify.teamId, groupAvatarModify.groupId)
                context.getString(R.string.messages_text_groupavater_you, contactName)
            }
        }
        return HintContent(niceName)
    }

    /**
     * isOtherTeam is true when the given teamId differs from the current team. A remark that is
     * null or empty falls through to the group member's shown name. The method returns null when
     * neither exists, so callers pass the payload name as a fallback.
     */
    private suspend fun getContactNameInGroup(chatUserID: String, teamId: Long, groupId: String): String? {
        val isOtherTeam = teamId != userPref.currentTeamId
        val contact = contactLocalDataSource.getContact(chatUserID, teamId, isOtherTeam)
        val remark = contact?.remark
        if (!remark.isNullOrEmpty()) {
            return remark
        }
        val member = groupLocalDataSource.getGroupMember(groupId, chatUserID)
        return member?.shownName
    }
}
