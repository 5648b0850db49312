/*
 * Routes a tapped push notification to a screen. handlePushClickedMessage sends logged-out users
 * to the splash route. Otherwise it offers the entity to six category handlers in a fixed order;
 * each handler returns UnsupportedPushTypeFlag when the type is not its own, and any other value,
 * including null, ends the chain. Handlers that need details decode entity.data with the shared
 * Moshi instance and usually check that the push belongs to the active team from UserPreference.
 * They then open a chat through IChatProvider, open another route, or fall back to the main page.
 * The getters at the end read the context, preferences and repositories from DataSourceManager
 * components on every call.
 */
package com.renvitro.ime.common.event

import android.content.Context
import android.content.Intent
import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.ICallProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId
import com.renvitro.ime.persistent.proto.SystemMsgContact
import com.renvitro.ime.push.entity.PushCall
import com.renvitro.ime.push.entity.PushContactApplyApproved
import com.renvitro.ime.push.entity.PushEntity
import com.renvitro.ime.push.entity.PushGroupMemberJoined
import com.renvitro.ime.push.entity.PushIMContactMessage
import com.renvitro.ime.push.entity.PushIMGroupMessage
import com.renvitro.ime.push.entity.PushOuterContact
import com.renvitro.ime.push.entity.PushTeamDeviceOffline
import com.renvitro.ime.push.entity.PushTeamDeviceServiceError
import com.renvitro.ime.push.entity.PushTeamExpired
import com.renvitro.ime.push.entity.PushTeamExpiringSoon
import com.renvitro.ime.push.entity.PushTeamMemberApply
import com.renvitro.ime.push.entity.PushTeamMemberJoined
import com.renvitro.ime.push.entity.PushType
import com.squareup.moshi.adapter

/**
 * Only the sentinel keeps the chain going. Null, from an undecodable payload or a missing
 * provider, stops it without navigating; Unit or a route result stops it after navigating. The
 * final gotoMainPage runs only when every handler declined. One example is a call push whose chat
 * record already exists: the call handler returns the flag, the personal handler does not claim
 * TYPE_CALL, and the main page opens.
 */
suspend fun handlePushClickedMessage(entity: PushEntity) {
    // 未登录时重新进入启动页
    if (!isLogin()) {
        // CLEAR_TASK with NEW_TASK drops the existing back stack so the splash screen starts a
        // fresh task; the entity itself is not passed to this route.
        withRoute("/app/splashActivity")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
        return
    }

    // Each handler claims its own set of PushType values, so the first return that differs from
    // the flag wins. The call handler is the only one that can decline its own type.
    var result = handleTeamPushClickedMessage(entity)
    if (result != UnsupportedPushTypeFlag) return

    result = handleGroupPushClickedMessage(entity)
    if (result != UnsupportedPushTypeFlag) return

    result = handleContactPushClickedMessage(entity)
    if (result != UnsupportedPushTypeFlag) return

    result = handleIMPushClickedMessage(entity)
    if (result != UnsupportedPushTypeFlag) return

    result = handleCallPushClickedMessage(entity)
    if (result != UnsupportedPushTypeFlag) return

    result = handlePersonalPushClickedMessage(entity)
    if (result != UnsupportedPushTypeFlag) return

    // Reached for push types that no handler claims, and for a call push whose chat record already
    // exists.
    gotoMainPage()
}

/**
 * Opens the call screen for a TYPE_CALL push. Blank data, or data that decodes to null, returns
 * null, which ends the chain with no navigation. Malformed JSON makes the Moshi adapter throw, and
 * nothing here catches it.
 */
private suspend fun handleCallPushClickedMessage(entity: PushEntity): Any? {
    if (entity.pushType != PushType.TYPE_CALL) return UnsupportedPushTypeFlag
    val pushCall = if (entity.data.isNullOrBlank()) {
        null
    } else {
        JsonUtils.moshi.adapter<PushCall>().fromJson(entity.data)
    } ?: return null

    val chatRecordRepo = getChatRecordRepo()
    // The channel name keys the chat record lookup. An existing record returns the flag instead of
    // opening the call, so the dispatcher ends at the main page.
    if (chatRecordRepo.isChatRecordExists(pushCall.channelName)) {
        // 通话记录已存在，不再进入通话页
        return UnsupportedPushTypeFlag
    }

    val provider = toRoute("/call/default") as ICallProvider? ?: return null
    // CallType.fromNumber maps the numeric type from the payload; Unit is returned once toCall has
    // been invoked.
    provider.toCall(getContext(), CallType.fromNumber(pushCall.type))

    return Unit
}

/**
 * Not suspend, since it only reads preferences and routes. Team-wide state changes and invites go
 * straight to the main page. The remaining team types decode their payload and open a team screen
 * only when the payload's teamId equals the active team id. For example, with active team 12, a
 * push for team 12 opens the screen and a push for team 30 opens the main page. Whatever the
 * chosen route call returns is handed back and ends the chain.
 */
private fun handleTeamPushClickedMessage(entity: PushEntity): Any? {
    return when (entity.pushType) {
        // 团队被开放
        PushType.TYPE_TEAM_OPENED,
        // 团队被关闭
        PushType.TYPE_TEAM_CLOSED,
        // 团队被解散
        PushType.TYPE_TEAM_DISSOLVED,
        // 有人离开团队
        PushType.TYPE_TEAM_MEMBER_QUIT,
        // 某人被踢出团队
        PushType.TYPE_TEAM_MEMBER_REMOVED,
        // 有人被管理员拒绝加入团队
        PushType.TYPE_TEAM_APPLY_REJECTED,
        // 有人被管理员允许加入团队
        PushType.TYPE_TEAM_APPLY_APPROVED,
        // 团队管理员移交
        PushType.TYPE_TEAM_TRANSFER -> {
            gotoMainPage()
        }

        // 有人被邀请加入团队
        PushType.TYPE_TEAM_INVITE -> {
            gotoMainPage()
        }

        // 有人加入团队，需要管理员进行处理
        PushType.TYPE_TEAM_MEMBER_JOINED -> {
            val pushTeamMemberJoined = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushTeamMemberJoined>().fromJson(entity.data)
            } ?: return null

            val activeTeamId = getUserPreference().currentTeamId
            // Pending-member pushes open the pending list only for the active team; no team id is
            // passed to this route, unlike the renewal route below.
            if (activeTeamId == pushTeamMemberJoined.teamId) {
                toRoute("/team/teamPendingMemberActivity")
            } else {
                gotoMainPage()
            }
        }

        // 申请列表有新成员申请加入团队
        PushType.TYPE_TEAM_MEMBER_APPLY -> {
            val pushTeamMemberApply = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushTeamMemberApply>().fromJson(entity.data)
            } ?: return null

            val activeTeamId = getUserPreference().currentTeamId
            if (activeTeamId == pushTeamMemberApply.teamId) {
                toRoute("/team/teamPendingMemberActivity")
            } else {
                gotoMainPage()
            }
        }

        // 团队即将到期
        PushType.TYPE_TEAM_EXPIRING_SOON -> {
            val teamExpiringSoon = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushTeamExpiringSoon>().fromJson(entity.data)
            } ?: return null

            val activeTeamId = getUserPreference().currentTeamId
            if (activeTeamId == teamExpiringSoon.teamId) {
                // team_id is passed explicitly, copied from the payload, which at this point
                // equals the active team id.
                withRoute("/main/team/teamRenewActivity").withLong("team_id", teamExpiringSoon.teamId).navigation()
            } else {
                gotoMainPage()
            }
        }

        // 团队已过期
        PushType.TYPE_TEAM_EXPIRED -> {
            val teamExpired = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushTeamExpired>().fromJson(entity.data)
            } ?: return null

            val activeTeamId = getUserPreference().currentTeamId
            if (activeTeamId == teamExpired.teamId) {
                withRoute("/main/team/teamRenewActivity").withLong("team_id", teamExpired.teamId).navigation()
            } else {
                gotoMainPage()
            }
        }

        // 团队设备离线
        PushType.TYPE_TEAM_DEVICE_OFFLINE -> {
            val teamDeviceOffline = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushTeamDeviceOffline>().fromJson(entity.data)
            } ?: return null

            val activeTeamId = getUserPreference().currentTeamId
            if (activeTeamId == teamDeviceOffline.teamId) {
                // Offline and service-error pushes share the team detail route and the same
                // active-team check.
                toRoute("/main/team/teamDetailActivity")
            } else {
                gotoMainPage()
            }
        }

        // 团队设备服务异常
        PushType.TYPE_TEAM_DEVICE_SERVICE_ERROR -> {
            val deviceServiceError = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushTeamDeviceServiceError>()
                    .fromJson(entity.data)
            } ?: return null

            val activeTeamId = getUserPreference().currentTeamId
            if (activeTeamId == deviceServiceError.teamId) {
                toRoute("/main/team/teamDetailActivity")
            } else {
                gotoMainPage()
            }
        }

        else -> {
            // Any other type is declined so the dispatcher tries the group handler next.
            UnsupportedPushTypeFlag
        }
    }
}

/**
 * 群组推送消息点击
 */
private suspend fun handleGroupPushClickedMessage(entity: PushEntity): Any? {
    // Declared without initial values. Every branch of the when either returns or assigns both, so
    // Kotlin's definite-assignment rule lets the code after it read them.
    val groupId: String
    val teamId: Long
    when (entity.pushType) {
        PushType.TYPE_GROUP_DISSOLVED,
        PushType.TYPE_GROUP_MEMBER_REMOVED,
        PushType.TYPE_GROUP_MEMBER_QUIT,
        PushType.TYPE_GROUP_TRANSFER -> {
            return gotoMainPage()
        }

        // 新群成员，跳转到群聊
        PushType.TYPE_GROUP_MEMBER_JOINED -> {
            val pushGroupMemberJoined = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushGroupMemberJoined>().fromJson(entity.data)
            } ?: return null

            groupId = pushGroupMemberJoined.groupId
            val groupRepo = getGroupRepo()
            // A group missing from the local GroupRepo yields no team id, and the main page opens
            // instead of a chat.
            teamId = groupRepo.getTeamId(groupId) ?: return gotoMainPage()
        }

        else -> {
            return UnsupportedPushTypeFlag
        }
    }

    val currentTeamId = getUserPreference().currentTeamId
    // Chats are opened only inside the active team; a join in a group of team 8 while team 3 is
    // active goes to the main page.
    if (currentTeamId != teamId) return gotoMainPage()

    val contactableId = GroupContactableId(
        id = groupId,
        teamId = teamId
    )

    // The repository turns the group key, group id plus team id, into the contactable number that
    // startChatActivity takes.
    val contactableNumber = getContactableRepo().getContactableNumber(contactableId)

    val provider = toRoute("/chat/default") as IChatProvider? ?: return null
    provider.startChatActivity(
        context = getContext(),
        contactableNumber = contactableNumber,
        contactableType = ContactableType.GROUP
    )

    return Unit
}

/**
 * 联系人推送消息点击
 */
private suspend fun handleContactPushClickedMessage(entity: PushEntity): Any? {
    when (entity.pushType) {
        PushType.TYPE_CONTACT_APPLY -> {
            // The apply branches only open the contact detail route with a mavericks:arg string
            // chosen by contact kind; the payload is not decoded.
            return withRoute("/contact/contactDetailActivity")
                .withString("mavericks:arg", "new_contact")
                .navigation()
        }

        PushType.TYPE_CONTACT_APPLY_APPROVED -> {
            val pushContactApplyApproved = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushContactApplyApproved>().fromJson(entity.data)
            } ?: return null

            val currentTeamId = getUserPreference().currentTeamId
            // The approved contact is keyed with team id 0L, so the chat opens only when the
            // active team id is also 0L; any other active team leads to the main page.
            if (currentTeamId != 0L) return gotoMainPage()

            val contactableId = ContactContactableId(
                userId = pushContactApplyApproved.userId,
                teamId = 0L
            )

            val contactableNumber = getContactableRepo().getContactableNumber(contactableId)

            val provider = toRoute("/chat/default") as IChatProvider? ?: return null
            provider.startChatActivity(
                context = getContext(),
                contactableNumber = contactableNumber,
                contactableType = ContactableType.PERSONAL_CONTACT
            )

            return Unit
        }

        PushType.TYPE_OUTER_CONTACT_APPLY,
        PushType.TYPE_OUTER_CONTACT_APPLY_APPROVED -> {
            return withRoute("/contact/contactDetailActivity")
                .withString(
                    "mavericks:arg",
                    "new_outer_contact"
                )
                .navigation()
        }

        PushType.TYPE_OUTER_CONTACT_ADDED,
        PushType.TYPE_OUTER_CONTACT_REMOVED -> {
            val pushOuterContact = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushOuterContact>().fromJson(entity.data)
            } ?: return null

            // Added and removed outer contacts open the detail page for that user, passing the
            // user id and the user's team id from the payload.
            return withRoute("/contact/contactDetailActivity")
                .withString("user_id", pushOuterContact.userId)
                .withLong("user_team_id", pushOuterContact.teamId)
                .navigation()
        }

        else -> return UnsupportedPushTypeFlag
    }
}

private suspend fun handleIMPushClickedMessage(entity: PushEntity): Any? {
    when (entity.pushType) {
        // 联系人单聊
        PushType.TYPE_IM_CONTACT_MESSAGE -> {
            val pushIMMessage = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushIMContactMessage>().fromJson(entity.data)
            } ?: return null

            val currentTeamId = getUserPreference().currentTeamId
            // The message must target the active team; otherwise the main page opens.
            if (currentTeamId != pushIMMessage.toTeamId) return gotoMainPage()

            // A sender whose teamId equals toTeamId is keyed as a contact, and a sender from
            // another team as an outer contact; both keys use toTeamId as their team.
            val contactable = pushIMMessage.run {
                if (teamId == toTeamId) {
                    ContactContactableId(
                        senderId,
                        toTeamId
                    )
                } else {
                    OuterContactContactableId(
                        senderId,
                        toTeamId
                    )
                }
            }
            val contactableNumber = getContactableRepo().getContactableNumber(contactable)

            // Chat type depends only on the sender's teamId: 5 gives TEAM_CONTACT, and 0 gives
            // PERSONAL_CONTACT.
            val type = if (pushIMMessage.teamId > 0) {
                ContactableType.TEAM_CONTACT
            } else {
                ContactableType.PERSONAL_CONTACT
            }

            val provider = toRoute("/chat/default") as IChatProvider? ?: return null
            provider.startChatActivity(
                context = getContext(),
                contactableNumber = contactableNumber,
                contactableType = type
            )

            return Unit
        }

        // 群聊
        PushType.TYPE_IM_GROUP_MESSAGE -> {
            val pushIMGroupMessage = if (entity.data.isNullOrBlank()) {
                null
            } else {
                JsonUtils.moshi.adapter<PushIMGroupMessage>().fromJson(entity.data)
            } ?: return null

            val groupRepo = getGroupRepo()
            // The push carries only a group id, so the owning team comes from the locally stored
            // group. An unknown group has no team and goes to the main page.
            val group = groupRepo.getGroup(pushIMGroupMessage.groupId)

            val teamId = group?.teamId
            val currentTeamId = getUserPreference().currentTeamId
            if (teamId == null || currentTeamId != teamId) return gotoMainPage()

            val contactable = GroupContactableId(
                id = pushIMGroupMessage.groupId,
                teamId = teamId
            )
            val contactableNumber = getContactableRepo().getContactableNumber(contactable)

            val provider = toRoute("/chat/default") as IChatProvider? ?: return null
            provider.startChatActivity(
                context = getContext(),
                contactableNumber = contactableNumber,
                contactableType = ContactableType.GROUP
            )
            return Unit
        }

        // 系统消息
        PushType.TYPE_IM_SYSTEM_MESSAGE -> {
            // System and feedback-reply pushes open the same system-message conversation keyed by
            // SystemMsgContact, so entity.data is never read for them.
            val contactableRepo = getContactableRepo()
            val contactableNumber =
                contactableRepo.getContactableNumber(SystemMsgContact())

            val provider = toRoute("/chat/default") as IChatProvider? ?: return null
            provider.startChatActivity(
                context = getContext(),
                contactableNumber = contactableNumber,
                contactableType = ContactableType.SYSTEM_MSG
            )
            return Unit
        }

        // 用户反馈回复消息
        PushType.TYPE_IM_FEEDBACK_REPLY_MESSAGE -> {
            val contactableRepo = getContactableRepo()
            val contactableNumber =
                contactableRepo.getContactableNumber(SystemMsgContact())

            val provider = toRoute("/chat/default") as IChatProvider? ?: return null
            provider.startChatActivity(
                context = getContext(),
                contactableNumber = contactableNumber,
                contactableType = ContactableType.SYSTEM_MSG
            )
            return Unit
        }

        else -> return UnsupportedPushTypeFlag
    }
}

/**
 * Both personal expiry types open the plan flow with the fixed arguments 0 and 0L; no payload is
 * read and no team check is made.
 */
private fun handlePersonalPushClickedMessage(entity: PushEntity): Any? {
    when (entity.pushType) {
        PushType.TYPE_PERSONAL_EXPIRING_SOON,
        PushType.TYPE_PERSONAL_EXPIRED -> {
            val provider = toRoute("/plan/default") as IPlanProvider? ?: return null
            provider.startPlan(getContext(), 0, 0L)
            return Unit
        }

        else -> return UnsupportedPushTypeFlag
    }
}

/**
 * Returns Unit after asking the app provider to start the main screen with clearTask set, or null
 * if the /app/default route yields no IAppProvider. Either value ends the dispatch chain.
 */
private fun gotoMainPage(): Unit? {
    val provider = toRoute("/app/default") as IAppProvider? ?: return null
    provider.startMain(
        context = getContext(),
        clearTask = true
    )
    return Unit
}

/**
 * Each getter looks up its component again on every call; nothing is cached in this file.
 */
private fun getContext(): Context {
    val dataSourceComponent = DataSourceManager.getDataSourceComponent()
    return dataSourceComponent.context
}

/**
 * Login state is read from commonPreference on the data-source component, and the dispatcher
 * checks it before calling any user-component getter below.
 */
private fun isLogin(): Boolean {
    val dataSourceComponent = DataSourceManager.getDataSourceComponent()
    return dataSourceComponent.commonPreference.isLogin
}

/**
 * The repositories and user preference come from the user component, which the dispatcher reaches
 * only after isLogin returned true.
 */
private fun getChatRecordRepo(): ChatRecordRepo {
    val userComponent = DataSourceManager.getUserComponent()
    return userComponent.chatRecordRepo
}

private fun getUserPreference(): UserPreference {
    val userComponent = DataSourceManager.getUserComponent()
    return userComponent.userPreference
}

private fun getGroupRepo(): GroupRepo {
    val userComponent = DataSourceManager.getUserComponent()
    return userComponent.groupRepo
}

private fun getContactableRepo(): ContactableRepo {
    val userComponent = DataSourceManager.getUserComponent()
    return userComponent.contactableRepo
}
