package com.renvitro.ime.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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
import com.renvitro.ime.vault.CameraResultContract
import com.renvitro.ime.vault.storeLogin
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

/**
 * N1: CameraX has no camera here, so each test hands the camera screen a photo as CameraX's
 * capture would (the preview frame, then the file saved) and confirms it as a person would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CameraCaptureTest {

    private val server = StubServer()
    private val screens = StartScreens()
    private lateinit var userId: String
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        userId = ModuleTestApp.start(server)
        screens.device()
        storeLogin(server, userId)
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private fun captureAndConfirm(intent: Intent): Pair<Activity, File> {
        val (activity, _) = ModuleTestApp.open(intent)
        val camera = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.filterIsInstance<CameraFragment>().first()
        val vm = camera.viewModel
        vm.onCameraInitialized()
        vm.startPhotoTaking()
        val photo = vm.createTempFile(true)
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        vm.setFinish()
        vm.setFinish()
        screens.click(camera.requireView(), "iv_confirm")
        return activity to photo
    }

    /** Runs the app (and the stand-in's crypto and network work) until [done], at most 30 s. */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) screens.waitFor(100) { false }
        assertTrue(what, done())
    }

    private fun tasks() = runBlocking { GlobalContext.get().getUserScope()!!.get<CryptoTaskUseCase>().getAllTasks() }

    @Test
    fun aPhotoIsImportedIntoTheVaultFolder() {
        val (_, photo) = captureAndConfirm(CameraResultContract().createIntent(launcher, 0L to false))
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
            scope.get<ContactLocalDataSource>().addOrUpdateContact(Contact(peer, null, "小王", null, null, 0, 0L))
            scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(peer, 0L))
        }
        val (activity, _) = captureAndConfirm(com.renvitro.ime.chat.one.CameraResultContract().createIntent(launcher, number))
        var sent: CryptoTask? = null
        until("image task") { sent = tasks().firstOrNull { it.type == FileType.IMAGE }; sent != null }
        assertEquals(number, sent!!.to)
        assertTrue(activity.isFinishing)
    }
}
