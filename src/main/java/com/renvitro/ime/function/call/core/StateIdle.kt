/*
 * Sets how a FlowRedux call state machine behaves while Idle. Entering Idle resets the call
 * engine's mic, vibration and audio. A MakeCall action moves to MakingCall, or to MakingCallFail
 * with IN_PHONE_CALL when audioState reports it is in use. An Incoming action for this user on a
 * channel not already known moves to Incoming if recent; otherwise it is recorded as a missed call
 * and the state stays Idle. Both handlers use CANCEL_PREVIOUS, so a newer action of the same type
 * cancels a handler still running.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.data.call.remote.MissedCall
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import timber.log.Timber

fun FlowReduxStoreBuilder<State, Action>.stateIdle(callStateMachine: CallStateMachine) {
    inState<State.Idle> {
        onEnterEffect {
            callStateMachine.callEngine.checkEngineInitialized()
            callStateMachine.callEngine.muteOthers(true)
            callStateMachine.callEngine.setMicEnabled(true)
            callStateMachine.callEngine.stopAllAudios()
            callStateMachine.callEngine.stopVibrate()
            // muteAudios gets true only when audioState reports silent or vibrate mode.
            callStateMachine.callEngine.muteAudios(callStateMachine.audioState.isSilentOrVibrate())
            callStateMachine.callEngine.resetAudioMode()
        }
        on<Action.MakeCall>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            if (callStateMachine.audioState.isInUse()) {
                state.override {
                    State.MakingCallFail(
                        action.callType,
                        null,
                        action.to,
                        action.createTime,
                        State.MakingCallFail.Reason.IN_PHONE_CALL
                    )
                }
            } else {
                state.override { State.MakingCall(action.callType, action.to, action.createTime) }
            }
        }
        on<Action.Incoming>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            if (action.to.userId != callStateMachine.userId) {
                // An Incoming action addressed to a different user id is ignored, leaving the
                // state Idle.
                return@on state.noChange()
            }
            // A channel name that isCallExists already reports is treated as a repeat delivery and
            // dropped.
            if (callStateMachine.isCallExists(action.channelName)) {
                Timber.d("${callStateMachine.tag} receive same Incoming drop it channel = ${action.channelName}")
                return@on state.noChange()
            }
            // Calls younger than one minute still ring; older ones are recorded as missed
            return@on if (System.currentTimeMillis() - action.createTime < 60_000L) {
                // For example, an action created 30,000 ms ago rings, while one created 90,000 ms
                // ago takes the missed-call branch.
                state.override { State.Incoming(action.callType, action.from, action.to, action.channelName, action.encryptedRandomKey, action.token, action.createTime) }
            } else {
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
                callStateMachine.addMissedCallMsg(missedCall)
                // After the missed call is recorded, the machine stays Idle.
                state.noChange()
            }
        }
    }
}
