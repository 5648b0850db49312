/*
 * Registers effects that apply in every state of the call store: it logs each state entry and each
 * action, warns the user when a call is started while another is in progress, and handles a second
 * incoming call. These effects only log, toast, or call back into CallStateMachine; they never
 * return a new state, so transitions are left to the state-specific handlers.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.data.call.remote.MissedCall
import com.renvitro.ime.function.call.R
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import timber.log.Timber

/** Filter all action in all state */
fun FlowReduxStoreBuilder<State, Action>.stateCommon(callStateMachine: CallStateMachine) {
    // Matching the base State type makes these effects run alongside whatever handlers the
    // concrete state defines.
    inState<State> {
        onEnterEffect { Timber.d("${callStateMachine.tag} onEnter: $it") }

        // With CANCEL_PREVIOUS, a new action cancels this block's still-running effect from the
        // previous action.
        onActionEffect<Action>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            Timber.d("${callStateMachine.tag} onAction: $action, current state: $state")
        }

        // The toast fires in the eight listed in-call states; in any other state the else branch
        // just evaluates a comparison and nothing happens.
        onActionEffect<Action.MakeCall>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
            if (state is State.Answering
                || state is State.Connected
                || state is State.Encrypted
                || state is State.Incoming
                || state is State.MakingCall
                || state is State.MakingCallFail
                || state is State.Outgoing
                || state is State.Terming
            ) {
                // Warning the make call but do nothing
                callStateMachine.toast(R.string.call_toast_notavailableduringcalls)
            } else state == State.Idle // ignore and stay still
        }

        // The when is an expression, so it must cover every State; each in-call state contributes
        // its own channel name.
        onActionEffect<Action.Incoming>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            val channelName = when (state) {
                is State.Answering -> state.channelName
                is State.Connected -> state.channelName
                is State.Encrypted -> state.channelName
                is State.Incoming -> state.channelName
                is State.MakingCall -> state.channelName
                is State.MakingCallFail -> state.channelName
                is State.Outgoing -> state.channelName
                is State.Terming -> state.channelName
                // With no call in progress there is no channel to compare, so this effect does
                // nothing.
                State.Idle -> return@onActionEffect
            }

            // Example: while Connected on channel "a", an Incoming for "a" is dropped, but one for
            // "b" is cancelled and logged as missed.
            if (action.channelName == channelName) {
                // Receive same incoming call, just ignore it
                Timber.d("${callStateMachine.tag} receive same Incoming drop it channel = ${action.channelName}")
            } else {
                // You have incoming call during a call
                // then reject the new incoming call
                callStateMachine.cancel(
                    action.from,
                    action.to,
                    action.channelName,
                    3
                )

                // then add missed call message
                val missedCall = MissedCall(
                    action.to.userId,
                    action.from.userId,
                    action.to.teamId,
                    action.from.teamId,
                    action.channelName,
                    action.createTime,
                    6,
                    action.callType.number,
                    action.encryptedRandomKey
                )

                // The missed-call record is built from the rejected action's own fields, so it
                // describes the new caller rather than the current call.
                callStateMachine.addMissedCallMsg(missedCall)
            }
        }
    }
}
