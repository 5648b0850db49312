/*
 * Implements IMSdk on the NIM client. login first initializes the SDK once, then fetches a token
 * and signs in with the env-prefixed user id. When there is no token or the login fails, a
 * background job retries with growing delays. Once initialized, the SDK pushes received messages
 * into a shared flow, which msgFlow turns into IMessage values. Online-status changes marked by
 * shouldRetry start another login. userId is stored on each login attempt and reused by every
 * retry path.
 */
package com.renvitro.ime.function.im.sdk

import android.content.Context
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.renvitro.ime.function.cross.FunctionSDKKey
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.msg.IMessage
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The when is exhaustive over StatusCode, so a new enum constant will not compile until it is
 * sorted into one of the two groups.
 */
val StatusCode.shouldRetry: Boolean
    get() = when (this) {
        StatusCode.UNLOGIN,
        StatusCode.CONNECTING,
        StatusCode.LOGINING,
        StatusCode.SYNCING,
        StatusCode.LOGINED,
        StatusCode.KICKOUT,
        StatusCode.KICK_BY_OTHER_CLIENT -> false

        StatusCode.INVALID,
        StatusCode.NET_BROKEN,
        StatusCode.FORBIDDEN,
        StatusCode.VER_ERROR,
        StatusCode.PWD_ERROR,
        StatusCode.DATA_UPGRADE,
        StatusCode.NEED_RECONNECT -> true
    }

// 网易云 IM SDK
class NeteaseIMSdk(
    internal val context: Context,
    private val sdkKey: FunctionSDKKey,
    private val imConvertor: IMConvertor,
    private val imTokenProvider: IMTokenProvider,
    private val userCoroutineScope: CoroutineScope,
) : IMSdk {

    /**
     * Set only by the init observer, so it reflects the last success or failure event the SDK
     * reported.
     */
    private var isInitialized: Boolean = false
    /**
     * At most one retry job runs; checkUserLoginStateRepeatedly cancels the previous one before
     * starting another.
     */
    private var loginStateCheckJob: Job? = null
    internal var userId: String = ""

    /**
     * The effectively unbounded buffer means tryEmit does not fail because a collector is slow.
     * With no replay, messages that arrive while nothing collects are dropped.
     */
    private val imMsgFlow = MutableSharedFlow<IMMessage>(
        extraBufferCapacity = Int.MAX_VALUE
    )
    /**
     * Messages without a NeteaseCustomMsg attachment, or whose body does not parse, are dropped
     * rather than emitted.
     */
    override val msgFlow: Flow<IMessage> = imMsgFlow.mapNotNull { imMessage ->
        val attachment = imMessage.attachment
        (attachment as? NeteaseCustomMsg)
            ?.message(imMessage.time)
    }
    override val messageLengthLimit: Int = 4000

    /**
     * These getters fetch the service from NIMClient on every access instead of holding a
     * reference.
     */
    private val msgService: MsgService
        get() = NIMClient.getService(MsgService::class.java)

    private val msgServiceObserve: MsgServiceObserve
        get() = NIMClient.getService(MsgServiceObserve::class.java)

    private val authService: AuthService
        get() = NIMClient.getService(AuthService::class.java)

    private val authServiceObserver: AuthServiceObserver
        get() = NIMClient.getService(AuthServiceObserver::class.java)

    /**
     * Suspends on the main thread until the SDK reports a successful init. A failure event does
     * not resume the caller; it triggers another NIMClient.init and keeps waiting.
     */
    private suspend fun init(context: Context): Boolean =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                if (!isInitialized) {
                    val options = SDKOptions()
                    options.appKey = sdkKey.neteaseIMAppKey
                    options.asyncInitSDK = true
                    options.sdkStorageRootPath = context.externalCacheDir?.absolutePath

                    val initObserver = Observer<Boolean> { loginSDKSuccess ->
                        if (loginSDKSuccess) {
                            msgService.registerCustomAttachmentParser(NeteaseCustomMsgParser())
                            // Unregistering before registering keeps a repeated success event from
                            // adding the same observer twice.
                            msgServiceObserve.observeReceiveMessage(incomingMessageObserver, false)
                            msgServiceObserve.observeReceiveMessage(incomingMessageObserver, true)

                            authServiceObserver.observeOnlineStatus(reLoginObserver, false)
                            authServiceObserver.observeOnlineStatus(reLoginObserver, true)
                        } else {
                            // A false event, including the one fed in by initWithObserver when
                            // registration throws, starts the SDK init with these options.
                            NIMClient.init(context, null, options)
                        }
                        // This resumes only on a state change. The first success resumes with
                        // true, and a repeated success is ignored, which avoids a double resume. A
                        // failure while still uninitialized keeps the caller waiting.
                        if (isInitialized != loginSDKSuccess) {
                            continuation.resume(loginSDKSuccess)
                        }
                        isInitialized = loginSDKSuccess
                    }
                    initWithObserver(initObserver)

                    // Removes the init observer if the waiting caller is cancelled.
                    continuation.invokeOnCancellation {
                        NIMClient.getService(SdkLifecycleObserver::class.java)
                            .observeMainProcessInitCompleteResult(initObserver, false)
                    }
                } else {
                    continuation.resume(true)
                }
            }
        }

    /**
     * If registering the init observer throws, the observer is fed false, which runs
     * NIMClient.init, and registration is attempted again.
     */
    private fun initWithObserver(initObserver: Observer<Boolean>) {
        try {
            NIMClient.getService(SdkLifecycleObserver::class.java)
                .observeMainProcessInitCompleteResult(initObserver, true)
        } catch (e: Exception) {
            initObserver.onEvent(false)
            initWithObserver(initObserver)
        }
    }

    /**
     * Runs for both registration calls in init and forwards every received message unfiltered;
     * filtering happens in msgFlow.
     */
    internal val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        for (message in messages) {
            imMsgFlow.tryEmit(message)
        }
    }

    /**
     * Both parts must hold: the client is LOGINED and its account equals the env-prefixed id. For
     * example, env "dev" and user "42" need account "dev42".
     */
    override fun isLogin(userId: String): Boolean =
        NIMClient.getStatus() == StatusCode.LOGINED &&
            NIMClient.getCurrentAccount() == imConvertor.individualImId(userId)

    override suspend fun login(context: Context, userId: String): Boolean {
        if (!init(context)) return false

        // Skips a new login when this user is already signed in, which makes the repeated calls
        // from retries and status events cheap.
        if (isLogin(userId)) return true

        // Stored before the token fetch so that retry jobs and reLoginObserver log in the same
        // user even if this attempt fails.
        this.userId = userId

        // 没有可用的 IM 凭证时不登录，改为定时重试。
        val imToken = imTokenProvider.getIMTokenOrNull() ?: run {
            // A failed token fetch starts the retry loop only when none is active. That way a
            // login started by the running loop does not restart it and reset its backoff.
            if (loginStateCheckJob?.isActive != true) {
                checkUserLoginStateRepeatedly(30.seconds)
            }
            return false
        }
        val loginInfo = LoginInfo.LoginInfoBuilder.loginInfoDynamic(
            imConvertor.individualImId(userId),
            imToken,
        ).build()
        // Only onFailed schedules a retry, while onException just reports false. A failure inside
        // the retry loop restarts the loop from the initial delay.
        return suspendCancellableCoroutine { continuation ->
            authService.login(loginInfo).setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    Timber.d("${param?.account} login success")
                    continuation.resume(true)
                }

                override fun onFailed(code: Int) {
                    Timber.d("login fail code $code")
                    checkUserLoginStateRepeatedly(30.seconds)
                    continuation.resume(false)
                }

                override fun onException(exception: Throwable) {
                    Timber.e(exception)
                    continuation.resume(false)
                }
            })
        }
    }

    /**
     * The first attempt waits initialDelay. Later waits are initialDelay shifted left by the index
     * clamped to 1..30, then capped at maxDelay. With 30s: index 0 and 1 give 60s, index 2 gives
     * 120s, index 5 gives 960s, and index 6 gives 1920s, which is capped at 1800s.
     */
    private fun checkUserLoginStateRepeatedly(initialDelay: Duration, maxDelay: Duration = 30.minutes) {
        loginStateCheckJob?.cancel()
        loginStateCheckJob = flow {
            delay(initialDelay)
            repeat(Int.MAX_VALUE) { index ->
                emit(Unit)
                val delay = initialDelay.inWholeMilliseconds shl index.coerceIn(1, 30)
                delay(delay.coerceIn(initialDelay.inWholeMilliseconds, maxDelay.inWholeMilliseconds))
            }
        }
            .onEach {
                // A successful login cancels its own job, which ends the flow.
                if (login(context, userId)) {
                    loginStateCheckJob?.cancel()
                }
            }
            .launchIn(userCoroutineScope)
    }

    /**
     * Runs for every status event from the registration in init. Only the shouldRetry statuses
     * start a new login, and each one launches separately in userCoroutineScope.
     */
    internal val reLoginObserver = Observer<StatusCode> { statusCode ->
        Timber.d("IM login state $statusCode")
        if (statusCode.shouldRetry) {
            userCoroutineScope.launch {
                login(context, userId)
            }
        }
    }

    /**
     * The SDK logout is skipped before init because the auth service is used only after a
     * successful init. The retry job is always cancelled, so no background login follows.
     */
    override fun logout() {
        if (isInitialized) {
            authService.logout()
        }
        loginStateCheckJob?.cancel()
    }

    override suspend fun sendCustomMessage(
        msg: String,
        receiverId: String,
        isGroup: Boolean,
    ): IMFunction.SendResult {
        val sessionType = if (isGroup) SessionTypeEnum.Team else SessionTypeEnum.P2P
        // Group receivers go through IMConvertor.groupImId, which may suspend to look up the id.
        // Direct receivers get the env-prefixed user id.
        val sessionId = if (!isGroup) imConvertor.individualImId(receiverId) else imConvertor.groupImId(receiverId)
        val customMessage = MessageBuilder.createCustomMessage(sessionId, sessionType, NeteaseCustomMsg(msg))
        // Tags the message with the same env prefix used to build account ids.
        customMessage.setEnv(imConvertor.env)
        // Every outcome resumes with the message's uuid and time, so callers can match results
        // even on failure; only isSuccess differs.
        return suspendCancellableCoroutine {
            val callback = object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    it.resume(
                        IMFunction.SendResult(
                            isSuccess = true,
                            imId = customMessage.uuid,
                            time = customMessage.time
                        )
                    )
                }

                override fun onFailed(code: Int) {
                    Timber.i("send im msg fail code $code")
                    it.resume(
                        IMFunction.SendResult(
                            isSuccess = false,
                            imId = customMessage.uuid,
                            time = customMessage.time
                        )
                    )
                }

                override fun onException(exception: Throwable) {
                    Timber.e(exception)
                    it.resume(
                        IMFunction.SendResult(
                            isSuccess = false,
                            imId = customMessage.uuid,
                            time = customMessage.time
                        )
                    )
                }
            }

            // The callback is attached to the call's result. This method does not retry, even when
            // the send fails or throws.
            msgService.sendMessage(customMessage, false).setCallback(callback)
        }
    }
}
