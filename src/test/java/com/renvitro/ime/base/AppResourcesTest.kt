package com.renvitro.ime.base

import android.content.Context
import com.renvitro.ime.base.utils.ProcessUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's manifest and resources, loaded as the program reads them.
 */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun launcherClassNameIsTheEnabledIconAlias() {
        // The badge job hands this name to the launcher; of the six icon aliases only DefaultIcon
        // is enabled in the manifest.
        assertEquals("com.renvitro.ime.Splash.DefaultIcon", ProcessUtils.getLauncherClassName(context))
    }
}
