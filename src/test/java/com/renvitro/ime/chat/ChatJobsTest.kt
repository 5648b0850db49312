/*
 * Three flows run against a StubServer through ModuleTestApp, each test starting the app itself
 * and tearDown stopping it. The AI test opens the "bot" character's chat through the chat route,
 * sends questions with the fragment's own box and send button, and polls the AI local store for a
 * finished answer. The forward test makes a group on the server, syncs it, picks it on the forward
 * screen and confirms, then waits for the server's index entry and Bob's IM. The guide test
 * long-presses the guide's message, taps the copy popup's first item, dismisses the dialog and
 * checks the message text.
 */
package com.renvitro.ime.chat

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.chat.guide.ChatGuideActivity
import com.renvitro.ime.chat.one.AIChatRecordFragment
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.ai.chat.entity.AIChatRecordState
import com.renvitro.ime.data.ai.chat.local.AIChatLocalDataSource
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.res.group.model.MyGroupItemModel_
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The AI assistant answers a question, and the chat guide walks through copying and decrypting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server.
     */
    private val server = StubServer()

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    /**
     * Built on first use, which in each test comes only after the app has started.
     */
    private val launcher by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun aiAssistantStreamsItsAnswerIntoTheChat() {
        ModuleTestApp.start(server)
        val scope = GlobalContext.get().getUserScope()!!
        val bot = runBlocking { scope.get<AIChatLocalDataSource>().getAICharacterContactableNumber("bot") }
        toRoute<IChatProvider>("/chat/default")!!.startChatActivity(launcher, bot, ContactableType.AI_CHARACTER)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments
            .filterIsInstance<AIChatRecordFragment>().first()

        fun ask(question: String): AIChatRecord {
            // the send button takes one tap in 300 ms; the last answer's job ends on the main thread
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
            fragment.binding.etContent.setText(question)
            fragment.binding.tvSend.performClick()
            return awaitValue("answer") {
                runBlocking { scope.get<AIChatLocalDataSource>().getLatestRecords(bot, 4) }
                    .firstOrNull { !it.sendToOthers && it.content.endsWith(question) && it.state == AIChatRecordState.Success }
            }
        }

        val answer = ask("What is a guardian?")
        assertEquals("Chat (Stand-in chat): What is a guardian?", answer.content)
        // a finished answer stays finished when the next question is sent
        ask("And a vault?")
        // After two questions and two answers, the four latest records can hold all of them;
        // single finds the first answer by its index and fails if it is missing or duplicated.
        assertEquals(AIChatRecordState.Success, runBlocking { scope.get<AIChatLocalDataSource>().getLatestRecords(bot, 4) }.single { it.index == answer.index }.state)
    }

    /** A contact card forwarded from the forward screen to a group reaches its members. */
    @Test
    fun contactCardForwardedToAGroupReachesItsMembers() {
        val me = ModuleTestApp.start(server)
        val bob = server.accounts.signIn("13800000002").account
        val group = server.groups.create(server.accounts.byId(me.toLong())!!, "Friends", listOf(bob))
        // signed in again, as a user whose app already holds the server's app/config (its IM prefix)
        ModuleTestApp.signIn(server, "13800000001")
        runBlocking { DataSourceManager.userComponent.groupRepo.syncAllGroups() }
        // The card forwarded is the signed-in user's own, whose id start returned.
        toRoute<IChatProvider>("/chat/default")!!.startForContactCardForward(launcher, me)
        val (forward, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())

        ModuleTestApp.tapRow(forward, ModuleTestApp.rowId("my groups"))
        val key = ModuleTestApp.rowId(group.id.toString())
        (ModuleTestApp.rowModels(forward, key).first { it.id() == key } as MyGroupItemModel_).clickListener()!!.onClick(forward.window.decorView)
        ModuleTestApp.awaitTrue("confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ModuleTestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))

        // Waits until the server holds exactly one index entry and Bob's IM inbox is no longer
        // empty.
        val entry = awaitValue("forwarded") {
            server.indexes.all().singleOrNull()?.takeIf { server.im.received(server.im.imId(bob.id)).isNotEmpty() }
        }
        // The forwarded entry is tied to the group, not to a single contact.
        assertEquals(group, entry.group)
    }

    @Test
    fun chatGuideShowsTheDecryptedMessageOnceCopied() {
        ModuleTestApp.start(server)
        // From here Settings.canDrawOverlays reports true.
        ShadowSettings.setCanDrawOverlays(true)
        withRoute("/chat/chatGuideActivity").greenChannel().navigation(launcher)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val guide = activity as ChatGuideActivity
        // the guide's veil and copy hint cover the screen
        ModuleTestApp.awaitTrue("guide") { guide.chatGuide != null }
        val message = activity.findViewById<TextView>(R.id.message_content)

        message.performLongClick()
        // Runs 350 ms of main-looper work posted by the long press before the popup is read on the
        // next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        ((guide.copyPopupWindow!!.contentView as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().dismiss()
        // Runs what the dismissal posts, so the message text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The completed-decrypt description replaces the message's text.
        assertEquals(activity.getString(R.string.guide_description_completedecrypt), message.text.toString())
    }
}
