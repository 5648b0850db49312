/*
 * Drives the outgoing-call phase of the call store, from the caller's calling tone to either a
 * connected call or a Terming state. On entry the success tone starts and the audio status moves
 * from READY to PLAYING. When the tone ends, the status becomes END. The connected flag is set
 * when the callee's uid joins. The first block turns the call into Connected only once both
 * conditions hold. The general block also sends the SMS and leaves for Terming on a 60-second
 * timeout, on the user's own cancel, or on a remote reject or busy push for this channel.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.function.call.audio.AudioRes
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val SMS_SEND_MAX_COUNT = 3
private val TIMEOUT_WARN_WAITING = 20.toDuration(DurationUnit.SECONDS)
/**
 * Compared against each elapsed value from timeIntervalFlow; at or above 60 s the outgoing call
 * ends as SELF_TIMEOUT.
 */
internal val TIMEOUT_OUTGOING_WAITING = 60.toDuration(DurationUnit.SECONDS)

/**
 * Outgoing（去电）状态处理。
 */
fun FlowReduxStoreBuilder<State, Action>.stateOutgoing(callStateMachine: CallStateMachine) {
    // Needs both flags, so the order of tone end and callee join does not matter: whichever
    // arrives last makes this predicate true.
    inState<State.Outgoing>({ it.connected && it.audioStatus == State.Outgoing.AudioStatus.STATUS_END }) {
        onEnter { state ->
            callStateMachine.callEngine.stopAudio(AudioRes.RingCaller)
            // Keeps callType, parties, channel and createTime, so the connected call carries the
            // original channel and start time.
            state.override { State.Connected(callType, from, to, channelName, createTime, false) }
        }
    }
    inState<State.Outgoing> {
        onEnter { state ->
            if (state.snapshot.audioStatus == State.Outgoing.AudioStatus.STATUS_READY) {
                callStateMachine.callEngine.playAudio(AudioRes.CallingSuccess)
                // The tone can end (and be marked END) before this lands: only a state still READY becomes PLAYING.
                state.override { if (audioStatus == State.Outgoing.AudioStatus.STATUS_READY) copy(audioStatus = State.Outgoing.AudioStatus.STATUS_PLAYING) else this }
            } else {
                state.noChange()
            }
        }

        on<Action.OnAudioPlayFinished>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            if (action.soundId == AudioRes.CallingSuccess.soundId) {
                // If the callee has not joined yet, the ring-back tone follows the success tone.
                // The first block stops it once the callee connects.
                if (!state.snapshot.connected) {
                    callStateMachine.callEngine.playAudio(AudioRes.RingCaller)
                }
                // Any other finished sound id is ignored below.
                state.override { copy(audioStatus = State.Outgoing.AudioStatus.STATUS_END) }
            } else {
                state.noChange()
            }
        }

        on<Action.OnUserConnected>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            state.override {
                // Only a uid equal to the callee's userId sets connected. A join by any other uid
                // sets it back to false.
                copy(
                    connected = action.uid.toString() == state.snapshot.to.userId
                )
            }
        }

        /**
         * 发送短信，并将超时状态标记为已发送短信
         */
        on<Action.SendSms>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            callStateMachine.sendSms(state.snapshot.channelName)
            // Records that the SMS went out, so the timeout status shown changes to
            // TIMEOUT_SMS_SENT.
            state.override {
                copy(
                    showTimeoutStatus = State.Outgoing.TimeoutStatus.TIMEOUT_SMS_SENT
                )
            }
        }

        /**
         * 主叫超时处理：60秒未接通则自动Terming(SELF_TIMEOUT)
         */
        collectWhileInState(
            callStateMachine.timeIntervalFlow()
        ) { action, state ->
            if (action >= TIMEOUT_OUTGOING_WAITING) {
                // For example, an emission of 59 s falls through to noChange, while 60 s ends the
                // call. From is always the current user's own contactable id.
                state.override {
                    State.Terming(
                        callType = callType,
                        from = callStateMachine.userContactableId,
                        to = to,
                        reason = State.Terming.Reason.SELF_TIMEOUT,
                        channelName = channelName,
                        createTime = createTime
                    )
                }
            } else {
                state.noChange()
            }
        }

        /**
         * 主动取消：自动Terming(SELF_CANCEL)
         */
        on<Action.Term>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            state.override {
                // Passes on the action's logout and error flags, unlike the timeout and reject
                // transitions.
                State.Terming(
                    callType = callType,
                    from = callStateMachine.userContactableId,
                    to = to,
                    reason = State.Terming.Reason.SELF_CANCEL,
                    channelName = channelName,
                    createTime = createTime,
                    isLogout = action.isLogout,
                    isError = action.isError
                )
            }
        }

        /**
         * 被对方拒接：自动Terming(OTHER_REJECT)
         */
        on<Action.PushTerm>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            if (action.channelName != state.snapshot.channelName) {
                // A push for another channel leaves this call unchanged.
                state.noChange()
            } else {
                when (action.reason) {
                    // REJECT and BUSY both end the call with the same OTHER_REJECT reason.
                    Action.PushTerm.Reason.REJECT,
                    Action.PushTerm.Reason.BUSY
                    -> {
                        state.override {
                            State.Terming(
                                callType = callType,
                                from = callStateMachine.userContactableId,
                                to = to,
                                reason = State.Terming.Reason.OTHER_REJECT,
                                channelName = channelName,
                                createTime = createTime
                            )
                        }
                    }
                    // 取消或超时时保持当前状态
                    Action.PushTerm.Reason.CANCEL,
                    Action.PushTerm.Reason.TIMEOUT -> {
                        state.noChange()
                    }
                }
            }
        }
    }
}
