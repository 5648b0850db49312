/*
 * Registers routes with RouteTable and checks that ARouter then resolves them: a provider is
 * obtained through toRoute and an activity is started through withRoute with an extra. Only routes
 * whose classes load are registered, and ARouter.init runs after registration.
 */
package com.renvitro.ime.common.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Target of the activity route; it has no behaviour of its own.
 */
class RoutedActivity : Activity()

/**
 * Target of the provider route; its init is empty.
 */
class RoutedProvider : IProvider {
    override fun init(context: Context) {}
}

@RunWith(RobolectricTestRunner::class)
class RouteTableTest {

    @Test
    fun registeredRoutesAreReachedThroughWithRouteAndToRoute() {
        val app = RuntimeEnvironment.getApplication()
        // ARouter.init reads the app's versionName, which the manifest does not give yet
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        val registered = RouteTable.register(
            mapOf(
                "/probe/activity" to RoutedActivity::class.java.name,
                "/probe/default" to RoutedProvider::class.java.name,
                "/probe/absent" to "com.renvitro.ime.NoSuchActivity",
            )
        )
        // The returned set holds only routes whose class exists, so the route naming an absent
        // class is left out.
        assertEquals(setOf("/probe/activity", "/probe/default"), registered)
        ARouter.init(app)

        // The provider route returns an instance of its class.
        assertTrue(toRoute<Any?>("/probe/default") is RoutedProvider)

        // Navigation posts the start, so the looper is idled before the started intent is read.
        withRoute("/probe/activity").withString("user_id", "u1").navigation()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).getNextStartedActivity()
        assertNotNull(started)
        assertEquals(RoutedActivity::class.java.name, started.component?.className)
        // The extra set on the route arrives on the started intent.
        assertEquals("u1", started.getStringExtra("user_id"))
    }
}
