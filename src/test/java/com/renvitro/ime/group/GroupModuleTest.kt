/*
 * Starts the stub server and test app before each test and stops them after. It then opens each
 * group route with the extras its caller passes and checks that the activity stays open on the
 * expected start fragment. The group is created on the server before any route opens, so the
 * groups screen's sync can find it.
 */
package com.renvitro.ime.group

import android.os.Bundle
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.stub.server.StubServer
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The group module's activities, opened from their routes with the extras their callers pass. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class GroupModuleTest {

    private val server = StubServer()
    private lateinit var userId: String

    @Before
    fun setUp() {
        // start returns the signed-in user's id as a string, which the test turns into a Long to
        // look the account up.
        userId = ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val me = server.accounts.byId(userId.toLong())!!
        // A second account creates "Friends" with this user as a member.
        val group = server.groups.create(server.accounts.signIn("13800000002").account, "Friends", listOf(me))
        val routes = listOf(
            Triple("/group/groupActivity", Bundle(), R.id.allGroupsFragment),
            Triple("/group/creteGroupActivity", Bundle().apply { putBoolean("addMembers", true) }, R.id.editGroupMemberFragment),
            Triple("/group/groupDetailActivity", Bundle().apply { putString("mavericks:arg", "1001") }, R.id.groupDetailFragment),
        )
        // For each route, navigation queues a start, nextStarted takes that intent, and open runs
        // it, giving the activity and its start destination.
        for ((route, extras, start) in routes) {
            withRoute(route).with(extras).greenChannel().navigation(launcher)
            val intent = ModuleTestApp.nextStarted()
            val (activity, destination) = ModuleTestApp.open(intent)
            // The route is the assertion message, so a failure names the route.
            assertFalse(route, activity.isFinishing)
            assertEquals(route, start, destination)
        }
        // the groups screen synced the user's groups from the server
        ModuleTestApp.awaitTrue("group synced") {
            // The server's numeric group id is compared as a string, and first() reads only the
            // flow's current emission.
            runBlocking { DataSourceManager.userComponent.groupRepo.getAllGroupsFlow().first() }.any { it.id == group.id.toString() }
        }
    }
}
