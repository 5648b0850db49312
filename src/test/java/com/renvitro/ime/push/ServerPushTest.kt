/*
 * Checks end to end that a team invitation created on the server reaches the signed-in app as a
 * push. The team repository's invitation flow fills, one notification titled with the team name is
 * posted, and sending its content intent starts TeamInvitationListActivity. The push client is
 * initialised before ModuleTestApp.start signs the app in.
 */
package com.renvitro.ime.push

import android.app.NotificationManager
import cn.wildfirechat.push.PushService
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.team.TeamInvitationListActivity
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An event the stand-in server pushes reaches the signed-in app as the push client hands pushes
 * over (PushMessageReceiver, PushEventCenter), updates its state, and its notification's tap opens
 * the event's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ServerPushTest {

    private val server = StubServer()

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun aTeamInvitationPushRefreshesTheInvitationsAndItsTapOpensThem() {
        val app = RuntimeEnvironment.getApplication()
        // as App.initPush does from the splash screen
        PushService.init(app, app.packageName)
        ModuleTestApp.start(server)
        GlobalContext.get().get<CommonMutablePref>().isInitName = true
        // Fails fast if the app is not signed in, since a push can only reach a signed-in app.
        check(AppEventCenter.isLogin)
        val me = server.accounts.byPhone("13800000001")!!
        // A second account is signed in to own the team and send the invitation.
        val owner = server.accounts.signIn("13800000002").account

        // Creates a team named "Sales" owned by that account and invites the app's account by
        // phone, which is the event expected to arrive as a push.
        server.teams.invite(server.teams.create(owner, "SN-PUSH", "Sales"), owner, me.phone)

        val teams = DataSourceManager.userComponent.teamRepo
        // Waits until the repository's invitation flow first emits a non-empty list.
        ModuleTestApp.awaitTrue("the pushed invitation") { runBlocking { teams.allInvitationsFlow.first() }.isNotEmpty() }
        // single() also fails if no notification or more than one was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Sales", shadowOf(notification).contentTitle)
        // Sending the content intent does what tapping the notification would.
        notification.contentIntent.send()
        assertEquals(TeamInvitationListActivity::class.java.name, ModuleTestApp.nextStarted().component?.className)
    }
}
