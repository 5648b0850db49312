/*
 * Drives the PIN lock's view model inside an AppHarness that is started before each test and
 * stopped after it. Every test first sets PIN 2580 through pinSet. The tests check three things: a
 * stored key and a success time after the right PIN, a five-minute lock from the tenth wrong try,
 * and an empty key with both lock scenarios on after clearing.
 */
package com.renvitro.ime.setting

import com.airbnb.mvrx.withState
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.setting.vm.SecurityLockViewModel
import com.renvitro.ime.user.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PIN lock: set on the setting screens, checked on the check screen (SecurityLockViewModel). */
@RunWith(RobolectricTestRunner::class)
class SecurityLockTest {
    private val app = AppHarness()

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    /**
     * Assigns tempPin before calling setPin, so the PIN is already in the view model when setPin
     * stores it.
     */
    private fun pinSet(pin: String) = app.viewModel<SecurityLockViewModel>().apply {
        tempPin = pin
        setPin()
    }

    @Test
    fun pinSetThenCheckedUnlocks() {
        val vm = pinSet("2580")
        val userPref = DataSourceManager.userComponent.userMutablePreference
        assertTrue(userPref.pinLockKey.isNotEmpty())
        assertFalse(vm.checkPin("0852"))
        assertTrue(vm.checkPin("2580"))
        assertTrue(userPref.securityLockAppLastSuccessTime > 0)
    }

    @Test
    fun tenthWrongPinLocksForFiveMinutesEvenAgainstTheRightPin() {
        val vm = pinSet("2580")
        repeat(9) { assertFalse(vm.checkPin("1111")) }
        // After nine wrong tries the state still shows 0 minutes, so the lock has not started yet.
        assertEquals(0, withState(vm) { it.lockRemainMinutes })
        assertFalse(vm.checkPin("1111"))
        // await waits for a state with lockRemainMinutes above 0 because that state may arrive
        // later. The tenth wrong try must show exactly 5.
        assertEquals(5, app.await(vm) { it.lockRemainMinutes > 0 }.lockRemainMinutes)
        // While the lock runs, even the PIN that was set is refused.
        assertFalse(vm.checkPin("2580"))
    }

    @Test
    fun clearedPinLeavesNoKeyAndEveryScenarioOn() {
        val vm = pinSet("2580")
        vm.clearPin()
        val userPref = DataSourceManager.userComponent.userMutablePreference
        assertEquals("", userPref.pinLockKey)
        assertTrue(userPref.securityLockScenarioEnterApp && userPref.securityLockScenarioViewVault)
    }
}
