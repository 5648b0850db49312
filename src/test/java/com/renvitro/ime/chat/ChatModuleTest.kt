package com.renvitro.ime.chat

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.one.ChatRecordFragment
import com.renvitro.ime.common.extensions.lastClickTime
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.res.common.widget.switcher.ToggleSwitcher
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat module's activities, opened from ChatProvider and the guide's route as the app opens them, and a text sent in a chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatModuleTest {

    private val server = StubServer()
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = ModuleTestApp.start(server)
    }

    @After
    fun tearDown() {
        // singleClick's last-click time is global and outlives this test's clock, which starts
        // again near zero in the next test: cleared, that test's first click is not dropped.
        lastClickTime = 0
        ModuleTestApp.stop(server)
    }

    /** A personal contact of the signed-in user, stored as the contacts screen stores one; its chat's number. */
    private fun contactNumber(): Long {
        val scope = GlobalContext.get().getUserScope()!!
        val peer = server.accounts.signIn("13800000002").account.id.toString()
        return runBlocking {
            scope.get<ContactLocalDataSource>().addOrUpdateContact(Contact(peer, null, "小王", null, null, 0, 0L))
            scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(peer, 0L))
        }
    }

    @Test
    fun everyActivityOpensWithItsStartFragment() {
        val number = contactNumber()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = toRoute<IChatProvider>("/chat/default")!!
        val starts: List<Triple<String, () -> Unit, Int?>> = listOf(
            Triple("guide", { withRoute("/chat/chatGuideActivity").greenChannel().navigation(launcher) }, null),
            Triple("one-to-one chat", { chat.startChatActivity(launcher, number, ContactableType.PERSONAL_CONTACT) }, R.id.chatRecordFragment),
            Triple("AI chat", { chat.startChatActivity(launcher, number, ContactableType.AI_CHARACTER) }, R.id.aiChatRecordFragment),
            Triple("system messages", { chat.startChatActivity(launcher, number, ContactableType.SYSTEM_MSG) }, R.id.systemMessageFragment),
            Triple("chat settings", { chat.startChatSettingActivity(launcher, IChatProvider.Action.ContactInfoManage, number) }, R.id.contactInfoFragment),
            Triple("background", { chat.startChatSettingActivity(launcher, IChatProvider.Action.ChatRecordBkgSetting, number) }, R.id.chatRecordBkgSettingFragment),
            Triple("card forward", { chat.startForContactCardForward(launcher, userId) }, R.id.chatRecordForwardFragment),
            Triple("text preview", { chat.startForChatRecordPreview(launcher, number, FileType.TEXT, mapOf("content" to "hello")) }, R.id.fullTextFragment),
        )
        for ((name, start, fragment) in starts) {
            start()
            val (activity, destination) = ModuleTestApp.open(ModuleTestApp.nextStarted())
            assertFalse(name, activity.isFinishing)
            assertEquals(name, fragment, destination)
        }
    }

    /** The chat muted in its settings stays muted on the phone: the switch is on when they are reopened, off after unmuting. */
    @Test
    fun chatMutedInItsSettingsIsShownMutedWhenReopened() {
        val number = contactNumber()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun openSettings(): Pair<Activity, ToggleSwitcher> {
            toRoute<IChatProvider>("/chat/default")!!.startChatSettingActivity(launcher, IChatProvider.Action.ContactInfoManage, number)
            val (settings, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
            return settings to awaitValue("mute switch") { ModuleTestApp.views(settings.window.decorView, ToggleSwitcher::class.java).firstOrNull() }
        }
        var settings = openSettings()
        for (mute in listOf(true, false)) {
            ModuleTestApp.tap(settings.second)
            ModuleTestApp.awaitTrue("stored") { runBlocking { GlobalContext.get().getUserScope()!!.get<ContactableRepo>().getContactable(number)!!.isMuteImMsg } == mute }
            settings.first.finish()
            settings = openSettings()
            assertEquals(mute, settings.second.isChecked)
        }
    }

    /** Text typed in a one-to-one chat and sent goes through the crypto task manager into that chat. */
    @Test
    fun typedTextIsSentToTheOpenChat() {
        val number = contactNumber()
        // a draft left in the chat, which the screen puts back half a second (real time) after it reads it
        runBlocking { GlobalContext.get().getUserScope()!!.get<UserPreference>().updateChatDraft(number, "你") }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        toRoute<IChatProvider>("/chat/default")!!.startChatActivity(launcher, number, ContactableType.PERSONAL_CONTACT)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments
            .filterIsInstance<ChatRecordFragment>().first()
        // The chat has loaded once its name shows and the draft is back in the box.
        awaitValue("contactable") { fragment.binding.tvName.text?.toString()?.takeIf { it == "小王" } }
        awaitValue("draft put back") { fragment.binding.etContent.text?.toString()?.takeIf { it == "你" } }

        fragment.binding.etContent.setText("你好")
        ModuleTestApp.tap(fragment.binding.tvSend)

        // the message's record in the chat, written by its encrypt task (the task itself is gone once the message is out)
        val record = awaitValue("record") { withState(fragment.viewModel) { it.chatRecords }?.firstOrNull { it.chatRecord.text == "你好" }?.chatRecord }
        assertEquals(number, record.other)
        assertEquals(FileType.TEXT, record.type)
        assertTrue(record.taskId != 0L)
    }
}
