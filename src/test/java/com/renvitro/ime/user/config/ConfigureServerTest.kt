package com.renvitro.ime.user.config

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.user.AppHarness
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Configuring a private server: the address typed in, its app/config, the prefs and the saved list. */
@RunWith(RobolectricTestRunner::class)
class ConfigureServerTest {
    private val app = AppHarness()

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    @Test
    fun typedAddressIsCheckedThenStoredAndSaved() {
        val model = app.viewModel<ConfigureServerModel>()
        // What the screen shows, "host:port", from the server's own address.
        val typed = app.baseUrl.removePrefix("http://").trimEnd('/')

        model.getNewConfig(model.replaceUrlHostAndPort("http://server.example:9045/", typed))
        val checked = app.await(model) { it.configAsync !is Uninitialized && it.configAsync.complete }
        assertTrue(checked.configAsync is Success)

        // The screens store the address off the main thread (Room refuses it there).
        runBlocking(Dispatchers.IO) { model.setNewServerConfig(typed) }
        assertEquals(app.baseUrl, app.pref.customBusinessServer)
        assertEquals(typed, app.pref.customBSServerDisplay)
        // h5 and IM come from the server's config, not the built-in defaults.
        assertEquals(app.baseUrl.trimEnd('/'), app.pref.h5Server)
        assertEquals(typed, app.pref.imServer)
        assertTrue(app.pref.isSMSEnable)
        val saved = runBlocking(Dispatchers.IO) { model.getAllServerAddress() }
        assertEquals(listOf(typed), saved.map { it.customBSServerDisplay })
    }

    @Test
    fun unreachableServerFailsTheCheckAndStoresNothing() {
        val model = app.viewModel<ConfigureServerModel>()
        val before = app.pref.customBusinessServer
        app.server.stop()

        model.getNewConfig(app.baseUrl)
        val checked = app.await(model) { it.configAsync.complete }
        assertTrue(checked.configAsync !is Success)
        assertEquals(before, app.pref.customBusinessServer)
        assertTrue(runBlocking(Dispatchers.IO) { model.getAllServerAddress() }.isEmpty())
    }
}
