/*
 * Robolectric tests that open the policy guide screen, click views by their id names through
 * StartScreens, and read the stored choice from the common preference. choose launches a new guide
 * activity and clicks the ids in the order given. Each test first waits up to 60 s for the app to
 * settle and stops it afterwards.
 */
package com.renvitro.ime

import android.app.Activity
import android.view.View
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.persistent.map.ImeMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** On the guide screens: the policy choice is stored and the keyboard guide follows; the overlay closes on a tap. */
@RunWith(StartRunner::class)
@Config(application = App::class)
class PolicyGuideTest {
    private val s = StartScreens()
    /**
     * A getter, so the preference component is fetched again on each read.
     */
    private val pref get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    @Before
    fun setUp() = s.idle(60_000)

    @After
    fun tearDown() = s.stopApp()

    private fun choose(vararg ids: String): Activity {
        val guide = s.launch(android.content.Intent(s.app, PolicyGuideActivity::class.java))
        val root = guide.window.decorView
        ids.forEach { s.click(root, it) }
        return guide
    }

    @Test
    fun choosingTheSecurityModeAgreesAndOpensTheKeyboardGuide() {
        val guide = choose("tv_view_more", "cl_agree_security", "tv_confirm")
        assertEquals(ImeMode.ENCRYPT_MODE, pref.imeMode)
        // Agreeing in the security mode sets both flags, shown and agreed.
        assertTrue(pref.isShowPolicy && pref.isAgreePolicy)
        assertEquals(GuideActivity::class.java.name, s.nextStarted()?.component?.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun disagreeingIsRecordedWithItsTime() {
        choose("tv_view_more", "cl_disagree", "tv_confirm")
        assertTrue(pref.isShowPolicy)
        assertFalse(pref.isAgreePolicy)
        // Disagreeing still marks the policy as shown and stores a nonzero time of refusal.
        assertTrue(pref.lastDisagreePolicyTime > 0)
    }

    @Test
    fun keyboardOverlayClosesOnATapLeavingNoTask() {
        val overlay = s.launch(android.content.Intent(s.app, OpenImeGuideActivity::class.java))
        // The overlay's first content child is the view that takes the tap.
        s.tap((overlay.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        assertTrue(overlay.isFinishing)
    }
}
