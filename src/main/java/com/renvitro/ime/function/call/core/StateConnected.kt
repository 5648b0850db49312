/*
 * Handles the call store while it is in the Connected state. Entering it switches straight to
 * Encrypted, keeping the call's identity fields and starting duration at zero. Mute actions update
 * the state in place, while disconnect or term actions move the call to Terming with a normal
 * reason.
 */
package com.renvitro.ime.function.call.core

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import kotlin.time.Duration

fun FlowReduxStoreBuilder<State, Action>.stateConnected(callStateMachine: CallStateMachine) {
    inState<State.Connected> {
        onEnter {
            it.override {
                State.Encrypted(
                    callType = callType,
                    from = from,
                    to = to,
                    channelName = channelName,
                    createTime = createTime,
                    duration = Duration.ZERO,
                    remoteVideoMute = remoteVideoMute,
                )
            }
        }

        on<Action.OnVideoMute>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            state.override {
                // copy keeps every other Connected field, and CANCEL_PREVIOUS lets a newer mute
                // action cancel a handler still running for an earlier one.
                copy(remoteVideoMute = action.isMute)
            }
        }
        on<Action.OnUserDisconnected>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            state.override {
                // A remote hang-up ends as NORMAL and sets neither the logout nor the error flag.
                State.Terming(
                    callType = callType,
                    from = from,
                    to = to,
                    reason = State.Terming.Reason.NORMAL,
                    channelName = channelName,
                    createTime = createTime,
                )
            }
        }
        on<Action.Term>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            state.override {
                // Unlike the disconnect path, Term copies the action's isLogout and isError flags
                // into Terming.
                val castState = this
                State.Terming(
                    callType = castState.callType,
                    from = castState.from,
                    to = castState.to,
                    reason = State.Terming.Reason.NORMAL,
                    channelName = castState.channelName,
                    createTime = castState.createTime,
                    isLogout = action.isLogout,
                    isError = action.isError
                )
            }
        }
    }
}
