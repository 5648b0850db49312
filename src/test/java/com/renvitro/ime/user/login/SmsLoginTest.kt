/*
 * Drives SMS-code login through a LoginViewModel taken from the user's Koin scope, against the
 * stub server that the harness starts before each test and stops after it. Each test first asks
 * for a code for one fixed phone and waits until that request succeeds. It then logs in with the
 * code the server recorded, or with one the server did not send, and waits for loginAsync to
 * complete before checking prefs and the user scope.
 */
package com.renvitro.ime.user.login

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.user.AppHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SMS-code login (also sign-up) through LoginViewModel and PreLoginRepo against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    private val app = AppHarness()
    private val phone = "13800000002"

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    private fun requestCode(vm: LoginViewModel) {
        vm.getVerifyCode(phone)
        // await runs the looper until the request finishes. Requiring Success here keeps a failed
        // send from passing as a failed login.
        assertTrue(app.await(vm) { it.smsCodeAsync.complete }.smsCodeAsync is Success)
    }

    @Test
    fun codeFromSmsLogsTheUserIn() {
        val vm = app.viewModel<LoginViewModel>()
        requestCode(vm)
        val code = app.server.smsCode(phone)
        assertNotNull(code)

        vm.login(app.app, phone, code!!)
        val state = app.await(vm) { it.loginAsync.complete }
        assertTrue(state.loginAsync is Success)
        assertTrue(app.pref.isLogin)
        assertTrue(app.pref.token.isNotEmpty())
        assertTrue(app.pref.userId.isNotEmpty())
        // The user's scope is open and holds the user the server returned.
        assertEquals(phone, runBlocking { DataSourceManager.userComponent.userRepo.getUser() }?.phone)
    }

    /** The login that uploads the guardian's public key counts as its PKC key upload: Main does not log the user out for it. */
    @Test
    fun aLoginSendingTheGuardianKeyMarksTheKeyUploaded() {
        val vm = app.viewModel<LoginViewModel>()
        requestCode(vm)
        // isForceUploadPubKey makes this login send the key. The check below reads the user-scoped
        // preference, not the common one.
        vm.login(app.app, phone, app.server.smsCode(phone)!!, isForceUploadPubKey = true)
        assertTrue(app.await(vm) { it.loginAsync.complete }.loginAsync is Success)
        assertTrue(DataSourceManager.userComponent.userMutablePreference.idPkcPubKeyUploaded)
    }

    @Test
    fun wrongCodeIsRefusedAndNothingIsKept() {
        val vm = app.viewModel<LoginViewModel>()
        requestCode(vm)
        // Any code but the sent one: if the server sent 000000, the test uses 111111, otherwise
        // 000000.
        val wrong = if (app.server.smsCode(phone) == "000000") "111111" else "000000"

        vm.login(app.app, phone, wrong)
        assertTrue(app.await(vm) { it.loginAsync.complete }.loginAsync is Fail)
        assertFalse(app.pref.isLogin)
        assertTrue(app.pref.token.isEmpty())
    }
}
