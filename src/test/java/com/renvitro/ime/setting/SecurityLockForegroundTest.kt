/*
 * Drives the security lock through the app's own screens against StubServer. signIn writes the
 * server address, token and user id into the common preferences and then restarts the process.
 * opened reports the class of the next screen started, or null if none starts within 5 s. type
 * touches the PIN pad cell by cell. The first test backdates the last success before the screen
 * comes back to the foreground. The second sets the PIN on Settings and enters it on the lock
 * screen that follows.
 */
package com.renvitro.ime.setting

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.renvitro.ime.App
import com.renvitro.ime.StartRunner
import com.renvitro.ime.StartScreens
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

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
        // next stays null when nothing starts in time; the first test relies on that null to show
        // that no lock screen opened.
        s.waitFor(5_000) { s.nextStarted()?.also { next = it } != null }
        return next?.component?.className
    }

    private fun signIn() {
        val pref = DataSourceManager.dataSourceComponent.commonMutablePreference
        pref.customBusinessServer = server.start()
        val session = server.accounts.signIn("13800000005")
        pref.token = session.accessToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        // The restart comes after the preferences are written, so the app starts again already
        // signed in.
        s.restartProcess()
    }

    /** Types [pin] as a person does: a touch on each key where the pad draws it (3 by 4: 1-9, blank, 0, delete). */
    private fun type(screen: Activity, pin: String) {
        // Lets the screen settle before the pad's place and size are read.
        s.idle(1_000)
        val pad = s.find<View>(screen.window.decorView, "pin_lock_view")!!
        val at = IntArray(2).also { pad.getLocationInWindow(it) }
        pin.forEach { digit ->
            val key = "123456789 0".indexOf(digit)
            // Adding 0.5 aims at the centre of the cell rather than its edge.
            val x = at[0] + pad.width * (key % 3 + 0.5f) / 3
            val y = at[1] + pad.height * (key / 3 + 0.5f) / 4
            // The down and the up share one time, so each key gets an instant tap.
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            }
            s.idle()
        }
    }

    @Test
    fun comingToTheForegroundAfterTheCheckPeriodAsksForThePin() {
        signIn()
        val user = DataSourceManager.userComponent.userMutablePreference
        user.pinLockKey = "set"
        // A success just now keeps the lock inside its check period, so the first start opens
        // nothing.
        user.securityLockAppLastSuccessTime = System.currentTimeMillis()

        val screen = Robolectric.buildActivity(
            ExternalWebsiteTipActivity::class.java, Intent(s.app, ExternalWebsiteTipActivity::class.java).putExtra("url", server.baseUrl)
        ).setup()
        assertEquals(null, opened())

        // Stopping and then starting the screen stands for leaving the app and coming back to it.
        screen.pause().stop()
        // Six minutes back puts the last success past the check period, so the return asks for the
        // PIN.
        user.securityLockAppLastSuccessTime = System.currentTimeMillis() - 6 * 60_000
        screen.start()
        assertEquals(SecurityLockCheckActivity::class.java.name, opened())
    }

    /** At a common phone size: the PIN is set on Settings > Security lock and entered on return, by touching the pad's keys. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun aPinSetByTouchingTheKeysIsAskedForOnReturn() {
        signIn()
        toRoute<Any?>(Router.SETTING_SECURITY_LOCK_ACTIVITY)
        val setting = s.launch(s.nextStarted()!!)
        s.click(setting.window.decorView, "tv_enable")
        type(setting, "2580")
        type(setting, "2581")
        assertEquals(setting.getString(R.string.password_does_not_match_please_enter_again), ShadowToast.getTextOfLatestToast())
        val user = DataSourceManager.userComponent.userMutablePreference
        assertEquals("", user.pinLockKey)
        // After the mismatch, one more matching entry is enough for the key to be stored.
        type(setting, "2580")
        assertTrue(user.pinLockKey.isNotEmpty())

        // The settings screen is the only one open; stopping and starting it is the return that
        // starts the check screen.
        s.controllers.single().pause().stop().start()
        val check = s.launch(s.nextStarted()!!)
        type(check, "0852")
        assertEquals(check.getString(R.string.password_wrong_please_enter_again), ShadowToast.getTextOfLatestToast())
        // A wrong PIN shows the toast and leaves the check screen open; only the right one
        // finishes it.
        assertFalse(check.isFinishing)
        type(check, "2580")
        assertTrue(check.isFinishing)
    }
}
