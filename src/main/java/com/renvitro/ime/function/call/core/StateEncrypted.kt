/*
 * Defines how the call state machine behaves while a call is in the Encrypted state. Entering the
 * state plays the connected sound, and while the state lasts it tracks elapsed time, reports call
 * info, toggles network detection and records the remote video mute flag. When the cipher is a
 * Guardian, it also runs a consistency check every 30 seconds. A failed check, a remote disconnect
 * or a Term action all move the call to Terming, carrying over its parties, channel, creation time
 * and duration.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.function.call.audio.AudioRes
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import timber.log.Timber

/**
 * Encrypted state of engine
 */
fun FlowReduxStoreBuilder<State, Action>.stateEncrypted(
    callStateMachine: CallStateMachine
) {
    // run makes callStateMachine a receiver, so the handlers below can use its members without
    // qualification.
    callStateMachine.run {
        inState<State.Encrypted> {

            onEnterEffect {
                callEngine.playAudio(AudioRes.Connected)
            }

            on<Action.OnVideoMute>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                state.override {
                    // Only the mute flag changes, and the call stays in Encrypted.
                    copy(remoteVideoMute = action.isMute)
                }
            }

            // CANCEL_PREVIOUS means a newer NetworkDetect action cancels the handler of an earlier
            // one that is still running.
            onActionEffect<Action.NetworkDetect>(ExecutionPolicy.CANCEL_PREVIOUS) { action, _ ->
                if (action.isNeedDetect) {
                    startNetworkDetect()
                } else {
                    stopNetworkDetect()
                }
            }

            // Report call info once a minute and keep the elapsed duration in the state
            collectWhileInState(timeIntervalFlow()) { duration, state ->
                if (duration.toInt(DurationUnit.SECONDS) % 60 == 0) {
                    reportCallInfo(state.snapshot.channelName, duration, false)
                }
                // The state is overridden on every tick, so duration is current whenever a Terming
                // transition copies it.
                state.override { copy(duration = duration) }
            }

            // 守护者定时器
            if (smCipher is Guardian) {
                // The smCipher type is checked once, when this block is built, so the timer exists
                // only if the cipher was already a Guardian then.
                collectWhileInState(
                    timeIntervalFlow(30.seconds)
                ) { _, state ->
                    try {
                        (smCipher as Guardian).checkSnConsistent()
                        state.noChange()
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Any exception from the check ends the call with reason GUARDIAN.
                        state.override {
                            State.Terming(
                                callType,
                                from,
                                to,
                                reason = State.Terming.Reason.GUARDIAN,
                                channelName = channelName,
                                createTime = createTime,
                                duration = duration
                            )
                        }
                    }
                }
            }

            on<Action.OnUserDisconnected>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                state.override {
                    // isLogout and isError are not passed here, so Terming's defaults apply.
                    State.Terming(
                        callType,
                        from,
                        to,
                        reason = State.Terming.Reason.NORMAL,
                        channelName = channelName,
                        createTime = createTime,
                        duration = duration
                    )
                }
            }

            on<Action.Term>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                state.override {
                    // Unlike a remote disconnect, Term forwards its logout and error flags.
                    State.Terming(
                        callType,
                        from,
                        to,
                        reason = State.Terming.Reason.NORMAL,
                        channelName = channelName,
                        createTime = createTime,
                        duration = duration,
                        isLogout = action.isLogout,
                        isError = action.isError
                    )
                }
            }
        }
    }
}
