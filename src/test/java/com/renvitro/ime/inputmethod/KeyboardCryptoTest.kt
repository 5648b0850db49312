package com.renvitro.ime.inputmethod

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.text.InputType
import android.inputmethodservice.InputMethodService
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.function.cipher.util.IndexUtil
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.task.CryptoTaskReactor
import com.renvitro.ime.inputmethod.view.tools.EncryptToolsView
import com.renvitro.ime.persistent.map.ImeMode
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** K2: the keyboard encrypts what was typed for a team group and puts the index text into another app's field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class KeyboardCryptoTest {

    private val server = StubServer()
    private val scope get() = GlobalContext.get().getUserScope()!!

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** The keyboard as the system starts it (as PinyinIMETest does), input started on [field]. */
    private fun keyboard(field: EditText): PinyinIME {
        val app = RuntimeEnvironment.getApplication()
        toRoute<DIModuleProvider?>("/ime/default")?.let { GlobalContext.get().loadModules(listOf(it.koinModule)) }
        val decoderIntent = Intent(app, PinyinDecoderService::class.java)
        val decoder = Robolectric.buildService(PinyinDecoderService::class.java, decoderIntent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            decoderIntent, ComponentName(app, PinyinDecoderService::class.java), decoder.onBind(decoderIntent)
        )
        val ime = Robolectric.buildService(PinyinIME::class.java).create().get()
        // the keyboard's views get the service as their context, as on a device (Robolectric's
        // service inflater is the application's)
        InputMethodService::class.java.getDeclaredField("mInflater").apply { isAccessible = true }
            .set(ime, LayoutInflater.from(app).cloneInContext(ime))
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "com.example.notes" }
        Class.forName("android.inputmethodservice.SoftInputWindow").getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(ime.window, Binder())
        @Suppress("DEPRECATION")
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        ime.showWindow(true)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /** Signs [phone] in; the keyboard's task reactor, which the user scope starts, listens once the main thread runs. */
    private fun signIn(phone: String): String =
        ModuleTestApp.signIn(server, phone).also { scope.get<CryptoTaskReactor>(); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun textTypedForAGroupIsEncryptedIntoTheOtherAppsField() {
        val bobId = ModuleTestApp.start(server, BOB)
        val bob = server.accounts.byId(bobId.toLong())!!
        val alice = server.accounts.signIn(ALICE).account
        val team = server.teams.create(alice, "SN-KEYS", "Keys")
        server.teams.invite(team, alice, BOB)
        val teams = DataSourceManager.userComponent.teamRepo
        runBlocking {
            teams.getInvitedTeams()
            teams.joinTeam(teams.allInvitationsFlow.first().single().id, team.id)
        }
        val group = server.groups.create(alice, "Keys group", listOf(bob), team)

        // Alice picks the group in the keyboard and encrypts what she typed in a notes app
        signIn(ALICE)
        runBlocking {
            DataSourceManager.userComponent.groupRepo.syncAllGroups()
            scope.get<ContactableRepo>().saveSelectedContactable(GroupContactableId(group.id.toString(), team.id)).join()
        }
        Instances.commonPreference.imeMode = ImeMode.ENCRYPT_MODE
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        field.setText("你好")
        val ime = keyboard(field)
        ModuleTestApp.awaitTrue("contact picked") { !DataSourceManager.userComponent.userPreference.isSelectedContactEmpty }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350))
        ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById<View>(R.id.encrypt_text).performClick()

        val entry = awaitValue("message encrypted") { server.indexes.all().singleOrNull() }
        // the keyboard puts it in the field a moment after the encryption ends (its loading shows at least a second)
        repeat(50) {
            if (IndexUtil.extractIndexValue(field.text.toString()) == entry.id.toString(16)) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertEquals(entry.id.toString(16), IndexUtil.extractIndexValue(field.text.toString()))
    }

    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
    }
}
