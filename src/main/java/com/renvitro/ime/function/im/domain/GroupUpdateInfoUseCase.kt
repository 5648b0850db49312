/*
 * Creates chat groups and changes a group's name or avatar, then tells the other members through
 * the IM SDK and logs the event locally. Each method runs in the same order: read the selfie
 * profile, change the group in the repository, build a custom message, make sure the IM user is
 * logged in, send the message, then write a chat record stamped with the send time. If no selfie
 * is stored, a method stops before touching the repository. A failed login throws after the
 * repository has already been changed, so that change gets no message and no record.
 */
package com.renvitro.ime.function.im.domain

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.group.entity.GroupWithMembers
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.function.im.IMManager
import com.renvitro.ime.function.im.msg.GroupAvatarModify
import com.renvitro.ime.function.im.msg.GroupCreate
import com.renvitro.ime.function.im.msg.GroupNameModify
import com.renvitro.ime.function.im.msg.toJson
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.proto.SelfieDataStore

class GroupUpdateInfoUseCase(
  private val imManager: IMManager,
  private val userPref: UserPref,
  private val selfieDataStore: SelfieDataStore,
  private val groupRepository: GroupRepository,
  private val groupChatRecordUseCase: GroupChatRecordUseCase,
) {
  /**
   * Returns null only when no selfie is stored. Otherwise it returns the group the repository
   * created, once the create message has been sent and recorded.
   */
  suspend fun createGroup(
    members: List<Contact>,
    isOuterGroup: Boolean = false,
  ): GroupWithMembers? {
    // 1. Get selfie.
    val selfie = selfieDataStore.getSelfie() ?: return null

    // 2. Create group.
    var groupName = members.joinToString("、") { it.shownName }
    // A joined name longer than 30 characters keeps its first 29 characters and gains an ellipsis,
    // so the result is exactly 30. For example, a 35-character name keeps 29 characters and ends
    // in "…".
    if (groupName.length > 30) {
      groupName = groupName.substring(0, 29) + "…"
    }
    val groupWithMembers = groupRepository.createGroup(
      groupName = groupName,
      memberUserIds = members.map { it.userId },
      memberTeamIds = members.map { it.teamId },
      isOuterGroup = isOuterGroup,
    )

    // 3. Send group create message.
    val myGroupId = groupWithMembers.group.id
    val msg = GroupCreate(
      userId = selfie.id,
      userName = selfie.nickname,
      teamId = userPref.currentTeamId,
      groupId = myGroupId,
    )
    // check throws IllegalStateException when doUserLogin returns false, so nothing is sent or
    // recorded.
    if (!imManager.imSdk.isLogin(imManager.myUserId)) {
      val loginRes = imManager.doUserLogin()
      check(loginRes)
    }
    var isMsgTrimmed = false
    var msgStr: String?
    msgStr = imManager.msgAssembler
      .createGroupCreateMsg(msg)
      .toJson()
      .takeIf { it.length <= imManager.imSdk.messageLengthLimit }
    // takeIf yields null when the JSON exceeds the SDK's length limit. The message is then built
    // again and trimmed before serializing, and the send result records that it was trimmed.
    if (msgStr == null) {
      isMsgTrimmed = true
      msgStr = imManager.msgAssembler
        .createGroupCreateMsg(msg)
        .trim()
        .toJson()
    }
    // Only the send time is read from the result. It timestamps the local chat record.
    val sendResult = imManager.imSdk.sendCustomMessage(
      msgStr,
      myGroupId,
      true,
    ).copy(isMsgExtraTrimmed = isMsgTrimmed)

    // 4. Save to chat record.
    groupChatRecordUseCase.addGroupCreateChatRecord(
      msg,
      sendResult.time,
    )
    return groupWithMembers
  }

  /**
   * Returns without changing anything when no selfie is stored.
   */
  suspend fun modifyGroupName(groupId: String, newName: String) {
    // 1. Get selfie.
    val selfie = selfieDataStore.getSelfie() ?: return

    // 2. Update group name.
    groupRepository.changeGroupName(groupId, newName)

    // 3. Send group name modify message.
    val msg = GroupNameModify(
      userId = selfie.id,
      teamId = userPref.currentTeamId,
      groupId = groupId,
      groupName = newName,
    )
    if (!imManager.imSdk.isLogin(imManager.myUserId)) {
      val loginRes = imManager.doUserLogin()
      check(loginRes)
    }
    var isMsgTrimmed = false
    var msgStr: String?
    msgStr = imManager.msgAssembler
      .createGroupNameModifyMsg(msg)
      .toJson()
      .takeIf { it.length <= imManager.imSdk.messageLengthLimit }
    if (msgStr == null) {
      isMsgTrimmed = true
      msgStr = imManager.msgAssembler
        .createGroupNameModifyMsg(msg)
        .trim()
        .toJson()
    }
    val sendResult = imManager.imSdk.sendCustomMessage(
      msgStr,
      groupId,
      true,
    ).copy(isMsgExtraTrimmed = isMsgTrimmed)

    // 4. Save to chat record.
    groupChatRecordUseCase.addGroupNameModifyChatRecord(
      msg,
      sendResult.time,
    )
  }

  /**
   * The avatar and query only reach the repository. The message sent to members carries just the
   * user, team and group ids.
   */
  suspend fun modifyGroupAvatar(
    groupId: String,
    avatar: String,
    query: String,
  ) {
    // 1. Get selfie.
    val selfie = selfieDataStore.getSelfie() ?: return

    // 2. Update group avatar.
    groupRepository.changeGroupAvatar(groupId, avatar, query)

    // 3. Send group avatar modify message.
    val msg = GroupAvatarModify(
      userId = selfie.id,
      teamId = userPref.currentTeamId,
      groupId = groupId,
    )
    // Same login guard as in createGroup. A false login result throws here, after the avatar has
    // already been changed.
    if (!imManager.imSdk.isLogin(imManager.myUserId)) {
      val loginRes = imManager.doUserLogin()
      check(loginRes)
    }
    var isMsgTrimmed = false
    var msgStr: String?
    msgStr = imManager.msgAssembler
      .createGroupAvatarModifyMsg(msg)
      .toJson()
      .takeIf { it.length <= imManager.imSdk.messageLengthLimit }
    if (msgStr == null) {
      isMsgTrimmed = true
      msgStr = imManager.msgAssembler
        .createGroupAvatarModifyMsg(msg)
        .trim()
        .toJson()
    }
    val sendResult = imManager.imSdk.sendCustomMessage(
      msgStr,
      groupId,
      true,
    ).copy(isMsgExtraTrimmed = isMsgTrimmed)

    // 4. Save to chat record.
    groupChatRecordUseCase.addGroupAvatarModifyChatRecord(
      msg,
      sendResult.time,
    )
  }
}
