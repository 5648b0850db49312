/*
 * Drives the MakingCall state of the call store. On entry it draws random bytes and encrypts them
 * for the callee. It asks the server for a channel, then enables encryption and joins that
 * channel, ending in Outgoing or MakingCallFail. Any exception is mapped to a fail reason, but
 * only after at least MAKE_CALL_MIN_TIME has passed. While the setup runs, a local Term action or
 * a matching push term can move the call to Terming instead.
 */
package com.renvitro.ime.function.call.core

import android.util.Base64
import com.renvitro.ime.base.entity.NetworkException
import com.renvitro.ime.data.call.remote.ChannelRes
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cross.network.NetworkResponseCode
import com.renvitro.ime.function.call.ContactUserId
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import com.freeletics.flowredux.dsl.State as FlowState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.SecureRandom
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Lower bound for reporting a failed attempt. For example, a makeCall that throws after 0.5 s is
 * followed by a 1.5 s delay before the fail state is emitted.
 */
private val MAKE_CALL_MIN_TIME: Duration = 2.toDuration(DurationUnit.SECONDS)

/**
 * Runs once the server has returned a channel. Encryption is enabled first, with the same bytes
 * that were encrypted for the callee, and the channel is joined only if that returns true. A false
 * from either step gives MakingCallFail, which keeps the channel name; success gives Outgoing with
 * audio ready.
 */
private fun CallStateMachine.onPrepareCallSuccess(
    channelName: String,
    token: String,
    to: ContactUserId,
    randomBytes: ByteArray,
    state: FlowState<State.MakingCall>,
): ChangedState<State> {
    val enableEncryptionResult = callEngine.enableEncryption(userContactableId, to, randomBytes)
    return when {
        !enableEncryptionResult -> {
            Timber.e("$tag enableEncryptionResult: $enableEncryptionResult")
            // Inside override the receiver is the current MakingCall state, so callType, to and
            // createTime come from it, while userContactableId comes from the machine.
            state.override {
                State.MakingCallFail(
                    callType = callType,
                    channelName = channelName,
                    to = to,
                    createTime = createTime,
                )
            }
        }

        else -> {
            // 加入 Channel
            val joinChannelResult = callEngine.call(
                userId,
                to.userId,
                state.snapshot.callType,
                channelName,
                token,
            )
            // The join result is a Boolean, and only true leads to Outgoing.
            when {
                !joinChannelResult -> {
                    Timber.e("$tag joinChannelResult: $joinChannelResult")
                    state.override {
                        State.MakingCallFail(
                            callType = callType,
                            channelName = channelName,
                            to = to,
                            createTime = createTime,
                        )
                    }
                }

                else -> {
                    state.override {
                        State.Outgoing(
                            callType = callType,
                            from = userContactableId,
                            to = to,
                            channelName = channelName,
                            createTime = createTime,
                            audioStatus = State.Outgoing.AudioStatus.STATUS_READY,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses the fail reason from the exception type. UnknownHost, SocketTimeout, Connect and
 * NetworkException give NO_NETWORK. A NetworkApiException gives BUSY for CALLEE_BUSY, otherwise
 * NORMAL, and keeps its message. Every branch sets channelName to null.
 */
private fun onPrepareCallFail(
    e: Exception,
    state: FlowState<State.MakingCall>,
): ChangedState<State> {
    Timber.e(e)
    return when (e) {
        is UnknownHostException,
        is SocketTimeoutException,
        is NetworkException,
        is ConnectException,
        -> {
            Timber.e("NO_NETWORK : 状态机  MakingCallFail")
            state.override {
                State.MakingCallFail(
                    callType = callType,
                    channelName = null,
                    to = to,
                    createTime = createTime,
                    reason = State.MakingCallFail.Reason.NO_NETWORK,
                )
            }
        }

        is NetworkApiException -> {
            state.override {
                State.MakingCallFail(
                    callType = callType,
                    channelName = null,
                    to = to,
                    createTime = createTime,
                    reason = when (e.code) {
                        // Only CALLEE_BUSY is told apart; every other server code is treated as
                        // NORMAL.
                        NetworkResponseCode.CALLEE_BUSY -> State.MakingCallFail.Reason.BUSY
                        else -> State.MakingCallFail.Reason.NORMAL
                    },
                    message = e.message
                )
            }
        }

        else -> {
            // Reason and message are left at MakingCallFail's defaults.
            state.override {
                State.MakingCallFail(
                    callType = callType,
                    channelName = null,
                    to = to,
                    createTime = createTime,
                )
            }
        }
    }
}

internal fun FlowReduxStoreBuilder<State, Action>.stateMakingCall(
    callStateMachine: CallStateMachine
) {
    callStateMachine.run {
        inState<State.MakingCall> {
            // The whole setup runs in order inside one try. Because onPrepareCallSuccess is called
            // inside it, an exception from enabling encryption or joining also lands in the catch
            // and goes through onPrepareCallFail.
            onEnter { state: FlowState<State.MakingCall> ->
                var elapsed = Duration.ZERO
                var markNow: TimeMark? = null
                try {
                    val to = state.snapshot.to
                    val randomBytes = ByteArray(64)
                    // A fresh 64-byte value is drawn for each attempt. The same array is sent
                    // encrypted to the server and handed to enableEncryption, so the two sides
                    // must match.
                    SecureRandom().nextBytes(randomBytes)

                    val sm9Encrypt = cipherFunction.sm9Encrypt(to.userId, randomBytes)
                    // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                    val encryptedRandomKey = Base64.encodeToString(sm9Encrypt, Base64.NO_WRAP)

                    // The timer starts only here, so time spent on encryption is not counted
                    // toward the minimum.
                    markNow = TimeSource.Monotonic.markNow()
                    // 请求 call
                    val channelRes: ChannelRes = callStateMachine.makeCall(
                        callType = state.snapshot.callType,
                        to = to,
                        sm9EncrypedAsSec = encryptedRandomKey
                    )
                    // elapsed is measured from the start of makeCall. A throw before makeCall
                    // starts leaves elapsed at zero, so the full 2 s delay applies.
                    elapsed = markNow.elapsedNow()
                    state.mutate { copy(channelName = channelName) }
                    return@onEnter callStateMachine.onPrepareCallSuccess(
                        channelName = channelRes.channelName,
                        token = channelRes.token,
                        to = to,
                        randomBytes = randomBytes,
                        state = state,
                    )
                } catch (e: Exception) {
                    // A failure is reported no sooner than the minimum call-setup time
                    elapsed = markNow?.elapsedNow() ?: Duration.ZERO
                    // Successful setups are never delayed; only the failure path waits out the
                    // remainder.
                    if (elapsed < MAKE_CALL_MIN_TIME) {
                        delay(MAKE_CALL_MIN_TIME - elapsed)
                    }
                    return@onEnter onPrepareCallFail(e, state)
                }
            }

            on<Action.Term>(ExecutionPolicy.CANCEL_PREVIOUS) { action: Action.Term, state: FlowState<State.MakingCall> ->
                state.override {
                    State.Terming(
                        callType = callType,
                        from = userContactableId,
                        to = to,
                        reason = State.Terming.Reason.SELF_CANCEL,
                        channelName = channelName,
                        createTime = createTime,
                        isLogout = action.isLogout,
                        isError = action.isError,
                    )
                }
            }

            on<Action.PushTerm>(ExecutionPolicy.CANCEL_PREVIOUS) { action: Action.PushTerm, state: FlowState<State.MakingCall> ->
                if (action.channelName != state.snapshot.channelName) return@on state.noChange()

                // Only a push term whose channelName equals the snapshot's gets this far. While
                // the snapshot's channelName is still null, a push carrying a channel name is
                // ignored.
                when (action.reason) {
                    // The callee refusing or being busy both become OTHER_REJECT.
                    Action.PushTerm.Reason.REJECT, Action.PushTerm.Reason.BUSY -> {
                        state.override {
                            State.Terming(
                                callType = callType,
                                from = userContactableId,
                                to = to,
                                reason = State.Terming.Reason.OTHER_REJECT,
                                channelName = channelName,
                                createTime = createTime,
                            )
                        }
                    }

                    // Cancel and timeout pushes leave MakingCall unchanged, so the setup in
                    // onEnter keeps going.
                    Action.PushTerm.Reason.CANCEL,
                    Action.PushTerm.Reason.TIMEOUT, -> {
                        state.noChange()
                    }
                }
            }
        }
    }
}
