package com.renvitro.ime.setting

import android.app.Activity
import com.renvitro.ime.common.router.Router
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.user.UserProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user, setting and guardian modules' routed activities open from their routes, each with its layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class UserSettingModuleTest {

    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        // App loads each module provider's Koin module, these two among them.
        GlobalContext.get().loadModules(listOf(UserProvider().koinModule, SettingProvider().koinModule))
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun everyRoutedActivityOpens() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val routes = listOf(
            Router.COUNTRY_CODE, Router.ACCOUNT_SAFE_ACTIVITY, Router.USER_INFO_ACTIVITY,
            Router.SETTING_ACTIVITY, Router.SETTING_SECURITY_LOCK_ACTIVITY, Router.GUARDIAN_ACTIVITY,
        )
        for (route in routes) {
            withRoute(route).greenChannel().navigation(launcher)
            val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
            assertFalse(route, activity.isFinishing)
            assertNotNull(route, activity.window.decorView.findViewById(android.R.id.content))
        }
    }
}
