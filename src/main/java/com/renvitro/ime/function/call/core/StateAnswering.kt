/*
 * Handles a call in the Answering state. Entering the state stops the callee ring and vibration. A
 * user-connected action moves the call to Connected. A local Term action, a matching push cancel
 * or timeout, or reaching the answering time limit moves it to Terming, each with its own reason.
 * Every new state is built from the current snapshot's fields.
 */
package com.renvitro.ime.function.call.core

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Longest time a call may stay in the answering state before it is terminated
private val TIMEOUT_ANSWERING_WAITING = 20.toDuration(DurationUnit.SECONDS)

internal fun FlowReduxStoreBuilder<State, Action>.stateAnswering(callStateMachine: CallStateMachine) {
    callStateMachine.run {
        inState<State.Answering> {
            onEnterEffect {
                // Both ring audio and vibration are stopped once on entry, before any action in
                // this state is handled.
                callEngine.stopAudio(calleeRing)
                callEngine.stopVibrate()
            }
            on<Action.OnUserConnected>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                state.override {
                    // Fields are copied from the current snapshot, and remote video starts unmuted
                    // on connect.
                    State.Connected(
                        callType = callType,
                        from = from,
                        to = to,
                        channelName = channelName,
                        createTime = createTime,
                        remoteVideoMute = false
                    )
                }
            }
            // Each interval from the flow is compared with the 20-second limit. For example, 20
            // seconds or more ends the call with ANSWER_FAIL, while 19 seconds changes nothing.
            // Collection ends when the state is left.
            collectWhileInState(timeIntervalFlow()) { interval, state ->
                if (interval >= TIMEOUT_ANSWERING_WAITING) {
                    state.override {
                        State.Terming(
                            callType = callType,
                            from = from,
                            to = to,
                            reason = State.Terming.Reason.ANSWER_FAIL,
                            channelName = channelName,
                            createTime = createTime,
                        )
                    }
                } else {
                    state.noChange()
                }
            }
            on<Action.Term>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                state.override {
                    // Only this transition passes the action's isLogout and isError flags into
                    // Terming.
                    State.Terming(
                        callType = callType,
                        from = from,
                        to = to,
                        reason = State.Terming.Reason.SELF_REJECT,
                        channelName = channelName,
                        createTime = createTime,
                        isLogout = action.isLogout,
                        isError = action.isError,
                    )
                }
            }
            on<Action.PushTerm>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                if (action.channelName != state.snapshot.channelName) {
                    // A push for a different channel is ignored, so it cannot end the call being
                    // answered.
                    state.noChange();
                } else when (action.reason) {
                    Action.PushTerm.Reason.CANCEL,
                    Action.PushTerm.Reason.TIMEOUT -> {
                        state.override {
                            State.Terming(
                                callType = callType,
                                from = from,
                                to = to,
                                reason = State.Terming.Reason.OTHER_CANCEL,
                                channelName = channelName,
                                createTime = createTime,
                            )
                        }
                    }

                    // Reject and busy pushes leave Answering unchanged; only cancel and timeout
                    // end it here.
                    Action.PushTerm.Reason.REJECT,
                    Action.PushTerm.Reason.BUSY -> {
                        state.noChange()
                    }
                }
            }
        }
    }
}
