package com.renvitro.ime.inputmethod

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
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
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.function.cipher.util.IndexUtil
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.task.CryptoTaskReactor
import com.renvitro.ime.inputmethod.view.popup.ImeSnapMsgDialog
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardContent
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardView
import com.renvitro.ime.inputmethod.view.setting.note.NoteView
import com.renvitro.ime.inputmethod.view.tools.EncryptToolsView
import com.renvitro.ime.inputmethod.view.ai.AIPromptActionView
import com.renvitro.ime.data.ai.chat.local.AIChatLocalDataSource
import com.renvitro.ime.persistent.map.ImeMode
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** K2, K3, K5 and K6: the keyboard encrypts into another app's field, decrypts copied index text, answers as AI and keeps what is copied. */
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
    fun textEncryptedInTheKeyboardIsDecryptedFromTheClipboardByTheOtherMember() {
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
        val indexText = field.text.toString()

        // Bob copies it; his keyboard decrypts it and shows it in the decrypt popup
        signIn(BOB)
        ShadowSettings.setCanDrawOverlays(true)
        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", indexText))
        ModuleTestApp.awaitTrue("decrypt popup shows the text") {
            (ShadowDialog.getLatestDialog() as? ImeSnapMsgDialog)?.takeIf { it.isShowing }?.window?.decorView
                ?.let { root -> ModuleTestApp.views(root, android.widget.TextView::class.java).any { it.text.toString() == "你好" } } == true
        }
    }

    /** K6: both copied texts are in the keyboard's clipboard, each row showing what was copied. */
    @Test
    fun copiedTextsAreKeptInTheKeyboardsClipboard() {
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = keyboard(field)
        val clipboard = ime.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "first copy"))
        shadowOf(Looper.getMainLooper()).idle()
        clipboard.setPrimaryClip(ClipData.newPlainText("", "second copy"))
        shadowOf(Looper.getMainLooper()).idle()
        Instances.inputModeSwitcher.switchToSkb(InputMode.CLIPBOARD)
        val list = ime.inputView!!.find(ClipboardView::class.java)!!.find(RecyclerView::class.java)!!
        val rows = awaitValue("clipboard rows") {
            shadowOf(Looper.getMainLooper()).idle()
            (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<ClipboardContent>().takeIf { it.size == 2 }
        }
        assertEquals(setOf("second copy", "first copy"), rows.map { it.content }.toSet())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val texts = ModuleTestApp.views(list, android.widget.TextView::class.java).map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("second copy", "first copy")))
    }

    /** K5: the keyboard's AI answers what was typed in another app, streamed into its chat. */
    @Test
    fun keyboardAIAnswersTheTypedQuestion() {
        server.teams.create(server.accounts.signIn(ALICE).account, "SN-AI", "AI")
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        Instances.commonPreference.imeMode = ImeMode.AI_MODE
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        field.setText("What is a guardian?")
        val ime = keyboard(field)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350))
        ime.inputView!!.find(AIPromptActionView::class.java)!!.findViewById<View>(R.id.iv_ask_ai).performClick()

        val bot = runBlocking { scope.get<AIChatLocalDataSource>().getAICharacterContactableNumber("bot") }
        val answer = awaitValue("answer") {
            runBlocking { scope.get<AIChatLocalDataSource>().getLatestRecords(bot, 2) }
                .firstOrNull { !it.sendToOthers && it.content.endsWith("What is a guardian?") }
        }
        assertEquals("Chat (Stand-in chat): What is a guardian?", answer.content)
    }

    /** K6: a note written from the keyboard's notes page is saved, listed there and on the note screen with its text, and a tap types it. */
    @Test
    fun aNoteWrittenFromTheKeyboardIsListedAndTyped() {
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = keyboard(field)
        // the texts shown as a window lays them out on a phone: the keyboard wraps its height, a screen fills it
        fun texts(root: View, heightMode: Int = View.MeasureSpec.AT_MOST): List<android.widget.TextView> {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, heightMode))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            return ModuleTestApp.views(root, android.widget.TextView::class.java).filter { it.isShown && it.height > 0 }
        }
        val keyboardWindow = ime.window.window!!.decorView
        fun tapText(root: View, text: String) =
            ModuleTestApp.tap(awaitValue(text) { texts(root).firstOrNull { it.text.toString() == text } })
        // the keyboard's logo opens its settings, whose "Notes" opens the notes page
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.logo))
        tapText(keyboardWindow, "Notes")
        awaitValue("the notes page") { ime.inputView!!.find(NoteView::class.java) }
        tapText(keyboardWindow, "Add a note")

        // the note screen opens on its add dialog; the note's first line is its title
        val (notes, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val note = "Shopping\nmilk, bread and tea"
        dialog.findViewById<EditText>(R.id.input).setText(note)
        ModuleTestApp.tap(dialog.findViewById(R.id.confirmTv))
        awaitValue("the note screen's row") { texts(notes.window.decorView, View.MeasureSpec.EXACTLY).firstOrNull { it.text.toString() == note } }
        notes.finish()

        tapText(keyboardWindow, note)
        assertEquals(note, field.text.toString())
    }

    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
    }
}
