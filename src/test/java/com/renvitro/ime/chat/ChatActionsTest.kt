package com.renvitro.ime.chat

import android.app.Activity
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.one.ChatRecordFragment
import com.renvitro.ime.chat.one.MessageMenuItemClick
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.common.view.mention.getQuoteIndex
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.local.ChatContentFtsDao
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.function.cross.util.getAtUserIds
import com.renvitro.ime.main.contacts.ContactMentionDialog
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.res.chat.MESSAGE_RECEIPT
import com.renvitro.ime.res.chat.model.ContactableLastChatRecordModel_
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Message actions as a person uses them in the chat screen: a long press on a message opens its
 * menu (quote, retract, delete), the chat settings retract all, the burn-after-reading switch sends a
 * message its receiver burns on opening it, an opened chat sends read receipts, a file sent in the
 * chat is saved to the vault from its menu by its sender and its receiver, and a message not
 * sent as private is forwarded from its menu. Alice writes to
 * Bob, a member of her team, over the stand-in; Bob's side is his own app signed in after her. In a
 * group chat, "@" opens the member picker, and the member picked is told the message is for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatActionsTest {

    private val server = StubServer()
    private var teamId = 0L

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    private val scope get() = GlobalContext.get().getUserScope()!!

    /** Bob makes a team and invites Alice, who joins it signed in, holding Bob's key; returns their ids. */
    private fun aliceAndBob(): Pair<String, String> {
        val bobId = ModuleTestApp.start(server, BOB)
        val bob = server.accounts.byId(bobId.toLong())!!
        val team = server.teams.create(bob, "SN-TEAM-1", "Renvitro")
        teamId = team.id
        server.teams.invite(team, bob, ALICE)
        val aliceId = ModuleTestApp.signIn(server, ALICE)
        ModuleTestApp.joinInvitedTeam(team.id)
        runBlocking { scope.get<CipherUseCase>().getContactCipher(bobId, null) }
        return aliceId to bobId
    }

    /** Opens the chat with the team member [userId] from ChatProvider, as the contact screens do. */
    private fun openChat(userId: String): ChatRecordFragment = openChat(
        runBlocking { scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(userId, teamId)) },
        ContactableType.TEAM_CONTACT
    )

    private fun openChat(number: Long, type: ContactableType): ChatRecordFragment {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        toRoute<IChatProvider>("/chat/default")!!.startChatActivity(launcher, number, type)
        val (activity, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val chat = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments
            .filterIsInstance<ChatRecordFragment>().first()
        // the saved draft is put back half a second after the screen has read it, a delay that its
        // lifecycle's dispatcher takes in the machine's time
        ModuleTestApp.awaitTrue("draft read") { withState(chat.viewModel) { it.draft } != null }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        return chat
    }

    /** Types [text] and taps send; returns the message's index once it is stored and gone out. */
    private fun send(chat: ChatRecordFragment, text: String): String {
        ModuleTestApp.awaitTrue("chat loaded") { withState(chat.viewModel) { it.contactable } != null }
        val before = server.indexes.all().size
        chat.binding.etContent.setText(text)
        ModuleTestApp.tap(chat.binding.tvSend)
        assertEquals("", chat.binding.etContent.text.toString())
        return sent("$text sent", before) { it.text.contains(text) }
    }

    /**
     * The index of the message stored on the server after the [before] it held, once the sender's
     * record of it meets [done] and is finished (stored once the IM has gone out): a user signed in
     * before then logs the sender out, which stops the send.
     */
    private fun sent(what: String, before: Int, done: (ChatRecord) -> Boolean = { true }): String {
        val index = await(what) { server.indexes.all().getOrNull(before) }.id.toString(16)
        record(index) { done(it) && it.cryptoTaskState == null }
        return index
    }

    /** The record of [index] in the signed-in user's store once it meets [done]. */
    private fun record(index: String, done: (ChatRecord) -> Boolean): ChatRecord = await("record $index") {
        runBlocking { scope.get<ChatRecordUseCase>().getChatRecord(index) }?.takeIf(done)
    }

    /**
     * [probe]'s value once it has one, the main looper's clock going on as time passes; the first
     * message of a run waits for the crypto engine's start as well.
     */
    private fun <T : Any> await(what: String, probe: () -> T?): T {
        repeat(1000) {
            probe()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            Thread.sleep(30)
        }
        return probe() ?: throw AssertionError("no $what")
    }

    /** The chat list's row of [key] (as its model's id) once there is one. */
    private fun row(chat: ChatRecordFragment, key: Long): EpoxyModel<*> =
        ModuleTestApp.rowModels(chat.requireActivity(), key).first { it.id() == key }

    /** Long-presses the message [index] as its row does and taps [label] in the menu that opens. */
    private fun menu(chat: ChatRecordFragment, index: String, label: Int) {
        // the list scrolls to the newest message first, and no menu opens while it moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val model = row(chat, ModuleTestApp.rowId(index))
        val list = chat.binding.recyclerView
        click(model, "longClickListener", list.findViewHolderForItemId(model.id())?.itemView ?: list)
        val popup = awaitValue("menu") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        ModuleTestApp.tap(ModuleTestApp.views(popup.contentView, TextView::class.java).first { it.text == chat.getString(label) })
    }

    /** Runs the listener a list row's model holds under [name] on [view], as a tap on the row does. */
    private fun click(model: EpoxyModel<*>, name: String, view: View) {
        when (val listener = model.javaClass.getMethod(name).invoke(model)) {
            is View.OnClickListener -> listener.onClick(view)
            is View.OnLongClickListener -> listener.onLongClick(view)
            is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (listener as (View) -> Any?)(view)
            else -> throw AssertionError("no $name on $model")
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Alice's group chat with Bob and [others]: the group is made on the stand-in and read with its
     * members as her group's screens do; returns the members' ids, Bob's first, and the chat screen.
     */
    private fun aliceInAGroup(vararg others: String): Pair<List<String>, ChatRecordFragment> {
        val aliceId = ModuleTestApp.start(server, ALICE)
        val members = (listOf(BOB) + others).map { server.accounts.signIn(it).account }
        val group = server.groups.create(server.accounts.byId(aliceId.toLong())!!, "Friends", members)
        val number = runBlocking {
            DataSourceManager.userComponent.groupRepo.syncGroup(group.id.toString())
            scope.get<ContactableRepo>().getContactableNumber(GroupContactableId(group.id.toString(), 0L))
        }
        return members.map { it.id.toString() } to openChat(number, ContactableType.GROUP)
    }

    /**
     * Types "@", taps the rows [picks] in the member picker that opens (members' ids, or "header",
     * whose "all" mentions everyone), types [text] and taps send; returns the message's index.
     * With [selectMode], which enters the picker's select mode, each of [picks] is ticked, [ticked] runs, and they are confirmed.
     */
    private fun sendMentioning(chat: ChatRecordFragment, picks: List<String>, text: String, selectMode: ((ContactMentionDialog) -> Unit)? = null, ticked: (ContactMentionDialog) -> Unit = {}): String {
        ModuleTestApp.awaitTrue("chat loaded") { withState(chat.viewModel) { it.contactable } != null }
        val keyboard = chat.binding.etContent.onCreateInputConnection(EditorInfo())
        keyboard.commitText("@", 1)
        val picker = awaitValue("member picker") { (ShadowDialog.getLatestDialog() as? ContactMentionDialog)?.takeIf { it.isShowing } }
        selectMode?.invoke(picker)
        val list = picker.binding.recyclerView
        for (pick in picks) {
            // the row as the list shows it, scrolled to as a person does, whole on the screen
            val key = ModuleTestApp.rowId(pick)
            val position = awaitValue("picker row $pick") { (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it.id() == key }.takeIf { it >= 0 } }
            list.scrollToPosition(position)
            val row = awaitValue("picker row $pick shown") { list.findViewHolderForItemId(key)?.itemView }
            assertTrue("picker row $pick off the screen", onScreen(row))
            ModuleTestApp.tap(if (pick == "header") row.findViewById<View>(R.id.bkg) else row)
        }
        if (selectMode != null) {
            ticked(picker)
            ModuleTestApp.tap(picker.binding.tvConfirm)
        }
        keyboard.commitText(text, 1)
        val before = server.indexes.all().size
        ModuleTestApp.tap(chat.binding.tvSend)
        return sent("$text sent", before)
    }

    /** Whether [view] is shown, with a height, whole within the screen a person sees. */
    private fun onScreen(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return view.isShown && view.height > 0 && at[1] >= 0 && at[1] + view.height <= view.resources.displayMetrics.heightPixels
    }

    /** Bob's conversation list's row of the chat of [record], once listed. */
    private fun listRow(record: ChatRecord): ContactableLastChatRecordModel_ {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        list.supportFragmentManager.beginTransaction().add(android.R.id.content, toRoute<IChatProvider>("/chat/default")!!.startFragment).commitNow()
        return ModuleTestApp.rowModels(list, record.other).first { it.id() == record.other } as ContactableLastChatRecordModel_
    }

    /** Taps the button of the dialog showing now whose text is [label]. */
    private fun confirm(label: String) {
        val dialog: Dialog = awaitValue("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        ModuleTestApp.tap(ModuleTestApp.views(dialog.window!!.decorView, TextView::class.java).first { it.text == label })
    }

    @Test
    fun quotedReplyNamesTheMessageItAnswers() {
        val (_, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val question = send(chat, "Lunch at noon?")

        menu(chat, question, R.string.messages_button_quote)
        ModuleTestApp.awaitTrue("quote shown") { chat.binding.clQuoteChat.visibility == View.VISIBLE }
        val reply = send(chat, "Or at one")
        ModuleTestApp.awaitTrue("quote cleared") { chat.binding.clQuoteChat.visibility != View.VISIBLE }

        val text = record(reply) { it.text.isNotEmpty() }.text
        assertEquals(question, text.getQuoteIndex())
        assertEquals("Or at one", text.filterQuoteRecord().toString())
    }

    /**
     * A message sent as by default (private off) is forwarded from its menu to a member, who
     * decrypts it; a private one is not.
     */
    @Test
    fun normalMessageIsForwardedToAContactWhoDecryptsItAndAPrivateOneIsNot() {
        val (aliceId, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val normal = send(chat, "Lunch at noon")
        ModuleTestApp.tap(chat.binding.ivPrivateMsg)
        val private = send(chat, "Only for Bob")
        // its Forward is greyed and takes no tap: the menu stays open
        menu(chat, private, R.string.messages_button_forward)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.run { assertTrue(isShowing); dismiss() }

        menu(chat, normal, R.string.messages_button_forward)
        val bobName = server.accounts.byId(bobId.toLong())!!.profile["nickname"] as String
        TeamTestKit(server, aliceId).tapText(chat.requireActivity().window.decorView, bobName)
        val before = server.indexes.all().size
        ModuleTestApp.awaitTrue("confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ModuleTestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        val forwarded = sent("forwarded", before)

        ModuleTestApp.signIn(server, BOB)
        record(forwarded) { it.text == "Lunch at noon" }
    }

    @Test
    fun retractedMessageIsWithdrawnFromTheReceiver() {
        val (_, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val index = send(chat, "Wrong chat, sorry")

        menu(chat, index, R.string.retract)

        await("retracted on the server") { server.indexes.all().single().takeIf { it.retracted } }
        record(index) { it.isRetract }
        ModuleTestApp.awaitTrue("retract hint") {
            ModuleTestApp.rowModels(chat.requireActivity(), ModuleTestApp.rowId("$index-hint")).isNotEmpty()
        }
        ModuleTestApp.signIn(server, BOB)
        record(index) { it.isRetract }
    }

    @Test
    fun deletedMessageLeavesOnlyThisList() {
        val (_, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val index = send(chat, "Delete this one")

        menu(chat, index, R.string.delete)

        record(index) { it.isDeleted }
        ModuleTestApp.awaitTrue("row gone") {
            ModuleTestApp.views(chat.requireActivity().window.decorView, RecyclerView::class.java).none { list ->
                (list.adapter as? EpoxyControllerAdapter)?.copyOfModels?.any { it.id() == ModuleTestApp.rowId(index) } == true
            }
        }
        // deleting is this phone's own: the receiver still has it
        ModuleTestApp.signIn(server, BOB)
        record(index) { it.text == "Delete this one" && !it.isRetract }
    }

    @Test
    fun retractAllFromTheChatSettingsWithdrawsEverySentMessage() {
        val (_, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val index = send(chat, "Sent to the wrong person")

        ModuleTestApp.tap(chat.binding.ivMore)
        val (settings, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        ModuleTestApp.tapRow(settings, ModuleTestApp.rowId("retract"))
        confirm(settings.getString(R.string.retract_all_message_confirm))

        await("all retracted on the server") { server.indexes.all().takeIf { all -> all.all { it.retracted } } }
        record(index) { it.isRetract }
        ModuleTestApp.signIn(server, BOB)
        record(index) { it.isRetract || it.text.isEmpty() }
    }

    /** Messages retracted all at once leave the search index, as one retracted alone does. */
    @Test
    fun retractAllTakesTheMessagesOutOfSearch() {
        val (_, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val index = send(chat, "Not for search")
        val fts = scope.get<ChatContentFtsDao>()
        ModuleTestApp.awaitTrue("indexed") { fts.getAllChatContentFts().any { it.index == index } }

        ModuleTestApp.tap(chat.binding.ivMore)
        val (settings, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        ModuleTestApp.tapRow(settings, ModuleTestApp.rowId("retract"))
        confirm(settings.getString(R.string.retract_all_message_confirm))

        record(index) { it.isRetract }
        ModuleTestApp.awaitTrue("out of the index") { fts.getAllChatContentFts().none { it.index == index } }
    }

    /** Bob's chat settings, with another member's opened over them, still clear Bob's messages. */
    @Test
    fun chatSettingsUnderAnothersClearTheirOwnContactsMessages() {
        val (aliceId, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val index = send(chat, "Clear this one")
        ModuleTestApp.tap(chat.binding.ivMore)
        val (settings, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        // the settings of Alice's own contact, a member of the team too
        val self = runBlocking { scope.get<ContactableRepo>().getContactableNumber(ContactContactableId(aliceId, teamId)) }
        ChatSettingActivity.start(settings, IChatProvider.Action.ContactInfoManage, self)
        ModuleTestApp.open(ModuleTestApp.nextStarted())

        ModuleTestApp.tapRow(settings, ModuleTestApp.rowId("clear"))
        confirm(settings.getString(R.string.messages_button_clearmessagehistoryclear))
        record(index) { it.isDeleted }
    }

    @Test
    fun burnAfterReadingMessageIsBurntOnceTheReceiverOpensIt() {
        val (aliceId, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        ModuleTestApp.tap(chat.binding.ivSnapMsg)
        val index = send(chat, "Read me once")
        assertTrue(record(index) { true }.isSnapMsg)

        ModuleTestApp.signIn(server, BOB)
        record(index) { it.text == "Read me once" }
        val bobsChat = openChat(aliceId)
        val delivered = server.im.received(server.im.imId(aliceId.toLong())).size
        click(row(bobsChat, SimpleEpoxyModel(0).id(index, "decrypt").id()), "clickListener", bobsChat.binding.recyclerView)
        record(index) { it.hasSnapped }
        await("snapped sent") { server.im.received(server.im.imId(aliceId.toLong())).getOrNull(delivered) }

        ModuleTestApp.signIn(server, ALICE)
        record(index) { it.hasSnapped }
    }

    @Test
    fun openedChatSendsReadReceipts() {
        val (aliceId, bobId) = aliceAndBob()
        val index = send(openChat(bobId), "Did you read this?")
        assertFalse(record(index) { true }.isReadRemote)

        ModuleTestApp.signIn(server, BOB)
        record(index) { it.text == "Did you read this?" }
        val delivered = server.im.received(server.im.imId(aliceId.toLong())).size
        openChat(aliceId)
        // receipts go out a second after the list has settled
        await("receipt sent") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            server.im.received(server.im.imId(aliceId.toLong())).getOrNull(delivered)
        }

        ModuleTestApp.signIn(server, ALICE)
        // the sent message shows as read
        assertEquals(MESSAGE_RECEIPT, record(index) { it.isReadRemote }.msgState)
    }

    /**
     * In a group of 13 at a common phone size, the picker's rows, Select, and after it Confirm and
     * Cancel are on the screen (Confirm and Cancel only once Select is tapped); the strip at the top
     * shows the three members ticked side by side, each whole with its name, and confirmed they are mentioned in one message.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun mentionedMemberSeesTheGroupMessageMarkedForThem() {
        // members named under several initials, so that the picker shows its letters
        val others = listOf("Anna", "Carl", "Dora", "Emil", "Fay", "Gus", "Hana", "Ivan", "Jo", "Kai", "Lena").mapIndexed { i, name ->
            "139000000%02d".format(i).also { server.accounts.signIn(it).account.profile["nickname"] = name }
        }
        val (ids, chat) = aliceInAGroup(*others.toTypedArray())
        val bobId = ids.first()
        val ticked = listOf(bobId, ids[5], ids.last())
        val before = server.indexes.all().size
        val index = sendMentioning(chat, ticked, " see you at six", { picker ->
            val buttons = listOf(picker.binding.tvConfirm, picker.binding.tvCancel)
            assertTrue(buttons.none { it.isShown })
            assertTrue(onScreen(picker.binding.tvChoice))
            ModuleTestApp.tap(picker.binding.tvChoice)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(buttons.all { onScreen(it) })
        }) { picker ->
            // the strip at the top shows the picks side by side, each whole with its name
            val strip = picker.binding.recyclerView.findViewHolderForItemId(ModuleTestApp.rowId("header"))!!.itemView.findViewById<RecyclerView>(R.id.rv_header)
            val names = ticked.map { server.accounts.byId(it.toLong())!!.profile["nickname"] }
            val shown = Rect().also { assertTrue(strip.getGlobalVisibleRect(it)) }
            val whole = (0 until strip.childCount).map { strip.getChildAt(it) }.filter { item ->
                listOf(item, item.findViewById(R.id.tv_contact)).all { v -> Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height && shown.contains(it) } }
            }
            assertEquals(names, whole.map { it.findViewById<TextView>(R.id.tv_contact).text.toString() })
        }

        ModuleTestApp.signIn(server, BOB)
        val record = record(index) { it.text.endsWith(" see you at six") }
        assertEquals(before + 1, server.indexes.all().size)
        assertEquals(ticked.sorted(), record.text.getAtUserIds().sorted())
        assertTrue(record.isAtMe)
        assertTrue(listRow(record).atMeUnread())
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun onlyAMentionOfBobOrOfEveryoneMarksBobsCopy() {
        val (ids, chat) = aliceInAGroup(CAROL)
        val forCarol = sendMentioning(chat, listOf(ids[1]), " the slides, please")
        val forAll = sendMentioning(chat, listOf("header"), " the meeting moved")

        ModuleTestApp.signIn(server, BOB)
        val toCarol = record(forCarol) { it.text.endsWith(" the slides, please") }
        assertEquals(listOf(ids[1]), toCarol.text.getAtUserIds())
        assertFalse(toCarol.isAtMe)
        assertTrue(record(forAll) { it.text.endsWith(" the meeting moved") }.isAtMe)
    }

    /**
     * The bottom bar's "More" opens the "+" panel, whose labels break only between words; the title
     * bar's settings control opens the group's detail. Text is measured in Robolectric's native graphics.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bottomBarsMoreOpensThePlusPanelAndTheTitleBarsControlTheGroupDetail() {
        val (_, chat) = aliceInAGroup()
        ModuleTestApp.awaitTrue("chat loaded") { withState(chat.viewModel) { it.contactable } != null }
        fun control(bar: View, word: Int) = ModuleTestApp.views(bar, ImageView::class.java).single { it.contentDescription == chat.getString(word) }

        ModuleTestApp.tap(control(chat.binding.clBottomFunc, R.string.more))
        val panel = chat.binding.panelMore
        ModuleTestApp.awaitTrue("+ panel") { panel.isShown && ModuleTestApp.views(panel, TextView::class.java).run { size > 4 && all { it.layout != null } } }
        val labels = ModuleTestApp.views(panel, TextView::class.java)
        assertEquals(chat.getString(R.string.messages_button_camera), labels.first().text.toString())
        for (label in labels) for (line in 0 until label.lineCount - 1) {
            assertTrue("${label.text} breaks mid-word", label.text[label.layout.getLineEnd(line) - 1].isWhitespace())
        }

        ModuleTestApp.tap(control(chat.requireView(), R.string.messages_title_messagemanagement))
        assertEquals("com.renvitro.ime.group.GroupDetailActivity", ModuleTestApp.nextStarted().component?.className)
    }

    @Test
    fun fileSentInTheChatIsSavedToTheVault() {
        val (aliceId, bobId) = aliceAndBob()
        val chat = openChat(bobId)
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        val before = server.indexes.all().size
        MessageMenuItemClick(chat)(R.string.messages_button_localfiles)
        val picker = shadowOf(chat.requireActivity()).nextStartedActivityForResult
        shadowOf(chat.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val index = sent("file sent", before) { it.fileName == "minutes.txt" }

        menu(chat, index, R.string.messages_button_savefilevault)

        await("saved") { ShadowToast.getTextOfLatestToast()?.takeIf { it == chat.getString(R.string.messages_toast_addsaved) } }
        val alice = server.accounts.byId(aliceId.toLong())!!
        await("imported") { server.vault.of(alice, teamId).firstOrNull { it.url.isNotEmpty() } }
        // the vault's copy leaves the message as Bob's app decrypts it
        ModuleTestApp.signIn(server, BOB)
        val received = record(index) { r -> r.fileName == "minutes.txt" && r.taskId == 0L && r.contents.none { it.type == FileType.CRYPTO_TASK } }
        val plain = runBlocking { received.decryptLocalEncryptedFile(app) }.contents.single().content
        assertEquals("Minutes of the meeting", File(Uri.parse(plain).path!!).readText())
        // and Bob, working in the team (whose plan gives the vault), saves the file he received
        TeamTestKit(server, bobId).joined(server.teams.byId(teamId)!!)
        menu(openChat(aliceId), index, R.string.messages_button_savefilevault)
        val bob = server.accounts.byId(bobId.toLong())!!
        await("Bob's copy imported") { server.vault.of(bob, teamId).firstOrNull { it.url.isNotEmpty() } }
    }

    companion object {
        const val ALICE = "13800000001"
        const val BOB = "13800000002"
        const val CAROL = "13800000003"
    }
}
