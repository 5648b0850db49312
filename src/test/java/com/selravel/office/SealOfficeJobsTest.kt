/*
 * Drives the office reader's public API under Robolectric with no licence present, and records
 * every callback in a Recorder. Init and in-place opens report the licence error and create
 * nothing. The activity open logs the refusal and sends its own codes. The external-editor open
 * builds an intent and turns a save broadcast into one result. A download from a loopback HTTP
 * server lands in the display activity's files dir with a text watermark, while a 404 reports one
 * failure code only. The licence file name sits on a shared object, so it is reset after each
 * test.
 */
package com.selravel.office

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.selravel.office.aar.R
import com.selravel.office.aar.api.ISealReaderCallback
import com.selravel.office.aar.api.SealOfficeEngineApi
import com.selravel.office.aar.doc.FileDisplayActivity
import com.selravel.office.aar.download.WaterMarkDrawable
import com.selravel.office.aar.license.LicenseChecker
import com.selravel.office.aar.params.ReturnCode
import com.selravel.office.aar.reader.InitError
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Jobs of the office reader. No licence ships, so every open stops at the licence check. */
@RunWith(RobolectricTestRunner::class)
class SealOfficeJobsTest {

    /**
     * A copy-on-write list lets the test thread poll calls, as the 404 case does, while callbacks
     * append from whatever thread the reader uses.
     */
    private class Recorder : ISealReaderCallback {
        val calls = CopyOnWriteArrayList<Pair<Int, String>>()
        override fun callback(code: Int, msg: String) { calls += code to msg }
        override fun menuClick(item: JSONObject?) {}
    }

    /**
     * The exact code and message pair that every licence refusal is compared against.
     */
    private val licenceRefused = InitError.INIT_ERROR_LICENSE.code to InitError.INIT_ERROR_LICENSE.message

    @After
    fun resetLicenceName() {
        LicenseChecker.licenseFileName = ""
    }

    @Test
    fun initEngine_isRefusedWithoutLicence() {
        val context = RuntimeEnvironment.getApplication()
        val recorder = Recorder()

        SealOfficeEngineApi.initLicenseFile("product/seal-office.license")
        SealOfficeEngineApi.initEngine(context, recorder)

        assertEquals(listOf(licenceRefused), recorder.calls)
        // Refusal must come before the engine writes its working directory under filesDir.
        assertFalse(File(context.filesDir, "sealoffice").exists())
    }

    @Test
    fun openFile_inPlaceAndInActivity_isRefusedWithoutLicence() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val doc = File(activity.filesDir, "a.docx").apply { writeText("doc") }
        // isDeleteFile true should make destroying the display activity remove the doc (checked
        // below), and isTopBar false should hide its toolbar.
        val params = JSONObject().apply { put("url", doc.absolutePath); put("isDeleteFile", true); put("isTopBar", false) }
        val layout = FrameLayout(activity)
        val recorder = Recorder()

        SealOfficeEngineApi.openFile(activity, layout, params, recorder)
        assertEquals(listOf(licenceRefused), recorder.calls)
        // The in-place open adds no view to the given layout when refused.
        assertEquals(0, layout.childCount)

        SealOfficeEngineApi.openFile(activity, params, recorder)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FileDisplayActivity::class.java.name, started.intent.component!!.className)
        // Clearing the log first means the check below sees only what FileDisplayActivity logs.
        ShadowLog.clear()
        val display = Robolectric.buildActivity(FileDisplayActivity::class.java, started.intent).setup()
        assertEquals(View.GONE, display.get().findViewById<View>(R.id.toolbar).visibility)
        assertTrue(ShadowLog.getLogsForTag("SealOffice").any { it.msg.startsWith("code=${licenceRefused.first},") })
        assertEquals(0, display.get().findViewById<FrameLayout>(R.id.fl_container).childCount)

        display.destroy()
        assertFalse(doc.exists())
        // drop(1) skips the in-place refusal recorded first, leaving exactly A1008 then A1010 from
        // the activity path.
        assertEquals(listOf(ReturnCode.A1008.code, ReturnCode.A1010.code), recorder.calls.drop(1).map { it.first })
    }

    @Test
    fun openFileWps_withNoWpsInstalled() {
        val context = RuntimeEnvironment.getApplication()
        val doc = File(context.filesDir, "b.docx").apply { writeText("doc") }
        val recorder = Recorder()

        // No app with that package is installed under Robolectric, yet openFileWPS still starts an
        // intent aimed at it.
        assertFalse(SealOfficeEngineApi.checkWps(context))
        SealOfficeEngineApi.openFileWPS(context, JSONObject().apply { put("url", doc.absolutePath); put("openMode", "ReadOnly") }, recorder)

        val intent = shadowOf(context).nextStartedActivity
        assertEquals("cn.wps.moffice_eng", intent.`package`)
        assertEquals("ReadOnly", intent.getStringExtra("OpenMode"))
        assertFalse(intent.hasExtra("EnterReviseMode"))

        context.sendBroadcast(Intent("cn.wps.moffice.file.save").putExtra("SavePath", "/saved/b.docx"))
        // The save receiver runs on the main looper, so it must be idled before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ReturnCode.A1021.code, recorder.calls.single().first)
        val result = JSONObject.parseObject(recorder.calls.single().second).getJSONObject("result")
        assertEquals("save", result.getString("actionType"))
        assertEquals("/saved/b.docx", result.getString("fileSavePath"))
        // The callback message is JSON whose result holds the action, the path from the broadcast
        // and the original file path.
        assertEquals(doc.absolutePath, result.getString("filePath"))
    }

    @Test
    fun fileFromLoopbackServer_isDownloadedAndWatermarked_aMissingOneFailsOnly() {
        val body = "PK report bytes".toByteArray()
        // Port 0 lets the system pick a free port; the URL below is built from the address
        // actually bound.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/docs/report.docx") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://${server.address.address.hostAddress}:${server.address.port}/docs/report.docx"
            // The newline splits the watermark into two lines, which are drawn as separate texts
            // "alice" and "bob". isDeleteFile false keeps the download on disk for comparison.
            val params = JSONObject().apply { put("url", url); put("waterMarkText", "alice\nbob"); put("isDeleteFile", false) }
            val recorder = Recorder()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            SealOfficeEngineApi.openFile(host, params, recorder)
            val display = Robolectric.buildActivity(FileDisplayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val container = display.findViewById<FrameLayout>(R.id.fl_container)
            val deadline = System.currentTimeMillis() + 10_000
            // Idles the main looper every 20 ms until the document view appears or 10 s pass.
            while (container.childCount == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(ReturnCode.A1001.code, recorder.calls.single().first)
            // The download is saved under the URL's last path segment in the display activity's
            // filesDir.
            assertTrue(body.contentEquals(File(display.filesDir, "report.docx").readBytes()))
            val watermark = (container.getChildAt(0) as TextView).background as WaterMarkDrawable
            // A new drawable's bounds are empty, so it gets a 200×200 area before drawing onto a
            // shadow canvas that records each text call.
            watermark.setBounds(0, 0, 200, 200)
            val canvas = Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
            watermark.draw(canvas)
            val drawn = (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it).text }
            assertTrue(drawn.containsAll(listOf("alice", "bob")))

            // a file the server does not have (404): its download reports the failure, and nothing else, and leaves no file
            val missing = Recorder()
            // Replacing "report" gives /docs/missing.docx, which no context on the server handles,
            // so the server answers 404.
            SealOfficeEngineApi.openFile(host, JSONObject().apply { put("url", url.replace("report", "missing")) }, missing)
            Robolectric.buildActivity(FileDisplayActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            // Waits for the first callback, at most until 20 s after the first deadline was set.
            // The extra sleep and idle give any further callback time to arrive before the
            // single-code check.
            while (missing.calls.isEmpty() && System.currentTimeMillis() < deadline + 10_000) Thread.sleep(20)
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(ReturnCode.E301.code), missing.calls.map { it.first })
            assertFalse(File(host.filesDir, "missing.docx").exists())
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
