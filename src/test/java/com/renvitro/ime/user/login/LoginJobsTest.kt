package com.renvitro.ime.user.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.StartScreens
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.user.UserProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Looper time for a wait on the stand-in server: its calls take real time, about a third of this. */
private const val LONG = 30_000L

/** The login screens of a private server, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class LoginJobsTest {
    private val server = StubServer()
    private val s = StartScreens()
    private lateinit var me: Account
    private lateinit var launcher: Activity
    private val pref get() = GlobalContext.get().get<CommonMutablePref>()

    @Before
    fun setUp() {
        me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        s.device()
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /** The screen opened last, whose view [opened] gives. */
    private lateinit var last: Activity

    private fun opened(): View = s.launch(ModuleTestApp.nextStarted()).also { last = it }.window.decorView

    /** The login screen closes once the app has taken the login in (it goes on to the next screen). */
    private fun loginTakenIn() = assertTrue(s.waitFor(LONG) { last.isFinishing })

    /** Logs in with a code sent to [address], which makes its account at the first login. */
    private fun emailLogin(address: String) {
        val screen = login()
        s.click(screen, "iv_login_email")
        type(screen, "et_email", address)
        s.click(screen, "iv_policy")
        s.click(screen, "tv_login")
        enterCode(screen, address)
        loginTakenIn()
    }

    /** The login screen of a private server with SMS, as toLogin opens it, policy agreed. */
    private fun login(): View {
        // the key goes up again at a login, as a logout leaves it
        pref.apply { isTguardPrivate = true; isSMSEnable = true; h5Server = server.baseUrl; isPubKeyUploaded = false }
        UserProvider().toLogin(launcher)
        return opened().also { s.click(it, "iv_policy") }
    }

    private fun type(root: View, id: String, text: String) = s.find<EditText>(root, id)!!.setText(text)

    /** Types the code sent to [to] into the code screen and logs in with it. */
    private fun enterCode(screen: View, to: String) {
        assertTrue(s.waitFor(LONG) { s.find<View>(screen, "et_code")?.isShown == true && server.smsCode(to) != null })
        type(screen, "et_code", server.smsCode(to)!!)
        s.find<View>(screen, "tv_login")?.takeIf { it.isShown && it.isEnabled }?.let { s.tap(it) }
    }

    @Test
    fun aPasswordIsSetChangedAndLogsIn() {
        toRoute<IUserProvider>(Router.USER_PROVIDER)!!.toInitPassword(launcher)
        val init = opened()
        type(init, "et_password", "first-pass1")
        type(init, "et_password_repeat", "first-pass1")
        s.click(init, "tv_confirm")
        assertTrue(s.waitFor(LONG) { me.profile["hasPwd"] == true })
        val first = me.passwordHash

        withRoute(Router.ACCOUNT_SAFE_ACTIVITY).navigation(launcher)
        val safe = opened()
        s.click(safe, "item_login_password")
        type(safe, "et_password_old", "first-pass1")
        type(safe, "et_password", "second-pass2")
        type(safe, "et_password_repeat", "second-pass2")
        s.click(safe, "tv_right_btn")
        assertTrue(s.waitFor(LONG) { me.passwordHash != first })

        val screen = login()
        type(screen, "et_phone", me.phone)
        s.click(screen, "tv_login_switch")
        type(screen, "et_password", "first-pass1")
        s.click(screen, "tv_login")
        assertTrue("the old password is refused", s.waitFor(LONG) { s.dialog() != null })
        assertEquals(1, server.accounts.sessionsOf(me).size)
        s.dialog()!!.dismiss()
        type(screen, "et_password", "second-pass2")
        s.click(screen, "tv_login")
        assertTrue(s.waitFor(LONG) { server.accounts.sessionsOf(me).size == 2 })
        loginTakenIn()
    }

    @Test
    fun anEmailCodeLogsANewUserIn() {
        emailLogin("ann@example.org")
        assertEquals(server.accounts.byEmail("ann@example.org")?.id?.toString(), pref.userId)
    }

    /** A code sent to the phone lets the user set a new password, which then logs in. */
    @Test
    fun aForgottenPasswordIsResetWithACode() {
        val screen = login()
        s.click(screen, "tv_forget_password")
        type(screen, "et_input", me.phone)
        s.click(screen, "tv_get_code")
        assertTrue(s.waitFor(LONG) { server.smsCode(me.phone) != null })
        type(screen, "et_code", "0000".takeIf { it != server.smsCode(me.phone) } ?: "1111")
        s.waitFor(1_000) { false }
        assertEquals("a wrong code goes no further", null, s.find<View>(screen, "et_password_repeat"))
        type(screen, "et_code", server.smsCode(me.phone)!!)
        assertTrue(s.waitFor(LONG) { s.find<View>(screen, "et_password_repeat")?.isShown == true })
        type(screen, "et_password", "new-pass3")
        type(screen, "et_password_repeat", "new-pass3")
        s.click(screen, "tv_right_btn")
        // back on the login, in password mode
        assertTrue(s.waitFor(LONG) { me.profile["hasPwd"] == true && s.find<View>(screen, "et_phone")?.isShown == true && s.find<View>(screen, "et_password")?.isShown == true })
        type(screen, "et_phone", me.phone)
        type(screen, "et_password", "new-pass3")
        s.click(screen, "iv_policy")
        s.click(screen, "tv_login")
        assertTrue(s.waitFor(LONG) { server.accounts.sessionsOf(me).size == 2 })
        loginTakenIn()
    }

    /** By email: the code goes to the address, and the new password is set for that address. */
    @Test
    fun aForgottenPasswordIsResetByEmail() {
        emailLogin("ann@example.org")
        val ann = server.accounts.byEmail("ann@example.org")!!

        val screen = login()
        s.click(screen, "iv_login_email")
        s.click(screen, "tv_forget_password")
        s.click(s.dialog()!!.window!!.decorView, "cl_email")
        type(screen, "et_input", "ann@example.org")
        s.click(screen, "tv_get_code")
        assertTrue(s.waitFor(LONG) { server.smsCode("ann@example.org") != null })
        s.waitFor(1_000) { false } // the screen takes the reply in, which empties the code field
        type(screen, "et_code", server.smsCode("ann@example.org")!!)
        assertTrue(s.waitFor(LONG) { s.find<View>(screen, "et_password_repeat")?.isShown == true })
        type(screen, "et_password", "new-pass4")
        type(screen, "et_password_repeat", "new-pass4")
        s.click(screen, "tv_right_btn")
        assertTrue(s.waitFor(LONG) { ann.profile["hasPwd"] == true })
    }

    /** The account's key is another device's, so the login offers the key reset; reset, the next login keeps this device's key. */
    @Test
    fun aKeyFromAnotherDeviceIsResetAndTheLoginGoesThrough() {
        val keys = server.accounts.addKey(me, "a-key-on-another-phone", "SOFT")
        val screen = login()
        type(screen, "et_phone", me.phone)
        s.click(screen, "tv_login")
        enterCode(screen, me.phone)
        val update = ModuleTestApp.nextStarted()
        assertEquals(LoginUpdateKeyActivity::class.java.name, update.component?.className)

        val reset = s.launch(update).window.decorView
        s.click(reset, "tv_update_key")
        enterCode(reset, me.phone)
        s.click(reset, "tv_verify_key")
        assertTrue(s.waitFor(LONG) { s.find<View>(reset, "tv_go_login")?.isShown == true })
        s.click(reset, "tv_go_login")

        val again = opened().also { s.click(it, "iv_policy") }
        type(again, "et_phone", me.phone)
        s.click(again, "tv_login")
        enterCode(again, me.phone)
        // the device's key is the account's now, and the login made a session
        assertTrue(s.waitFor(LONG) { me.keys.size == keys + 1 && server.accounts.sessionsOf(me).size == 2 })
        loginTakenIn()
    }

    /** The country-code page lists the shipped codes; picking one hands it back to the login. */
    @Test
    fun aCountryCodeIsPicked() {
        withRoute(Router.COUNTRY_CODE).navigation(launcher)
        val page = s.launch(ModuleTestApp.nextStarted())
        val list = s.find<RecyclerView>(page.window.decorView, "recycler_view")!!
        assertTrue(s.waitFor(LONG) { (list.adapter?.itemCount ?: 0) > 200 })
        type(page.window.decorView, "searchTv", "+44")
        assertTrue(s.waitFor(LONG) { list.adapter?.itemCount == 1 })
        s.tap(list.getChildAt(0))
        assertEquals("+44", shadowOf(page).resultIntent.getStringExtra("data"))
    }
}
