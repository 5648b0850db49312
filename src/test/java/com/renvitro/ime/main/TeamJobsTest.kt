/*
 * Drives the main module's team jobs end to end against a StubServer: joining by link, closing,
 * quitting, resetting the QR code, renaming, handing over, dissolving, Mine's collaboration entry
 * and renewal from an expiry push. setUp starts ModuleTestApp on the server, wraps both in a
 * TeamTestKit and builds a bare launcher activity as the context for the screens' start calls. The
 * helper open runs such a start call and then opens the intent the app recorded as started. Each
 * test then checks the server's Team fields and the app's teamRepo, read through runBlocking.
 */
package com.renvitro.ime.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.wildfirechat.push.PushService
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.main.mine.MineFragment
import com.renvitro.ime.main.team.PaySuccessActivity
import com.renvitro.ime.main.team.TeamDissolveActivity
import com.renvitro.ime.main.team.TeamDissolveSuccessActivity
import com.renvitro.ime.main.team.TeamInvitationFromQRCodeActivity
import com.renvitro.ime.main.team.TeamJoinSuccessActivity
import com.renvitro.ime.main.team.TeamNameEditActivity
import com.renvitro.ime.main.team.TeamQRCodeActivity
import com.renvitro.ime.main.team.TeamRenewActivity
import com.renvitro.ime.push.entity.PushType
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
import com.renvitro.ime.team.manage.TeamManageActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The team jobs of the main module, each from the screen the app opens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the team details' list lays out all its rows
@Config(application = ModuleTestApp::class, qualifiers = "w360dp-h1600dp")
class TeamJobsTest {

    private val server = StubServer()
    private lateinit var kit: TeamTestKit
    private lateinit var launcher: Activity
    /**
     * A getter, so the route lookup runs at each use, after setUp has started the app, not when
     * the test object is built.
     */
    private val main get() = toRoute<IMainProvider>("/main/default")

    @Before
    fun setUp() {
        // The kit and the tests share this one server, so changes made through the screens show up
        // in the same Team objects the assertions read.
        kit = TeamTestKit(server, ModuleTestApp.start(server))
        // A plain activity, set up only to be the context that start methods and gotoTeamDetail
        // are given.
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * start() only records a launch; the screen exists once the next started intent is opened, and
     * the first element of that pair is the activity.
     */
    private fun open(start: () -> Unit): Activity = start().let { ModuleTestApp.open(ModuleTestApp.nextStarted()).first }

    @Test
    fun aTeamLinkOpensTheTeamWhichTheUserJoins() {
        val owner = kit.other("13800000002")
        val team = server.teams.create(owner, "SN-G2", "Sales")
        // The token is the link's last path segment; a link ending in /t/abc gives abc.
        val token = server.teams.link(team).substringAfterLast('/')
        // as AppLinkActivity opens a scanned or tapped team link
        val screen = open { TeamInvitationFromQRCodeActivity.start(launcher, "tguard://shannon/team/invite/$token?invitorId=${owner.id}") }
        kit.text(screen.window.decorView, "Sales")
        kit.screens.tap(screen.findViewById(R.id.tv_action))
        assertEquals(TeamJoinSuccessActivity::class.java.name, ModuleTestApp.nextStarted().component!!.className)
        // The joining user is listed with value 0, the same value the tests set for a member who
        // joined beforehand.
        assertEquals(0, team.members[kit.me])
        assertTrue(runBlocking { DataSourceManager.userComponent.teamRepo.isJoinedTeamExists(team.id) })
    }

    @Test
    fun aClosedTeamOffersNoJoinAndAnExpiredOneRefusesIt() {
        val owner = kit.other("13800000002")
        val team = server.teams.create(owner, "SN-G2X", "Sales")
        val token = server.teams.link(team).substringAfterLast('/')
        // State 0 is what theOwnerClosesTheTeamFromItsDetails waits for after closing, so the link
        // screen sees a closed team.
        team.state = 0
        val screen = open { TeamInvitationFromQRCodeActivity.start(launcher, "tguard://shannon/team/invite/$token") }
        // kit.text finds the view showing that text; here it is the action itself, which must be
        // disabled.
        val action = kit.text(screen.window.decorView, screen.getString(R.string.team_closed))
        assertFalse(action.isEnabled)
        // the stand-in refuses the join of a team whose term has run out, whatever the screen showed
        team.state = 1
        team.expiration = System.currentTimeMillis() - 1
        // The repository is called directly, past the screen; runCatching keeps the thrown
        // exception for the type check.
        val refused = runCatching {
            runBlocking { DataSourceManager.userComponent.teamRepo.joinTeamByToken(team.id, owner.id.toString(), token, false) }
        }.exceptionOrNull()
        assertTrue(refused is NetworkApiException)
        assertFalse(kit.me in team.members)
    }

    @Test
    fun theOwnerClosesTheTeamFromItsDetails() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G3", "Sales"))
        val detail = open { main.gotoTeamDetail(launcher, team.id) }
        kit.tapText(detail.window.decorView, detail.getString(R.string.mine_text_closeteam))
        // The confirmation dialog is answered by its button's text.
        kit.answer(detail.getString(R.string.mine_button_closeteamconfirm))
        // The close reaches the server asynchronously, so the test polls until the state changes.
        assertTrue(kit.screens.waitFor { team.state == 0 })
        // the list is laid out again with the team closed
        kit.text(detail.window.decorView, detail.getString(R.string.mine_text_openteam))
    }

    @Test
    fun aMemberQuitsTheTeam() {
        val owner = kit.other("13800000002")
        val team = server.teams.create(owner, "SN-G3Q", "Sales")
        // the user joined it already
        team.members[kit.me] = 0
        kit.joined(team)
        val detail = open { main.gotoTeamDetail(launcher, team.id) }
        kit.tapText(detail.window.decorView, detail.getString(R.string.quit_team))
        kit.answer(detail.getString(R.string.mine_button_quitteamconfirm))
        assertTrue(kit.screens.waitFor { kit.me !in team.members })
        // Quitting also closes the details screen, and the local repository drops the team.
        assertTrue(kit.screens.waitFor { detail.isFinishing })
        assertFalse(runBlocking { DataSourceManager.userComponent.teamRepo.isJoinedTeamExists(team.id) })
    }

    @Test
    fun theTeamQRCodeOpensFromTheDetailsAndIsReset() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G4", "Sales"))
        val detail = open { main.gotoTeamDetail(launcher, team.id) }
        kit.tapText(detail.window.decorView, detail.getString(R.string.mine_text_teamqrcode))
        val started = ModuleTestApp.nextStarted()
        assertEquals(TeamQRCodeActivity::class.java.name, started.component!!.className)
        // The link travels as a parcelable extra keyed by its class's qualified name.
        val link = started.getParcelableExtra(TeamInviteLink::class.qualifiedName!!, TeamInviteLink::class.java)!!
        // Before the reset the screen shows the server's current link, base URL plus t/ plus the
        // team's token.
        assertEquals(server.baseUrl + "t/" + team.linkToken, link.link)
        val qr = ModuleTestApp.open(started).first
        kit.screens.tap(qr.findViewById(R.id.iv_refresh))
        kit.answer(qr.getString(R.string.mine_button_resetteamqrcodeok))
        assertTrue(kit.screens.waitFor { ShadowToast.getTextOfLatestToast() == qr.getString(R.string.qrcode_has_been_reset) })
        // The reset made the server issue a new link, so the one the screen received is stale.
        assertNotEquals(link.link, server.teams.link(team))
    }

    @Test
    fun theOwnerRenamesTheTeamButNotToNothing() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G10", "Sales"))
        val edit = open { TeamNameEditActivity.start(launcher, team.id) }
        val name = edit.findViewById<EditText>(R.id.et_name)
        assertTrue(kit.screens.waitFor { name.text.toString() == "Sales" })
        // An empty name disables confirm; a non-empty one enables it again.
        name.setText("")
        assertFalse(edit.findViewById<TextView>(R.id.tv_confirm).isEnabled)
        name.setText("Marketing")
        kit.screens.tap(edit.findViewById(R.id.tv_confirm))
        kit.answer(edit.getString(R.string.confirm))
        // Both the server's rename and the screen finishing must happen before the wait ends.
        assertTrue(kit.screens.waitFor { team.name == "Marketing" && edit.isFinishing })
        assertEquals("Marketing", runBlocking { DataSourceManager.userComponent.teamRepo.getTeamName(team.id) })
    }

    @Test
    fun theOwnerHandsTheTeamOverThenAnotherOwnerDissolvesTheirs() {
        val other = kit.other("13800000002")
        val team = server.teams.create(kit.me, "SN-G10T", "Sales")
        // another member, joined already
        team.members[other] = 0
        kit.joined(team)
        val detail = open { main.gotoTeamDetail(launcher, team.id) }
        kit.tapText(detail.window.decorView, detail.getString(R.string.settings_button_transferteam))
        val transfer = ModuleTestApp.open(ModuleTestApp.nextStarted()).first
        kit.screens.tap(transfer.findViewById(R.id.tv_select))
        // the single picker offers the members without a department, and hands back the one chosen
        val request = ModuleTestApp.nextStarted()
        val picker = ModuleTestApp.open(request).first
        // The row for members without a department, with 2 as its count: this team has no
        // departments and two members.
        kit.tapText(picker.window.decorView, picker.getString(R.string.contacts_item_unset, 2))
        kit.tapText(picker.window.decorView, other.profile["nickname"] as String)
        kit.answer(picker.getString(R.string.settings_button_transferteampop))
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed to the transfer screen by hand.
        val picked = shadowOf(picker)
        shadowOf(transfer).receiveResult(request, picked.resultCode, picked.resultIntent)
        // The same Account object, checked by identity, now owns the team.
        assertTrue(kit.screens.waitFor { team.owner === other })
        // The former owner stays on as a member with value 0.
        assertEquals(0, team.members[kit.me])

        val mine = kit.joined(server.teams.create(kit.me, "SN-G10D", "Support"))
        val dissolve = open { TeamDissolveActivity.start(launcher, mine.id, "Support", 0) }
        kit.screens.tap(dissolve.findViewById(R.id.tv_confirm))
        // All five checks are ticked between the first confirm tap, which shows them, and the
        // second, which dissolves.
        for (check in listOf(R.id.tv_check_1, R.id.tv_check_2, R.id.tv_check_3, R.id.tv_check_4, R.id.tv_check_5)) {
            kit.screens.tap(dissolve.findViewById(check))
        }
        kit.screens.tap(dissolve.findViewById(R.id.tv_confirm))
        assertEquals(TeamDissolveSuccessActivity::class.java.name, ModuleTestApp.nextStarted().component!!.className)
        assertEquals(2, mine.state)
        assertFalse(runBlocking { DataSourceManager.userComponent.teamRepo.isJoinedTeamExists(mine.id) })
    }

    @Test
    fun mineShowsTeamCollaborationWhichOpensTheWorkbench() {
        kit.joined(server.teams.create(kit.me, "SN-G11", "Sales"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow builds the fragment's view at once, so its rows can be tapped on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        kit.tapText(host.window.decorView, host.getString(R.string.mine_item_teamcollaboration))
        assertEquals(TeamManageActivity::class.java.name, ModuleTestApp.nextStarted().component!!.className)
    }

    @Test
    fun theExpiryPushsTapRenewsItsTeamRefusedUntilPaid() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G12", "Sales"))
        val expiration = team.expiration
        // the expiry push, its notification tapped: the push client hands it over (App.initPush) to
        // the event centre (which App's activity callbacks start)
        val app = RuntimeEnvironment.getApplication()
        // The push client must be set up here for the push below to become a notification.
        PushService.init(app, app.packageName)
        // check throws if no user is logged in, since the event centre needs one to handle the
        // push.
        check(AppEventCenter.isLogin)
        server.pushes.push(kit.me, PushType.TYPE_TEAM_EXPIRED.type, mapOf("teamId" to team.id), "Sales", "The team has expired")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Posting the notification is asynchronous, so the test waits until the shadow manager
        // holds one.
        assertTrue(kit.screens.waitFor { notifications.allNotifications.isNotEmpty() })
        // Sending the content intent stands for the user's tap; open then picks up the renewal
        // screen it starts.
        val renew = open { notifications.allNotifications.single().contentIntent.send() }
        assertEquals(TeamRenewActivity::class.java, renew.javaClass)
        kit.screens.tap(renew.findViewById(R.id.tv_pay))
        // An unpaid renewal is refused with this toast, leaving the term unchanged and the screen
        // open.
        assertTrue(kit.screens.waitFor { ShadowToast.getTextOfLatestToast() == "the renewal has not been paid" })
        assertEquals(expiration, team.expiration)
        assertFalse(renew.isFinishing)
        // a payment made elsewhere, which only a test can say here
        server.teams.payRenewal(team)
        kit.screens.tap(renew.findViewById(R.id.tv_pay))
        assertEquals(PaySuccessActivity::class.java.name, ModuleTestApp.nextStarted().component!!.className)
        // The paid renewal extends the term by exactly one termMillis, and the app's repository
        // holds the same expiration.
        assertEquals(expiration + server.teams.termMillis, team.expiration)
        assertEquals(team.expiration, runBlocking { DataSourceManager.userComponent.teamRepo.getTeam(team.id) }!!.expiration)
    }
}
