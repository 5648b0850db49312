/*
 * Drives the team module's management screens end to end under Robolectric. Each test seeds a
 * StubServer with a team, and often a second account, and syncs it into the app through
 * TeamTestKit. It then opens a screen through ITeamProvider, a route or an Intent, and acts on it
 * either by tapping views or by calling the screen's view model directly. Results are checked on
 * the server's objects and in the view model's MvRx state, each inside kit.screens.waitFor,
 * because the screens load and write asynchronously. setUp must run first, since it starts
 * ModuleTestApp and builds the launcher every screen starts from.
 */
package com.renvitro.ime.team

import android.app.Activity
import android.content.Intent
import android.view.View
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.team.TeamAdminActivity
import com.renvitro.ime.push.PushEventCenter
import com.renvitro.ime.push.entity.PushEntity
import com.renvitro.ime.push.entity.PushType
import com.renvitro.ime.res.team.SwitcherCheckState
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The team module's management jobs, each from the screen TeamProvider or its route opens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class TeamManageJobsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and no team,
     * account or invitation carries over.
     */
    private val server = StubServer()
    /**
     * Built in setUp because it needs the user id that ModuleTestApp.start returns; it supplies
     * kit.me, other accounts and the view helpers.
     */
    private lateinit var kit: TeamTestKit
    /**
     * An empty, fully set-up Activity that only serves as the Context from which provider calls,
     * routes and intents start the screens under test.
     */
    private lateinit var launcher: Activity
    /**
     * A getter, so the router lookup runs on each use rather than at construction, which would
     * come before setUp starts the app.
     */
    private val teams get() = toRoute<ITeamProvider>("/team/default")

    @Before
    fun setUp() {
        kit = TeamTestKit(server, ModuleTestApp.start(server))
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * Runs start, which only launches a screen, then takes the intent ModuleTestApp recorded as
     * started next and opens it, keeping the Activity from the returned pair; the order matters
     * because nextStarted reads what start just launched.
     */
    private fun open(start: () -> Unit): Activity = start().let { ModuleTestApp.open(ModuleTestApp.nextStarted()).first }

    @Test
    fun theOwnerCancelsAnInvitationFromTheInvitingList() {
        // joined makes the new team the app's current team and waits for its permissions, so the
        // screens below see kit.me's role in it.
        val team = kit.joined(server.teams.create(kit.me, "SN-G5", "Sales"))
        val invited = kit.other("13800000002")
        // The invitation exists on the server before the screen opens, so the inviting list has to
        // load it from there.
        server.teams.invite(team, kit.me, invited.phone)
        val screen = open { teams.startTeamMemberInvite(launcher) }
        // The list icon opens the inviting list over the invite screen, and kit.shown then returns
        // that newly shown fragment.
        kit.screens.tap(screen.findViewById(R.id.iv_invite_list))
        val list = kit.shown(screen)
        val inviting = kit.viewModel<TeamInviteViewModel>(list)
        // Waits for exactly the one invited phone; while the list is still null the expression is
        // null and the wait goes on.
        assertTrue(kit.screens.waitFor { withState(inviting) { it.allInvitingMembers?.map { m -> m.phone } } == listOf(invited.phone) })
        // findViewById returns the first match, and with one invitation there is only one row
        // whose button it can find.
        kit.screens.tap(list.requireView().findViewById(R.id.tv_right_btn))
        // single() fails unless the server still holds exactly one invitation, so the cancel must
        // change that invitation's state to 2 in place rather than delete it.
        assertTrue(kit.screens.waitFor { server.teams.invitations.single().state == 2 })
        // Comparing with true treats a null list as not loaded, so the wait ends only on a loaded,
        // empty list.
        assertTrue(kit.screens.waitFor { withState(inviting) { it.allInvitingMembers }?.isEmpty() == true })
    }

    @Test
    fun theOwnerApprovesAJoinRequestTheServerPushed() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G6", "Sales"))
        val applicant = kit.other("13800000002")
        // The team is linked with refresh and audit both on before applicant asks to join; ask
        // returns the request whose id is approved below.
        server.teams.link(team, refresh = true, audit = true)
        val request = server.teams.ask(team, applicant)
        // the server's notice of the request, as the push service hands it to the app's event centre
        check(AppEventCenter.isLogin)
        // The signed-in user's repository, read directly to see what handling the push stored.
        val repo = DataSourceManager.userComponent.teamRepo
        // The payload names only the team by id; the pending request the test waits for is not in
        // it.
        val push = PushEntity(PushType.TYPE_TEAM_MEMBER_APPLY.type, """{"teamId":${team.id}}""", System.currentTimeMillis())
        // The push is emitted again on every poll, not once, until the repository reports an
        // unread pending member, so a push that arrives before its handler is ready is simply
        // repeated.
        assertTrue(kit.screens.waitFor {
            PushEventCenter.emitPushEntity(push, clicked = false)
            runBlocking { repo.getUnreadPendingMembers(team.id) }.isNotEmpty()
        })
        val screen = open { teams.startTeamPendingMember(launcher) }
        val pending = kit.viewModel<TeamPendingMemberViewModel>(kit.shown(screen))
        // orEmpty lets a not-yet-loaded null count as size 0 while waiting for the two entries.
        assertTrue(kit.screens.waitFor { withState(pending) { it.data }.orEmpty().size == 2 })
        // Approves through the view model by the server's request id instead of tapping a row.
        pending.approve(request.id)
        // Both server records must change: applicant's value in team.members becomes 0 and the
        // request's joinState becomes 1.
        assertTrue(kit.screens.waitFor { team.members[applicant] == 0 && request.joinState == 1 })
        // Then the app's own copy must catch up, so each poll blocks on getTeamMemberCount until
        // it returns 1.
        assertTrue(kit.screens.waitFor { runBlocking { repo.getTeamMemberCount(team.id, 0) } == 1 })
    }

    @Test
    fun departmentsAreListedRenamedSortedStaffedAndHidden() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G7", "Sales"))
        val other = kit.other("13800000002")
        // other goes straight into the server's member map with value 0 and no sync, so only the
        // department screen's own load can bring it into the app.
        team.members[other] = 0
        val screen = open { teams.startTeamDepartment(launcher) }
        val departments = kit.viewModel<TeamDepartmentViewModel>(kit.shown(screen))
        // the screen's first load (members, then the departments it syncs) ends before the user adds one
        assertTrue(kit.screens.waitFor { withState(departments) { it.departmentMap } != null })
        // Each create is followed by waiting for its name on screen, so the second create starts
        // only after the first shows.
        departments.createDepartment("North")
        kit.text(screen.window.decorView, "North")
        departments.createDepartment("South")
        assertTrue(kit.screens.waitFor { team.departments.size == 2 })
        // Ascending by the server's sort field, north is the first department and south the
        // second; destructuring needs at least two.
        val (north, south) = team.departments.values.sortedBy { it.sort }
        kit.text(screen.window.decorView, "South")
        departments.updateDepartmentName(north.id, "East")
        assertTrue(kit.screens.waitFor { north.name == "East" })
        kit.text(screen.window.decorView, "East")
        // The local order is checked first: entry 0L's childIds must read south then north.
        // moveRemoteDepartmentSort(0L) must then write sort 0 for south and 1 for north on the
        // server.
        departments.moveDepartmentSort(0L, 0, 1)
        assertTrue(kit.screens.waitFor { withState(departments) { it.departmentMap?.get(0L)?.childIds } == listOf(south.id, north.id) })
        departments.moveRemoteDepartmentSort(0L)
        assertTrue(kit.screens.waitFor { south.sort == 0 && north.sort == 1 })
        // Tapping the renamed row opens that department's member screen, which kit.shown returns
        // next.
        kit.tapText(screen.window.decorView, "East")
        val members = kit.viewModel<TeamDepartmentMemberViewModel>(kit.shown(screen))
        // Members are passed as account ids in string form.
        members.addDepartmentMembers(listOf(other.id.toString()))
        assertTrue(kit.screens.waitFor { north.members == setOf(other) })
        // Passing false must clear the server department's visible flag.
        members.toggleDepartmentVisibility(north.id, false)
        assertTrue(kit.screens.waitFor { !north.visible })
    }

    /** A department's screen, with its sub-department's opened over it, still adds members to its own department. */
    @Test
    fun aDepartmentUnderItsSubDepartmentsScreenAddsToItself() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G7C", "Sales"))
        val other = kit.other("13800000002")
        team.members[other] = 0
        // addDepartment writes to the server directly; its third argument makes East a child of
        // North.
        val north = server.teams.addDepartment(team, "North")
        val east = server.teams.addDepartment(team, "East", north.id)
        val screen = open { teams.startTeamDepartment(launcher) }
        kit.tapText(screen.window.decorView, "North")
        val shown = kit.shown(screen)
        // North's view model is captured while its screen is in front, before East's screen covers
        // it.
        val members = kit.viewModel<TeamDepartmentMemberViewModel>(shown)
        kit.tapText(screen.window.decorView, "East")
        // Waits until the navigation host shows a different fragment, so East's screen is in front
        // when North's view model adds.
        assertTrue(kit.screens.waitFor { kit.shown(screen) !== shown })
        // The add goes through the view model captured for North, and the test requires the member
        // to land in North while East stays empty.
        members.addDepartmentMembers(listOf(other.id.toString()))
        assertTrue(kit.screens.waitFor { north.members == setOf(other) })
        assertTrue(east.members.isEmpty())
    }

    @Test
    fun deletingANestedDepartmentRecountsTheDepartmentsAboveIt() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G7B", "Sales"))
        val other = kit.other("13800000002")
        team.members[other] = 0
        val north = server.teams.addDepartment(team, "North")
        val east = server.teams.addDepartment(team, "East", north.id)
        // Three levels, North above East above Inner, with the one member placed in Inner only.
        val inner = server.teams.addDepartment(team, "Inner", east.id)
        inner.members += other
        val screen = open { teams.startTeamDepartment(launcher) }
        val departments = kit.viewModel<TeamDepartmentViewModel>(kit.shown(screen))
        // North's memberCount of 1 shows that counts include members two levels down.
        assertTrue(kit.screens.waitFor { withState(departments) { it.departmentMap?.get(north.id)?.memberCount } == 1 })
        // Marks Inner for deletion, and the next line waits for the state to record it as CHECKED
        // before deleteDepartments runs.
        departments.toggleDepartmentCheckState(inner.id)
        assertTrue(kit.screens.waitFor { withState(departments) { it.departmentCheckMap?.get(inner.id) } == SwitcherCheckState.CHECKED })
        departments.deleteDepartments()
        assertTrue(kit.screens.waitFor { inner.id !in team.departments })
        // the member of the deleted department counts neither in its parent nor in the department above that
        assertTrue(kit.screens.waitFor { withState(departments) { it.departmentMap?.get(inner.id) } == null })
        // Reads both counts from one state snapshot, and each must be 0.
        assertEquals(listOf(0, 0), withState(departments) { s -> listOf(east, north).map { s.departmentMap?.get(it.id)?.memberCount } })
    }

    @Test
    fun theMultiplePickerOffersTheMembersWithoutADepartment() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G8", "Sales"))
        val other = kit.other("13800000002")
        team.members[other] = 0
        // Syncs members first, so the app's copy already holds other when the picker opens.
        runBlocking { DataSourceManager.userComponent.teamRepo.syncTeamMembers(team.id) }
        val screen = open { withRoute("/team/member/choice").navigation(launcher) }
        // the two members, neither in a department, are offered under "No department (2)"
        kit.tapText(screen.window.decorView, screen.getString(R.string.contacts_item_unset, 2))
        // The nickname is searched only under the fragment the first tap showed, not across the
        // whole window.
        kit.tapText(kit.shown(screen).requireView(), other.profile["nickname"] as String)
        // the check shows once the picker's state has it (its state is set off the main thread)
        val picker = kit.viewModel<TeamMemberChoiceViewModel>(kit.shown(screen))
        assertTrue(kit.screens.waitFor { withState(picker) { s -> s.checkDepartmentMap.values.any { other.id.toString() in it.checkMemberIds } } })
        kit.screens.tap(screen.findViewById(R.id.tv_done))
        // Done must finish with RESULT_OK and a String array extra named data holding only the
        // picked id, both read back through Robolectric's shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf(other.id.toString()), shadowOf(screen).resultIntent.getStringArrayExtra("data")!!.toList())
    }

    @Test
    fun theOwnerNamesAndRemovesAnAdmin() {
        val team = kit.joined(server.teams.create(kit.me, "SN-G9", "Sales"))
        val other = kit.other("13800000002")
        team.members[other] = 0
        runBlocking { DataSourceManager.userComponent.teamRepo.syncTeamMembers(team.id) }
        // Started by an explicit Intent rather than a provider call or a route.
        val admins = open { launcher.startActivity(Intent(launcher, TeamAdminActivity::class.java)) }
        // The add icon launches the member picker; the test never opens it and answers through
        // receiveResult, using the intent ModuleTestApp recorded.
        kit.screens.tap(admins.findViewById(R.id.iv_add))
        // the member picker hands back the member chosen
        shadowOf(admins).receiveResult(ModuleTestApp.nextStarted(), Activity.RESULT_OK, Intent().putExtra("data", other.id.toString()))
        // Applying the chosen id must change other's value in team.members from 0 to 2.
        assertTrue(kit.screens.waitFor { team.members[other] == 2 })
        kit.text(admins.window.decorView, other.profile["nickname"] as String)
        // outside select mode neither Remove nor Cancel shows; the first pick shows both
        assertFalse(listOf(R.id.tv_done, R.id.tv_cancel).any { admins.findViewById<View>(it).isShown })
        kit.tapText(admins.window.decorView, other.profile["nickname"] as String)
        assertTrue(kit.screens.waitFor { listOf(R.id.tv_done, R.id.tv_cancel).all { admins.findViewById<View>(it).isShown } })
        kit.screens.tap(admins.findViewById(R.id.tv_done))
        // Confirms the removal dialog by its button label, after which other's value must go back
        // to 0.
        kit.answer(admins.getString(R.string.mine_button_removedmanagerremove))
        assertTrue(kit.screens.waitFor { team.members[other] == 0 })
    }
}
