/*
 * Turns the states of a call state machine into UI states and exposes call commands to the rest of
 * the app. Each State from callStateMachine.stateFlow is mapped into a UIState. Along the way the
 * mapping may show a toast or send a failure to an error handler, and it records the result in
 * currentUIState. A second flow takes the peer from that UI state, looks up the peer's contact
 * record and adds the peer to contacts when absent. Commands such as call, answer, term, incoming
 * and cancel become Actions dispatched on userCoroutineScope, while media controls go straight to
 * callStateMachine.callEngine.
 */
package com.renvitro.ime.function.call

import android.content.Context
import android.widget.FrameLayout

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.data.call.remote.CallRemoteDataSource
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.permission.domain.RolePermissionUseCase
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.function.call.core.Action
import com.renvitro.ime.function.call.core.CallStateMachine
import com.renvitro.ime.function.call.core.State
import com.renvitro.ime.function.call.core.State.Answering
import com.renvitro.ime.function.call.core.State.Connected
import com.renvitro.ime.function.call.core.State.Encrypted
import com.renvitro.ime.function.call.core.State.Idle
import com.renvitro.ime.function.call.core.State.Incoming
import com.renvitro.ime.function.call.core.State.MakingCall
import com.renvitro.ime.function.call.core.State.MakingCallFail
import com.renvitro.ime.function.call.core.State.Outgoing
import com.renvitro.ime.function.call.core.State.Terming
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.renvitro.ime.function.cross.VoipCallFunction
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

import org.koin.core.qualifier.named
import org.koin.ext.getFullName

import timber.log.Timber

/**
 * Both shared flows are built during construction with SharingStarted.Eagerly, so state mapping,
 * toasts and contact writes start as soon as the instance exists, even if no screen is collecting.
 */
class CallManager(
    private val context: Context,
    private val callRemoteDataSource: CallRemoteDataSource,
    private val contactUseCase: ContactUseCase,
    private val teamUseCase: TeamUseCase,
    private val rolePermissionUseCase: RolePermissionUseCase,
    private val commonPref: CommonPref,
    private val userPref: UserPref,
    private val callStateMachine: CallStateMachine,
    private val userCoroutineScope: CoroutineScope,
    internal var mainDispatcher: CoroutineDispatcher
) : VoipCallFunction, UserKoinScopeComponent {

    /**
     * Set only inside the uiStateFlow mapping, so it holds the last state that was mapped and
     * stays Idle until the first state arrives; read it for a synchronous snapshot instead of
     * collecting.
     */
    var currentUIState: UIState = UIState.Idle
        private set

    /**
     * shareIn with replay 1 runs this mapping once per state however many collectors there are, so
     * toasts fire once per state and late collectors get the latest UIState at once.
     */
    val uiStateFlow: Flow<UIState> = callStateMachine.run {
        stateFlow.map { state ->
            Timber.d("$tag current state: ${state.name}")
            // Runs before the UIState is built, so every state, including terminal ones, gets its
            // toast or error callback in the same pass.
            toastForState(state)
            when (state) {
                is Idle -> {
                    UIState.Idle
                }
                is MakingCall -> {
                    // The own team comes from userPref at mapping time here, while the states that
                    // follow take it from the state's from or to party.
                    UIState.Caller.MakingCall(state.callType, state.to.teamId, state.to.userId, userPref.currentTeamId)
                }
                is MakingCallFail -> {
                    // A failed attempt reuses Caller.Termed with the rejected flag false, so the
                    // UI treats it like an ordinary end of call.
                    UIState.Caller.Termed(
                        state.callType, state.to.teamId, state.to.userId,
                        userPref.currentTeamId, false
                    )
                }
                is Outgoing -> {
                    // The last argument encodes the timeout banner: TIMEOUT_HIDE gives 0,
                    // TIMEOUT_SHOW_NORMAL 1, TIMEOUT_SHOW_SMS 2 and TIMEOUT_SMS_SENT 3; keep these
                    // numbers in step with whatever reads Caller.Outgoing.
                    when (state.showTimeoutStatus) {
                        Outgoing.TimeoutStatus.TIMEOUT_SHOW_NORMAL -> {
                            UIState.Caller.Outgoing(
                                state.callType, state.to.teamId, state.to.userId, state.from.teamId, 1
                            )
                        }
                        Outgoing.TimeoutStatus.TIMEOUT_SHOW_SMS -> {
                            UIState.Caller.Outgoing(
                                state.callType, state.to.teamId, state.to.userId, state.from.teamId, 2
                            )
                        }
                        Outgoing.TimeoutStatus.TIMEOUT_SMS_SENT -> {
                            UIState.Caller.Outgoing(
                                state.callType, state.to.teamId, state.to.userId, state.from.teamId, 3
                            )
                        }
                        Outgoing.TimeoutStatus.TIMEOUT_HIDE -> {
                            UIState.Caller.Outgoing(
                                state.callType, state.to.teamId, state.to.userId, state.from.teamId, 0
                            )
                        }
                    }
                }
                is Incoming -> {
                    // For incoming and answering calls the peer is state.from and the own team is
                    // state.to.teamId.
                    UIState.Callee.Incoming(state.callType, state.from.teamId, state.from.userId, state.to.teamId)
                }
                is Answering -> {
                    UIState.Callee.Answering(state.callType, state.from.teamId, state.from.userId, state.to.teamId)
                }
                is Connected -> {
                    // From Connected onward the state does not say which side we are on, so the
                    // logged-in userId is compared with from.userId: if they match we placed the
                    // call and the peer is to, otherwise the peer is from.
                    if (state.from.userId == commonPref.userId) {
                        UIState.Caller.Encrypting(
                            state.callType,
                            state.to.teamId,
                            state.to.userId,
                            state.from.teamId,
                            state.remoteVideoMute
                        )
                    } else {
                        UIState.Callee.Encrypting(
                            state.callType,
                            state.from.teamId,
                            state.from.userId,
                            state.to.teamId,
                            state.remoteVideoMute
                        )
                    }
                }
                is Encrypted -> {
                    // The same caller check as for Connected; the peer's network quality is read
                    // at mapping time, so it shows in the UI only when a new state such as a
                    // duration tick is emitted.
                    if (state.from.userId == commonPref.userId) {
                        UIState.Caller.Encrypted(
                            state.callType,
                            state.to.teamId,
                            state.to.userId,
                            state.from.teamId,
                            state.duration,
                            callStateMachine.getNetworkState(state.to.userId),
                            state.remoteVideoMute
                        )
                    } else {
                        UIState.Callee.Encrypted(
                            state.callType,
                            state.from.teamId,
                            state.from.userId,
                            state.to.teamId,
                            state.duration,
                            callStateMachine.getNetworkState(state.from.userId),
                            state.remoteVideoMute
                        )
                    }
                }
                is Terming -> {
                    // Only Terming.Reason.OTHER_REJECT sets the rejected flag; every other reason
                    // ends with false.
                    if (state.from.userId == commonPref.userId) {
                        UIState.Caller.Termed(
                            state.callType,
                            state.to.teamId,
                            state.to.userId,
                            state.from.teamId,
                            state.reason == Terming.Reason.OTHER_REJECT
                        )
                    } else {
                        // Callee.Termed carries no reason, so the callee side cannot tell a
                        // rejection from a normal hang-up.
                        UIState.Callee.Termed(state.callType, state.from.teamId, state.from.userId, state.to.teamId)
                    }
                }
            }.also {
                // also keeps the snapshot in step with each emitted value, without a second
                // collector.
                currentUIState = it
            }
        }
    }.shareIn(userCoroutineScope, SharingStarted.Eagerly, 1)

    /**
     * Idle is dropped by mapNotNull, so after a call ends this flow keeps replaying the last peer.
     * Each value is a Triple of peer id, peer team and own team, and distinctUntilChanged restarts
     * the lookup only when one of these changes, not on every duration tick.
     */
    val callUserFlow: Flow<CallUser?> = uiStateFlow.mapNotNull {
        when (it) {
            UIState.Idle -> null
            is UIState.Caller -> Triple(it.toId, it.toTeamId, it.myTeamId)
            is UIState.Callee -> Triple(it.fromId, it.fromTeamId, it.myTeamId)
        }
    }.distinctUntilChanged().flatMapLatest { (id, toTeamId, myTeamId) ->
        val isOuter = toTeamId != myTeamId
        // flatMapLatest cancels the previous peer's contact subscription. A peer counts as outer
        // when its team differs from ours, e.g. peer team 12 and own team 7 is outer, while 0 and
        // 0 is not.
        contactUseCase.getContactFlow(id, myTeamId, isOuter).map {
            if (isOuter) {
                // The add-if-absent calls run on every emission of the contact flow, not once per
                // call, so they depend on being no-ops when the entry already exists.
                contactUseCase.addOuterContactIfAbsent(id, toTeamId, myTeamId)
            } else if (toTeamId == 0L) {
                contactUseCase.addPersonalContactIfAbsent(id, 4)
            } else {
                teamUseCase.addTeamMemberIfAbsent(toTeamId, id)
            }
            // A missing contact yields a null CallUser, which the nullable flow type allows.
            it?.run { CallUser(name, avatar, phone, remark) }
        }
    }.shareIn(userCoroutineScope, SharingStarted.Eagerly, 1)

    /**
     * The mic, speaker and camera flows are passed through from the engine unchanged, so they
     * reflect what the engine holds, not the call state.
     */
    val isMicEnabled: Flow<Boolean> = callStateMachine.callEngine.isMicEnabled

    val isSpeakerEnabled: Flow<Boolean> = callStateMachine.callEngine.isSpeakerEnabled

    val isCameraEnabled: Flow<Boolean> = callStateMachine.callEngine.isCameraEnabled

    /**
     * Shows user feedback for a state. It is called from the shared mapping, so it runs once per
     * emitted state, and each toast is posted on mainDispatcher.
     */
    private fun toastForState(state: State) {
        when (state) {
            is MakingCallFail -> {
                when (state.reason) {
                    MakingCallFail.Reason.NORMAL -> {
                        // A null or empty server message falls back to the generic error string.
                        if (state.message.isNullOrEmpty()) {
                            toast(R.string.call_toast_error)
                        } else {
                            toast(state.message)
                        }
                    }
                    MakingCallFail.Reason.NO_NETWORK -> {
                        toast(R.string.messages_toast_networkerror)
                    }
                    MakingCallFail.Reason.IN_PHONE_CALL -> {
                        toast(R.string.call_toast_notavailableduringcalls)
                    }
                    else -> {
                        //nothing
                    }
                }
            }
            is Outgoing -> {
                when (state.showTimeoutStatus) {
                    Outgoing.TimeoutStatus.TIMEOUT_SHOW_NORMAL -> {
                        toast(R.string.call_toast_no_answer_for_a_while)
                    }
                    Outgoing.TimeoutStatus.TIMEOUT_SHOW_SMS -> {
                        toast(R.string.call_toast_no_answer_for_a_while_send_sms)
                    }
                    else -> {
                        //nothing
                    }
                }
            }
            is Terming -> {
                when (state.reason) {
                    Terming.Reason.NORMAL -> toast(R.string.call_toast_termed)
                    Terming.Reason.SELF_CANCEL -> toast(R.string.call_toast_canceled)
                    Terming.Reason.OTHER_REJECT -> toast(R.string.call_toast_busy)
                    Terming.Reason.SELF_TIMEOUT -> toast(R.string.call_toast_no_answer)
                    // These three failure reasons show no toast here; each is sent as an exception
                    // to the registered CALL error handler.
                    Terming.Reason.CALL_FAIL -> termingErrorCallback(CallFailException())
                    Terming.Reason.ANSWER_FAIL -> termingErrorCallback(AnswerFailException())
                    Terming.Reason.GUARDIAN -> termingErrorCallback(GuardianException())
                    else -> {
                        //nothing
                    }
                }
            }
            // The when over State is exhaustive, so these states are listed explicitly; a new
            // State subtype must be added here or the code will not compile.
            Idle,
            is Connected,
            is Answering,
            is Encrypted,
            is Incoming,
            is MakingCall,
            -> {
                //nothing
            }
        }
    }

    /**
     * Looks up the error-handler multibinding in the Koin scope. The qualifier name is the full
     * name of FunctionErrorHandler.Type, an underscore, then the full name of
     * FunctionErrorHandler. If nothing is bound, or there is no CALL entry, the error is dropped
     * quietly; otherwise the handler runs on mainDispatcher with the throwable, null and 0L.
     */
    private fun termingErrorCallback(throwable: Throwable) {
        val functionErrorHandler = scope.getOrNull<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(
            named(FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName())
        ) ?: return
        userCoroutineScope.launch {
            withContext(mainDispatcher) {
                functionErrorHandler.getCurrentValue(FunctionErrorHandler.Type.CALL)?.invoke(throwable, null, 0L)
            }
        }
    }

    /**
     * 处理到来的语音/视频通话
     */
    override fun incomingCall(
        calleeId: String,
        callerId: String,
        channelName: String,
        calleeTeamId: Long,
        callerTeamId: Long,
        type: Int,
        encryptedRandomKey: String,
        token: String?
    ) {
        // A non-empty token from the push is used as is; otherwise one is fetched for the channel,
        // and a failed fetch becomes an empty string, so the Incoming action is dispatched either
        // way.
        userCoroutineScope.launch {
            val tokenValue = if (!token.isNullOrEmpty()) token else {
                runCatching {
                    callRemoteDataSource.getToken(channelName)
                }.getOrDefault("")
            }
            callStateMachine.dispatch(
                Action.Incoming(
                    CallType.fromNumber(type),
                    ContactUserId(callerId, callerTeamId),
                    ContactUserId(calleeId, calleeTeamId),
                    channelName,
                    encryptedRandomKey,
                    tokenValue
                )
            )
        }
    }

    /**
     * 处理到来的取消语音/视频通话
     */
    override fun cancelCall(channelName: String, type: Int): Boolean {
        // Push cancel codes map 0 to TIMEOUT, 1 to CANCEL, 2 to REJECT and 3 to BUSY; any other
        // code is ignored. The dispatch is launched, so the true below is returned before it runs
        // and for unknown codes as well.
        userCoroutineScope.launch {
            when (type) {
                0 -> callStateMachine.dispatch(Action.PushTerm(channelName, Action.PushTerm.Reason.TIMEOUT))
                1 -> callStateMachine.dispatch(Action.PushTerm(channelName, Action.PushTerm.Reason.CANCEL))
                2 -> callStateMachine.dispatch(Action.PushTerm(channelName, Action.PushTerm.Reason.REJECT))
                3 -> callStateMachine.dispatch(Action.PushTerm(channelName, Action.PushTerm.Reason.BUSY))
                else -> {
                    //nothing
                }
            }
        }
        return true
    }

    /**
     *  发起通话
     *  @param type 通话类型, 语音或视频
     *  @param contactable 要通话的联系人
     */
    fun call(type: CallType, contactable: Contactable) {
        // Only contactables that are contacts are called; anything else is ignored with no
        // feedback. Calling one's own id shows a toast instead.
        if (contactable.isContact()) {
            if (contactable.id == commonPref.userId) {
                toast(R.string.cannot_call_self)
            } else {
                call(type, contactable.id, contactable.contactableTeamId)
            }
        }
    }

    fun call(type: CallType, contact: Contact) {
        call(type, contact.userId, contact.teamId)
    }

    private fun call(t: CallType, toId: String, toTeamId: Long) {
        // Checked synchronously against the current role permission; without voip permission the
        // request is dropped with no toast and no state change.
        if (!rolePermissionUseCase.currentRolePermission.functionPermission.voipCallEnable) {
            return
        }
        userCoroutineScope.launch {
            callStateMachine.dispatch(
                Action.MakeCall(t, ContactUserId(toId, toTeamId))
            )
        }
    }

    /**
     *  接听通话
     */
    fun answer() {
        // The dispatch is launched on userCoroutineScope, so this returns before the state machine
        // has handled the Answer.
        userCoroutineScope.launch {
            callStateMachine.dispatch(Action.Answer)
        }
    }

    /**
     *  终止通话
     */
    fun term() {
        // isLogout and isError are both false, marking this as a plain user hang-up.
        userCoroutineScope.launch {
            callStateMachine.dispatch(Action.Term(isLogout = false, isError = false))
        }
    }

    /**
     *  设置麦克风是否开启
     */
    fun setMicEnabled(enabled: Boolean) {
        // Engine setters run synchronously on the caller's thread, and their effect shows up in
        // the matching isXxxEnabled flows.
        callStateMachine.callEngine.setMicEnabled(enabled)
    }

    /**
     *  设置扬声器是否开启
     */
    fun setSpeakerEnabled(enabled: Boolean) {
        callStateMachine.callEngine.setSpeakerEnabled(enabled)
    }

    /**
     *  设置摄像头是否开启
     */
    fun setCameraEnabled(enabled: Boolean) {
        callStateMachine.callEngine.setCameraEnabled(enabled)
    }

    /**
     *  设置本端是否向对端发送视频流数据
     */
    fun setVideoEnabled(enabled: Boolean) {
        // Unlike setCameraEnabled, this controls whether the local video stream is sent to the
        // peer, as its doc comment says.
        callStateMachine.callEngine.setVideoEnabled(enabled)
    }

    /**
     *  重置前后置摄像头朝向
     */
    fun resetCameraDirection() {
        callStateMachine.callEngine.resetCameraDirection()
    }

    /**
     *  开启本地摄像头预览。
     *
     *  @param flContainer 预览容器
     */
    fun startLocalCameraPreview(flContainer: FrameLayout) {
        callStateMachine.callEngine.startLocalCameraPreview(flContainer)
    }

    /**
     *  终止本地摄像头预览。
     *
     *  @param flContainer 预览容器
     */
    fun stopLocalCameraPreview(flContainer: FrameLayout) {
        callStateMachine.callEngine.stopLocalCameraPreview(flContainer)
    }

    /**
     *  开启远端摄像头预览
     *  @param uid    远端用户id
     *  @param flContainer 预览容器
     */
    fun startRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        // Remote views are keyed by the engine's Int uid, not by the String user ids used in call
        // states.
        callStateMachine.callEngine.startRemoteCameraPreview(uid, flContainer)
    }

    /**
     *  终止远端摄像头预览。
     *
     *  @param uid         远端用户id
     *  @param flContainer 预览容器
     */
    fun stopRemoteCameraPreview(uid: Int, flContainer: FrameLayout) {
        callStateMachine.callEngine.stopRemoteCameraPreview(uid, flContainer)
    }

    /**
     *  切换摄像头朝向
     */
    fun switchCamera() {
        callStateMachine.callEngine.switchCamera()
    }

    /**
     *  发送通话转短信
     */
    fun sendSms() {
        // The state machine receives SendSms as an action; the resulting TIMEOUT_SMS_SENT status
        // is what Outgoing's banner code 3 reports.
        userCoroutineScope.launch {
            callStateMachine.dispatch(Action.SendSms)
        }
    }

    private fun toast(resId: Int) {
        // Toasts are posted on mainDispatcher, which is read at each launch, so reassigning it
        // changes where later toasts run.
        userCoroutineScope.launch(mainDispatcher) {
            context.toast(resId)
        }
    }

    private fun toast(text: String) {
        userCoroutineScope.launch(mainDispatcher) {
            context.toast(text)
        }
    }
}
