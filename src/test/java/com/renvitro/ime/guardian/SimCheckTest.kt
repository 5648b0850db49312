package com.renvitro.ime.guardian

import com.renvitro.ime.guardian.util.SimStateChangedDetector
import com.renvitro.ime.user.AppHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guardian check on foreground: the app's soft guardian keeps its SN, so a session stays. */
@RunWith(RobolectricTestRunner::class)
class SimCheckTest {
    private val app = AppHarness()

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    @Test
    fun unchangedGuardianKeepsTheSession() {
        app.pref.isLogin = true
        runBlocking { SimStateChangedDetector.checkIfSimStateChanged() }
        app.idle()
        assertTrue(app.pref.isLogin)
    }
}
