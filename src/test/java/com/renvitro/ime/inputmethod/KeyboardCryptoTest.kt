package com.renvitro.ime.inputmethod

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.TextView
import android.app.AppOpsManager
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.inputmethod.view.audio.AudioRecordView
import com.renvitro.ime.inputmethod.view.file.SelectFileView
import com.renvitro.ime.inputmethod.view.photo.SelectPhotoView
import com.renvitro.ime.inputmethod.view.photo.SelectVideoView
import java.io.File
import org.robolectric.shadows.ShadowEnvironment
import com.renvitro.ime.testing.CameraPicture
import com.renvitro.ime.testing.CameraScreenSurface
import com.renvitro.ime.testing.CameraSession
import com.renvitro.ime.testing.addBackCamera
import org.robolectric.annotation.GraphicsMode
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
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
import com.renvitro.ime.inputmethod.view.plan.ActivatePersonalView
import com.renvitro.ime.inputmethod.view.tools.EncryptToolsView
import com.renvitro.ime.inputmethod.view.ai.AIPromptActionView
import com.renvitro.ime.inputmethod.view.ai.AIChatView
import com.renvitro.ime.inputmethod.view.contact.SelectContactView
import com.renvitro.ime.inputmethod.view.skb.emoji.EmojiEntry
import com.renvitro.ime.inputmethod.view.skb.emoji.EmojiView
import com.renvitro.ime.inputmethod.view.skb.emoji.adapter.EmojiViewPagerAdapter
import androidx.viewpager2.widget.ViewPager2
import android.widget.ImageView
import com.renvitro.ime.inputmethod.view.contact.DepartmentContactView
import com.renvitro.ime.inputmethod.view.contact.model.CompactContactItem
import com.renvitro.ime.inputmethod.view.contact.model.SearchedContactModel_
import com.renvitro.ime.inputmethod.view.contact.model.SearchedGroupModel_
import com.renvitro.ime.inputmethod.view.contact.search.SearchContactView
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.res.team.model.RootDepartment
import com.airbnb.epoxy.EpoxyViewHolder
import com.renvitro.ime.data.ai.chat.local.AIChatLocalDataSource
import com.renvitro.ime.persistent.map.ImeMode
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.inputmethod.view.record.AllChatRecordView
import com.renvitro.ime.inputmethod.view.record.ChatRecordView
import com.renvitro.ime.inputmethod.view.tools.EncryptTipsView
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight
import android.view.KeyEvent
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.AssetFolders
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The keyboard encrypts into another app's field, decrypts copied index text, answers as AI and keeps what is copied. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class KeyboardCryptoTest {

    private val server = StubServer()
    private val scope get() = GlobalContext.get().getUserScope()!!

    /** The keyboard service of this test: a phone runs one, so it ends with the test as when the keyboard is switched off. */
    private var keyboardService: ServiceController<PinyinIME>? = null

    @After
    fun tearDown() {
        keyboardService?.destroy()
        ModuleTestApp.stop(server)
    }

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
        val ime = Robolectric.buildService(PinyinIME::class.java).create().also { keyboardService = it }.get()
        // the keyboard's views get the service as their context, as on a device (Robolectric's
        // service inflater is the application's)
        InputMethodService::class.java.getDeclaredField("mInflater").apply { isAccessible = true }
            .set(ime, LayoutInflater.from(app).cloneInContext(ime))
        // and a context of its own, as a device gives each service, whose inflater makes views of the service
        val own = app.baseContext.createConfigurationContext(app.resources.configuration).apply { theme.setTo(ime.theme) }
        Class.forName("android.app.ContextImpl").getDeclaredMethod("setOuterContext", android.content.Context::class.java)
            .apply { isAccessible = true }.invoke(own, ime)
        android.content.ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(ime, own)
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

    /** Alice's team holds Bob and a group of both; Alice, signed in, has picked the group and starts her keyboard on [field]. */
    private fun aliceKeyboardForTheGroup(field: EditText): PinyinIME {
        val bobId = ModuleTestApp.start(server, BOB)
        val bob = server.accounts.byId(bobId.toLong())!!
        val alice = server.accounts.signIn(ALICE).account
        val team = server.teams.create(alice, "SN-KEYS", "Keys")
        server.teams.invite(team, alice, BOB)
        ModuleTestApp.joinInvitedTeam(team.id)
        val group = server.groups.create(alice, "Keys group", listOf(bob), team)

        // Alice picks the group in the keyboard and encrypts in a notes app
        signIn(ALICE)
        runBlocking {
            DataSourceManager.userComponent.groupRepo.syncAllGroups()
            scope.get<ContactableRepo>().saveSelectedContactable(GroupContactableId(group.id.toString(), team.id)).join()
        }
        Instances.commonPreference.imeMode = ImeMode.ENCRYPT_MODE
        val ime = keyboard(field)
        ModuleTestApp.awaitTrue("contact picked") { !DataSourceManager.userComponent.userPreference.isSelectedContactEmpty }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350))
        return ime
    }

    /** The index text of the [n]th message the server holds, once the keyboard has put it in [field]. */
    private fun committedIndex(field: EditText, n: Int): String {
        val entry = awaitValue("message $n encrypted") { server.indexes.all().getOrNull(n - 1) }
        // the keyboard puts it in the field a moment after the encryption ends (its loading shows at least a second)
        repeat(50) {
            if (IndexUtil.extractIndexValue(field.text.toString()) == entry.id.toString(16)) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertEquals(entry.id.toString(16), IndexUtil.extractIndexValue(field.text.toString()))
        return field.text.toString()
    }

    /** Copies [indexText] (Bob signed in): his keyboard's decrypt popup opens; gives the popup's view once [shows] holds. */
    private fun copiedIntoPopup(ime: PinyinIME, indexText: String, shows: (View) -> Boolean = { true }): View {
        ShadowSettings.setCanDrawOverlays(true)
        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", indexText))
        return awaitValue("decrypt popup") {
            (ShadowDialog.getLatestDialog() as? ImeSnapMsgDialog)?.takeIf { it.isShowing }?.window?.decorView?.takeIf(shows)
        }
    }

    /** The file of [indexText] as the signed-in user's app decrypts it from the record it keeps. */
    private fun decryptedFile(indexText: String): ByteArray {
        val record = awaitValue("record of $indexText") {
            runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(IndexUtil.extractIndexValue(indexText)!!) }
                ?.takeIf { r -> r.contents.any { it.type == r.type } }
        }
        val plain = runBlocking { record.decryptLocalEncryptedFile(RuntimeEnvironment.getApplication()) }.contents.first { it.type == record.type }.content
        return File(Uri.parse(plain).path!!).readBytes()
    }

    /** Lays [root] out as on a phone's screen: the keyboard wraps its height ([heightMode] AT_MOST), a screen fills it (EXACTLY). */
    private fun layOut(root: View, heightMode: Int = View.MeasureSpec.AT_MOST) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, heightMode))
        root.layout(0, 0, 1080, root.measuredHeight)
    }

    /** The texts [root] shows, laid out as on a phone's screen. */
    private fun shownTexts(root: View, heightMode: Int = View.MeasureSpec.AT_MOST): List<TextView> {
        layOut(root, heightMode)
        return ModuleTestApp.views(root, TextView::class.java).filter { it.isShown && it.height > 0 }
    }

    /** Taps the keyboard's control that reads [text], once the keyboard shows it. */
    private fun tapText(root: View, text: String) =
        ModuleTestApp.tap(shownText(root, text))

    /** The view that shows [text] under [root], once shown. */
    private fun shownText(root: View, text: String, heightMode: Int = View.MeasureSpec.AT_MOST) =
        awaitValue("'$text' shown") { shownTexts(root, heightMode).firstOrNull { it.text.toString() == text } }

    /** Opens the keyboard's files and its picker named [entry], ticks [path] and encrypts it; gives the index text of the [n]th message. */
    private fun encryptPicked(ime: PinyinIME, field: EditText, entry: Int, picker: Class<out View>, path: String, n: Int): String {
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.file_entry))
        tapText(ime.window.window!!.decorView, RuntimeEnvironment.getApplication().getString(entry))
        val view = awaitValue("picker") { ime.inputView!!.find(picker) }
        tick(view.findViewById(R.id.recycler_view), path)
        ModuleTestApp.tap(awaitValue("ticked") { view.findViewById<View>(R.id.btn_encrypt).takeIf { it.isEnabled } })
        return committedIndex(field, n)
    }

    /** Ticks the check of the row of id [key] in [list], bound as the list binds it. */
    private fun tick(list: RecyclerView, key: String) {
        val adapter = list.adapter as EpoxyControllerAdapter
        val position = awaitValue("row $key") { adapter.copyOfModels.indexOfFirst { it.id() == ModuleTestApp.rowId(key) }.takeIf { it >= 0 } }
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        ModuleTestApp.tap(row.itemView.findViewById(R.id.switcher))
    }

    @Test
    fun textEncryptedInTheKeyboardIsDecryptedFromTheClipboardByTheOtherMember() {
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        field.setText("你好")
        val ime = aliceKeyboardForTheGroup(field)
        ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById<View>(R.id.encrypt_text).performClick()
        val indexText = committedIndex(field, 1)

        // Bob copies it; his keyboard decrypts it and shows it in the decrypt popup
        signIn(BOB)
        copiedIntoPopup(ime, indexText) { root -> ModuleTestApp.views(root, TextView::class.java).any { it.text.toString() == "你好" } }
    }

    /** The keyboard's recipient picker and its department's list lay their rows out with a size; a tap on Bob's makes him the recipient instead of the group; the picker's search has a tab for groups. The screen is as wide as the keyboard is laid out here (see the AI test). */
    @Test
    @Config(qualifiers = "w1080dp-h2200dp")
    fun aContactTappedInTheKeyboardsPickerBecomesTheRecipient() {
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = aliceKeyboardForTheGroup(field)
        // its guide, which opens the picker whole, was seen before: the picker opens folded above the keys
        Instances.userPreference.isShowedSelectContact = true
        ModuleTestApp.tap(ime.inputView!!.findViewById(R.id.tips_contactable))
        ModuleTestApp.tap(shownRow(ime, SelectContactView::class.java, scroll = false) { it is RootDepartment })
        // the department's members are laid out folded too, before a person scrolls to Bob's
        shownRow(ime, DepartmentContactView::class.java, scroll = false) { it is CompactContactItem }
        ModuleTestApp.tap(shownRow(ime, DepartmentContactView::class.java) { (it as? View)?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "User" + BOB.takeLast(4) })
        val bobId = server.accounts.byPhone(BOB)!!.id.toString()
        ModuleTestApp.awaitTrue("Bob picked") { runBlocking { DataSourceManager.userComponent.userPreference.selectedContactableId() }.id == bobId }

        // "u" typed in the picker's search finds contacts and "Keys group"; its Groups tab, laid out beside All in the row of tabs, lists the group alone
        ModuleTestApp.tap(ime.inputView!!.findViewById(R.id.tips_contactable))
        ModuleTestApp.tap(awaitValue("picker") { ime.inputView!!.find(SelectContactView::class.java) }.findViewById(R.id.iv_search_all_contactable))
        val search = awaitValue("search") { ime.inputView!!.find(SearchContactView::class.java) }
        search.findViewById<EditText>(R.id.input).setText("u")
        ModuleTestApp.awaitTrue("contacts and the group listed") { (search.recyclerView.adapter as EpoxyControllerAdapter).copyOfModels.let { rows -> rows.any { it is SearchedContactModel_ } && rows.any { it is SearchedGroupModel_ } } }
        val tabs = search.findViewById<ViewGroup>(R.id.tabs)
        ModuleTestApp.tap(awaitValue("Groups tab in the row of tabs") {
            layOut(ime.window.window!!.decorView)
            (0 until tabs.childCount).map { tabs.getChildAt(it) }.firstOrNull { tab ->
                tab.width > 0 && tab.right <= tabs.width && ModuleTestApp.views(tab, TextView::class.java).any { it.isShown && it.text.toString() == "Groups" }
            }
        })
        ModuleTestApp.awaitTrue("the group alone listed") { (search.recyclerView.adapter as EpoxyControllerAdapter).copyOfModels.let { it.size == 1 && it[0] is SearchedGroupModel_ } }
        shownRow(ime, SearchContactView::class.java) { (it as? View)?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Keys group" }
    }

    /** The row of the keyboard's [view] that [row] picks (by its model or view), once laid out on the keyboard with a size; [scroll]s its list as a person does. */
    private fun shownRow(ime: PinyinIME, view: Class<out StatefulExtensionArea<*, *>>, scroll: Boolean = true, row: (Any) -> Boolean): View = awaitValue("a row of ${view.simpleName}") {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        layOut(ime.window.window!!.decorView)
        val list = ime.inputView!!.find(view)?.recyclerView ?: return@awaitValue null
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && it.width > ime.inputView!!.width / 2 && it.height > 0 && (row(it) || row((list.getChildViewHolder(it) as EpoxyViewHolder).model)) }
            ?: null.also { if (scroll) list.scrollBy(0, list.height / 2) }
    }

    /** From Bob's chat records, a tap on his name lists every conversation, newest first; a tap on the group's makes it the recipient and shows its records; Back and Close still close them. */
    @Test
    fun aConversationTappedInAllChatRecordsBecomesTheRecipient() {
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        field.setText("For the group")
        val ime = aliceKeyboardForTheGroup(field)
        val prefs = DataSourceManager.userComponent.userPreference
        val groupId = runBlocking { prefs.selectedContactableId() }.id
        val encrypt = ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById<View>(R.id.encrypt_text)
        ModuleTestApp.tap(encrypt)
        committedIndex(field, 1)
        // then she writes to Bob, under his identity (IBC) as she holds no key of his: his conversation is the newer
        val bobId = server.accounts.byPhone(BOB)!!.id.toString()
        runBlocking {
            scope.get<ContactableRepo>().saveSelectedContactable(ContactContactableId(bobId, Instances.commonPreference.currentTeamId)).join()
        }
        field.setText("For Bob")
        ModuleTestApp.tap(encrypt)
        committedIndex(field, 2)

        // the records' and hide-keyboard's placeholder buttons carry their words
        assertTrue(shownTexts(ime.window.window!!.decorView).map { it.text.toString() }.containsAll(listOf("Records", "Hide")))
        val chatRecordBtn = ime.inputView!!.find(EncryptTipsView::class.java)!!.chatRecordBtn
        ModuleTestApp.tap(chatRecordBtn)
        val records = awaitValue("Bob's chat records") { ime.inputView!!.find(ChatRecordView::class.java) }
        val recordsName = records.findViewById<View>(R.id.contactable).findViewById<TextView>(R.id.tv_name)
        shownText(ime.window.window!!.decorView, "More")
        ModuleTestApp.tap(records.findViewById(R.id.contactable))
        val names = awaitValue("both conversations") {
            val list = shownRow(ime, AllChatRecordView::class.java) { true }.parent as RecyclerView
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("User" + BOB.takeLast(4), "Keys group"), names)
        ModuleTestApp.tap(shownRow(ime, AllChatRecordView::class.java) { (it as? View)?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Keys group" })
        ModuleTestApp.awaitTrue("the group picked") { runBlocking { prefs.selectedContactableId() }.id == groupId }
        ModuleTestApp.awaitTrue("the group's records shown") { ime.inputView!!.find(AllChatRecordView::class.java) == null && recordsName.text.toString() == "Keys group" }

        // Back closes the records; opened again, the list's Close closes both
        ime.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ModuleTestApp.awaitTrue("records closed by Back") { ime.inputView!!.find(ChatRecordView::class.java) == null }
        ModuleTestApp.tap(chatRecordBtn)
        ModuleTestApp.tap(awaitValue("chat records again") { ime.inputView!!.find(ChatRecordView::class.java) }.findViewById(R.id.contactable))
        val all = awaitValue("all chat records again") { ime.inputView!!.find(AllChatRecordView::class.java) }
        // the list's own Close: the records' close control under the list carries the word Close too
        tapText(all, "Close")
        ModuleTestApp.awaitTrue("all closed") { ime.inputView!!.find(ChatRecordView::class.java) == null && ime.inputView!!.find(AllChatRecordView::class.java) == null }
    }

    /** A photo, a file and a video picked in the keyboard's pickers reach the group; Bob decrypts each. */
    @Test
    fun photoFileAndVideoPickedInTheKeyboardAreDecryptedByTheOtherMember() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("emulated")
        // all-files access, which the file picker asks for in the system's settings
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // a photo in the phone's media store and a document in its storage
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/beach.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3072) { (it * 7).toByte() }) }
        val paper = File(Environment.getExternalStorageDirectory(), "minutes.txt").apply { writeText("Minutes of the keys meeting") }
        Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create("media")
        app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaStore.Files.FileColumns.DATA, photo.path)
            put(MediaStore.Files.FileColumns.MIME_TYPE, "image/png")
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        })
        val clip = File(Environment.getExternalStorageDirectory(), "DCIM/wave.mp4").apply { writeBytes(ByteArray(4096) { (it * 5).toByte() }) }
        app.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaStore.Files.FileColumns.DATA, clip.path)
            put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        })
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = aliceKeyboardForTheGroup(field)
        val keys = ime.window.window!!.decorView

        // Alice opens the keyboard's files, its local images, ticks the photo and encrypts it
        val photoIndex = encryptPicked(ime, field, R.string.keyboard_button_localimages, SelectPhotoView::class.java, photo.path, 1)

        // then the document from her files
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.file_entry))
        tapText(keys, app.getString(R.string.keyboard_button_localfiles))
        val picker = awaitValue("file picker") { ShadowDialog.getLatestDialog()?.window?.decorView?.find(SelectFileView::class.java) }
        tick(picker.findViewById(R.id.files), paper.path)
        ModuleTestApp.tap(awaitValue("file ticked") { picker.findViewById<View>(R.id.btn_encrypt).takeIf { it.isEnabled } })
        val paperIndex = committedIndex(field, 2)

        // and a video from her local videos
        val clipIndex = encryptPicked(ime, field, R.string.keyboard_button_localvideos, SelectVideoView::class.java, clip.path, 3)

        signIn(BOB)
        copiedIntoPopup(ime, photoIndex)
        assertTrue(decryptedFile(photoIndex).contentEquals(photo.readBytes()))
        // he closes the photo's popup and copies the file's text
        ShadowDialog.getLatestDialog().dismiss()
        copiedIntoPopup(ime, paperIndex) { root -> layOut(root); ModuleTestApp.views(root, TextView::class.java).any { it.text.toString() == "minutes.txt" } }
        assertEquals("Minutes of the keys meeting", String(decryptedFile(paperIndex)))
        ShadowDialog.getLatestDialog().dismiss()
        copiedIntoPopup(ime, clipIndex)
        assertTrue(decryptedFile(clipIndex).contentEquals(clip.readBytes()))
    }

    /** A voice recorded in the keyboard's record panel reaches the group; Bob decrypts it. */
    @Test
    fun voiceRecordedInTheKeyboardIsDecryptedByTheOtherMember() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = aliceKeyboardForTheGroup(field)
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.encrypt_audio))
        val panel = awaitValue("record panel") { ime.inputView!!.find(AudioRecordView::class.java) }
        layOut(ime.window.window!!.decorView)
        val button = Rect().also { panel.findViewById<View>(R.id.iv_record).getHitRect(it) }

        // Alice holds the record button for more than a second and lets go
        val down = SystemClock.uptimeMillis()
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, button.exactCenterX(), button.exactCenterY(), 0))
        // Robolectric's recorder writes nothing: what the microphone gave is put in the file the panel records to
        val voice = ByteArray(4096) { (it * 13).toByte() }.also { FileUtils.getAudioFileDir(app).listFiles()!!.single().writeBytes(it) }
        Thread.sleep(1200)
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, button.exactCenterX(), button.exactCenterY(), 0))
        val indexText = committedIndex(field, 1)

        signIn(BOB)
        copiedIntoPopup(ime, indexText)
        assertTrue(decryptedFile(indexText).contentEquals(voice))
    }

    /** A press beside the record button that slides onto where a cancel target was shown records nothing, so the panel stays idle. */
    @Test
    fun aPressBesideTheRecordButtonLeavesTheRecordPanelIdle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = aliceKeyboardForTheGroup(field)
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.encrypt_audio))
        val panel = awaitValue("record panel") { ime.inputView!!.find(AudioRecordView::class.java) }
        layOut(ime.window.window!!.decorView)
        val button = Rect().also { panel.findViewById<View>(R.id.iv_record).getHitRect(it) }
        fun touch(action: Int, x: Float, y: Float) = panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        // Alice holds the button, slides onto the left cancel target and lets go there
        touch(MotionEvent.ACTION_DOWN, button.exactCenterX(), button.exactCenterY())
        layOut(ime.window.window!!.decorView)
        val cancel = Rect().also { panel.findViewById<View>(R.id.iv_cancel_left).getHitRect(it) }
        touch(MotionEvent.ACTION_MOVE, cancel.exactCenterX(), cancel.exactCenterY())
        touch(MotionEvent.ACTION_UP, cancel.exactCenterX(), cancel.exactCenterY())
        // then she presses where that target was, beside the button, and moves a little
        touch(MotionEvent.ACTION_DOWN, cancel.exactCenterX(), cancel.exactCenterY())
        touch(MotionEvent.ACTION_MOVE, cancel.exactCenterX(), cancel.exactCenterY())
        assertEquals(ime.getString(R.string.press_to_record), panel.findViewById<TextView>(R.id.tv_action).text.toString())
    }

    /** The copies are in the keyboard's clipboard (logo, Clipboard), each row showing what was copied; a tap types one. */
    @Test
    fun copiedTextsAreKeptInTheKeyboardsClipboard() {
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = keyboard(field)
        val clipboard = ime.getSystemService(ClipboardManager::class.java)
        listOf("first copy", "second copy", "third copy").forEach {
            clipboard.setPrimaryClip(ClipData.newPlainText("", it))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val keyboardWindow = ime.window.window!!.decorView
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.logo))
        tapText(keyboardWindow, ime.getString(R.string.keyboard_button_clipboard))
        val list = awaitValue("the clipboard page") { ime.inputView!!.find(ClipboardView::class.java) }.find(RecyclerView::class.java)!!
        awaitValue("clipboard rows") {
            (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<ClipboardContent>().takeIf { it.size == 3 }
        }
        tapText(keyboardWindow, "second copy")
        assertEquals("second copy", field.text.toString())
    }

    /** A well-formed index text that the server does not hold, copied, tells that it cannot be decrypted. */
    @Test
    fun anUnknownCopiedIndexToldAsNotDecrypted() {
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        val ime = keyboard(Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) })
        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", server.indexes.indexText(0x5eed, 0)))
        // the keyboard's toast, or the phone's when the keyboard is not shown
        assertEquals("no such index", awaitValue("toast") {
            ime.window.window!!.decorView.findViewById<TextView>(R.id.toast_view)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
        })
    }

    /** The keyboard's plan dialog shows the plans on sale. */
    @Test
    fun theKeyboardsPlanDialogShowsThePlans() {
        server.teams.create(server.accounts.signIn(ALICE).account, "SN-PLAN", "Plan")
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        val ime = keyboard(Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) })
        showPlanDialog(ime)
        val plan = awaitValue("plan dialog") { ShadowDialog.getLatestDialog()?.window?.decorView?.find(ActivatePersonalView::class.java) }
        // the plan's title shows once the plans are in, and no loading is left over them
        awaitValue("plans shown") {
            shownTexts(plan).map { it.text.toString() }.takeIf { ime.getString(R.string.pay_title_pagetitle_upgrade, "Premium") in it && ime.getString(R.string.loading) !in it }
        }
    }

    /**
     * The keyboard's camera opens the phone's back camera (as Robolectric's camera service gives one, shooting
     * through the camera stand-in), takes a picture on a tap and encrypts it into the field as an index text.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = [CameraScreenSurface::class, CameraSession::class, CameraPicture::class])
    fun theKeyboardsCameraTakesAndEncryptsAPicture() {
        val app = RuntimeEnvironment.getApplication()
        addBackCamera()
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = aliceKeyboardForTheGroup(field)
        ModuleTestApp.tap(ime.inputView!!.find(EncryptToolsView::class.java)!!.findViewById(R.id.file_entry))
        tapText(ime.window.window!!.decorView, app.getString(R.string.keyboard_button_shot))
        val shutter = awaitValue("camera") { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.takePhotoIv) }
        val camera = ProcessCameraProvider.getInstance(app).get().availableCameraInfos.single()
        awaitValue("back camera open") { camera.cameraState.value?.type?.takeIf { it == CameraState.Type.OPEN } }
        ModuleTestApp.tap(shutter)
        val encrypt = awaitValue("picture shown") { ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.encryptPhoto).takeIf { it.isShown } }
        // CameraX saves the stand-in's JPEG under the keyboard's name for it, <time>.jpeg (first under a name of its
        // own beside it), which the keyboard then encrypts into the field
        awaitValue("picture saved") {
            FileUtils.getPhotoFileDir(app).listFiles()?.singleOrNull { it.nameWithoutExtension.all(Char::isDigit) }?.takeIf { it.length() > 0 }
        }
        // she looks at it a second before she taps encrypt
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        ModuleTestApp.tap(encrypt)
        committedIndex(field, 1)
    }

    /** The emoji panel lists the emojis of each of its groups, and a tap on one types it into the notes app's field. */
    @Test
    @Config(shadows = [AssetFolders::class])
    fun anEmojiTappedInThePanelIsTyped() {
        ModuleTestApp.start(server, ALICE)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = keyboard(field)
        Instances.inputModeSwitcher.switchToSkb(InputMode.EMOJI)
        val pages = awaitValue("emoji panel") { ime.inputView!!.find(EmojiView::class.java) }.findViewById<ViewPager2>(R.id.contentVp)
        val adapter = pages.adapter as EmojiViewPagerAdapter
        val groups = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.emoji_groups)
        // each group's page (the first is the frequent ones, empty until one is typed) lists emojis
        ModuleTestApp.awaitTrue("every group lists emojis") {
            shadowOf(Looper.getMainLooper()).idle()
            (1 until groups.size).all { page ->
                adapter.createViewHolder(pages, 0).also { adapter.bindViewHolder(it, page) }.emojiAdapter.items.any { it is EmojiEntry && it.src.isNotEmpty() }
            }
        }
        val emoji = awaitValue("an emoji shown") {
            layOut(ime.window.window!!.decorView)
            ModuleTestApp.views(pages, ImageView::class.java).firstOrNull { it.id == R.id.emojiIv && it.isShown && it.width > 0 }
        }
        ModuleTestApp.tap(emoji)
        assertTrue(field.text.toString(), field.text.toString().codePointAt(0) in 0x1F600..0x1F64F)
    }

    /**
     * The keyboard's AI answers what was typed in another app, streamed into its chat, which shows it above the keys.
     * The screen is as wide as the keyboard is laid out here, so the system's own layout passes give the keys the same height.
     * Its texts are measured as a phone does (native graphics), so the tools row has the height a phone gives it.
     */
    @Test
    @Config(qualifiers = "w1080dp-h2200dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun keyboardAIAnswersTheTypedQuestion() {
        server.teams.create(server.accounts.signIn(ALICE).account, "SN-AI", "AI")
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        Instances.commonPreference.imeMode = ImeMode.AI_MODE
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        field.setText("What is a guardian?")
        val ime = keyboard(field)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350))
        // the mode switch, AI chat and the ask bubble carry their words, and the tools row is no taller than the keyboard reserves
        assertTrue(shownTexts(ime.window.window!!.decorView).map { it.text.toString() }.containsAll(listOf("Encrypt", "AI chat", "Send")))
        assertTrue(ime.inputView!!.findViewById<View>(R.id.tools_view).height <= candidatesAreaHeight)
        ime.inputView!!.find(AIPromptActionView::class.java)!!.findViewById<View>(R.id.iv_ask_ai).performClick()

        val bot = runBlocking { scope.get<AIChatLocalDataSource>().getAICharacterContactableNumber("bot") }
        val answer = awaitValue("answer") {
            runBlocking { scope.get<AIChatLocalDataSource>().getLatestRecords(bot, 2) }
                .firstOrNull { !it.sendToOthers && it.content.endsWith("What is a guardian?") }
        }
        assertEquals("Chat (Stand-in chat): What is a guardian?", answer.content)
        // and its row in the keyboard's chat is laid out as wide as the keyboard, whole in the list and above the tips,
        // tools and keys that lie over the chat's area, to be read
        val tips = IntArray(2)
        shownRow(ime, AIChatView::class.java) { r ->
            val seen = Rect()
            ime.inputView!!.findViewById<View>(R.id.tips_container).getLocationInWindow(tips)
            (r as? View)?.let { v -> ModuleTestApp.views(v, TextView::class.java).any { it.text.toString() == answer.content } &&
                v.getGlobalVisibleRect(seen) && seen.height() == v.height && seen.bottom <= tips[1] } == true
        }
        // with the chat open More carries its word; a tap gives the chat the whole keyboard, whose Keyboard (back to the keys), Clear and Close carry theirs
        shownText(ime.window.window!!.decorView, "More")
        ModuleTestApp.tap(ime.inputView!!.findViewById(R.id.iv_expand_extension_area))
        assertTrue(shownTexts(ime.window.window!!.decorView).map { it.text.toString() }.containsAll(listOf("Keyboard", "Clear", "Close")))
        // and, once the keys have slid away, the floating button back to them draws its word in white across its blue circle
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        assertTrue(ime.inputView!!.findViewById<View>(R.id.back_to_skb).let { v -> v.isShown && Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.let { b -> (0 until b.width).any { Color.red(b.getPixel(it, b.height / 2)) > 128 } } })
        // Clear asks first: its dialog's Cancel keeps the chat's records, its Clear deletes them
        for ((button, left) in listOf("Cancel" to 2, "Clear" to 0)) {
            ModuleTestApp.tap(ime.inputView!!.findViewById(R.id.iv_clear))
            tapText(awaitValue("clear dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, button)
            Thread.sleep(500)
            ModuleTestApp.awaitTrue("$left records after $button") { runBlocking { scope.get<AIChatLocalDataSource>().getLatestRecords(bot, 2) }.size == left }
        }
    }

    /** A note written from the keyboard's notes page is saved, listed there and on the note screen with its text, and a tap types it. */
    @Test
    fun aNoteWrittenFromTheKeyboardIsListedAndTyped() {
        ModuleTestApp.start(server, ALICE)
        signIn(ALICE)
        val field = Robolectric.buildActivity(Activity::class.java).setup().get().let { EditText(it) }
        val ime = keyboard(field)
        val keyboardWindow = ime.window.window!!.decorView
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
        shownText(notes.window.decorView, note, View.MeasureSpec.EXACTLY)
        notes.finish()

        tapText(keyboardWindow, note)
        assertEquals(note, field.text.toString())
    }

    /** The phone's media store as the keyboard's photo picker reads it: the rows put in, of the media type asked. */
    class MediaStoreStandIn : ContentProvider() {
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = uri.also { rows += values!! }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                rows.filter { it.getAsString(MediaStore.Files.FileColumns.MEDIA_TYPE) in args.orEmpty() }.forEach { row -> addRow(projection!!.map { row.get(it) }) }
            }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
    }
}
