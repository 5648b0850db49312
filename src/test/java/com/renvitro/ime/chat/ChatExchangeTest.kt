package com.renvitro.ime.chat

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.net.Uri
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.common.ImeFileProvider
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import com.airbnb.epoxy.SimpleEpoxyModel
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.chat.one.ChatRecordFragment
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.stub.server.ImHub
import com.renvitro.ime.stub.server.IndexEntry
import com.renvitro.ime.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.renvitro.ime.testing.forgetFileProviderRoots

/**
 * Messages between two users of the stand-in: one types a text in a chat and sends it, the app
 * encrypts it, uploads it, stores its index and sends it over IM; the other user's app, started
 * again signed in, takes it in over IM, decrypts it, stores it and notifies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatExchangeTest {

    private val server = StubServer()

    @After
    fun tearDown() {
        ModuleTestApp.stop(server)
        forgetFileProviderRoots()
    }

    private val scope get() = GlobalContext.get().getUserScope()!!

    /** Opens the chat of [number] from ChatProvider; returns the chat screen. */
    private fun open(number: Long, type: ContactableType): ChatRecordFragment {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        toRoute<IChatProvider>("/chat/default")!!.startChatActivity(launcher, number, type)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val fragment = shown(activity) as ChatRecordFragment
        // the saved draft is put back half a second after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return fragment
    }

    /** The fragment the navigation host of [activity] shows. */
    private fun shown(activity: Activity): Fragment = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.last()

    /** Opens the chat of [number], types [text] and taps send; returns the chat screen. */
    private fun send(number: Long, type: ContactableType, text: String): ChatRecordFragment {
        val fragment = open(number, type)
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

    /** Signs Bob in again and switches his app to his team, as the drawer's team switch does. */
    private fun bobBackInHisTeam(teamId: Long) {
        ModuleTestApp.signIn(server, BOB)
        scope.get<UserMutablePref>().currentTeamId = teamId
    }

    /** Bob makes a team and invites Alice, who joins it in her app; gives Bob's id, Alice's, the team's and her chat's number. */
    private fun aliceJoinsBobsTeam(): List<Any> {
        val bobId = ModuleTestApp.start(server, BOB)
        val bob = server.accounts.byId(bobId.toLong())!!
        val team = server.teams.create(bob, "SN-TEAM-1", "Renvitro")
        server.teams.invite(team, bob, ALICE)
        // Alice joins Bob's team in her app; holding no key of his, she writes to his identity (IBC)
        val aliceId = ModuleTestApp.signIn(server, ALICE)
        ModuleTestApp.joinInvitedTeam(team.id)
        val number = runBlocking { scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(bobId, team.id)) }
        return listOf(bobId, aliceId, team.id, number)
    }

    /** The conversation list (ChatProvider's start fragment) shows the chat of [number]. */
    private fun assertListed(number: Long) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, toRoute<IChatProvider>("/chat/default")!!.startFragment).commitNow()
        ModuleTestApp.rowModels(activity, number)
    }

    @Test
    fun textForATeamMemberIsDecryptedByThem() {
        val (bobId, aliceId, teamId, number) = aliceJoinsBobsTeam()

        send(number as Long, ContactableType.TEAM_CONTACT, "Hello Bob, first message")

        val index = sentIndex(bobId as String)
        assertEquals(aliceId, record(index, "Hello Bob, first message").sender)
        assertEquals(ImHub.TEXT, server.im.received(server.im.imId(bobId.toLong())).single { it.sender == server.im.imId((aliceId as String).toLong()) }.contentType)
        assertListed(number)

        bobBackInHisTeam(teamId as Long)
        assertEquals(aliceId, record(index, "Hello Bob, first message").sender)
        assertListed(record(index, "Hello Bob, first message").other)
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

    /** Each kind of message Alice sends Bob one-to-one reaches him decrypted. */
    @Test
    fun eachKindOfMessageIsDecryptedAndPreviewedByTheTeamMember() {
        val (bob, alice, team, number) = aliceJoinsBobsTeam()
        val sent = eachKindIsDecryptedAndPreviewedByBob(number as Long, ContactableType.TEAM_CONTACT, bob as String, alice as String, team as Long)
        assertTrue(sent.all { it.group == null })
    }

    /** Each kind of message Alice sends in a group of her team reaches its other member, Bob, decrypted. */
    @Test
    fun eachKindOfMessageInATeamGroupIsDecryptedAndPreviewedByTheOtherMember() {
        val (bob, alice, team, _) = aliceJoinsBobsTeam()
        val (bobAccount, aliceAccount) = listOf(bob, alice).map { server.accounts.byId((it as String).toLong())!! }
        val group = server.groups.create(aliceAccount, "Renvitro friends", listOf(bobAccount), server.teams.byId(team as Long))
        val number = runBlocking {
            DataSourceManager.userComponent.groupRepo.syncAllGroups()
            scope.get<ContactableRepo>().getContactableNumber(GroupContactableId(group.id.toString(), team))
        }
        val sent = eachKindIsDecryptedAndPreviewedByBob(number, ContactableType.GROUP, bob as String, alice as String, team)
        assertTrue(sent.all { it.group == group })
    }

    /**
     * Alice, in the chat of [number], sends a voice message (as the audio panel hands it on), an
     * image, a video, a PDF and an MP3 (as the file picker returns them) and Bob's contact card
     * (tapped in the team's contacts that the chat's picker lists, and confirmed); Bob's app
     * decrypts each to what was sent and opens the preview of each file. Gives what the server keeps.
     */
    private fun eachKindIsDecryptedAndPreviewedByBob(number: Long, type: ContactableType, bobId: String, aliceId: String, teamId: Long): List<IndexEntry> {
        val app = RuntimeEnvironment.getApplication()
        val files = listOf("voice.m4a", "photo.png", "clip.mp4", "paper.pdf", "song.mp3").associateWith { name ->
            File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { (it * 31 + name.hashCode()).toByte() }) }
        }
        // the photo is a real picture, 40 by 30, red (a new image is all black, as its preview's background)
        val red = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply { graphics.apply { color = java.awt.Color.RED; fillRect(0, 0, 40, 30) } }
        ImageIO.write(red, "png", files.getValue("photo.png"))
        for ((ext, mime) in listOf("png" to "image/png", "mp4" to "video/mp4", "pdf" to "application/pdf", "mp3" to "audio/mpeg")) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(ext, mime)
        }
        Robolectric.buildContentProvider(ImeFileProvider::class.java)
            .create(app.packageManager.resolveContentProvider("com.renvitro.ime.fileprovider", PackageManager.GET_META_DATA)!!)
        // the team's departments, as the contacts tab syncs them
        runBlocking { DataSourceManager.userComponent.teamRepo.syncDepartments(teamId) }
        val chat = open(number, type)

        chat.viewModel.sendMessage(EncryptTask(FileSource(files.getValue("voice.m4a").path, 2_000), FileType.VOICE, 0L))
        chat.viewModel.sendFile(listOf("photo.png", "clip.mp4", "paper.pdf", "song.mp3").map {
            FileProvider.getUriForFile(app, "com.renvitro.ime.fileprovider", files.getValue(it))
        })
        chat.contactCardLauncher.launch(number)
        val (picker, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // the members without a department (all of the stand-in's team), Bob's row, the dialog's send
        ModuleTestApp.tapRow(picker, SimpleEpoxyModel(0).id("-1", "true").id())
        ModuleTestApp.tapRow(picker, ModuleTestApp.rowId(bobId))
        ModuleTestApp.awaitTrue("confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ModuleTestApp.tap(ShadowDialog.getLatestDialog().findViewById(com.renvitro.ime.main.R.id.tv_confirm))

        val sent = awaitValue("six messages sent") { server.indexes.all().takeIf { it.size == 6 } }
        ModuleTestApp.awaitTrue("sent over IM") { server.im.received(server.im.imId(bobId.toLong())).count { it.sender == server.im.imId(aliceId.toLong()) } == 6 }
        bobBackInHisTeam(teamId)
        val received = sent.map { entry ->
            awaitValue("message ${entry.msgType}") {
                runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(entry.id.toString(16)) }?.takeIf { r -> r.contents.any { it.type != FileType.CRYPTO_TASK } && r.taskId == 0L }
            }
        }
        assertTrue(received.all { it.sender == aliceId })
        val card = received.single { it.type == FileType.JSON }.contents.single().content
        assertTrue(card, card.contains("\"userId\":$bobId") && card.contains("\"teamId\":$teamId"))
        val bobsChat = open(received.first().other, type)
        for (record in received.filter { it.type != FileType.JSON }) {
            val name = record.fileName!!
            val plain = runBlocking { record.decryptLocalEncryptedFile(app) }.contents.single().content.let { Uri.parse(it).path!! }
            assertTrue(name, File(plain).readBytes().contentEquals(files.getValue(name).readBytes()))
            if (record.type == FileType.VOICE) continue
            bobsChat.previewFile(record)
            // the document preview waits half a second before it decrypts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val preview = shown(bobsChat.requireActivity())
            if (name.endsWith(".pdf")) {
                // the document preview hands the decrypted copy to the office reader
                assertEquals(name, preview.requireView().findViewById<TextView>(com.renvitro.ime.chat.R.id.titleTv).text.toString())
            } else {
                val container = preview.requireView().findViewById<ViewGroup>(com.renvitro.ime.chat.R.id.preview_container)
                ModuleTestApp.awaitTrue("preview of $name") { container.childCount > 0 }
                // the image view holds the decoded picture
                if (name.endsWith(".png")) {
                    ModuleTestApp.awaitTrue("picture") { (container.getChildAt(0) as ImageView).drawable?.intrinsicWidth == 40 }
                    // not sent to burn after reading: no countdown, and open past the 5 minutes (300 s) a burning one has
                    assertEquals("", preview.requireView().findViewById<TextView>(com.renvitro.ime.chat.R.id.tv_preview_count_down).text.toString())
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
                    assertSame(preview, shown(bobsChat.requireActivity()))
                }
            }
            bobsChat.findNavController().popBackStack(com.renvitro.ime.chat.R.id.chatRecordFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return sent
    }

    /** A message its sender retracts from the chat is withdrawn from the other member's app too. */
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
        val withdrawn = { awaitValue("withdrawn") { runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(index) }?.takeIf { it.isRetract } } }
        // Alice's copy is withdrawn once the retract has gone out over IM, which Bob's sign-in would stop
        withdrawn()
        ModuleTestApp.signIn(server, BOB)
        withdrawn()
    }

    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
    }
}
