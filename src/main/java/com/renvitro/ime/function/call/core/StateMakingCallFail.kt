/*
 * Handles the state entered when dialling fails. On entry, a BUSY or NO_NETWORK reason moves
 * straight to State.Terming. Any other reason plays the CallingFail sound and stays put until that
 * sound's finish action moves the call to Terming with CALL_FAIL. Each Terming keeps the
 * snapshot's call type, target, channel and create time, and takes `from` from the state machine's
 * userContactableId.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.function.call.audio.AudioRes
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import timber.log.Timber

fun FlowReduxStoreBuilder<State, Action>.stateMakingCallFail(callStateMachine: CallStateMachine) {
    inState<State.MakingCallFail> {
        onEnter { state ->
            Timber.i("通话状态机：拨号失败.. reason= ${state.snapshot.reason.name}")
            // Only BUSY and NO_NETWORK skip the failure sound. BUSY maps to OTHER_REJECT and
            // NO_NETWORK to CALL_FAIL, and both pass the same four trailing positional arguments.
            when (state.snapshot.reason) {
                State.MakingCallFail.Reason.BUSY -> state.override {
                    State.Terming(
                        callType = this.callType,
                        from = callStateMachine.userContactableId,
                        to = this.to,
                        reason = State.Terming.Reason.OTHER_REJECT,
                        channelName = this.channelName,
                        createTime = this.createTime,
                        null,
                        false,
                        false,
                        true
                    )
                }
                State.MakingCallFail.Reason.NO_NETWORK -> state.override {
                    State.Terming(
                        callType = this.callType,
                        from = callStateMachine.userContactableId,
                        to = this.to,
                        reason = State.Terming.Reason.CALL_FAIL,
                        channelName = this.channelName,
                        createTime = this.createTime,
                        null,
                        false,
                        false,
                        true
                    )
                }
                else -> {
                    // Playing the sound and returning noChange keeps MakingCallFail active, so the
                    // handler below can react when the sound ends.
                    callStateMachine.callEngine.playAudio(AudioRes.CallingFail)
                    state.noChange()
                }
            }
        }

        on<Action.OnAudioPlayFinished>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            if (action.soundId == AudioRes.CallingFail.soundId) {
                // This Terming passes no trailing arguments, so it uses the constructor defaults
                // instead of the values set on the BUSY and NO_NETWORK paths.
                state.override {
                    State.Terming(
                        callType = callType,
                        from = callStateMachine.userContactableId,
                        to = to,
                        reason = State.Terming.Reason.CALL_FAIL,
                        channelName = channelName,
                        createTime = createTime
                    )
                }
            } else {
                // Finish actions for any other sound, such as a ring still completing, are ignored
                // so that they don't end the failed call early.
                state.noChange()
            }
        }
    }
}
