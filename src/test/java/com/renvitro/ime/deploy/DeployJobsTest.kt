/*
 * Drives DeployActivity and the device Wi-Fi modify screen through Robolectric, against the device
 * kept by StubServer's equipment. setUp registers the device, the known Wi-Fi credentials and the
 * hotspot address property. It also shapes the phone's shadows so the connection step sees a
 * current SSID and the device's hotspot in the scan. The tests tap through the steps with
 * TeamTestKit's screens and wait on visible views. joinHotspot answers the network requests the
 * app registers, standing in for the system joining the hotspot. Outcomes are checked on the
 * server's device and team records: state, owner, record and team fields.
 */
package com.renvitro.ime.deploy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.deploy.util.WifiDelegateQ
import com.renvitro.ime.stub.server.Device
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/**
 * A device activated and made a team, its Wi-Fi changed, and the errors on the way, against
 * the stand-in's device. Its hotspot API is reached at the address the ime.device.api setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class DeployJobsTest {

    /**
     * A fresh server per test; setUp fills its equipment and tearDown stops it.
     */
    private val server = StubServer()
    private lateinit var kit: TeamTestKit
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The last six characters of the serial form the hotspot SSID in the scan results.
     */
    private val sn = "CS0000123456"
    /**
     * Tests set this device's state to choose what the app sees (-1 service error, 0 offline, 1
     * online) and read its owner and record afterwards.
     */
    private lateinit var device: Device

    @Before
    fun setUp() {
        kit = TeamTestKit(server, ModuleTestApp.start(server))
        device = server.equipment.add(sn)
        // Maps SSID to password; the wrong-password test relies on a mismatch leaving the device
        // offline.
        server.equipment.networks["Home"] = "secret123"
        // Cleared in tearDown so the hotspot address does not leak into later tests in the same
        // JVM.
        System.setProperty("ime.device.api", server.equipment.hotspot(sn))
        // the phone: on the Wi-Fi "Home", location on and allowed, the device's hotspot within reach
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val wifi = app.getSystemService(WifiManager::class.java)
        wifi.isWifiEnabled = true
        // This SSID is what the connection step prefills into its SSID field, which connect waits
        // for.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        // With this serial the SSID is devap-123456, with a strong signal (-40) on 2412 MHz,
        // channel 1.
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("devap-" + sn.takeLast(6), "02:00:00:00:00:01", "[WPA2-PSK]", -40, 2412)))
    }

    @After
    fun tearDown() {
        System.clearProperty("ime.device.api")
        ModuleTestApp.stop(server)
    }

    /** The activate link the device's QR code carries, opened as the system opens it. */
    private fun openActivateLink(): Activity =
        kit.screens.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tguard://shannon/equipment/activate?sn=$sn")).setClass(app, DeployActivity::class.java))

    /**
     * Returns null unless the view is shown, so waiting on a non-null result waits for its step to
     * become visible.
     */
    private fun <T : View> Activity.view(id: Int): T? = findViewById<T>(id)?.takeIf { it.isShown }

    /**
     * Callbacks already answered, so a later joinHotspot, such as after Retry, waits for a new
     * request instead of answering an old one again.
     */
    private val answered = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** The system joins the device's hotspot that the app asked for. */
    private fun joinHotspot() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Matching on the class name prefix also catches nested and anonymous classes declared
        // inside WifiDelegateQ.
        val asked = { shadowOf(connectivity).networkCallbacks.filter { it.javaClass.name.startsWith(WifiDelegateQ::class.java.name) && it !in answered } }
        assertTrue(kit.screens.waitFor { asked().isNotEmpty() })
        // onAvailable with shadow network 7 plays the system joining the requested hotspot.
        asked().forEach { it.onAvailable(ShadowNetwork.newInstance(7)); answered += it }
    }

    /** Enters the Wi-Fi password on the connection step and connects. */
    private fun connect(deploy: Activity, password: String) {
        assertTrue(kit.screens.waitFor { deploy.view<EditText>(R.id.et_ssid) != null })
        val ssid = deploy.view<EditText>(R.id.et_ssid)!!
        // If the SSID is not filled within 2 seconds, a network state broadcast prompts the app to
        // read the Wi-Fi again before the longer wait.
        if (!kit.screens.waitFor(2_000) { ssid.text.toString() == "Home" }) {
            app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
            assertTrue(kit.screens.waitFor { ssid.text.toString() == "Home" })
        }
        deploy.view<EditText>(R.id.et_password)!!.setText(password)
        kit.screens.tap(deploy.view(R.id.tv_connect)!!)
        // Connecting makes the app request the hotspot, so connect returns only after that request
        // has been answered.
        joinHotspot()
    }

    @Test
    fun theDeviceJoinsTheWifiIsActivatedAndMakesTheTeam() {
        val deploy = openActivateLink()
        kit.screens.tap(deploy.view(R.id.tv_confirm)!!)
        connect(deploy, "secret123")
        // The screen's texts are the failure message, showing which step is on screen instead of
        // activate.
        assertTrue(kit.texts(deploy.window.decorView).toString(), kit.screens.waitFor { deploy.view<View>(R.id.tv_activate) != null })
        // The matching password has brought the device online (state 1).
        assertEquals(1, device.state)
        kit.screens.tap(deploy.view(R.id.tv_activate)!!)
        assertTrue(kit.screens.waitFor { deploy.view<View>(R.id.et_name) != null })
        assertEquals("Create the team", deploy.view<android.widget.TextView>(R.id.tv_step_title)!!.text.toString())
        // Activation has made the logged-in user the device's owner before the team is created.
        assertEquals(kit.me, device.owner)
        deploy.view<EditText>(R.id.et_name)!!.setText("Sales")
        kit.screens.tap(deploy.view(R.id.tv_finish)!!)
        assertTrue(kit.screens.waitFor { deploy.view<View>(R.id.iv_qrcode) != null })
        val team = server.teams.bySerialNumber(sn)!!
        // The team is found by the device's serial; the non-null assertion fails the test if none
        // was made.
        assertEquals(listOf("Sales", kit.me, true), listOf(team.name, team.owner, team.linkAudit))
    }

    @Test
    fun stepTwoShowsTheOfflineCardWithRetryAndTheOnlineDeviceWithActivate() {
        // a device with a service error counts as reachable: the link opens step 2 on its error card
        device.state = -1
        val deploy = openActivateLink()
        kit.screens.tap(deploy.view(R.id.tv_confirm)!!)
        assertTrue(kit.screens.waitFor { deploy.view<View>(R.id.cl_device_error) != null })
        device.state = 0
        kit.screens.tap(deploy.view(R.id.tv_retry)!!)
        // With the device moved to offline, Retry replaces the service error with the offline text
        // inside the same card.
        assertTrue(kit.screens.waitFor { deploy.getString(R.string.offline) in kit.texts(deploy.view(R.id.cl_device_error)!!) })
        val onlineViews = listOf(R.id.tv_online, R.id.tv_expiration, R.id.tv_member_count, R.id.tv_activate)
        // offline: only the card and Retry, none of the online lines
        assertEquals(listOf(false, false, false, false, true), (onlineViews + R.id.tv_retry).map { deploy.view<View>(it) != null })
        device.state = 1
        kit.screens.tap(deploy.view(R.id.tv_retry)!!)
        assertTrue(kit.screens.waitFor { deploy.view<View>(R.id.tv_activate) != null })
        // Online: the four online views are shown, and Retry and the error card are gone.
        assertEquals(listOf(true, true, true, true, false, false), (onlineViews + R.id.tv_retry + R.id.cl_device_error).map { deploy.view<View>(it) != null })
    }

    @Test
    fun theOwnerChangesTheDevicesWifi() {
        device.state = 1
        device.owner = kit.me
        server.equipment.networks["Office"] = "pw-office"
        // A bare activity serves only as the context the router launches from.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        toRoute<IDeployProvider>("/deploy/default").startDeviceWifiModify(launcher, sn)
        val modify = ModuleTestApp.open(ModuleTestApp.nextStarted()).first
        modify.view<EditText>(R.id.et_ssid)!!.setText("Office")
        modify.view<EditText>(R.id.et_password)!!.setText("pw-office")
        kit.screens.tap(modify.view(R.id.tv_confirm)!!)
        // the app checks the device's record after five seconds
        assertTrue((1..20).any { kit.screens.idle(1_000); Thread.sleep(50); modify.isFinishing })
        assertEquals(modify.getString(R.string.modify_wifi_success), ShadowToast.getTextOfLatestToast())
        // The device's record now holds the new SSID with status 1.
        assertEquals(listOf("Office", 1), listOf(device.record!!["ssid"], device.record!!["status"]))
    }

    /** Taps the link (a clickable span) in the text view [id] shows, where it is drawn. */
    private fun tapLink(screen: Activity, id: Int) {
        val text = screen.view<android.widget.TextView>(id)!!
        val spanned = text.text as android.text.Spanned
        // One character past the span start, so the touch lands inside the span rather than on its
        // edge.
        val at = spanned.getSpanStart(spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java).single()) + 1
        val line = text.layout.getLineForOffset(at)
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at)
        // The touch point is the vertical middle of the line holding that character.
        val y = text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        // A down followed by an up at the same point makes a tap on the span.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        kit.screens.idle()
    }

    @Test
    fun theConnectionHelpDialsSupport() {
        val deploy = openActivateLink()
        kit.screens.tap(deploy.view(R.id.tv_confirm)!!)
        assertTrue(kit.screens.waitFor { deploy.view<View>(R.id.tv_faq) != null })
        tapLink(deploy, R.id.tv_faq)
        assertTrue(kit.screens.waitFor { deploy.view<View>(R.id.tv_service_phone) != null })
        tapLink(deploy, R.id.tv_service_phone)
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:400-000-0000"), listOf(dial.action, dial.dataString))
    }

    @Test
    fun anUnknownDeviceAndAWrongWifiPasswordAreTold() {
        device.state = 0
        // With the device removed from the server, the lookup after confirm has nothing to find.
        server.equipment.devices.remove(sn)
        val unknown = openActivateLink()
        kit.screens.tap(unknown.view(R.id.tv_confirm)!!)
        // the loading dialog goes first
        assertTrue(kit.screens.waitFor {
            // Only a dialog still showing counts; with none, an empty text keeps the wait going.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { kit.texts(it.window!!.decorView) }.orEmpty()
                .contains(unknown.getString(R.string.cannot_find_device))
        })

        server.equipment.devices[sn] = device
        val deploy = openActivateLink()
        kit.screens.tap(deploy.view(R.id.tv_confirm)!!)
        connect(deploy, "wrong-password")
        // the device stays offline: the app gives up after its 90 seconds and offers a retry
        assertTrue((1..100).any { kit.screens.idle(3_000); Thread.sleep(50); deploy.view<View>(R.id.group_device_connection) == null && deploy.view<View>(R.id.group_device_offline) != null })
        assertEquals(0, device.state)
        // the offline card says so in words
        assertTrue(kit.texts(deploy.view(R.id.cl_device_offline)!!).containsAll(listOf(deploy.getString(R.string.device_offline), deploy.getString(R.string.offline))))
        kit.screens.tap(deploy.view(R.id.tv_retry)!!)
        // Retry asks for the hotspot again, and that new request has to be answered.
        joinHotspot()
        // the same password failed before: the device's record says so at once
        assertTrue(kit.screens.waitFor { ShadowToast.getTextOfLatestToast() == deploy.getString(R.string.wifi_password_wrong) })
    }
}
