package com.renvitro.ime.function.call.core

import android.content.Context
import android.media.AudioManager
import androidx.annotation.StringRes
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.call.remote.CallRemoteDataSource
import com.renvitro.ime.data.call.remote.ChannelRes
import com.renvitro.ime.data.call.remote.MissedCall
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.function.call.AddCallMsgUseCase
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.ContactUserId
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.function.call.WildfireEngine
import com.renvitro.ime.function.call.audio.AudioRes
import com.renvitro.ime.function.cross.CipherFunction
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import com.renvitro.ime.persistent.proto.SelfieDataStore
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 通话状态机: one call at a time, from Idle through MakingCall/Outgoing (caller) or
 * Incoming/Answering (callee) to Connected, Encrypted and Terming. The states' handlers live in
 * the State*.kt files; this class holds what they share: the engine, the call API and the user.
 */
class CallStateMachine(
    private val context: Context,
    private val commonPref: CommonPref,
    private val userPref: UserPref,
    val callEngine: WildfireEngine,
    private val callRemoteDataSource: CallRemoteDataSource,
    internal val addCallMsgUseCase: AddCallMsgUseCase,
    val cipherFunction: CipherFunction,
    val smCipher: ISmCipher,
    private val chatRecordUseCase: ChatRecordUseCase,
    selfieDataStore: SelfieDataStore,
    private val userCoroutineScope: CoroutineScope,
    internal var mainDispatcher: CoroutineDispatcher,
) : FlowReduxStateMachine<State, Action>(State.Idle), KoinScopeClose {

    val tag = "CallStateMachine"

    /** Ringer and phone-call state of the device. */
    val audioState = AudioState(context)

    /** Set from the user's callee ringtone setting. */
    internal var calleeRingtone: String = ""

    internal val calleeRing: AudioRes
        get() = when (calleeRingtone) {
            "system" -> AudioRes.RingCalleeSystem
            "brisk" -> AudioRes.RingCalleeBrisk
            "gentle" -> AudioRes.RingCalleeGentle
            "bright" -> AudioRes.RingCalleeBright
            "steady" -> AudioRes.RingCalleeSteady
            else -> AudioRes.RingCallee
        }

    val userId: String
        get() = commonPref.userId

    val userContactableId: ContactUserId
        get() = ContactUserId(commonPref.userId, userPref.currentTeamId)

    /** True while the own network is reported down (see [Action.NetworkDetect]). */
    @Volatile
    private var isNetworkDetecting = false

    init {
        spec {
            stateCommon(this@CallStateMachine)
            stateIdle(this@CallStateMachine)
            stateMakingCall(this@CallStateMachine)
            stateMakingCallFail(this@CallStateMachine)
            stateOutgoing(this@CallStateMachine)
            stateIncoming(this@CallStateMachine)
            stateAnswering(this@CallStateMachine)
            stateConnected(this@CallStateMachine)
            stateEncrypted(this@CallStateMachine)
            stateTerming(this@CallStateMachine)
        }
    }

    /** The one running copy of the machine; actions are dispatched to it. */
    val stateFlow: StateFlow<State> = state.stateIn(userCoroutineScope, SharingStarted.Eagerly, State.Idle)

    init {
        // Engine callbacks (joined, left, sound finished) come in as actions.
        userCoroutineScope.launch { callEngine.actionFlow.collect(ActionCollector<Action>(this@CallStateMachine)) }
        selfieDataStore.selfieFlow.onEach { updateCalleeRingtone(it) }.launchIn(userCoroutineScope)
    }

    fun timeIntervalFlow(timeInterval: Duration = 1.seconds): Flow<Duration> = flow { emitTicks(timeInterval) }

    suspend fun makeCall(callType: CallType, to: ContactUserId, sm9EncrypedAsSec: String): ChannelRes =
        callRemoteDataSource.call(callType.number, to.userId, userContactableId.teamId, to.teamId, sm9EncrypedAsSec)

    /** Tells the server that the call on [channelName] ends, [cancelType] one of [CallCancelType]. */
    fun cancel(from: ContactUserId, to: ContactUserId, channelName: String, cancelType: Int) {
        Timber.d("$tag cancel $channelName from ${from.userId} to ${to.userId} type $cancelType")
        launchCallApi { callRemoteDataSource.cancel(channelName, cancelType) }
    }

    fun reportCallInfo(channelName: String, duration: Duration, last: Boolean) {
        launchCallApi { callRemoteDataSource.report(channelName, duration, last) }
    }

    /** Asks the server to tell the callee by SMS. */
    fun sendSms(channelName: String) {
        launchCallApi { callRemoteDataSource.notify(channelName) }
    }

    suspend fun addMissedCallMsg(missedCall: MissedCall) {
        addCallMsgUseCase(missedCall)
    }

    /** A call whose record is stored has been handled already. */
    suspend fun isCallExists(channelName: String): Boolean = chatRecordUseCase.isChatRecordExists(channelName)

    fun getNetworkState(otherId: String): UIState.NetworkState =
        if (isNetworkDetecting) UIState.NetworkState.SELF_BAD else UIState.NetworkState.NONE

    fun startNetworkDetect() {
        isNetworkDetecting = true
    }

    fun stopNetworkDetect() {
        isNetworkDetecting = false
    }

    fun toast(@StringRes resId: Int) {
        userCoroutineScope.launch(mainDispatcher) { context.toast(resId) }
    }

    /** Logging out ends a running call without the end tone. */
    override suspend fun onKoinScopeClose() {
        if (stateFlow.value != State.Idle) dispatch(Action.Term(isLogout = true, isError = false))
    }

    private fun launchCallApi(block: suspend () -> Unit) {
        userCoroutineScope.launch {
            runCatching { block() }.onFailure { Timber.e(it, "$tag call api failed") }
        }
    }

    class AudioState(context: Context) {
        private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        fun isSilentOrVibrate(): Boolean = audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL

        fun isRingOrVibrate(): Boolean = audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT

        /** A phone or VoIP call holds the audio. */
        fun isInUse(): Boolean = audioManager.mode == AudioManager.MODE_IN_CALL ||
            audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
