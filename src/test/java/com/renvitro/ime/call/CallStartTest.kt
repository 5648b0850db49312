package com.renvitro.ime.call

import com.renvitro.ime.call.di.callFeatureModule
import com.renvitro.ime.data.contact.entity.Contact
import com.airbnb.mvrx.Mavericks
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.data.persistent.proto.premiumRight
import com.renvitro.ime.data.persistent.proto.selfie
import com.renvitro.ime.data.permission.domain.RolePermissionUseCase
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.TestAndroidKeyStore
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * N (calls): a voice call to a contact goes into the state machine and the call screen's view
 * model sees it being made; without the call right nothing starts.
 */
@RunWith(RobolectricTestRunner::class)
class CallStartTest {

    private val server = StubServer()
    private lateinit var scope: Scope
    private lateinit var me: String
    private val peerAccount = server.accounts.signIn("13800000004").account
    private val peer = Contact(peerAccount.id.toString(), null, "peer", null, null, 0, 0)

    /** What App adds beside the datasource module: the crypto tasks' reporter (here a silent one). */
    private val appModule = module {
        scope<UserScope> { factory { Reporter { _, _ -> } } }
    }

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(getDatasourceModule() + callFeatureModule + appModule)
        }.koin
        val session = server.accounts.signIn("13800000003")
        koin.get<CommonMutablePref>().apply {
            customBusinessServer = server.start()
            userId = session.account.id.toString()
            token = session.accessToken
            refreshToken = session.refreshToken
        }
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        me = session.account.id.toString()
        scope = koin.createUserScope(me)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * The user's own plan holds only [codes], valid for an hour; returns once the permission the
     * call checks has taken them in.
     */
    private fun rights(vararg codes: String) = runBlocking {
        val pref = scope.get<UserMutablePreference>()
        val until = System.currentTimeMillis() + 3_600_000
        pref.updateSelfie { selfie { id = me } }
        pref.updateSelfiePremiumRights("plan", until, codes.map { c ->
            premiumRight { code = c; name = c; expiration = until }
        })
        val voip = "CallEncrypt" in codes
        withTimeout(5_000) {
            scope.get<RolePermissionUseCase>().rolePermissionFlow
                .first { it.functionPermission.voipCallEnable == voip }
        }
    }

    /**
     * Places a voice call to [peer] and collects what the call screen's view model shows,
     * running the main looper (where the call states are mapped) for at most ~[millis] ms or
     * until a caller state comes.
     */
    private fun callPeer(millis: Int): List<UIState> {
        val seen = CopyOnWriteArrayList<UIState>()
        val watcher = CoroutineScope(Dispatchers.IO).launch {
            scope.get<CallViewModel>().callState.collect { seen += it }
        }
        scope.get<CallManager>().call(CallType.VOICE, peer)
        for (i in 0 until millis / 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.any { it is UIState.Caller }) break
            Thread.sleep(10)
        }
        watcher.cancel()
        return seen
    }

    @Test
    fun voiceCallIsBeingMadeToThePeer() {
        rights("CallEncrypt")

        val state = callPeer(5_000).filterIsInstance<UIState.Caller>().first()

        assertEquals(CallType.VOICE, state.callType)
        assertEquals(peer.userId, state.toId)
        // The callee becomes the caller's personal contact on the server, as a call contact (type 4).
        val caller = server.accounts.byId(me.toLong())!!
        assertEquals(4, (0 until 500).firstNotNullOfOrNull { server.contacts.of(caller)[peerAccount]?.type.also { Thread.sleep(10) } })
    }

    @Test
    fun callWithoutTheCallRightNeverStarts() {
        rights()

        assertEquals(listOf(UIState.Idle), callPeer(500).distinct())
    }
}
