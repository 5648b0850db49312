package com.renvitro.ime

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.view.View
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/** A1, A2, A5: the program started from its launcher icon (or a link) goes where its state says. */
@RunWith(StartRunner::class)
@Config(application = App::class)
class ProgramStartTest {
    private val s = StartScreens()
    private val server = StubServer()
    private val pref get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    @Before
    fun setUp() = s.idle(60_000)

    @After
    fun tearDown() = server.stop()

    /** Consent was given on an earlier start. */
    private fun returningUser() {
        s.app.getSharedPreferences("boya_first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit()
    }

    /** The class of the screen the program opens next, waiting for it up to 5 s. */
    private fun opened(): String? {
        var next: Intent? = null
        s.waitFor(5_000) { s.nextStarted()?.also { next = it } != null }
        return next?.component?.className
    }

    private fun fromLauncher(): String? {
        s.launch(s.launcherIntent())
        return opened()
    }

    @Test
    fun firstRunAsksConsentAndGoesOnToTheKeyboardGuide() {
        s.launch(s.launcherIntent())
        val consent = s.dialog()!!.window!!.decorView
        s.click(consent, "tv_agree")

        assertEquals(GuideActivity::class.java.name, opened())
        assertFalse(s.app.getSharedPreferences("boya_first", Context.MODE_PRIVATE).getBoolean("isFirst", true))
    }

    @Test
    fun decliningConsentEndsTheProcess() {
        s.launch(s.launcherIntent())
        s.click(s.dialog()!!.window!!.decorView, "tv_refuse")
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun keyboardNotSetUpOpensTheGuide() {
        returningUser()
        assertEquals(GuideActivity::class.java.name, fromLauncher())
    }

    @Test
    fun noServerYetOpensServerSetup() {
        returningUser()
        s.enableKeyboard()
        assertEquals("com.renvitro.ime.user.config.ConfigureServerActivity", fromLauncher())
    }

    @Test
    fun loggedOutWithAServerOpensLogin() {
        returningUser()
        s.enableKeyboard()
        pref.customBusinessServer = server.start()
        assertEquals("com.renvitro.ime.user.login.LoginActivity", fromLauncher())
    }

    @Test
    fun teamAndGroupLinksGoThroughTheShortcutsPageWhenLoggedOut() {
        for ((link, page) in listOf(
            "https://invite.example/app/team/T0K3N" to "/main/team/teamInviteFromCodeActivity",
            "https://invite.example/app/group/G7" to "/main/group/groupInviteFromCodeActivity",
        )) {
            s.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(s.app, AppLinkActivity::class.java))
            s.idle(800)
            var next: Intent? = null
            s.waitFor(3_000) { s.nextStarted()?.also { next = it } != null }
            assertNotNull(link, next)
            assertEquals(ShortcutsActivity::class.java.name, next!!.component?.className)
            assertEquals(page, next!!.getStringExtra("toPageName"))
        }
    }

    @Test
    fun linkWithoutAnInviteOpensTheKeyboardGuide() {
        s.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/app/team/")).setClass(s.app, AppLinkActivity::class.java))
        s.idle(800)
        assertEquals(GuideActivity::class.java.name, opened())
    }
}
