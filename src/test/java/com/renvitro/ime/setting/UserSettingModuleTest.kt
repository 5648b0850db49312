package com.renvitro.ime.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.renvitro.ime.common.R
import com.renvitro.ime.common.view.pickerview.listener.TimePickerListener
import com.renvitro.ime.common.view.pickerview.popup.TimePickerPopup
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.contact.ModuleTestApp.Companion.assertOpen
import com.renvitro.ime.contact.ModuleTestApp.Companion.started
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.user.UserProvider
import com.renvitro.ime.user.login.LoginUpdateKeyActivity
import com.renvitro.ime.user.login.QuickLoginLoadingActivity
import com.renvitro.ime.user.userinfo.BindChannelGuideActivity
import com.renvitro.ime.user.userinfo.crop.CropPhotoContract
import java.io.File
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The user, setting and guardian modules' activities open from their routes, providers or the
 * intents their callers build, each with its layout and start fragment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class UserSettingModuleTest {

    private val server = StubServer()
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        // A bare Activity driven through its whole setup lifecycle. Every route, provider and
        // intent below uses it as the starting context.
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * With an arg, the route gets it as the "mavericks:arg" string extra, which selects the start
     * fragment. Without one, no extra is added, so for Router.SETTING_ACTIVITY the list in
     * settingStarts expects SettingFragment.
     */
    private fun route(path: String, arg: String? = null) =
        started { withRoute(path).apply { arg?.let { withString("mavericks:arg", it) } }.navigation(launcher) }

    /** toLogin as the server's kind and SMS setting choose (a new provider: the app's ignores a second call within 1 s). */
    private fun toLogin(private: Boolean, sms: Boolean) = started {
        // Both flags are written to the CommonMutablePref held by Koin's global context before
        // toLogin runs. The three calls in userActivitiesOpen show the outcome: private=false
        // gives LoginPhoneFragment, and private=true gives LoginPhonePrivateFragment whether SMS
        // is on or off.
        GlobalContext.get().get<CommonMutablePref>().apply { isTguardPrivate = private; isSMSEnable = sms }
        UserProvider().toLogin(launcher)
    }

    @Test
    fun userActivitiesOpen() {
        // The user provider comes from its route and serves the toInitPassword and toLoginPC
        // entries.
        val user = toRoute<IUserProvider>(Router.USER_PROVIDER)
        // a PC's login page waiting for this phone to scan its code
        val pc = server.accounts.pcLogin("Windows PC")
        // Writes a real 8×8 PNG into the cache folder so the crop contract's intent gets a file
        // URI that exists.
        val photo = File(launcher.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Each pair holds what opens and the start fragment expected, where null names no
        // fragment. Plain lambdas that return an Intent stand beside started { } for activities
        // that callers start with an intent they build themselves.
        assertOpen(
            toLogin(private = false, sms = true) to "LoginPhoneFragment",
            toLogin(private = true, sms = true) to "LoginPhonePrivateFragment",
            toLogin(private = true, sms = false) to "LoginPhonePrivateFragment",
            started { user.toInitPassword(launcher) } to "PasswordInitFragment",
            started { LoginUpdateKeyActivity.start(launcher, "13800000001") } to "LoginUpdateKeyFragment",
            // as LoginActivity starts it with the carrier's token (the stand-in SDK never gives one)
            { Intent(launcher, QuickLoginLoadingActivity::class.java).putExtra("quickLoginToken", "carrier-token") } to null,
            started { user.toLoginPC(launcher, pc.token) } to null,
            route(Router.COUNTRY_CODE) to "CountryCodeFragment",
            route(Router.ACCOUNT_SAFE_ACTIVITY) to "AccountSafeFragment",
            route(Router.USER_INFO_ACTIVITY) to "UserInfoFragment",
            route(Router.AVATAR_GUIDE_ACTIVITY) to null,
            route(Router.BIND_CHANNEL_ACTIVITY) to null,
            { Intent(launcher, BindChannelGuideActivity::class.java) } to null,
            { CropPhotoContract().createIntent(launcher, CropImageContractOptions(Uri.fromFile(photo), CropImageOptions())) } to null,
            route(Router.CONFIGURE_SERVER_ACTIVITY, "configureServerFragment") to "ConfigureServerFragment",
            route(Router.CONFIGURE_SERVER_ACTIVITY, "serverAddressSavedFragment") to "ServerAddressSavedFragment",
            route(Router.CONFIGURE_SERVER_ACTIVITY, "serverAddressAddFragment") to "ServerAddressAddFragment",
            started {
                withRoute(Router.CONFIGURE_SERVER_ACTIVITY).withString("mavericks:arg", "serverAddressModifyFragment")
                    .withString("url", server.baseUrl).navigation(launcher)
            } to "ServerAddressModifyFragment",
        )
        // After everything has opened, this waits until the PC login is marked scanned by the
        // account with phone 13800000001. That is the same number LoginUpdateKeyActivity was
        // started with.
        ModuleTestApp.awaitTrue("PC login scanned") { pc.scannedBy?.id == server.accounts.byPhone("13800000001")?.id }
    }

    @Test
    fun settingActivitiesOpen() {
        val setting = toRoute<ISettingProvider>(Router.SETTING_PROVIDER)
        // Each settings arg is mapped to the fragment it should start on, with null standing for
        // the default. Each pair is then turned into a route call.
        val settingStarts = mapOf(
            null to "SettingFragment", "inputMethodDouble" to "InputMethodDoubleFragment",
            "feedbackClassify" to "FeedBackClassifyFragment", "feedbackAnyone" to "FeedBackAnyoneFragment",
            "inputSetting" to "InputSettingFragment", "imeSettingFragment" to "ImeSettingFragment",
            "about" to "AboutFragment", "soundVibrateSetting" to "SoundVibrateSettingFragment",
            "helpCenter" to "HelpCenterFragment", "feedback" to "FeedBackFragment",
            "keyboardSetting" to "KeyboardSettingFragment", "changeLauncherSetting" to "ChangeLauncherIconFragment",
            "keyFontSetting" to "KeyFontSettingFragment",
        ).map { (arg, fragment) -> route(Router.SETTING_ACTIVITY, arg) to fragment }
        // The route-built pairs are spread in first, followed by the entries reached through the
        // provider, through static start methods and through the system's input-method settings
        // intent.
        assertOpen(
            *settingStarts.toTypedArray(),
            // the system opens the input method's settings (res/xml/method.xml) so
            { Intent(Intent.ACTION_MAIN).setClassName(launcher, ImeSettingActivity::class.java.name) } to "ImeSettingFragment",
            started { setting.gotoKeepAliveSetting(launcher) } to null,
            started { KeepAliveSettingDetailActivity.start(launcher) } to null,
            started { setting.gotoSecurityLockCheck(launcher) } to "PinLockCheckFragment",
            started { setting.gotoSecurityLockForgetPassword(launcher) } to "SecurityLockForgetPasswordFragment",
            route(Router.SETTING_SECURITY_LOCK_ACTIVITY) to "SecurityLockStarterFragment",
        )
    }

    /** The birthday picker opens on the day it is given (month included), which confirm hands back. */
    @Test
    fun birthdayPickerOpensOnTheGivenDay() {
        // clear() zeroes every field before the date is set, so the value is midnight of 15 June
        // 2000 with no hours or milliseconds carried over from now. That lets the equality check
        // at the end hold exactly.
        val birthday = Calendar.getInstance().apply { clear(); set(2000, Calendar.JUNE, 15) }
        // This stays null unless onTimeConfirm runs, so the final assert also fails if confirm
        // never reports a date.
        var picked: Date? = null
        TimePickerPopup(launcher).setTimePickerListener(object : TimePickerListener {
            override fun onTimeChanged(date: Date?) {}
            override fun onTimeConfirm(date: Date, view: View?) { picked = date }
        }).apply { defaultDate = birthday }.showTimePopupWindow()
        // The popup shows as a dialog, and Robolectric's shadow keeps the latest one.
        val dialog = ShadowDialog.getLatestDialog()
        // single() fails unless exactly one Button in the dialog reads R.string.sure, so the tap
        // cannot land on the wrong button.
        ModuleTestApp.views(dialog.window!!.decorView, Button::class.java).single { it.text == launcher.getString(R.string.sure) }.performClick()
        // The confirmed date must equal the default, which catches a month that is off by one.
        assertEquals(birthday.time, picked)
    }

    @Test
    fun guardianActivityOpens() {
        // With no arg the guardian route opens its guide, and each arg after that picks the
        // matching result screen.
        assertOpen(
            route(Router.GUARDIAN_ACTIVITY) to "GuardianGuideFragment",
            route(Router.GUARDIAN_ACTIVITY, "loginFail") to "GuardianLoginFailFragment",
            route(Router.GUARDIAN_ACTIVITY, "logout") to "GuardianLogoutFragment",
            route(Router.GUARDIAN_ACTIVITY, "boundToOthers") to "GuardianBoundToOthersFragment",
            route(Router.GUARDIAN_ACTIVITY, "verifySignFail") to "GuardianVerifySignFailFragment",
            route(Router.GUARDIAN_ACTIVITY, "boundSuccess") to "GuardianBoundSuccessFragment",
        )
    }
}
