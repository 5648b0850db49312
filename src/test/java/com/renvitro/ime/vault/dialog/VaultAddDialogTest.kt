package com.renvitro.ime.vault.dialog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.vault.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class, qualifiers = "w360dp-h720dp")
class VaultAddDialogTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * The add menu (the vault list's add button): its ways to add lie one under another, each
     * with its word, not side by side in one row of which only the first shows; a tap hands on
     * the way chosen.
     */
    @Test
    fun addMenuListsItsWaysOneUnderAnother() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: VaultAdd? = null
        val dialog = VaultAddDialog(activity) { chosen = it }.apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(RecyclerView.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertTrue("rows shown: ${rows.size}", rows.size >= 3)
        assertTrue(rows.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        assertEquals(activity.getString(VaultAdd.values()[0].text), rows[0].findViewById<TextView>(R.id.text).text.toString())
        ModuleTestApp.tap(rows[2])
        assertEquals(VaultAdd.values()[2], chosen)
    }
}
