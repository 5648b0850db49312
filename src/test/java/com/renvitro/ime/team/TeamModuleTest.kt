/*
 * Checks that each team screen opens without finishing and lands on the navigation destination
 * expected for it. Each is started the way the app starts it, through an ITeamProvider call or a
 * route with greenChannel. For each entry, ModuleTestApp hands back the intent that was launched,
 * opens it, and returns the activity with its current destination.
 */
package com.renvitro.ime.team

import android.app.Activity
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The team module's activities, opened from TeamProvider or their routes as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class TeamModuleTest {

    /**
     * A new server for each test instance, started in setUp and stopped in tearDown.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val team = toRoute<ITeamProvider>("/team/default")
        // Each Triple holds a label for failure messages, the call that launches the screen and
        // the destination id it must land on.
        val starts: List<Triple<String, () -> Unit, Int>> = listOf(
            Triple("pending members", { team.startTeamPendingMember(launcher) }, R.id.teamPendingMemberFragment),
            Triple("invite", { team.startTeamMemberInvite(launcher) }, R.id.teamInviteSearchFragment),
            Triple("departments", { team.startTeamDepartment(launcher) }, R.id.teamDepartmentFragment),
            Triple("team work", { team.startTeamWork(launcher, 0L) }, R.id.teamManageFragment),
            Triple("/team/transfer", { withRoute("/team/transfer").greenChannel().navigation(launcher) }, R.id.teamTransferFragment),
            Triple("/team/member/choice", { withRoute("/team/member/choice").greenChannel().navigation(launcher) }, R.id.teamMemberChoiceByDepartmentFragment),
            Triple("/team/member/singleChoice", { withRoute("/team/member/singleChoice").greenChannel().navigation(launcher) }, R.id.teamMemberSingleChoiceByDepartmentFragment),
        )
        for ((name, start, fragment) in starts) {
            start()
            // Each pass takes the intent its own start just launched, so start and nextStarted
            // must stay paired in this order.
            val intent = ModuleTestApp.nextStarted()
            val (activity, destination) = ModuleTestApp.open(intent)
            // Catches a screen that closes itself right after opening.
            assertFalse(name, activity.isFinishing)
            assertEquals(name, fragment, destination)
        }
    }
}
