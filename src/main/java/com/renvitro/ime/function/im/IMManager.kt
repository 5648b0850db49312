/*
 * Connects the IM SDK to the app's local chat, contact, group and system-message data in both
 * directions. Incoming messages from imSdk.msgFlow are collected in the user coroutine scope, one
 * at a time, and each is routed by its runtime type to the use case that updates local state.
 * Outgoing messages are built by a MessageAssembler lambda and serialised to JSON. If the JSON
 * exceeds the SDK length limit, the message is replaced by its trim() result before
 * sendCustomMessage is called. Every send first makes sure the SDK session is logged in, and a
 * mutex lets only one login attempt run at a time.
 */
package com.renvitro.ime.function.im

import android.content.Context

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.domain.SystemMsgUseCase
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.function.cross.CipherFunction
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.cross.IMFunction.IMIndexMessage
import com.renvitro.ime.function.cross.IMFunction.SendResult
import com.renvitro.ime.function.cross.VoipCallFunction
import com.renvitro.ime.function.im.domain.GroupChatRecordUseCase
import com.renvitro.ime.function.im.domain.TeamTransferChatRecordUseCase
import com.renvitro.ime.function.im.msg.Call
import com.renvitro.ime.function.im.msg.CallCancel
import com.renvitro.ime.function.im.msg.GroupAvatarModify
import com.renvitro.ime.function.im.msg.GroupCreate
import com.renvitro.ime.function.im.msg.GroupNameModify
import com.renvitro.ime.function.im.msg.IMessage
import com.renvitro.ime.function.im.msg.IndexMessage
import com.renvitro.ime.function.im.msg.Message
import com.renvitro.ime.function.im.msg.MessageAssembler
import com.renvitro.ime.function.im.msg.MessageType
import com.renvitro.ime.function.im.msg.PushMessage
import com.renvitro.ime.function.im.msg.Receipt
import com.renvitro.ime.function.im.msg.RetractAll
import com.renvitro.ime.function.im.msg.RetractOne
import com.renvitro.ime.function.im.msg.Snapped
import com.renvitro.ime.function.im.msg.SystemMessage
import com.renvitro.ime.function.im.msg.SystemMessageData
import com.renvitro.ime.function.im.msg.TeamTransfer
import com.renvitro.ime.function.im.msg.content
import com.renvitro.ime.function.im.msg.toJson
import com.renvitro.ime.function.im.sdk.IMSdk
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Construction already has side effects: with a non-empty user id it starts collecting messages
 * and launches a login, so the SDK and coroutine scope must be usable when this object is created.
 */
class IMManager(
    private val context: Context,
    @JvmField val imSdk: IMSdk,
    private val contactUseCase: ContactUseCase,
    private val chatRecordUseCase: ChatRecordUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val systemMsgUseCase: SystemMsgUseCase,
    private val teamTransferUseCase: TeamTransferChatRecordUseCase,
    private val groupUseCase: GroupUseCase,
    private val groupChatRecordUseCase: GroupChatRecordUseCase,
    private val commonPref: CommonPref,
    private val userPref: UserMutablePref,
    private val userCoroutineScope: CoroutineScope,
) : IMFunction,
    UserKoinScopeComponent,
    KoinScopeClose {

    /**
     * Both are Koin lazy injections, resolved on first access, so the first incoming index message
     * or call triggers their lookup in the current Koin scope.
     */
    private val cipherFunction: CipherFunction by inject()
    private val voipCallFunction: VoipCallFunction by inject()

    /**
     * Serialises doUserLogin, so the login launched from init, checkLoginState and the sends that
     * find the SDK logged out never run imSdk.login in parallel.
     */
    private val loginMutex = Mutex()

    /**
     * Read once from commonPref at construction; later changes to the stored user id are not seen
     * by this instance. An empty value disables message collection and login.
     */
    @JvmField
    val myUserId: String = commonPref.userId

    /**
     * Shared assembler for every outgoing message; inside ensureSdkLogin, afterSdkLogin and
     * assembleMsgAndSend the lambda parameter of the same name shadows this field.
     */
    @JvmField
    val msgAssembler = MessageAssembler()

    /**
     * Collection is set up before the login is launched; both run asynchronously in
     * userCoroutineScope, so init returns before either finishes.
     */
    init {
        if (myUserId.isNotEmpty()) {
            receiveMsgFlow()
            userLogin()
        }
    }

    /**
     * onEach handles messages in arrival order, and the next one is not processed until the
     * current executeMessage returns. A thrown error is logged and swallowed, so one bad message
     * does not end the collection.
     */
    private fun receiveMsgFlow() {
        imSdk.msgFlow
            .onStart { Timber.d("receiveMsgFlow onStart") }
            .onEach { msg ->
                try {
                    executeMessage(msg)
                } catch (e: Throwable) {
                    Timber.e("receiveMsgFlow  onFailure")
                    Timber.e(e)
                }
            }.launchIn(userCoroutineScope)
    }

    /**
     * Three kinds of input: push messages only trigger a refresh, Message payloads update chat and
     * group records or start calls, and system messages add or remove entries in the system
     * message list.
     */
    private suspend fun executeMessage(msg: IMessage) {
        when (msg) {
            is PushMessage -> {
                executeHandleMessage(msg)
            }
            is Message<*> -> {
                when (val data = msg.data) {
                    is RetractOne -> {
                        // A single retract carries only the record index, which is enough to
                        // remove the local record.
                        chatRecordUseCase.retractChatRecordFromLocal(data.index)
                    }
                    is RetractAll -> {
                        // Destructuring takes the first two components of RetractAll, the sender
                        // id and the receiver id.
                        val (sender, receiver) = data
                        // For a group retract-all, the receiver is the group id, and the group is
                        // identified together with the receiver's team.
                        if (msg.type == MessageType.GROUP_RETRACT_ALL.type) {
                            val groupId = GroupContactableId(receiver, data.receiverTeamId)
                            val contactableNumber =
                                contactableUseCase.getContactableNumberOrNull(groupId)
                            // If no local contactable exists for this id, there is nothing to
                            // retract and the message is ignored.
                            contactableNumber?.run {
                                chatRecordUseCase.retractAllChatRecordsFromLocal(
                                    this,
                                    msg.timestamp
                                )
                            }
                        } else {
                            // The chat is keyed by the other party and the team on this user's
                            // side. Example: sender is me with senderTeamId 1 and receiverTeamId
                            // 2. The contact is the receiver with team 1, and since the teams
                            // differ it is an OuterContactContactableId.
                            val contactUserId = if (sender == myUserId) receiver else sender
                            val teamId: Long = if (sender == myUserId) data.senderTeamId else data.receiverTeamId
                            val contactId = if (data.senderTeamId != data.receiverTeamId) {
                                OuterContactContactableId(contactUserId, teamId)
                            } else {
                                ContactContactableId(contactUserId, teamId)
                            }
                            val contactableNumber =
                                contactableUseCase.getContactableNumberOrNull(contactId)
                            contactableNumber?.run {
                                // The message timestamp is passed along as the cutoff for the
                                // retraction.
                                chatRecordUseCase.retractAllReceivedChatRecordsFromLocal(
                                    this,
                                    msg.timestamp
                                )
                            }
                        }
                    }
                    is IndexMessage -> {
                        // The index message is reshaped into the cross-module IMIndexMessage. The
                        // server timestamp is attached, and isGroup is derived from whether the
                        // type equals GROUP_MESSAGE.
                        val imIndexMessage = IMIndexMessage(
                            data.senderId,
                            data.senderTeamId,
                            data.receiverId,
                            data.receiverTeamId,
                            data.indexText,
                            data.index,
                            data.contentType,
                            data.isAtAll,
                            data.atUserIds,
                            msg.timestamp,
                            msg.type == MessageType.GROUP_MESSAGE.type
                        )
                        // Decryption and storage of the actual content are left to the cipher
                        // module, which receives the raw extra bytes.
                        cipherFunction.decryptIMMsg(imIndexMessage, myUserId, data.extra)
                    }
                    is Receipt -> {
                        chatRecordUseCase.remoteRead(data.indexes)
                    }
                    is Snapped -> {
                        chatRecordUseCase.remoteSnap(data.indexes)
                    }
                    is Call -> {
                        // Call invitations stamped at or before the last login time are ignored,
                        // so invitations delivered after reconnecting do not start an incoming
                        // call.
                        if (msg.timestamp > commonPref.lastLoginTime) {
                            voipCallFunction.incomingCall(
                                data.calleeId,
                                data.callerId,
                                data.channelName,
                                data.calleeTeamId,
                                data.callerTeamId,
                                data.type,
                                data.encryptedRandomKey,
                                data.token
                            )
                        }
                    }
                    is CallCancel -> {
                        // The same login-time cutoff applies to cancellations.
                        if (msg.timestamp > commonPref.lastLoginTime) {
                            voipCallFunction.cancelCall(data.channelName, data.type)
                        }
                    }
                    is TeamTransfer -> {
                        // The group is refreshed only if it already exists locally, while
                        // GroupCreate below always syncs, because the group may not be known yet.
                        groupUseCase.syncGroupIfExists(data.groupId)
                        teamTransferUseCase.addTeamTransferChatRecord(
                            data,
                            msg.timestamp
                        )
                    }
                    is GroupCreate -> {
                        groupUseCase.syncGroup(data.groupId)
                        groupChatRecordUseCase.addGroupCreateChatRecord(
                            data,
                            msg.timestamp
                        )
                    }
                    is GroupNameModify -> {
                        groupUseCase.syncGroupIfExists(data.groupId)
                        groupChatRecordUseCase.addGroupNameModifyChatRecord(
                            data,
                            msg.timestamp
                        )
                    }
                    is GroupAvatarModify -> {
                        groupUseCase.syncGroupIfExists(data.groupId)
                        groupChatRecordUseCase.addGroupAvatarModifyChatRecord(
                            data,
                            msg.timestamp
                        )
                    }
                    else -> {}
                }
            }
            is SystemMessage -> {
                val data = msg.content
                when (data) {
                    is SystemMessageData.Normal -> {
                        // The system message key is the numeric type joined to the payload id.
                        // Example: type 7 and id "42" give "7_42". The retract branches below
                        // build their key the same way from their own type and id.
                        val sysMsgId = msg.type.toString() + "_" + data.id
                        systemMsgUseCase.addSystemMsg(
                            sysMsgId,
                            data.title,
                            data.content,
                            msg.timestamp
                        )
                    }
                    is SystemMessageData.Feedback -> {
                        val sysMsgId = msg.type.toString() + "_" + data.replyId
                        val title =
                            context.getString(R.string.messages_title_feedbackresponse)
                        systemMsgUseCase.addSystemFeedbackMsg(
                            sysMsgId,
                            title,
                            data.content,
                            data.reply,
                            msg.timestamp
                        )
                    }
                    is SystemMessageData.NormalRetract -> {
                        val sysMsgId = msg.type.toString() + "_" + data.id
                        // Deletion goes through the chat-record retract call, keyed by the same
                        // style of id that addSystemMsg receives.
                        deleteSystemMsg(sysMsgId)
                    }
                    is SystemMessageData.FeedBackRetract -> {
                        val sysMsgId = msg.type.toString() + "_" + data.replyId
                        deleteSystemMsg(sysMsgId)
                    }
                    // Content that is not one of the known variants arrives as null and is
                    // dropped.
                    null -> {}
                }
            }
        }
    }

    private suspend fun deleteSystemMsg(id: String) {
        chatRecordUseCase.retractChatRecordFromLocal(id)
    }

    /**
     * Push messages carry no payload; they only tell the client to refetch applications or
     * contacts from the server. Any other push type is ignored.
     */
    private suspend fun executeHandleMessage(msg: PushMessage) {
        when (msg.type) {
            MessageType.CONTACT_APPLY.type -> {
                contactUseCase.getContactApplications()
            }
            MessageType.CONTACT_APPLY_APPROVED.type -> {
                contactUseCase.syncPersonalContacts()
            }
        }
    }

    /**
     * This uses afterSdkLogin, so a failed login returns SendResult(false, "", 0) to the caller
     * instead of throwing.
     */
    override suspend fun sendMessage(
        imIndexMessage: IMIndexMessage,
        extra: ByteArray
    ): SendResult {
        val receiverId = imIndexMessage.receiverId
        val isGroup = imIndexMessage.isGroup
        return afterSdkLogin(receiverId, isGroup) {
            msgAssembler.createIMIndexMsg(imIndexMessage, extra)
        }
    }

    override suspend fun sendCallMsg(
        otherUserId: String,
        otherTeamId: Long,
        channelName: String,
        type: Int,
        encryptedRandomKey: String
    ): SendResult {
        // Call messages include userPref.currentTeamId as this user's team, read at send time.
        return ensureSdkLogin(otherUserId, false) {
            msgAssembler.createCallMsg(
                otherUserId, otherTeamId, channelName, myUserId, userPref.currentTeamId, type, encryptedRandomKey
            )
        }
    }

    override suspend fun sendCallCancelMsg(
        otherUserId: String,
        channelName: String,
        type: Int
    ): SendResult {
        return ensureSdkLogin(otherUserId, false) {
            msgAssembler.createCallCancel(channelName, type)
        }
    }

    /**
     * The retract messages below are only built and sent here; the local records are not touched.
     */
    internal suspend fun sendContactRetractMsg(
        index: String,
        otherUserId: String
    ): SendResult {
        return ensureSdkLogin(otherUserId, false) {
            msgAssembler.createContactRetractMsg(index)
        }
    }

    internal suspend fun sendContactRetractAllMsg(
        otherUserId: String,
        otherTeamId: Long,
        myTeamId: Long
    ): SendResult {
        return ensureSdkLogin(otherUserId, false) {
            msgAssembler.createContactRetractAllMsg(
                myUserId,
                myTeamId,
                otherUserId,
                otherTeamId
            )
        }
    }

    internal suspend fun sendGroupRetractMsg(
        index: String,
        groupId: String
    ): SendResult {
        return ensureSdkLogin(groupId, true) {
            msgAssembler.createGroupRetractMsg(index)
        }
    }

    internal suspend fun sendGroupRetractAllMsg(
        groupId: String,
        teamId: Long,
        myTeamId: Long
    ): SendResult {
        return ensureSdkLogin(groupId, true) {
            msgAssembler.createGroupRetractAllMsg(myUserId, myTeamId, groupId, teamId)
        }
    }

    /**
     * Read receipts go to the sender of the messages and list the record indexes that were read.
     */
    internal suspend fun sendMessageReceipt(
        userId: String,
        teamId: Long,
        indexes: List<String>
    ): SendResult {
        return ensureSdkLogin(userId, false) {
            msgAssembler.createReceiptMsg(teamId, indexes)
        }
    }

    internal suspend fun sendMessageSnapped(userId: String, indexes: List<String>): SendResult {
        return ensureSdkLogin(userId, false) {
            msgAssembler.createSnappedMsg(indexes)
        }
    }

    /**
     * Both application notices go through sendPushMessage, which discards the SendResult.
     */
    internal suspend fun sendContactApplicationMsg(otherUserId: String) {
        sendPushMessage(otherUserId, MessageType.CONTACT_APPLY)
    }

    internal suspend fun sendContactApplicationApprovedMsg(otherUserId: String) {
        sendPushMessage(otherUserId, MessageType.CONTACT_APPLY_APPROVED)
    }

    private suspend fun sendPushMessage(
        otherUserId: String,
        messageType: MessageType
    ) {
        ensureSdkLogin(otherUserId, false) {
            msgAssembler.createPushMessage(messageType)
        }
    }

    /**
     * The caller builds the message with a lambda that has MessageAssembler as its receiver, so it
     * can call the assembler's create functions directly.
     */
    internal suspend fun sendMessage(
        userOrGroupId: String,
        isGroup: Boolean,
        createMessage: MessageAssembler.() -> IMessage
    ): SendResult {
        return ensureSdkLogin(userOrGroupId, isGroup) {
            createMessage(msgAssembler)
        }
    }

    /**
     * Unlike afterSdkLogin, a failed login here throws IllegalStateException through check, and
     * the exception propagates to every internal sender.
     */
    private suspend fun ensureSdkLogin(
        otherId: String,
        isGroup: Boolean,
        msgAssembler: () -> IMessage
    ): SendResult {
        if (!imSdk.isLogin(myUserId)) {
            check(doUserLogin())
        }
        var trimmed = false
        // The builder is called a second time when trimming, and trim() is applied to that fresh
        // message, so the lambda must be safe to invoke twice. Example: with a limit of 100 and a
        // 150-character JSON, trimmed becomes true and the trimmed JSON is sent without another
        // length check. The length counts UTF-16 chars.
        var messageText = msgAssembler().toJson()
        if (messageText.length > imSdk.messageLengthLimit) {
            // Too long for the SDK: send the trimmed message instead
            trimmed = true
            messageText = msgAssembler().trim().toJson()
        }
        // isMsgExtraTrimmed tells the caller whether the delivered message was the trimmed
        // version.
        return imSdk.sendCustomMessage(messageText, otherId, isGroup)
            .copy(isMsgExtraTrimmed = trimmed)
    }

    private suspend fun afterSdkLogin(
        otherId: String,
        isGroup: Boolean,
        msgAssembler: () -> IMessage
    ): SendResult {
        if (!imSdk.isLogin(myUserId)) {
            // A failed login produces an unsuccessful SendResult with empty and zero fields, and
            // nothing is built or sent.
            if (!doUserLogin()) return SendResult(false, "", 0)
        }
        var trimmed = false
        var messageText = msgAssembler().toJson()
        if (messageText.length > imSdk.messageLengthLimit) {
            // Too long for the SDK: send the trimmed message instead
            trimmed = true
            messageText = msgAssembler().trim().toJson()
        }
        return imSdk.sendCustomMessage(messageText, otherId, isGroup)
            .copy(isMsgExtraTrimmed = trimmed)
    }

    /**
     * Applies the same build, trim and send steps with no login check, so the SDK must already be
     * logged in.
     */
    private suspend fun assembleMsgAndSend(
        msgAssembler: () -> IMessage, otherId: String, isGroup: Boolean
    ): SendResult {
        var trimmed = false
        var messageText = msgAssembler().toJson()
        if (messageText.length > imSdk.messageLengthLimit) {
            // Too long for the SDK: send the trimmed message instead
            trimmed = true
            messageText = msgAssembler().trim().toJson()
        }
        return imSdk.sendCustomMessage(messageText, otherId, isGroup).copy(isMsgExtraTrimmed = trimmed)
    }

    /**
     * Starts a new login attempt in the background whenever a user id is present. Whether an
     * already logged-in session is affected depends on imSdk.login.
     */
    override fun checkLoginState() {
        if (myUserId.isNotEmpty()) {
            userLogin()
        }
    }

    /**
     * The login runs in the background; its Boolean result is discarded, and a failure surfaces
     * only on the next send.
     */
    private fun userLogin() {
        userCoroutineScope.launch {
            doUserLogin()
        }
    }

    /**
     * The SDK session is ended when the user's Koin scope closes, tying the IM login to the user
     * scope's lifetime.
     */
    override suspend fun onKoinScopeClose() {
        imSdk.logout()
    }

    /**
     * Callers wait their turn on the mutex, and each one calls imSdk.login again rather than
     * reusing an earlier caller's result.
     */
    suspend fun doUserLogin(): Boolean {
        loginMutex.withLock {
            return imSdk.login(context, myUserId)
        }
    }

}
