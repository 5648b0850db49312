/*
 * Runs ExternalWebsiteTipActivity, a BaseActivity, under Robolectric against a StubServer started
 * through ModuleTestApp before each test and stopped after it. The tests check the window
 * foreground watermark that follows the IME mode, the NetworkTipView that follows the network
 * capabilities, and that a failing coroutine in lifecycleScope never reaches the thread's
 * uncaught-exception handler. Time passes only when the main looper is idled, so every step that
 * waits on posted work idles it first.
 */
package com.renvitro.ime.common.base

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.persistent.proto.selfie
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity
import com.renvitro.ime.common.view.NetworkTipView
import com.renvitro.ime.persistent.map.ImeMode
import com.renvitro.ime.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** T, what every BaseActivity does: the user's watermark in encrypt mode, and the network watch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class BaseActivityTest {

    private val server = StubServer()
    /**
     * This is a getter, so each use fetches the shadow of the current main looper.
     */
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * The activity gets the stub server's URL as its url extra. setup() drives it to resumed, and
     * idling the main looper then runs the work it posted.
     */
    private fun open() = Robolectric.buildActivity(
        ExternalWebsiteTipActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ExternalWebsiteTipActivity::class.java).putExtra("url", server.baseUrl)
    ).setup().get().also { mainLooper.idle() }

    @Test
    fun theWatermarkIsShownInEncryptModeOnlyForASignedInUser() {
        // The selfie is given pref.userId, so it describes the signed-in user whose details the
        // watermark can show.
        val pref = DataSourceManager.dataSourceComponent.commonMutablePreference
        runBlocking {
            DataSourceManager.userComponent.userMutablePreference.updateSelfie { selfie { id = pref.userId; nickname = "Ann"; phone = "13800001234" } }
        }
        // The mode is set before the activity opens, so the activity starts in encrypt mode.
        pref.imeMode = ImeMode.ENCRYPT_MODE
        val decor = open().window.decorView
        assertTrue(decor.foreground is BitmapDrawable)

        // Changing the mode after the activity has opened must reach it; idling runs the update
        // that clears the foreground.
        pref.imeMode = ImeMode.AI_MODE
        mainLooper.idle()
        assertEquals(null, decor.foreground)
    }

    @Test
    fun aLostNetworkShowsTheTipUntilTheServerAnswersAgain() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // Empty capabilities carry no internet, so the activity sees the network as lost.
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        val decor = open().window.decorView as ViewGroup
        val hasTip = { decor.children.any { it is NetworkTipView } }
        // Three seconds of looper time let any delayed showing of the tip run.
        mainLooper.idleFor(Duration.ofSeconds(3))
        assertTrue(hasTip())

        // The new capabilities claim internet, validated and Wi-Fi transport, so the network reads
        // as fully online.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        connectivity.setNetworkCapabilities(network, online)
        // The registered callbacks are called by hand with the new capabilities, so the activity
        // learns of the change.
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(network, online) }
        mainLooper.idleFor(Duration.ofSeconds(3))
        // The ping to the server runs on the network thread.
        repeat(100) { if (hasTip()) { Thread.sleep(50); mainLooper.idle() } }
        assertTrue(!hasTip())
    }

    /** A coroutine failing in an activity's scope goes to the app's handler, not to the thread, which on a device ends the app. */
    @Test
    fun aCoroutineFailingInTheActivitysScopeDoesNotCrashTheApp() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // The handler records instead of crashing. It is swapped on this thread only and restored
        // in finally, so later tests keep the original.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            Robolectric.buildActivity(FailingActivity::class.java).setup().get().fail()
            mainLooper.idle()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // An empty list means the exception went elsewhere and never reached the thread.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    class FailingActivity : BaseActivity() {
        /**
         * The launched block throws at once, so the failure is raised inside lifecycleScope.
         */
        fun fail() = lifecycleScope.launch { error("failed") }
    }
}
