/*
 * Tests that UpgradeManager downloads an update APK over HTTP from a local StubServer, both by
 * resuming a partly saved file with Range requests and by fetching it whole from a server that
 * ignores ranges. Each test registers a route, starts the server and Koin, then calls download.
 * That helper installs a listener on UpgradeManager and pumps the Robolectric main looper until
 * the listener reports a file or an error, or ten seconds pass. tearDown undoes the shared state:
 * the listener, FileProvider roots, the DownloadManager singleton, Koin and the server.
 */
package com.renvitro.ime.manager

import android.app.Application
import android.os.Looper
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.stub.server.Reply
import com.renvitro.ime.stub.server.StubServer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.renvitro.ime.testing.forgetFileProviderRoots

/** App upgrade, the APK: UpgradeManager downloads it from the stand-in server and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest {

    private val server = StubServer()
    /**
     * The body is 40,000 bytes cycling through 0 to 250, so a chunk written at a wrong offset
     * almost always differs from the expected bytes and fails the array comparison.
     */
    private val apk = ByteArray(40_000) { (it % 251).toByte() }
    /**
     * Holds the Range headers in the order they arrive, because the resume test asserts the exact
     * sequence of requests.
     */
    private val ranges = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        // Cleared first so a listener that captured a finished test's locals gets no callbacks
        // from a later download.
        UpgradeManager.setDownloadListener(null as OnDownloadListener?)
        forgetFileProviderRoots()
        // DownloadManager keeps the first test's app, and so its folder, for the rest of the run
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        stopKoin()
        server.stop()
    }

    /** Downloads [url] as update.apk through UpgradeManager; gives the saved file and the error, either null. */
    private fun download(app: Application, url: String): Pair<File?, Exception?> {
        // Written only by the listener callbacks and read by the polling loop below, which stops
        // once either is set.
        var saved: File? = null
        var failure: Exception? = null
        UpgradeManager.setDownloadListener(object : OnDownloadListenerAdapter() {
            override fun done(apk: File) { saved = apk }
            override fun error(e: Exception) { failure = e }
        })
        UpgradeManager.startDownload(app, url, "update.apk")
        // The deadline is 10,000,000,000 ns, which is 10 seconds.
        val deadline = System.nanoTime() + 10_000_000_000
        while (saved == null && failure == null && System.nanoTime() < deadline) {
            // Runs whatever is queued on the main looper so callbacks posted there can reach the
            // listener; the sleep gives the download time to progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Both values null means the deadline passed with no outcome.
        return saved to failure
    }

    @Test
    fun aPartlyDownloadedApkIsResumedWhereItStoppedAndOpenedInTheInstaller() {
        server.route("GET", "files/app.apk") { call ->
            val range = call.header("Range") ?: return@route Reply(200, apk)
            ranges += range
            // Parses "bytes=from-to", where an open end means the last byte: "bytes=10000-" gives
            // from 10000 and to 39999, so 30,000 bytes are returned with Content-Range "bytes
            // 10000-39999/40000".
            val (from, to) = range.removePrefix("bytes=").split("-")
                .let { it[0].toInt() to (it[1].toIntOrNull() ?: (apk.size - 1)) }
            Reply(206, apk.copyOfRange(from, to + 1), mapOf("Content-Range" to "bytes $from-$to/${apk.size}"))
        }
        val url = server.start() + "files/app.apk"
        val app = RuntimeEnvironment.getApplication()
        startKoin { androidContext(app); modules(getDatasourceModule()) }
        // Plants the first 10,000 bytes as a leftover partial file in the download folder, which
        // is why the resumed request is expected to start at 10000.
        File(DownloadManager.getInstance(app).downloadPath, "update.apk")
            .apply { parentFile?.mkdirs(); writeBytes(apk.copyOf(10_000)) }

        val (saved, failure) = download(app, url)

        assertEquals(null, failure)
        assertArrayEquals(apk, saved!!.readBytes())
        // Expects a short ranged request for bytes 1 to 100 first, then the request for the rest
        // of the file after the 10,000 bytes already saved.
        assertEquals(listOf("bytes=1-100", "bytes=10000-"), ranges)
        // The started activity is expected to be the installer intent that carries the APK MIME
        // type.
        val install = shadowOf(app).nextStartedActivity
        assertNotNull(install)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun anApkFromAServerWithoutRangesIsDownloadedWhole() {
        server.route("GET", "files/app.apk") { Reply(200, apk) }
        val url = server.start() + "files/app.apk"
        val app = RuntimeEnvironment.getApplication()
        startKoin { androidContext(app); modules(getDatasourceModule()) }

        val (saved, failure) = download(app, url)

        assertEquals(null, failure)
        assertArrayEquals(apk, saved!!.readBytes())
    }
}
