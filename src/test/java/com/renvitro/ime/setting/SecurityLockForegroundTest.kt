package com.renvitro.ime.setting

import android.content.Intent
import com.renvitro.ime.App
import com.renvitro.ime.StartRunner
import com.renvitro.ime.StartScreens
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** T, the security lock: App asks for the PIN when the program comes to the foreground after the check period. */
@RunWith(StartRunner::class)
@Config(application = App::class)
class SecurityLockForegroundTest {
    private val s = StartScreens()
    private val server = StubServer()

    @Before
    fun setUp() {
        s.device()
        s.idle(60_000)
    }

    @After
    fun tearDown() {
        server.stop()
        s.stopApp()
    }

    /** The next screen the program opens, waiting for it up to 5 s. */
    private fun opened(): String? {
        var next: Intent? = null
        s.waitFor(5_000) { s.nextStarted()?.also { next = it } != null }
        return next?.component?.className
    }

    @Test
    fun comingToTheForegroundAfterTheCheckPeriodAsksForThePin() {
        val pref = DataSourceManager.dataSourceComponent.commonMutablePreference
        pref.customBusinessServer = server.start()
        val session = server.accounts.signIn("13800000005")
        pref.token = session.accessToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        s.restartProcess()
        val user = DataSourceManager.userComponent.userMutablePreference
        user.pinLockKey = "set"
        user.securityLockAppLastSuccessTime = System.currentTimeMillis()

        val screen = Robolectric.buildActivity(
            ExternalWebsiteTipActivity::class.java, Intent(s.app, ExternalWebsiteTipActivity::class.java).putExtra("url", server.baseUrl)
        ).setup()
        assertEquals(null, opened())

        screen.pause().stop()
        user.securityLockAppLastSuccessTime = System.currentTimeMillis() - 6 * 60_000
        screen.start()
        assertEquals(SecurityLockCheckActivity::class.java.name, opened())
    }
}
