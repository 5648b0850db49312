/*
 * Robolectric tests that drive the camera screen end to end against a StubServer. Each test starts
 * the test app on that server, adds a back camera and builds a plain Activity whose only use is as
 * the context for the result contracts' intents. captureAndConfirm opens the screen from such an
 * intent and starts the camera by ending its entry animation. It then waits for the preview to
 * stream, taps the shutter and confirm, and returns the activity and the view model's temp file.
 * until lets the app run in 100 ms steps, for up to 30 s, until a condition holds. The tests then
 * look for the photo in the server's vault, or for an IMAGE crypto task addressed to the chat's
 * number.
 */
package com.renvitro.ime.camera

import android.app.Activity
import android.content.Intent
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.StartScreens
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.CameraPicture
import com.renvitro.ime.testing.CameraScreenSurface
import com.renvitro.ime.testing.CameraSession
import com.renvitro.ime.testing.addBackCamera
import com.renvitro.ime.camera.view.CameraIndicator
import com.renvitro.ime.vault.CameraResultContract
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode

/** The camera screen takes a picture through CameraX from the camera stand-in, and a confirm hands it on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(application = ModuleTestApp::class, shadows = [CameraScreenSurface::class, CameraSession::class, CameraPicture::class])
class CameraCaptureTest {

    private val server = StubServer()
    private val screens = StartScreens()
    private lateinit var userId: String
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        // start returns the signed-in user's id as a String; the vault test turns it into a Long
        // to find the account on the server.
        userId = ModuleTestApp.start(server)
        screens.device()
        addBackCamera()
        // Never shown to the user; it only serves as the Context for createIntent.
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /** Opens the camera screen by [intent], waits for its preview, takes a picture with the shutter and confirms it. */
    private fun captureAndConfirm(intent: Intent): Pair<Activity, File> {
        val (activity, _) = ModuleTestApp.open(intent)
        // The CameraFragment is a child of the NavHostFragment, not of the activity's own manager;
        // first() throws NoSuchElementException if either is missing.
        val camera = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.filterIsInstance<CameraFragment>().first()
        // the screen's opening animation ends: the camera starts
        activity.onEnterAnimationComplete()
        val preview = camera.requireView().findViewById<PreviewView>(R.id.previewView)!!
        until("preview streaming") { preview.previewStreamState.value == PreviewView.StreamState.STREAMING }
        screens.click(camera.requireView(), "iv_action")
        // Confirm is tapped only after PhotoSaved, because the returned tempFile is read straight
        // after it.
        until("photo saved") { camera.viewModel.cameraStatus == CameraStatus.PhotoSaved }
        screens.click(camera.requireView(), "iv_confirm")
        return activity to camera.viewModel.tempFile!!
    }

    /** Runs the app (and the stand-in's crypto and network work) until [done], at most 30 s. */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // waitFor's condition is always false, so each pass waits the full 100 ms; for example, a
        // condition that turns true at 250 ms ends the loop after the third pass.
        while (!done() && System.currentTimeMillis() < end) screens.waitFor(100) { false }
        // done() is checked once more after the deadline, so a condition that turned true during
        // the last wait still passes.
        assertTrue(what, done())
    }

    /**
     * getUserScope must be non-null, that is, a user must be signed in, or !! throws.
     */
    private fun tasks() = runBlocking { GlobalContext.get().getUserScope()!!.get<CryptoTaskUseCase>().getAllTasks() }

    @Test
    fun aPhotoIsImportedIntoTheVaultFolder() {
        val (_, photo) = captureAndConfirm(CameraResultContract().createIntent(launcher, 0L to false))
        // The size is read before polling so it can be compared with the size the server records.
        val size = photo.length()
        val me = server.accounts.byId(userId.toLong())!!
        // the vault's photos (kind 1) hold it, encrypted in the object store
        until("photo imported") { server.vault.of(me).any { it.name == photo.name && it.sourceType == 1 && it.size == size } }
    }

    @Test
    fun aPhotoIsSentToTheChat() {
        val scope = GlobalContext.get().getUserScope()!!
        val peer = server.accounts.signIn("13800000002").account.id.toString()
        val number = runBlocking {
            // The peer is stored with team 0L, the same team as the ContactContactableId used to
            // look up its number.
            scope.get<ContactLocalDataSource>().addOrUpdateContact(Contact(peer, null, "小王", null, null, 0, 0L))
            scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(peer, 0L))
        }
        // This is the chat module's CameraResultContract, not the vault one imported above; its
        // input is the contactable number.
        val (activity, _) = captureAndConfirm(com.renvitro.ime.chat.one.CameraResultContract().createIntent(launcher, number))
        var sent: CryptoTask? = null
        // sent is set inside the lambda so the test can use the first IMAGE task it finds after
        // the wait.
        until("image task") { sent = tasks().firstOrNull { it.type == FileType.IMAGE }; sent != null }
        assertEquals(number, sent!!.to)
        assertTrue(activity.isFinishing)
    }

    /** A redraw with no move running tells the mode tabs' listener of no change. */
    @Test
    fun aRedrawOfTheModeTabsChangesNoMode() {
        val tabs = CameraIndicator(launcher)
        tabs.setTabs(listOf(TabItem("photo"), TabItem("video")))
        val changes = mutableListOf<Int>()
        tabs.setOnSelectedChangedListener { index, _ -> changes += index }
        // computeScroll is called with no scroll started, so the listener must not record any
        // index.
        tabs.computeScroll()
        assertEquals(emptyList<Int>(), changes)
    }
}
