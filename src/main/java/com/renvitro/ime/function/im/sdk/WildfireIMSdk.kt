/*
 * Connects the signed-in user to a Wildfire IM server and moves text messages both ways. login
 * initialises the SDK against the configured server and returns early if already connected as that
 * user. Otherwise it fetches a token, re-registers the receive and connection listeners and
 * connects. Incoming messages pass from the receive listener into a buffered shared flow, which
 * msgFlow turns into app messages. Sending wraps the SDK callback in one suspending call. The
 * stored userId links the listeners to login and logout: the connection listener retries login
 * only while userId is non-empty.
 */
package com.renvitro.ime.function.im.sdk

import android.app.Application
import android.content.Context
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.msg.IMessage
import com.renvitro.ime.function.im.msg.toMessage
import com.renvitro.ime.persistent.map.CommonPref
import cn.wildfirechat.message.Message
import cn.wildfirechat.message.TextMessageContent
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.remote.ChatManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

// 野火 IM SDK
class WildfireIMSdk(
    private val context: Context,
    private val commonPref: CommonPref,
    private val imConvertor: IMConvertor,
    private val imTokenProvider: IMTokenProvider,
    private val userCoroutineScope: CoroutineScope,
) : IMSdk {

    /**
     * Empty means logged out. login sets it before fetching the token, so it stays set even when
     * the token fetch then returns null, and logout clears it.
     */
    private var userId: String = ""

    /**
     * With an unbounded extra buffer, tryEmit never fails for lack of room, so a slow collector
     * does not lose messages. With replay at zero, messages that arrive while nothing collects are
     * not kept.
     */
    private val imMsgFlow = MutableSharedFlow<Message>(extraBufferCapacity = Int.MAX_VALUE)

    /** Only text contents carry the app's messages; the server time becomes their timestamp. */
    override val msgFlow: Flow<IMessage> = imMsgFlow.mapNotNull { message ->
        (message.content as? TextMessageContent)?.content?.toMessage()?.changeTimestamp(message.serverTime)
    }

    override val messageLengthLimit: Int = 4000

    /**
     * The SDK callback is not a coroutine, so it uses the non-suspending tryEmit.
     */
    private val receiveListener = ChatManager.OnReceiveMessageListener { messages, _ ->
        messages.forEach { imMsgFlow.tryEmit(it) }
    }

    /** A rejected token is replaced by a new one from the backend. */
    private val statusListener = ChatManager.OnConnectionStatusChangeListener { status ->
        Timber.d("IM connection status $status")
        // The non-empty check stops a rejected token from logging the user back in after logout
        // has cleared userId.
        if (status == ChatManager.STATUS_TOKEN_INCORRECT && userId.isNotEmpty()) {
            userCoroutineScope.launch { login(context, userId) }
        }
    }

    private val chatManager: ChatManager
        get() = ChatManager.Instance()

    override suspend fun login(context: Context, userId: String): Boolean {
        // init runs on every call, before the already-logged-in check, so chatManager is usable
        // for that check.
        ChatManager.init(context.applicationContext as Application, commonPref.imServer)
        if (isLogin(userId)) return true
        this.userId = userId
        // A null token returns false without touching the listeners or connecting.
        val token = imTokenProvider.getWildfireIMTokenOrNull(chatManager.clientId) ?: return false
        // Removing each listener before adding it keeps a single registration when login runs
        // again, for example on a token retry.
        chatManager.removeOnReceiveMessageListener(receiveListener)
        chatManager.addOnReceiveMessageListener(receiveListener)
        chatManager.removeConnectionChangeListener(statusListener)
        chatManager.addConnectionChangeListener(statusListener)
        // true is returned once connect has been called, not once the connection is up. The result
        // of connection shows up later through statusListener.
        chatManager.connect(imConvertor.individualImId(userId), token)
        return true
    }

    /**
     * Any exception from the SDK counts as not logged in.
     */
    override fun isLogin(userId: String): Boolean = runCatching {
        chatManager.connectionStatus == ChatManager.STATUS_CONNECTED &&
            chatManager.userId == imConvertor.individualImId(userId)
    }.getOrDefault(false)

    override fun logout() {
        userId = ""
        // Exceptions from disconnect are swallowed, so logout never throws.
        runCatching { chatManager.disconnect(false, false) }
    }

    override suspend fun sendCustomMessage(msg: String, receiverId: String, isGroup: Boolean): IMFunction.SendResult {
        val conversation = if (isGroup) {
            Conversation(Conversation.ConversationType.Group, imConvertor.groupWildfireImId(receiverId))
        } else {
            Conversation(Conversation.ConversationType.Single, imConvertor.individualImId(receiverId))
        }
        // Exactly one of the two callbacks resumes the coroutine. A failure resumes with success
        // false, an empty id and the local clock rather than throwing.
        return suspendCancellableCoroutine { continuation ->
            chatManager.sendMessage(conversation, TextMessageContent(msg), object : ChatManager.SendMessageCallback {
                override fun onSuccess(messageUid: Long, timestamp: Long) {
                    continuation.resume(IMFunction.SendResult(true, messageUid.toString(), timestamp))
                }

                override fun onFail(errorCode: Int) {
                    Timber.i("send im msg fail code $errorCode")
                    continuation.resume(IMFunction.SendResult(false, "", System.currentTimeMillis()))
                }
            })
        }
    }
}
