/*
 * Tears down a call when State.Terming is entered. It stops the video preview for video calls,
 * stops the caller ring and leaves the channel. It then reports or cancels the call according to
 * the reason, records the call message and returns to Idle. The return is immediate on logout or a
 * busy-on-call-API flag, and otherwise waits until the Term sound has finished playing.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.audio.AudioRes
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder

fun FlowReduxStoreBuilder<State, Action>.stateTerming(callStateMachine: CallStateMachine) {
    inState<State.Terming> {

        onEnter { state ->
            val snapshot = state.snapshot
            if (snapshot.callType == CallType.VIDEO) {
                callStateMachine.callEngine.stopPreview()
            }
            // An exception from stopping the ring is caught so that leaving the channel, reporting
            // and the move to Idle still happen.
            try {
                callStateMachine.callEngine.stopAudio(AudioRes.RingCaller)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callStateMachine.callEngine.leaveChannel()
            when (snapshot.reason) {
                State.Terming.Reason.NORMAL -> {
                    // The call is only reported when both channel name and duration are known;
                    // otherwise nothing is sent.
                    if (snapshot.channelName != null && snapshot.duration != null) {
                        callStateMachine.reportCallInfo(
                            snapshot.channelName,
                            snapshot.duration,
                            true
                        )
                    }
                }
                // Cancel reasons pass a numeric code: 1 for CALL_FAIL and SELF_CANCEL, 2 for
                // ANSWER_FAIL and SELF_REJECT, 0 for SELF_TIMEOUT. No cancel is sent when
                // channelName is null.
                State.Terming.Reason.CALL_FAIL -> {
                    snapshot.channelName?.let { callStateMachine.cancel(snapshot.from, snapshot.to, it,1) }
                }
                State.Terming.Reason.ANSWER_FAIL -> {
                    snapshot.channelName?.let { callStateMachine.cancel(snapshot.from, snapshot.to, it,2) }
                }
                State.Terming.Reason.SELF_CANCEL -> {
                    snapshot.channelName?.let { callStateMachine.cancel(snapshot.from, snapshot.to, it,1) }
                }
                State.Terming.Reason.SELF_REJECT -> {
                    snapshot.channelName?.let { callStateMachine.cancel(snapshot.from, snapshot.to, it,2) }
                }
                State.Terming.Reason.SELF_TIMEOUT -> {
                    snapshot.channelName?.let { callStateMachine.cancel(snapshot.from, snapshot.to, it,0) }
                }
                else -> {}
            }
            // This runs for every reason, including those that fall into the empty else branch.
            callStateMachine.addCallMsg(snapshot)

            // Either flag skips the Term sound, so the move to Idle doesn't wait on
            // OnAudioPlayFinished.
            if (snapshot.isLogout || snapshot.isBusyOnCallApi) {
                state.override { State.Idle }
            } else {
                callStateMachine.callEngine.playAudio(AudioRes.Term)
                state.noChange()
            }
        }

        on<Action.OnAudioPlayFinished>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
            if (action.soundId == AudioRes.Term.soundId) {
                // Only the Term sound's completion ends termination. Other sounds' completions
                // leave the state unchanged.
                state.override { State.Idle }
            } else {
                state.noChange()
            }
        }
    }
}
