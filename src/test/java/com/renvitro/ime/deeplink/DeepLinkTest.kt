/*
 * Checks that browsable VIEW links reach the right activity through the manifest's intent filters,
 * and that DeepLinkUrl parses each link form with exactly one of its readers. Each test starts
 * ModuleTestApp against its own StubServer and stops both afterwards. The first test resolves a
 * download link, launches the handler, and reads the intent that handler starts. The second test
 * only resolves links. The third test runs every parser over every link.
 */
package com.renvitro.ime.deeplink

import android.content.Intent
import android.net.Uri
import com.renvitro.ime.AppLinkActivity
import com.renvitro.ime.contact.ContactActivity
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.DeepLinkUrl
import com.renvitro.ime.deploy.DeployActivity
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Deep links: DeepLinkActivity, DeployActivity's links, and the link forms DeepLinkUrl reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class DeepLinkTest {

    /**
     * Each test instance gets its own server, so no test sees state left by another.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun aDownloadLinkWithAUidOpensThatUsersContactDetail() {
        val app = RuntimeEnvironment.getApplication()
        // The uid query value is what the test expects to come out as the contact's user_id extra.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${DeepLinkUrl.H5_BASE_URL}/shannon/app/download?from=share&uid=1007"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The system hands the link to the activity whose filter takes it.
        val handler = app.packageManager.resolveActivity(link, 0)?.activityInfo?.name
        // The package manager resolves the link, so this checks the manifest filter rather than an
        // explicitly named class.
        assertEquals(DeepLinkActivity::class.java.name, handler)
        // Setting the class name makes the launch explicit, so ModuleTestApp.open builds the
        // resolved activity; first is that activity.
        val activity = ModuleTestApp.open(link.setClassName(app, handler!!)).first

        val started = ModuleTestApp.nextStarted()
        assertEquals(ContactActivity::class.java.name, started.component?.className)
        assertEquals("1007", started.getStringExtra("user_id"))
        // The default of -1 tells a missing extra apart from one put as 0, so this passes only if
        // the team id 0 was actually put.
        assertEquals(0L, started.getLongExtra("user_team_id", -1))
        // The link activity finishes itself once it has forwarded to the contact screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun activateAndInviteLinksReachTheirActivities() {
        val packages = RuntimeEnvironment.getApplication().packageManager
        for (link in listOf("https://vendor.example/shannon/equipment/activate?sn=SN-01", "tguard://shannon/equipment/activate?sn=SN-01")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // The link is the assertion message, so a failure names the form that resolved
            // wrongly.
            assertEquals(link, DeployActivity::class.java.name, packages.resolveActivity(view, 0)?.activityInfo?.name)
        }
        // the invite links, on the configured H5 host or in the app's own scheme, reach AppLinkActivity
        for (link in listOf("https://${DeepLinkUrl.H5_BASE_URL}/t/tok-1", "tguard://shannon/group/invite/tok-2")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(link, AppLinkActivity::class.java.name, packages.resolveActivity(view, 0)?.activityInfo?.name)
        }
    }

    @Test
    fun eachLinkFormIsReadByItsOwnParserOnly() {
        val h5 = "https://${DeepLinkUrl.H5_BASE_URL}"
        val parsers = mapOf<String, (String) -> String?>(
            "activate" to DeepLinkUrl::getActivateSN,
            "team" to DeepLinkUrl::getTeamInviteToken,
            "group" to DeepLinkUrl::getGroupInviteToken,
            "user" to DeepLinkUrl::getUserToken,
            "app" to DeepLinkUrl::getUserId,
            "pc" to DeepLinkUrl::getLoginPCToken,
        )
        // Each triple holds the link, the parser expected to read it, and the value that parser
        // must return; every form appears on the H5 host and in the app's own scheme.
        val links = listOf(
            Triple("https://vendor.example/shannon/equipment/activate?sn=SN-01", "activate", "SN-01"),
            Triple("tguard://shannon/equipment/activate?sn=SN-01", "activate", "SN-01"),
            Triple("$h5/t/tok-1", "team", "tok-1"),
            Triple("tguard://shannon/team/invite/tok-1", "team", "tok-1"),
            Triple("$h5/g/tok-2", "group", "tok-2"),
            Triple("tguard://shannon/group/invite/tok-2", "group", "tok-2"),
            Triple("$h5/u/tok-3", "user", "tok-3"),
            Triple("tguard://shannon/user/invite/tok-3", "user", "tok-3"),
            Triple("$h5/shannon/app/download?uid=1007", "app", "1007"),
            Triple("tguard://shannon/app?channel=x&uid=1007", "app", "1007"),
            Triple("$h5/pc/ql/tok-4", "pc", "tok-4"),
            Triple("tguard://shannon/pc/ql/tok-4", "pc", "tok-4"),
        )
        for ((link, form, value) in links) {
            for ((name, parse) in parsers) {
                // All 12 links go through all 6 parsers, 72 checks in all: the matching parser
                // must return the value and every other parser must return null.
                assertEquals("$name of $link", if (name == form) value else null, parse(link))
            }
        }
    }
}
