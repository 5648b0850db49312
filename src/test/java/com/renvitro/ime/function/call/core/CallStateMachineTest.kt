package com.renvitro.ime.function.call.core

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.voip.VoipState
import cn.wildfirechat.remote.ChatManager
import com.renvitro.ime.function.call.AVEngineKitHelper
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.ContactUserId
import com.renvitro.ime.function.call.audio.AudioRes
import com.renvitro.ime.function.cipher.startFunctionKoin
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.renvitro.ime.stub.server.StubServer
import org.robolectric.Shadows.shadowOf

/** The call core's states as the user scope wires the machine, its engine and its records. */
@RunWith(RobolectricTestRunner::class)
class CallStateMachineTest {

    private lateinit var scope: Scope
    private val machine get() = scope.get<CallStateMachine>()
    private val me = ContactUserId("10001", 0)
    private val caller = ContactUserId("20002", 0)
    private val server = StubServer()

    @Before
    fun setUp() {
        scope = startFunctionKoin()
        // The IM client is set up at login, before the call engine starts on it.
        ChatManager.init(RuntimeEnvironment.getApplication(), server.start())
        // The new machine's Idle starts the engine on the main thread before the first call.
        awaitState(State.Idle::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (!AVEngineKitHelper.isInit && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    // The engine starts on the main thread, so waiting runs the main looper.
    private fun <T : State> awaitState(type: Class<T>, millis: Long = 10_000): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = machine.stateFlow.value
            if (type.isInstance(state)) return type.cast(state)
            check(System.currentTimeMillis() < end) { "$state, not ${type.simpleName}" }
            Thread.sleep(10)
        }
    }

    /** Sends [action] once the machine's state flow is collected (it starts on a background thread). */
    private fun send(action: Action) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val failure = runCatching { runBlocking { machine.dispatch(action) } }.exceptionOrNull() ?: return
            check(System.currentTimeMillis() < end) { "$action not taken: $failure" }
            Thread.sleep(10)
        }
    }

    /** The first invite is sent again until the new machine's Idle handlers take it. */
    private fun ring(channel: String) {
        repeat(50) {
            send(incoming(channel))
            if (runCatching { awaitState(State.Incoming::class.java, 200) }.isSuccess) return
        }
        awaitState(State.Incoming::class.java)
    }

    private fun awaitRecord(channel: String, millis: Long = 10_000): ChatRecord? {
        val records = scope.get<ChatRecordUseCase>()
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            runBlocking { records.getChatRecord(channel) }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun incoming(channel: String, createTime: Long = System.currentTimeMillis()) =
        Action.Incoming(CallType.VOICE, caller, me, channel, "", "token", createTime)

    /** The caller's cancel ends the ringing; the end tone brings Idle and the call is stored as missed. */
    @Test
    fun incomingCallEndsWhenTheCallerCancelsAndIsStoredOnce() {
        ring("ch1")

        send(Action.PushTerm("another", Action.PushTerm.Reason.CANCEL))
        send(Action.PushTerm("ch1", Action.PushTerm.Reason.CANCEL))
        assertEquals(State.Terming.Reason.OTHER_CANCEL, awaitState(State.Terming::class.java).reason)
        assertEquals(VoipState.OTHER_CANCEL, awaitRecord("ch1")?.voipState)
        send(Action.OnAudioPlayFinished(AudioRes.Term.soundId))
        awaitState(State.Idle::class.java)

        // The same invite again finds the stored call and does not ring.
        send(incoming("ch1"))
        send(Action.MakeCall(CallType.VOICE, caller))
        assertEquals(State.MakingCall::class.java, awaitState(State.MakingCall::class.java).javaClass)
    }

    /** Answering needs the SM9-wrapped call key opened; without the user's IBC key (no login here) the answer fails cleanly. */
    @Test
    fun answerWithoutTheIbcKeyEndsAsAnswerFailAndHangingUpRejects() {
        ring("ch2")
        send(Action.Answer)
        assertEquals(State.Terming.Reason.ANSWER_FAIL, awaitState(State.Terming::class.java).reason)
        send(Action.OnAudioPlayFinished(AudioRes.Term.soundId))
        awaitState(State.Idle::class.java)

        send(incoming("ch3"))
        awaitState(State.Incoming::class.java)
        send(Action.Term(isLogout = false, isError = false))
        assertEquals(State.Terming.Reason.SELF_REJECT, awaitState(State.Terming::class.java).reason)
    }

    /** An invite older than a minute is only recorded as missed; an outgoing call fails without the IBC key. */
    @Test
    fun staleInviteIsRecordedAsMissedAndOutgoingCallFailsWithoutTheIbcKey() {
        val stale = incoming("ch4", createTime = System.currentTimeMillis() - 120_000)
        // Sent again until the new machine takes it: a stored call drops the repeats.
        val record = (1..50).firstNotNullOfOrNull { send(stale); awaitRecord("ch4", 200) }
        assertEquals(VoipState.SELF_BUSY, record?.voipState)
        assertEquals(State.Idle, machine.stateFlow.value)

        send(Action.MakeCall(CallType.VOICE, caller))
        val fail = awaitState(State.MakingCallFail::class.java)
        assertEquals(State.MakingCallFail.Reason.NORMAL, fail.reason)
        assertEquals(null, fail.channelName)
    }
}
