package com.renvitro.ime.user.userinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.BitmapUtils
import com.canhub.cropper.CropImageView
import com.renvitro.ime.StartScreens
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.PreLoginRepo
import com.renvitro.ime.res.common.widget.switcher.Switcher
import com.renvitro.ime.stub.server.Account
import com.renvitro.ime.stub.server.ObjectStore
import com.renvitro.ime.stub.server.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.renvitro.ime.testing.forgetFileProviderRoots

/** Looper time for a wait on the stand-in server: its calls take real time, about a third of this. */
private const val LONG = 30_000L

/** The profile and account-security screens of a signed-in user, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ModuleTestApp::class, qualifiers = "w360dp-h1600dp")
class AccountJobsTest {
    private val server = StubServer()
    private val s = StartScreens()
    private lateinit var me: Account
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        me = server.accounts.byId(ModuleTestApp.start(server).toLong())!!
        s.device()
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private fun open(route: String): Activity {
        withRoute(route).navigation(launcher)
        return s.launch(ModuleTestApp.nextStarted())
    }

    /** Answers the activity [from] asked of another with [result], as the system hands it back. */
    private fun answer(from: Activity, result: Intent) {
        val asked = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, result)
        s.idle()
    }

    /** A photo from the album, cropped on the app's crop screen, is uploaded and becomes the avatar. */
    @Test
    fun anAlbumPhotoIsCroppedUploadedAndKeptAsTheAvatar() {
        DataSourceManager.scope.get<PreLoginRepo>().updateConfig()
        val pref = DataSourceManager.dataSourceComponent.commonMutablePreference
        assertTrue(s.waitFor(LONG) { !pref.ossEndPoint.isNullOrEmpty() })
        val photo = File(launcher.cacheDir, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val guide = open(Router.AVATAR_GUIDE_ACTIVITY)
        // Done takes no touch while the nickname field is empty as it opens
        assertFalse(s.find<View>(guide.window.decorView, "btn_confirm")!!.isEnabled)
        s.click(guide.window.decorView, "img_camera")
        s.click(s.dialog()!!.window!!.decorView, "albumTv")
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(guide).peekNextStartedActivityForResult().intent.action)
        answer(guide, Intent().setData(Uri.fromFile(photo)))
        crop(guide)
        s.waitFor(3_000) { false }

        s.find<EditText>(guide.window.decorView, "et_nickname")!!.setText("Mara")
        s.click(guide.window.decorView, "btn_confirm")
        assertTrue(s.waitFor(LONG) { me.profile["avatar"] != null })
        assertEquals("Mara", me.profile["nickname"])
        assertNotNull(server.objects.get(ObjectStore.PUBLIC_BUCKET, (me.profile["avatar"] as String).substringAfter("/public/")))
    }

    /** Crops the photo on the crop screen that [from] asked for, as a person does (Done), and hands its answer back. */
    private fun crop(from: Activity) {
        forgetFileProviderRoots()
        // the largest texture of the phone's GPU, which the cropper asks of EGL: Robolectric has no EGL
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)
        val asked = shadowOf(from).nextStartedActivityForResult
        val crop = s.launch(asked.intent)
        val image = s.find<CropImageView>(crop.window.decorView, "crop_image_view")!!
        assertTrue("the photo is drawn", s.waitFor(LONG) { image.wholeImageRect != null })
        s.click(crop.window.decorView, "tv_right_btn")
        assertTrue("Done closes the crop screen", s.waitFor(LONG) { crop.isFinishing })
        shadowOf(from).receiveResult(asked.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        s.idle()
    }

    /** The profile's avatar, a photo from the album cropped on the crop screen, is uploaded and shown. */
    @Test
    fun theProfilesAvatarIsPickedCroppedAndUploaded() {
        val photo = File(launcher.cacheDir, "album.jpg").apply {
            outputStream().use { Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val profile = open(Router.USER_INFO_ACTIVITY)
        s.click(profile.window.decorView, "avatarIv")
        s.click(s.dialog()!!.window!!.decorView, "albumTv")
        answer(profile, Intent().setData(Uri.fromFile(photo)))
        crop(profile)
        assertTrue(s.waitFor(LONG) { me.profile["avatar"] != null })
        assertNotNull(server.objects.get(ObjectStore.PUBLIC_BUCKET, (me.profile["avatar"] as String).substringAfter("/public/")))
        // the profile shows the red photo in place of the grey default
        val shown = s.find<View>(profile.window.decorView, "avatarIv")!!
        assertTrue("the avatar shows", s.waitFor(LONG) {
            val drawn = Bitmap.createBitmap(shown.width, shown.height, Bitmap.Config.ARGB_8888).also { shown.draw(Canvas(it)) }
            drawn.getPixel(shown.width / 2, shown.height / 2).let { Color.red(it) > 200 && Color.green(it) < 80 }
        })
    }

    /** A region picked on the profile's area page is stored under its name. */
    @Test
    fun aRegionIsPickedForTheProfile() {
        val profile = open(Router.USER_INFO_ACTIVITY).window.decorView
        s.click(profile, "locationView")
        val areas = s.find<RecyclerView>(profile, "recycler_view")!!
        assertTrue(s.waitFor(LONG) { (areas.adapter?.itemCount ?: 0) > 200 && areas.childCount > 1 })
        s.tap(areas.getChildAt(1))
        s.click(profile, "tv_right_btn")
        assertTrue(s.waitFor(LONG) { me.profile["district"] == "Andorra" })
    }

    /** Another device of the account is listed online, sent offline, and listed offline. */
    @Test
    fun anotherDeviceIsSentOffline() {
        val other = server.accounts.signIn(me.phone, device = "Pixel+8", digest = "digest-of-the-pixel")
        val safe = open(Router.ACCOUNT_SAFE_ACTIVITY).window.decorView
        s.click(safe, "item_login_devices")
        assertTrue(s.waitFor(LONG) { s.find<View>(safe, "tvLogout")?.isShown == true })
        s.click(safe, "tvLogout")
        s.click(s.dialog()!!.window!!.decorView, "cancelTv")
        assertTrue(s.waitFor(LONG) { server.accounts.sessionsOf(me).none { it === other } && s.find<View>(safe, "tvLogout")?.isShown != true })
    }

    /** Logging off with the code sent to the phone deletes the account on the server. */
    @Test
    fun theAccountIsLoggedOffWithACode() {
        val safe = open(Router.ACCOUNT_SAFE_ACTIVITY).window.decorView
        s.click(safe, "item_cancel_account")
        s.click(s.dialog()!!.window!!.decorView, "confirmTv")
        assertEquals("Get verification code", s.find<TextView>(safe, "getVerifyCodeTv")!!.text.toString())
        s.click(safe, "getVerifyCodeTv")
        assertTrue(s.waitFor(LONG) { server.smsCode(me.phone) != null })
        s.find<EditText>(safe, "verifyCodeEt")!!.setText(server.smsCode(me.phone))
        s.click(safe, "logoffTv")
        assertTrue(s.waitFor(LONG) { s.dialog()?.let { s.find<View>(it.window!!.decorView, "cancelTv") } != null })
        s.click(s.dialog()!!.window!!.decorView, "cancelTv")
        assertTrue(s.waitFor(LONG) { server.accounts.byId(me.id) == null })
    }

    /** A partner's invitation code binds the account to its channel, once. */
    @Test
    fun aPartnerChannelIsBound() {
        server.accounts.addChannel("PARTNER7", "Partner Seven")
        val page = open(Router.BIND_CHANNEL_ACTIVITY)
        s.find<EditText>(page.window.decorView, "edt_channel_code")!!.setText("PARTNER7")
        s.click(page.window.decorView, "tv_right_btn")
        s.click(s.dialog()!!.window!!.decorView, "confirmTv")
        assertTrue(s.waitFor(LONG) { page.isFinishing })
        assertEquals("PARTNER7" to false, me.profile["channelCode"] to me.profile["bindChannel"])
    }

    /** The add-me settings show the server's and a switch turned off is stored there. */
    @Test
    fun whoMayAddMeIsReadAndChanged() {
        me.addConfig["addCheck"] = false
        val safe = open(Router.ACCOUNT_SAFE_ACTIVITY).window.decorView
        s.click(safe, "outerContactPermissionItem")
        val rows = s.find<RecyclerView>(safe, "recycler_view")!!
        lateinit var toggles: List<Switcher>
        assertTrue(s.waitFor {
            toggles = (0 until rows.childCount).mapNotNull { s.find(rows.getChildAt(it), "toggle") }
            toggles.map { it.isChecked } == listOf(false, true, true, true, true)
        })
        s.tap(toggles[1])
        assertTrue(s.waitFor(LONG) { me.addConfig["phoneSearch"] == false })
    }
}
