package com.renvitro.ime.chat

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.chat.one.ChatRecordFragment
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.stub.server.ImHub
import com.renvitro.ime.stub.server.StubServer
import java.time.Duration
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

/**
 * D3/D4/E6 between two users of the stand-in: one types a text in a chat and sends it, the app
 * encrypts it, uploads it, stores its index and sends it over IM; the other user's app, started
 * again signed in, takes it in over IM, decrypts it, stores it and notifies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatExchangeTest {

    private val server = StubServer()

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private val scope get() = GlobalContext.get().getUserScope()!!

    /** Opens the chat of [number] from ChatProvider, types [text] and taps send; returns the chat screen. */
    private fun send(number: Long, type: ContactableType, text: String): ChatRecordFragment {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        toRoute<IChatProvider>("/chat/default")!!.startChatActivity(launcher, number, type)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments
            .filterIsInstance<ChatRecordFragment>().first()
        // the saved draft is put back half a second after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.etContent.setText(text)
        fragment.binding.tvSend.performClick()
        return fragment
    }

    /** The record of [index] in the signed-in user's store once it holds the decrypted [text]. */
    private fun record(index: String, text: String): ChatRecord = awaitValue("record of $text") {
        runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(index) }?.takeIf { r -> r.contents.any { it.content == text } }
    }

    /** The index of the one message the server holds, once it has also gone out over IM to [receiverId]. */
    private fun sentIndex(receiverId: String): String = awaitValue("message sent") {
        server.indexes.all().singleOrNull()?.takeIf { server.im.received(server.im.imId(receiverId.toLong())).isNotEmpty() }
    }.id.toString(16)

    @Test
    fun textForATeamMemberIsDecryptedByThem() {
        val bobId = ModuleTestApp.start(server, BOB)
        val bob = server.accounts.byId(bobId.toLong())!!
        val team = server.teams.create(bob, "SN-TEAM-1", "Renvitro")
        server.teams.invite(team, bob, ALICE)
        // Alice joins Bob's team in her app and, having verified a message of his before, holds his key
        val aliceId = ModuleTestApp.signIn(server, ALICE)
        val teams = DataSourceManager.userComponent.teamRepo
        runBlocking {
            teams.getInvitedTeams()
            teams.joinTeam(teams.allInvitationsFlow.first().single().id, team.id)
            scope.get<CipherUseCase>().getContactCipher(bobId, null)
        }
        val number = runBlocking { scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(bobId, team.id)) }

        send(number, ContactableType.TEAM_CONTACT, "Hello Bob, first message")

        val index = sentIndex(bobId)
        assertEquals(aliceId, record(index, "Hello Bob, first message").sender)
        assertEquals(ImHub.TEXT, server.im.received(server.im.imId(bob.id)).single().contentType)

        ModuleTestApp.signIn(server, BOB)
        assertEquals(aliceId, record(index, "Hello Bob, first message").sender)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        ModuleTestApp.awaitTrue("notified") { notifications.allNotifications.isNotEmpty() }
    }

    @Test
    fun textInAGroupIsDecryptedByTheOtherMember() {
        val aliceId = ModuleTestApp.start(server, ALICE)
        val bob = server.accounts.signIn(BOB).account
        val group = server.groups.create(server.accounts.byId(aliceId.toLong())!!, "Friends", listOf(bob))
        val number = runBlocking {
            DataSourceManager.userComponent.groupRepo.syncAllGroups()
            scope.get<ContactableRepo>().getContactableNumber(GroupContactableId(group.id.toString(), 0L))
        }

        send(number, ContactableType.GROUP, "Second message 2")

        val index = sentIndex(bob.id.toString())
        ModuleTestApp.signIn(server, BOB)
        val record = record(index, "Second message 2")
        assertEquals(aliceId, record.sender)
        assertTrue(runBlocking { DataSourceManager.userComponent.groupRepo.getGroup(group.id.toString()) } != null)
    }

    /** D5: a message its sender retracts from the chat is withdrawn from the other member's app too. */
    @Test
    fun retractedGroupMessageIsWithdrawnFromTheOtherMember() {
        val aliceId = ModuleTestApp.start(server, ALICE)
        val bob = server.accounts.signIn(BOB).account
        val group = server.groups.create(server.accounts.byId(aliceId.toLong())!!, "Friends", listOf(bob))
        val number = runBlocking {
            DataSourceManager.userComponent.groupRepo.syncAllGroups()
            scope.get<ContactableRepo>().getContactableNumber(GroupContactableId(group.id.toString(), 0L))
        }
        val chat = send(number, ContactableType.GROUP, "Wrong chat, sorry")
        val index = sentIndex(bob.id.toString())
        record(index, "Wrong chat, sorry")

        chat.viewModel.retractRecord(index, FileType.TEXT)

        ModuleTestApp.awaitTrue("retracted") { server.indexes.all().single().retracted }
        ModuleTestApp.signIn(server, BOB)
        awaitValue("withdrawn") { runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(index) }?.takeIf { it.isRetract } }
    }

    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
    }
}
