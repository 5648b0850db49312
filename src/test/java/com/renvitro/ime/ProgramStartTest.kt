/*
 * Robolectric tests that start the app through its launcher intent or an app link and check which
 * screen it opens next. Each test first puts in place the state that decides this: the consent
 * flag, keyboard setup, server address and login. The helpers build on one another: returningUser
 * sets the first-run flag, and signedIn adds the keyboard, a StubServer address and a session's
 * tokens, then restarts the process. next and opened read the first intent the app starts, waiting
 * up to 5 s. The last test drives the rating dialog and checks the reward the server records.
 */
package com.renvitro.ime

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.deploy.DeviceWifiModifyActivity
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

/**
 * The program started from its launcher icon (or a link) goes where its state says;
 * a refused server address on the way; the rate-app reward.
 */
@RunWith(StartRunner::class)
@Config(application = App::class)
class ProgramStartTest {
    private val s = StartScreens()
    private val server = StubServer()
    /**
     * A getter, so the preference component is fetched again on each read, including after a
     * process restart.
     */
    private val pref get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    @Before
    fun setUp() {
        s.device()
        // Each test waits up to 60 s for the app to settle after the device setup.
        s.idle(60_000)
    }

    @After
    fun tearDown() {
        server.stop()
        s.stopApp()
    }

    /** Consent was given on an earlier start. */
    private fun returningUser() {
        // commit writes synchronously, so the flag is stored before any launch that follows.
        s.app.getSharedPreferences("boya_first", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit()
    }

    /** What the program starts next, waiting for it up to 5 s. */
    private fun next(): Intent? {
        var next: Intent? = null
        // The lambda stores the intent as it checks, so a timeout leaves next null.
        s.waitFor(5_000) { s.nextStarted()?.also { next = it } != null }
        return next
    }

    /** The class of the screen the program opens next. */
    private fun opened(): String? = next()?.component?.className

    private fun fromLink(link: String): Intent? {
        // The link goes to AppLinkActivity explicitly, and the 800 ms idle lets it route before
        // the next start is read.
        s.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(s.app, AppLinkActivity::class.java))
        s.idle(800)
        return next()
    }

    /** A user signed in on the stand-in server, as App finds one when it starts. */
    private fun signedIn(): Account {
        returningUser()
        s.enableKeyboard()
        // server.start returns the base address, which is stored as the custom business server.
        pref.customBusinessServer = server.start()
        val session = server.accounts.signIn("13800000001")
        pref.token = session.accessToken
        pref.refreshToken = session.refreshToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        // restartProcess comes last, after every token and flag is already in the preference.
        s.restartProcess()
        return session.account
    }

    private fun fromLauncher(): String? {
        s.launch(s.launcherIntent())
        return opened()
    }

    @Test
    fun firstRunAsksConsentAndGoesOnToTheKeyboardGuide() {
        s.launch(s.launcherIntent())
        // The consent buttons are looked up in the dialog's own decor view, not the activity's.
        val consent = s.dialog()!!.window!!.decorView
        s.click(consent, "tv_agree")

        assertEquals(GuideActivity::class.java.name, opened())
        // isFirst is read with a default of true, so the check passes only if the app wrote false.
        assertFalse(s.app.getSharedPreferences("boya_first", Context.MODE_PRIVATE).getBoolean("isFirst", true))
    }

    @Test
    fun decliningConsentEndsTheProcess() {
        s.launch(s.launcherIntent())
        s.click(s.dialog()!!.window!!.decorView, "tv_refuse")
        // Refusing records a kill of this process in ShadowProcess.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun keyboardNotSetUpOpensTheGuide() {
        returningUser()
        // With consent given but no keyboard enabled, the guide opens before any server or login
        // check.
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
    fun loggedInWithATeamOpensMain() {
        // signedIn runs first, so the team belongs to the signed-in account; the name flag and
        // team id are set after the restart and before the launch.
        val team = server.teams.create(signedIn(), "GA0000000001", "Sales")
        pref.isInitName = true
        DataSourceManager.userComponent.userMutablePreference.currentTeamId = team.id
        assertEquals(MainActivity::class.java.name, fromLauncher())
    }

    @Test
    fun teamAndGroupLinksGoThroughTheShortcutsPageWhenLoggedOut() {
        // Both links lead to the shortcuts page, which gets the target route in the toPageName
        // extra.
        for ((link, page) in listOf(
            "https://invite.example/app/team/T0K3N" to "/main/team/teamInviteFromCodeActivity",
            "https://invite.example/app/group/G7" to "/main/group/groupInviteFromCodeActivity",
        )) {
            val next = fromLink(link)
            assertNotNull(link, next)
            assertEquals(ShortcutsActivity::class.java.name, next!!.component?.className)
            assertEquals(page, next.getStringExtra("toPageName"))
        }
    }

    @Test
    fun userAndDeviceLinksOpenTheContactAndTheDeviceSetup() {
        val user = fromLink("https://invite.example/app/user/U5")
        assertEquals("com.renvitro.ime.contact.ContactActivity", user?.component?.className)
        assertEquals("U5", user?.getStringExtra("user_token"))
        // The user link's last path segment arrives as user_token.
        assertEquals(DeviceWifiModifyActivity::class.java.name, fromLink("https://invite.example/equipment/activate?sn=SN42")?.component?.className)
    }

    @Test
    fun linkWithoutAnInviteOpensTheKeyboardGuide() {
        // A team link with an empty token falls back to the keyboard guide.
        assertEquals(GuideActivity::class.java.name, fromLink("https://invite.example/app/team/")?.component?.className)
    }

    @Test
    fun malformedServerAddressIsRefused() {
        returningUser()
        s.enableKeyboard()
        s.launch(s.launcherIntent())
        // The first intent started is the server setup, launched here so its address field can be
        // typed into.
        val setup = s.launch(next()!!).window.decorView
        s.find<EditText>(setup, "et_businessserveraddress")!!.setText("no server here")
        s.click(setup, "tv_get_server_configuration")
        s.waitFor(3_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(s.app.getString(R.string.login_toast_serviceaddressfail), ShadowToast.getTextOfLatestToast())
        // A refused address leaves the stored server null or empty.
        assertTrue(pref.customBusinessServer.isNullOrEmpty())
    }

    /** Five stars, a visit to the market, and back in the app the stand-in gives the reward. */
    @Test
    fun fiveStarsAndAVisitToTheMarketGiveTheRateAppReward() {
        val account = signedIn()
        // A bare AppCompatActivity hosts the dialog and is passed as both constructor arguments.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AppEvaluateDialog(screen.get(), screen.get()).show()
        // The dialog is laid out so that the rating bar has a width to place the touch on.
        val dialog = s.dialog()!!.window!!.decorView.also { s.layout(it) }
        val stars = s.find<View>(dialog, "rb_rating")!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at x = width - 1 touch the far right end of the bar, the highest
            // rating.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.width - 1f, 1f, 0))
        }
        s.click(dialog, "tv_confirm")
        assertEquals("market://details?id=${s.app.packageName}", s.nextStarted()?.dataString)

        // The time taken before coming back is the lower bound for the reward's end.
        val before = System.currentTimeMillis()
        // Stopping and starting the screen again stands for the return from the market.
        screen.pause().stop().start().resume()
        assertTrue(s.waitFor { account.rated })
        // The single plan must end at least three days (3 × 24 × 3600000 = 259200000 ms) after
        // that time.
        assertTrue(account.plans.single()["endTime"] as Long >= before + 3 * 24 * 3600_000L)
    }
}
