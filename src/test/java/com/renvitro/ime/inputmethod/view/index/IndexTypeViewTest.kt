/*
 * Brings PinyinIME up the way the system would: the decoder service's binder is registered for its
 * bind intent, a window token is set by reflection, input starts on an EditText and the window is
 * shown. The keyboard is then switched to the ciphertext-style panel. The test waits until the
 * panel's list has laid out more than one row, checks the six styles stack vertically, taps the
 * second one and waits until the server's team records that style for the signed-in member.
 * TeamTestKit supplies the member, the waiting and the tapping.
 */
package com.renvitro.ime.inputmethod.view.index

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.inputmethod.PinyinDecoderService
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The keyboard's ciphertext-style panel, opened as its settings open it, lists the styles and saves the one tapped for the team. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class IndexTypeViewTest {

    /**
     * Created with each test instance and handed to ModuleTestApp.start, so each test begins
     * against a fresh StubServer.
     */
    private val server = StubServer()
    private lateinit var kit: TeamTestKit

    @Before
    fun setUp() {
        // The kit wraps the server together with what start returns; the keyboard's Koin module,
        // found through the /ime/default route, is then added to the running Koin context, and
        // nothing is loaded if the route yields null.
        kit = TeamTestKit(server, ModuleTestApp.start(server))
        toRoute<DIModuleProvider?>("/ime/default")?.let { GlobalContext.get().loadModules(listOf(it.koinModule)) }
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    @Test
    fun theStylesAreListedAndTheOneTappedIsTheTeamMembersStyle() {
        // The style is read back from this team object at the end, keyed by the kit's own member.
        val team = kit.joined(server.teams.create(kit.me, "SN-G13", "Sales"))
        val app = RuntimeEnvironment.getApplication()
        // the keyboard as the system runs it (PinyinIMETest): decoder bound, input started, window shown
        val decoderIntent = Intent(app, PinyinDecoderService::class.java)
        val decoder = Robolectric.buildService(PinyinDecoderService::class.java, decoderIntent).create().get()
        // Robolectric performs no real bind, so the decoder's binder is registered for its intent;
        // PinyinIME's bind then receives it, and the wait below ends once Instances.decoderService
        // is set.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            decoderIntent, ComponentName(app, PinyinDecoderService::class.java), decoder.onBind(decoderIntent)
        )
        val ime = Robolectric.buildService(PinyinIME::class.java).create().get()
        kit.screens.waitFor { Instances.decoderService != null }
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }
        // A fresh Binder becomes the window's token, set through the hidden
        // SoftInputWindow.setToken by reflection, so showWindow has a token to add the window
        // with.
        Class.forName("android.inputmethodservice.SoftInputWindow").getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(ime.window, Binder())
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        ime.showWindow(true)
        kit.screens.idle()

        // the keyboard settings' ciphertext-style entry
        Instances.inputModeSwitcher.switchToSkb(InputMode.INDEX_STYLE)
        var list: RecyclerView? = null
        // The lambda assigns list while it checks, so once waitFor returns true, list holds the
        // RecyclerView that had more than one child; asserting waitFor's result makes a timeout
        // fail here.
        assertTrue(kit.screens.waitFor {
            list = ime.inputView?.find(IndexTypeView::class.java)?.find(RecyclerView::class.java)
            (list?.childCount ?: 0) > 1
        })
        val styles = list!!
        // Six styles are offered; the member's stored value is expected to equal the tapped
        // adapter position, 1.
        assertEquals(6, styles.adapter!!.itemCount)
        // laid out one under another: the second style sits below the first
        assertTrue(styles.getChildAt(1).top >= styles.getChildAt(0).bottom)
        kit.screens.tap(styles.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(kit.screens.waitFor { team.indexTypes[kit.me] == 1 })
    }
}
