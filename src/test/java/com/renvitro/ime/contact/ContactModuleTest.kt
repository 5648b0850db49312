package com.renvitro.ime.contact

import com.renvitro.ime.common.router.withRoute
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
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The contact module's activity, opened from its route as the contacts tab opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ContactModuleTest {

    private val server = StubServer()
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val routes = mapOf(
            "/contact/contactDetailActivity" to R.id.contactDetailFragment,
        )
        for ((route, start) in routes) {
            withRoute(route).withString("user_id", userId).withLong("user_team_id", 0L).greenChannel().navigation(launcher)
            val intent = ModuleTestApp.nextStarted()
            val (activity, destination) = ModuleTestApp.open(intent)
            assertFalse(route, activity.isFinishing)
            assertEquals(route, start, destination)
        }
    }

    @Test
    fun aScannedUserLinkFindsItsUserWithTheirTeam() {
        val other = server.accounts.signIn("13800000002").account
        val team = server.teams.create(other, "SN-LINK", "Link team")
        val token = server.accounts.linkToken(other)
        val found = runBlocking { DataSourceManager.userComponent.contactRepo.getContactByToken(token, 0L) }
        assertEquals(listOf(other.id.toString(), team.id), listOf(found.id, found.teamId))
    }

    @Test
    fun theCurrentTeamsOuterContactsComeFromTheServer() {
        val me = server.accounts.byId(userId.toLong())!!
        val team = server.teams.create(me, "SN-OUTER", "My team")
        val outer = server.accounts.signIn("13800000003").account
        server.teams.addOuterContact(team, me, outer)
        val contacts = runBlocking {
            withTimeout(5000) { DataSourceManager.userComponent.contactRepo.getOuterContactsFlow(team.id).first { it.isNotEmpty() } }
        }
        assertEquals(listOf(outer.id.toString()), contacts.map { it.userId })
    }
}
