package com.renvitro.ime.guardian

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.renvitro.ime.StartScreens
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Looper time for a wait on the stand-in server: its calls take real time, about a third of this. */
private const val LONG = 30_000L

/** The guardian pages' flow, from the guide to a bind made at login, and the bound-success page's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class GuardianFlowTest {
    private val server = StubServer()
    private val s = StartScreens()
    private lateinit var launcher: Activity
    private val pref get() = GlobalContext.get().get<CommonMutablePref>()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        s.device()
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private fun guardian(arg: String? = null, first: Boolean = false): View {
        withRoute(Router.GUARDIAN_ACTIVITY).withBoolean("is_first", first).apply { arg?.let { withString("mavericks:arg", it) } }.navigation(launcher)
        return s.launch(ModuleTestApp.nextStarted()).window.decorView
    }

    /** Guide, connect and bind pages lead a logged-out user to the login, whose login binds the card. */
    @Test
    fun theGuideLeadsToALoginThatBindsTheCard() {
        pref.isLogin = false
        pref.apply { isTguardPrivate = true; isSMSEnable = true; h5Server = server.baseUrl }
        val sn = (GlobalContext.get().get<ISmCipher>() as Guardian)
        val pages = guardian()
        s.click(pages, "tv_start")
        assertTrue(s.waitFor(LONG) { s.find<View>(pages, "tv_confirm")?.isShown == true })
        s.click(pages, "tv_confirm")

        val login = s.launch(ModuleTestApp.nextStarted()).window.decorView
        s.click(login, "iv_policy")
        s.find<EditText>(login, "et_phone")!!.setText("13800000009")
        s.click(login, "tv_login")
        assertTrue(s.waitFor(LONG) { s.find<View>(login, "et_code")?.isShown == true && server.smsCode("13800000009") != null })
        s.find<EditText>(login, "et_code")!!.setText(server.smsCode("13800000009"))
        s.find<View>(login, "tv_login")?.takeIf { it.isShown && it.isEnabled }?.let { s.tap(it) }

        val bound = ModuleTestApp.nextStarted()
        assertEquals("boundSuccess", bound.getStringExtra("mavericks:arg"))
        assertEquals(sn.cachedSN, server.accounts.byPhone("13800000009")?.sn)
    }

    /** The bound-success page's start goes on to the password set-up on a first login, else to the team invitation. */
    @Test
    fun boundSuccessStartGoesOn() {
        for ((first, next) in listOf(true to "com.renvitro.ime.user.login.LoginActivity", false to "TeamInvitationListActivity")) {
            s.click(guardian("boundSuccess", first), "tv_start")
            val started: Intent = ModuleTestApp.nextStarted()
            assertTrue("$first: ${started.component}", started.component!!.className.endsWith(next))
        }
    }
}
