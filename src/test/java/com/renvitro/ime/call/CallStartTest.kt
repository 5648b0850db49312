package com.renvitro.ime.call

import android.os.Looper
import android.util.Base64
import cn.wildfirechat.avenginekit.AVEngineKit
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvitro.ime.cipher.SmCipher
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.permission.domain.RolePermissionUseCase
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.PreLoginRepo
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.function.call.WildfireEngine
import com.renvitro.ime.stub.server.ApiError
import com.renvitro.ime.stub.server.Calls
import com.renvitro.ime.stub.server.ImHub
import com.renvitro.ime.stub.server.StubServer
import java.time.Duration
import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * Calls between the signed-in user and another user of the stand-in (the peer), who plays
 * their side as their app would: through the server's call API, the IM service and the AV kit's
 * signals, with the IBC keys the key centre gave them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CallStartTest {

    private val server = StubServer()
    private val phone = "13800000001"
    private val peer = server.accounts.signIn("13800000004").account
    private val peerIm = server.im.imId(peer.id)
    private val contact = Contact(peer.id.toString(), null, "peer", null, null, 0, 0)
    private lateinit var me: String
    private val states = CopyOnWriteArrayList<UIState>()
    private var watcher: Job? = null
    private val callManager get() = DataSourceManager.userComponent.callManager
    private val screen by lazy { DataSourceManager.scope.get<CallViewModel>() }

    @Before
    fun setUp() {
        // The call tones last 50 ms on this host's media player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        me = ModuleTestApp.start(server)
    }

    @After
    fun tearDown() {
        watcher?.cancel()
        ModuleTestApp.stop(server)
    }

    /**
     * Signs the user in again through the app's own login, which keeps what only its answer carries
     * (the IBC keys), with the call right or without, and watches the call screen's states.
     */
    private fun signIn(callRight: Boolean) {
        val until = System.currentTimeMillis() + 3_600_000
        if (callRight) server.accounts.byPhone(phone)!!.rights += mapOf("code" to "CallEncrypt", "name" to "Call", "expiration" to until)
        // the rights as the server answers them, noting that it did
        val rightsRead = CountDownLatch(1)
        server.api("GET", "rights/list") { call -> call.me.rights.toList().also { rightsRead.countDown() } }
        val login = DataSourceManager.scope.get<PreLoginRepo>()
        runBlocking {
            login.getVerifyCode(phone)
            login.login(phone, server.smsCode(phone)!!, false, "device")
            rightsRead.await(5, TimeUnit.SECONDS)
            // this JVM's preference stores keep an earlier test's rights, which a new device has not
            if (!callRight) DataSourceManager.userComponent.userMutablePreference.updateSelfiePremiumRights("", 0, emptyList())
            withTimeout(5_000) {
                DataSourceManager.scope.get<RolePermissionUseCase>().rolePermissionFlow.first { it.functionPermission.voipCallEnable == callRight }
            }
        }
        val screen = screen
        watcher = CoroutineScope(Dispatchers.IO).launch { screen.callState.collect { states += it } }
        // The call machine takes actions once its Idle has started the engine.
        await("the call engine") { DataSourceManager.scope.get<WildfireEngine>().isInitialized.takeIf { it } }
    }

    /** Waits for [probe], running the main looper and its clock (the tones end on it). */
    private fun <T : Any> await(what: String, probe: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what: $states")
    }

    private inline fun <reified T : UIState> awaitState(): T = await(T::class.simpleName!!) { states.filterIsInstance<T>().lastOrNull() }

    /** The peer's IBC key named [name] ("encUser", "encPubKey", "ge"...). */
    private fun peerKey(name: String) = java.util.Base64.getDecoder().decode(server.kgc.user(peer)[name] as String)

    /** What the peer's AV kit has been sent by ours. */
    private fun peerSignals(): List<JsonObject> = server.im.received(peerIm).filter { it.contentType == AV_SIGNAL }
        .map { JsonParser.parseString(it.content).asJsonObject }

    /** The peer's AV kit sends ours [op] for the call [callId]. */
    private fun peerSends(op: String, callId: String, audioOnly: Boolean) {
        val signal = JsonObject().apply { addProperty("op", op); addProperty("callId", callId); addProperty("audioOnly", audioOnly) }
        server.im.send(peerIm, ImHub.SINGLE, server.im.imId(me.toLong()), AV_SIGNAL, signal.toString())
    }

    /** A voice call rings the peer, who opens its key and answers; mute and speaker work; hanging up ends it. */
    @Test
    fun aVoiceCallToThePeerIsAnsweredConnectsTakesItsControlsAndHangsUp() {
        signIn(callRight = true)

        callManager.call(CallType.VOICE, contact)
        val invite = await("the IM Call") {
            server.im.received(peerIm).map { JsonParser.parseString(it.content) }.firstOrNull { it.isJsonObject && it.asJsonObject["type"]?.asInt == 200 }
        }.asJsonObject["data"].asJsonObject
        val key = Base64.decode(invite["encryptedRandomKey"].asString, Base64.NO_WRAP)
        assertEquals(64, SmCipher().sm9Decrypt(peer.id.toString(), peerKey("encUser"), key).size)
        awaitState<UIState.Caller.Outgoing>()
        val ring = await("the AV call") { peerSignals().firstOrNull { it["op"].asString == "call" } }
        // the peer's phone rings a while (past the caller's calling tone), a text tells them of the call, then they answer
        val texts = CopyOnWriteArrayList<String>()
        server.log = { texts += it }
        screen.sendSms()
        await("the SMS") { texts.firstOrNull { it.startsWith("SMS to ${peer.phone}") } }
        peerSends("answer", ring["callId"].asString, true)
        awaitState<UIState.Caller.Encrypted>()

        screen.setMicEnabled(false)
        screen.setSpeakerEnabled(true)
        assertFalse(runBlocking { screen.isMicEnabled.first() })
        assertTrue(runBlocking { screen.isSpeakerEnabled.first { it } })

        screen.term()
        awaitState<UIState.Caller.Termed>()
        await("the peer's hang-up") { peerSignals().firstOrNull { it["op"].asString == "bye" } }
        val channel = server.calls.channels.getValue(invite["channelName"].asString)
        await("the report") { channel.takeIf { it.ended && it.duration != null } }
        // The callee became the caller's personal contact on the server, as a call contact (type 4).
        assertEquals(4, await("the contact") { server.contacts.of(server.accounts.byPhone(phone)!!)[peer]?.type })
    }

    /** The peer's video call rings; answering opens the SM9 key; the camera switches off; the peer hangs up. */
    @Test
    fun anIncomingVideoCallIsAnsweredWithTheIbcKeyUntilThePeerHangsUp() {
        signIn(callRight = false)
        val sealed = SmCipher().sm9Encrypt(me, ByteArray(64) { it.toByte() }, peerKey("encPubKey"), peerKey("ge"))
        val channel = server.calls.call(peer, 0, server.accounts.byPhone(phone)!!, 0, CallType.VIDEO.number, Base64.encodeToString(sealed, Base64.NO_WRAP))
        peerSends("call", "av-1", false)
        awaitState<UIState.Callee.Incoming>()
        // the server's push can show the call before the AV kit's own call has come; the user answers once it rings
        await("the AV ring") { AVEngineKit.Instance().currentSession?.takeIf { it.state == AVEngineKit.CallState.Incoming } }

        screen.answerCall()
        await("the AV answer") { peerSignals().firstOrNull { it["op"].asString == "answer" } }
        peerSends("connected", "av-1", false)
        awaitState<UIState.Callee.Encrypted>()
        screen.setCameraEnabled(false)
        screen.switchCamera()
        assertFalse(runBlocking { screen.isCameraEnabled.first() })

        peerSends("bye", "av-1", false)
        awaitState<UIState.Callee.Termed>()
        await("the report") { channel.takeIf { it.ended && it.duration != null } }
    }

    /** A caller the callee rejects, or who calls outside the callee's hours, is refused with the server's word. */
    @Test
    fun aRefusedCallerIsRefused() {
        signIn(callRight = true)
        server.calls.reject(peer, me.toLong(), true)
        callManager.call(CallType.VOICE, contact)
        awaitState<UIState.Caller.Termed>()
        await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { "does not take your call" in it } }

        server.calls.reject(peer, me.toLong(), false)
        val hour = LocalTime.now().hour
        server.callConfig.set(peer, 0, null, "${(hour + 2) % 24}", "${(hour + 3) % 24}", true)
        await("the end of the first call") { callManager.currentUIState.takeIf { it == UIState.Idle } }
        states.clear()
        callManager.call(CallType.VOICE, contact)
        awaitState<UIState.Caller.Termed>()
        assertTrue(server.im.received(peerIm).none { it.contentType == ImHub.TEXT })

        // The user's own: rejecting the peer from the contact page refuses the peer's call.
        val contacts = DataSourceManager.userComponent.contactRepo
        runBlocking { contacts.rejectVoipCall(peer.id.toString(), true, 0, 0) }
        assertTrue(runBlocking { contacts.isRejectVoipCall(peer.id.toString(), 0, 0) })
        val refused = runCatching { server.calls.call(peer, 0, server.accounts.byPhone(phone)!!, 0, 1, "k") }.exceptionOrNull()
        assertEquals(Calls.CALL_REFUSED, (refused as ApiError).code)
    }

    /** The speaker is turned off and on as asked while the peer's phone rings. */
    @Test
    fun theSpeakerIsTurnedOffAndOnAsAsked() {
        signIn(callRight = true)
        callManager.call(CallType.VOICE, contact)
        awaitState<UIState.Caller.Outgoing>()
        await("the AV call") { peerSignals().firstOrNull { it["op"].asString == "call" } }

        screen.setSpeakerEnabled(false)
        assertFalse(runBlocking { screen.isSpeakerEnabled.first() })
        screen.setSpeakerEnabled(true)
        assertTrue(runBlocking { screen.isSpeakerEnabled.first() })

        screen.term()
        awaitState<UIState.Caller.Termed>()
    }

    @Test
    fun callWithoutTheCallRightNeverStarts() {
        signIn(callRight = false)
        callManager.call(CallType.VOICE, contact)
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(listOf(UIState.Idle), states.distinct())
    }

    private companion object {
        /** The AV kit stand-in's signal content type. */
        const val AV_SIGNAL = 400
    }
}
