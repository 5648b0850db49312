package com.renvitro.ime.datasource

import android.os.Looper
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.service.UserApi
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.Session
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Keeping the session: calls go through the app's own Koin modules (its network module with
 * the header and state-code interceptors) to the stand-in backend on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val server = StubServer()
    private lateinit var koin: Koin
    private lateinit var pref: CommonMutablePref

    @Before
    fun setUp() {
        val baseUrl = server.start()
        koin = startDatasource()
        pref = koin.get()
        // What ConfigureServer stores for a server address the user typed.
        pref.customBusinessServer = baseUrl
    }

    @After
    fun tearDown() {
        // DataSourceManager outlives Koin: leave it logged out for the next test.
        var done = false
        DataSourceManager.userLogout("test end") { done = true }
        awaitMain { done }
        stopKoin()
        server.stop()
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Logs in as the app keeps a login: the tokens and user id in the common prefs, the user's scope open. */
    private fun logIn(): Session {
        val session = server.accounts.signIn("13800000001")
        pref.token = session.accessToken
        pref.refreshToken = session.refreshToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        DataSourceManager.userLogin(pref.userId)
        return session
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallsRetried() {
        val session = logIn()
        server.accounts.expire(session.accessToken)

        val users = runBlocking(Dispatchers.IO) {
            (1..3).map { async { koin.get<UserApi>().getUser() } }.awaitAll()
        }

        users.forEach {
            assertEquals(0, it.code)
            assertEquals("13800000001", it.data.phone)
        }
        assertNotEquals(session.accessToken, pref.token)
        // One refresh: the account has only the session it made, and its tokens are the stored ones.
        val sessions = server.accounts.sessionsOf(session.account)
        assertEquals(listOf(pref.token), sessions.map { it.accessToken })
        assertEquals(pref.refreshToken, sessions.single().refreshToken)
        assertTrue(pref.isLogin)
    }

    @Test
    fun teamHeaderRoutesOnlyToAPositiveTeam() {
        logIn()
        server.api("GET", "user/link") { call ->
            mapOf("link" to "${call.header("X-Boya-Team")}>${call.header("X-Boya-Route-Team")}")
        }

        val links = runBlocking(Dispatchers.IO) { listOf(12L, 0L).map { koin.get<UserApi>().getUserLink(it).data.link } }

        assertEquals(listOf("12>12", "null>null"), links)
    }

    @Test
    fun refusedRefreshLogsOut() {
        server.accounts.refreshTtlMillis = 0
        val session = logIn()
        server.accounts.expire(session.accessToken)

        val user = runBlocking(Dispatchers.IO) { koin.get<UserApi>().getUser() }
        // The logout finishes on the main looper once the user's scope has closed.
        awaitMain { pref.logoutReason.isNotEmpty() }

        assertEquals(2005, user.code)
        assertFalse(pref.isLogin)
        assertEquals("token has expired", pref.logoutReason)
    }
}
