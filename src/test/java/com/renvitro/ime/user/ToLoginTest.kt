/*
 * Checks that toLogin starts LoginActivity with a login_type extra chosen from two prefs, the
 * private-server flag and the SMS flag. Each case sets both prefs, calls toLogin and reads the
 * started intent back from Robolectric.
 */
package com.renvitro.ime.user

import com.renvitro.ime.user.login.LoginActivity
import com.renvitro.ime.user.login.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login's entry: IUserProvider.toLogin picks the login screen from the server's kind and its SMS setting. */
@RunWith(RobolectricTestRunner::class)
class ToLoginTest {
    private val app = AppHarness()

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    private fun loginTypeFor(private: Boolean, sms: Boolean): LoginType {
        app.pref.isTguardPrivate = private
        app.pref.isSMSEnable = sms
        UserProvider().toLogin(app.app)
        // nextStartedActivity removes the intent it returns, so each of the three calls in one
        // test reads only its own start.
        val intent = shadowOf(app.app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // The extra is an index into LoginType.values(). If the extra is missing, the default of
        // -1 makes this lookup throw.
        return LoginType.values()[intent.getIntExtra("login_type", -1)]
    }

    @Test
    fun privateServerWithSmsUsesSmsLoginWithoutPasswordLogin() {
        assertEquals(LoginType.PHONE_PRIVATE, loginTypeFor(private = true, sms = true))
        assertEquals(LoginType.PHONE_PASSWORD_PRIVATE, loginTypeFor(private = true, sms = false))
        assertEquals(LoginType.PHONE, loginTypeFor(private = false, sms = false))
    }
}
