/*
 * Checks that the call, camera and vault screens open on the expected start fragment, whether
 * reached through a router provider, a static starter or an activity-result contract's intent.
 * Each test pairs a way to launch with the fragment name assertOpen should find. The app and stub
 * server are started before each test and stopped after it.
 */
package com.renvitro.ime.vault

import android.app.Activity
import com.renvitro.ime.call.CallActivity
import com.renvitro.ime.common.router.ICallProvider
import com.renvitro.ime.common.router.IVaultProvider
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.contact.ModuleTestApp.Companion.assertOpen
import com.renvitro.ime.contact.ModuleTestApp.Companion.started
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The call, camera and vault modules' activities open as their providers and callers open them, with their start fragments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CallCameraVaultModuleTest {

    private val server = StubServer()
    private lateinit var launcher: Activity

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        // A bare Activity, taken through setup(), is the context every launch below starts from.
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun callActivityOpens() {
        // Voice goes through the router's call provider and video through CallActivity's own
        // starter, so both ways in are covered.
        assertOpen(
            started { toRoute<ICallProvider>(Router.CALL_PROVIDER).toCall(launcher, CallType.VOICE) } to "VoiceCallFragment",
            started { CallActivity.start(launcher, CallType.VIDEO) } to "VideoCallFragment",
        )
    }

    @Test
    fun cameraActivityOpens() {
        // Two different camera contracts, the user-info one with a Unit input and this package's
        // one with a (Long, Boolean) input, both must open CameraFragment; their intents go to
        // assertOpen as built, not through started.
        assertOpen(
            { com.renvitro.ime.user.userinfo.CameraResultContract().createIntent(launcher, Unit) } to "CameraFragment",
            { CameraResultContract().createIntent(launcher, 0L to true) } to "CameraFragment",
        )
    }

    @Test
    fun vaultActivitiesOpen() {
        val vault = toRoute<IVaultProvider>(Router.VAULT_PROVIDER)
        assertOpen(
            started { vault.startVaultList(launcher, true) } to "VaultListFragment",
            started { vault.startVaultList(launcher, false) } to "VaultListFragment",
            started { vault.startVaultFilePreview(launcher, 1L) } to "VaultFilePreviewFragment",
        )
    }
}
