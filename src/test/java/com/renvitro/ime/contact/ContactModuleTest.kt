package com.renvitro.ime.contact

import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.stub.server.StubServer
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
}
