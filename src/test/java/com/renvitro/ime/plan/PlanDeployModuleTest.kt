/*
 * Opens each plan and deploy activity through its router provider, as the app does, and checks
 * that it stays open on the expected start destination. ModuleTestApp starts and stops the app
 * around each test with the server.
 */
package com.renvitro.ime.plan

import android.app.Activity
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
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

/** The plan and deploy modules' activities, opened through their providers as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class PlanDeployModuleTest {

    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        // A plain set-up Activity serves as the context from which the providers start their
        // screens.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plan = toRoute<IPlanProvider>("/plan/default")!!
        val deploy = toRoute<IDeployProvider>("/deploy/default")!!
        // Each start is paired with the destination that ModuleTestApp.open is expected to report
        // as current; the wifi-modify screen is expected to report null.
        val starts = listOf<Pair<() -> Unit, Int?>>(
            { plan.startPlan(launcher, 0, null) } to R.id.activatePersonalFragment,
            // No serial number yet: the deploy flow starts by scanning one.
            { deploy.startDeploy(launcher) } to com.renvitro.ime.deploy.R.id.scan,
            { deploy.startDeviceWifiModify(launcher, "SN00000001") } to null,
        )
        for ((start, destination) in starts) {
            start()
            // Takes the intent the start just fired, so each start must launch an activity.
            val intent = ModuleTestApp.nextStarted()
            val (activity, current) = ModuleTestApp.open(intent)
            // The class name is the assertion message, so a failure names the screen that broke.
            assertFalse(intent.component!!.className, activity.isFinishing)
            assertEquals(intent.component!!.className, destination, current)
        }
    }
}
