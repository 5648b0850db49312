package com.renvitro.ime.inputmethod

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.view.candidate.CandidateFunctionalBtnAdapter
import com.renvitro.ime.inputmethod.view.candidate.CandidatesView
import com.renvitro.ime.inputmethod.view.setting.note.NoteView
import com.renvitro.ime.inputmethod.view.skb.SkbView
import com.renvitro.ime.inputmethod.view.skb.emoji.EmojiView
import com.renvitro.ime.persistent.proto.IMENoteDataStore
import com.renvitro.ime.stub.server.StubServer
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The keyboard as the system runs it: PinyinIME is created with its decoder service bound, starts
 * input on a text field, shows its input view on the full-keyboard pinyin layout, and "ni" typed
 * on the keys becomes candidates; tapping 你 commits it to the field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class PinyinIMETest {

    private val server = StubServer()

    @Before
    fun setUp() {
        ModuleTestApp.start(server)
        // App joins each part's Koin module through its provider; /ime/default is the keyboard's
        toRoute<DIModuleProvider?>("/ime/default")?.let { GlobalContext.get().loadModules(listOf(it.koinModule)) }
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError(what)
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Where a finger goes down on the current keyboard's key [code]: its centre, 10 px lower, as the key view reads touches 10 px above where they land. */
    private fun keyCentre(code: Int) = Instances.inputModeSwitcher.currentKeyboard!!.getKey(code)!!
        .let { (it.left + it.right) / 2f to (it.top + it.bottom) / 2f + 10 }

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** PinyinIME created as the system does, its decoder bound, input started on a text field and its window shown. */
    private fun startKeyboard(): Pair<PinyinIME, EditText> {
        val app = RuntimeEnvironment.getApplication()
        // the full-keyboard pinyin layout, as the keyboard choice stores it
        Instances.commonPreference.lastSkbType = 1
        // the system starts the decoder service that PinyinIME binds and hands its binder over
        val decoderIntent = Intent(app, PinyinDecoderService::class.java)
        val decoder = Robolectric.buildService(PinyinDecoderService::class.java, decoderIntent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            decoderIntent, ComponentName(app, PinyinDecoderService::class.java), decoder.onBind(decoderIntent)
        )

        val ime = Robolectric.buildService(PinyinIME::class.java).create().get()
        idleUntil("decoder bound") { Instances.decoderService != null }

        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; imeOptions = EditorInfo.IME_ACTION_NONE }
        val inputConnection = field.onCreateInputConnection(info)
        // the window token the system hands the keyboard's window (attachToken needs the window
        // manager's display areas, which Robolectric lacks)
        Class.forName("android.inputmethodservice.SoftInputWindow").getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(ime.window, Binder())
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(inputConnection, info)
        ime.showWindow(true)
        shadowOf(Looper.getMainLooper()).idle()

        return ime to field
    }

    @Test
    fun pinyinTypedOnTheQwertyKeysBecomesCandidatesAndTheChosenOneIsCommitted() {
        val (ime, field) = startKeyboard()
        val skb = ime.inputView!!.find(SkbView::class.java)!!
        idleUntil("keyboard laid out") { skb.width > 0 }
        for (code in listOf(KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_I)) {
            keyCentre(code).let { tap(skb, it.first, it.second) }
        }
        idleUntil("candidates for ni") { EventCenter.getCandidates()?.contains("你") == true }

        val list = ime.inputView!!.find(CandidatesView::class.java)!!.find(RecyclerView::class.java)!!
        val at = EventCenter.getCandidates()!!.indexOf("你")
        list.scrollToPosition(at)
        idleUntil("你 shown") { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        idleUntil("你 committed") { field.text.toString() == "你" }
        assertEquals("你", field.text.toString())
    }

    /** On the English layout (the 英 key) a typed word goes into the field on space, the next on a tap of its candidate, and delete takes a third's letters back. */
    @Test
    fun anEnglishWordIsCommittedOnSpaceAndOnATapOfItsCandidateAndDeletedLetterByLetter() {
        val (ime, field) = startKeyboard()
        val skb = ime.inputView!!.find(SkbView::class.java)!!
        idleUntil("keyboard laid out") { skb.width > 0 }
        fun press(code: Int) = keyCentre(code).let { tap(skb, it.first, it.second) }
        fun type(word: String) = word.forEach { press(KeyEvent.keyCodeFromString("KEYCODE_${it.uppercaseChar()}")) }
        val committed = { text: String -> field.text.toString() == text && BaseInputConnection.getComposingSpanStart(field.text) < 0 }
        press(app.resources.getInteger(R.integer.key_code_cn_en))
        idleUntil("English layout") { Instances.inputModeSwitcher.currentInputMode == InputMode.SKB_EN_QWERTY }
        type("bus")
        idleUntil("bus offered") { EventCenter.getCandidates() == listOf("bus") }
        press(KeyEvent.KEYCODE_SPACE)
        idleUntil("bus committed") { committed("bus ") }

        type("stop")
        idleUntil("stop offered") { EventCenter.getCandidates() == listOf("stop") }
        val list = ime.inputView!!.find(CandidatesView::class.java)!!.find(RecyclerView::class.java)!!
        idleUntil("stop shown") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil("stop committed") { committed("bus stop") }

        type("ab")
        idleUntil("ab offered") { EventCenter.getCandidates() == listOf("ab") }
        repeat(2) { press(KeyEvent.KEYCODE_DEL) }
        idleUntil("ab deleted") { committed("bus stop") }
    }

    /** A letter held while a second finger, put down off the keys, slides onto another key is typed once. */
    @Test
    fun aHeldLetterIsTypedOnceWhenASecondFingerSlidesOntoAnotherKey() {
        val (ime, field) = startKeyboard()
        val skb = ime.inputView!!.find(SkbView::class.java)!!
        idleUntil("keyboard laid out") { skb.width > 0 }
        val t = SystemClock.uptimeMillis()
        // each finger as (pointer id, x, y)
        fun touch(action: Int, vararg fingers: Triple<Int, Float, Float>) = skb.dispatchTouchEvent(MotionEvent.obtain(
            t, t, action, fingers.size,
            Array(fingers.size) { i -> MotionEvent.PointerProperties().apply { id = fingers[i].first; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(fingers.size) { i -> MotionEvent.PointerCoords().apply { x = fingers[i].second; y = fingers[i].third } },
            0, 0, 1f, 1f, 0, 0, 0, 0
        ))
        keyCentre(app.resources.getInteger(R.integer.key_code_cn_en)).let { tap(skb, it.first, it.second) }
        idleUntil("English layout") { Instances.inputModeSwitcher.currentInputMode == InputMode.SKB_EN_QWERTY }
        val a = keyCentre(KeyEvent.KEYCODE_A).let { Triple(0, it.first, it.second) }
        val s = keyCentre(KeyEvent.KEYCODE_S).let { Triple(1, it.first, it.second) }
        touch(MotionEvent.ACTION_DOWN, a)
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, s.copy(third = -100f))
        repeat(2) { touch(MotionEvent.ACTION_MOVE, a, s) }
        touch(MotionEvent.ACTION_POINTER_UP, a, s)
        touch(MotionEvent.ACTION_UP, s)
        shadowOf(Looper.getMainLooper()).idle()

        idleUntil("a offered") { EventCenter.getCandidates() == listOf("a") }
    }

    /** The emoji key on the qwerty keys opens the emoji panel, whose pages are grids of eight emojis a row. */
    @Test
    fun theEmojiKeyOpensTheEmojiPanel() {
        val (ime, _) = startKeyboard()
        val skb = ime.inputView!!.find(SkbView::class.java)!!
        idleUntil("keyboard laid out") { skb.width > 0 }
        keyCentre(app.resources.getInteger(R.integer.key_code_emoji)).let { tap(skb, it.first, it.second) }

        idleUntil("emoji panel shown") { ime.inputView!!.find(EmojiView::class.java)?.isShown == true }
        val panel = ime.inputView!!.find(EmojiView::class.java)!!
        idleUntil("a page laid out") { pageGrid(panel) != null }
        assertEquals(8, pageGrid(panel)!!.spanCount)
    }

    /** A note whose delete menu was closed by a tap outside it, no item chosen, goes into the field on a tap. */
    @Test
    fun aNoteIsCommittedOnATapAfterItsDeleteMenuWasClosedUnused() {
        val (ime, field) = startKeyboard()
        runBlocking { GlobalContext.get().get<IMENoteDataStore>().addIMENote("see you at noon") }
        Instances.inputModeSwitcher.switchToSkb(InputMode.SUPER_NOTE)
        val row = { ime.inputView!!.find(NoteView::class.java)?.find(RecyclerView::class.java)?.findViewHolderForAdapterPosition(1)?.itemView }
        idleUntil("the note shown") { row() != null }
        row()!!.performLongClick()
        shadowOf(app).latestPopupWindow.dismiss()
        row()!!.performClick()
        idleUntil("the note committed") { field.text.toString() == "see you at noon" }
    }

    /** A web page's password field opens the English keys, as other password fields do, not the pinyin layout last chosen. */
    @Test
    fun aWebPasswordFieldOpensTheEnglishKeys() {
        val (ime, _) = startKeyboard()
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD }
        ime.onStartInputView(info, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InputMode.SKB_ENGLISH, Instances.inputModeSwitcher.currentInputMode)
    }

    /** A function-button row that showed the back text and is reused for the delete icon shows the icon. */
    @Test
    fun aFunctionButtonRowReusedFromTheBackTextForTheDeleteIconShowsTheIcon() {
        startKeyboard()
        val rv = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            setItemViewCacheSize(0)
            adapter = MultiTypeAdapter(listOf(0, 1, 2, 3, 4)).apply { register(Int::class.javaObjectType, CandidateFunctionalBtnAdapter(100)) }
        }
        // one row fits: 4 (text), then 3 (a new row), then 0 reuses the row that showed 4
        val rows = listOf(4, 3, 0).map { position ->
            rv.scrollToPosition(position)
            rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 100, 100)
            rv.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
        }
        assertEquals(rows[0], rows[2])
        assertEquals(View.VISIBLE, rows[2].getChildAt(1).visibility)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The layout manager of the emoji page shown, once the pager has made it. */
    private fun pageGrid(panel: View): GridLayoutManager? =
        panel.find(ViewPager2::class.java)?.find(RecyclerView::class.java)?.let { pager ->
            (0 until pager.childCount).firstNotNullOfOrNull { (pager.getChildAt(it) as? RecyclerView)?.layoutManager as? GridLayoutManager }
        }
}

