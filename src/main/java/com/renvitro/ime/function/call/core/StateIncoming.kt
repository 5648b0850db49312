/*
 * Runs the Incoming step of a FlowRedux call store: on entry it plays the callee ring and, if the
 * audio state allows, starts vibrating. Answer decrypts the carried random key, enables encryption
 * and joins the channel, moving to Answering on success or Terming with ANSWER_FAIL on any
 * failure. A one-minute timer, a local Term, or a matching push cancel or timeout moves to
 * Terming, while push busy and reject change nothing. Every new state copies call type, parties,
 * channel name and create time from the snapshot.
 */
package com.renvitro.ime.function.call.core

import android.util.Base64
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStoreBuilder
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

/**
 * An incoming call left unanswered this long ends as OTHER_CANCEL.
 */
private val TIMEOUT_INCOMING_WAITING = 1.toDuration(DurationUnit.MINUTES)

fun FlowReduxStoreBuilder<State, Action>.stateIncoming(callStateMachine: CallStateMachine) {
  inState<State.Incoming> {
    onEnterEffect {
      callStateMachine.callEngine.playAudio(callStateMachine.calleeRing)
      if (callStateMachine.audioState.isRingOrVibrate()) {
        callStateMachine.callEngine.startVibrate()
      }
    }

    on<Action.Answer>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
      // 解密randomKey
      val address = state.snapshot.to.userId
      val b64dRandomKey = state.snapshot.encryptedRandomKey
      // Any Base64 decode error, decryption exception or false return lands in one Result, and
      // getOrDefault(false) below sends all of them to the same ANSWER_FAIL branch.
      val enableEncryptionResult = kotlin.runCatching {
        val byteRK = Base64.decode(b64dRandomKey, Base64.NO_WRAP)
        val randomKey = callStateMachine.cipherFunction.sm9Decrypt(address, byteRK)

        callStateMachine.callEngine.enableEncryption(
          state.snapshot.from, state.snapshot.to, randomKey
        )
      }

      if (!enableEncryptionResult.getOrDefault(false)) {
        Timber.e("${callStateMachine.tag} enableEncryptionResult: false")
        return@on state.override {
          State.Terming(
            callType,
            from,
            to,
            State.Terming.Reason.ANSWER_FAIL,
            channelName,
            createTime,
          )
        }
      }

      // The channel is joined only after encryption was enabled above.
      val joinChannelResult = callStateMachine.callEngine.answer(
        state.snapshot.to.userId,
        state.snapshot.callType,
        state.snapshot.channelName,
        state.snapshot.token
      )

      if (!joinChannelResult) {
        Timber.e("${callStateMachine.tag} joinChannelResult: $joinChannelResult")
        return@on state.override {
          State.Terming(
            callType,
            from,
            to,
            State.Terming.Reason.ANSWER_FAIL,
            channelName,
            createTime,
          )
        }
      }

      state.override {
        State.Answering(
          callType,
          from,
          to,
          channelName,
          createTime,
        )
      }
    }

    // Each emitted elapsed time t is checked against the limit, so 30 seconds gives noChange and
    // 60 seconds gives Terming.
    collectWhileInState(callStateMachine.timeIntervalFlow()) { t, state ->
      if (t >= TIMEOUT_INCOMING_WAITING) {
        return@collectWhileInState state.override {
          State.Terming(
            callType,
            from,
            to,
            State.Terming.Reason.OTHER_CANCEL,
            channelName,
            createTime,
          )
        }
      }

      state.noChange()
    }

    on<Action.Term>(ExecutionPolicy.CANCEL_PREVIOUS) { t, state ->
      state.override {
        // Carries the action's isLogout and isError flags into Terming with reason SELF_REJECT.
        State.Terming(
          callType,
          from,
          to,
          State.Terming.Reason.SELF_REJECT,
          channelName,
          createTime,
          isLogout = t.isLogout,
          isError = t.isError,
        )
      }
    }

    on<Action.PushTerm>(ExecutionPolicy.CANCEL_PREVIOUS) { t, state ->
      if (t.channelName != state.snapshot.channelName) return@on state.noChange()

      // Pushes for another channel were already dropped above, so only this call's push can end
      // it.
      return@on when (t.reason) {
        Action.PushTerm.Reason.BUSY -> state.noChange()
        Action.PushTerm.Reason.CANCEL -> state.override {
          State.Terming(
            callType,
            from,
            to,
            State.Terming.Reason.OTHER_CANCEL,
            channelName,
            createTime,
          )
        }

        Action.PushTerm.Reason.TIMEOUT -> state.override {
          State.Terming(
            callType,
            from,
            to,
            State.Terming.Reason.OTHER_CANCEL,
            channelName,
            createTime,
          )
        }

        Action.PushTerm.Reason.REJECT -> state.noChange()
      }

    }
  }
}
