/*
 * Exercises the IM path of the user scope in both directions against a StubServer. setUp makes the
 * peer's account first, then starts the app's Koin, which signs in the test's own user and logs in
 * its user scope. Both ids are kept as strings. On the hub, an address is the hub's prefix
 * followed by the account id. The first test sends a read receipt and reads it back from the
 * peer's hub inbox. The second stores a sent record, has the hub deliver the peer's receipt, and
 * polls the record until it is marked read remotely.
 */
package com.renvitro.ime.function.im

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.function.cipher.awaitValue
import com.renvitro.ime.function.cipher.startAppKoin
import com.renvitro.ime.function.cipher.stopAppKoin
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.msg.Message
import com.renvitro.ime.function.im.msg.MessageType
import com.renvitro.ime.function.im.msg.Receipt
import com.renvitro.ime.function.im.msg.toJson
import com.renvitro.ime.function.im.msg.toMessage
import com.renvitro.ime.stub.server.ImHub
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner

/** The user scope's IM binding logs in to the stand-in server's IM service, sends and takes in. */
@RunWith(RobolectricTestRunner::class)
class IMManagerTest {

    private val server = StubServer()
    private lateinit var me: String
    private lateinit var peer: String
    /**
     * Looked up on each use because startAppKoin creates the scope in setUp; reading it before
     * then, or after tearDown, fails on the !!.
     */
    private val scope: Scope get() = GlobalContext.get().getUserScope()!!

    @Before
    fun setUp() {
        // The peer's account is made before the app logs in, and only its id is kept.
        peer = server.accounts.signIn("13800000002").account.id.toString()
        me = startAppKoin(server)
    }

    @After
    fun tearDown() = stopAppKoin(server)

    @Test
    fun readReceiptGoesToThePeerThroughTheIMService() {
        // No record with index "r9" exists, so this test only checks that the receipt is
        // delivered.
        runBlocking { scope.get<MessageReceiptUseCase>().sendMessageReceipt(peer, listOf("r9")) }

        // Polls the peer's hub inbox while running the main looper, for up to 15 seconds
        // (awaitValue's limit).
        val delivery = awaitValue("delivery") { server.im.received(server.im.prefix + peer).firstOrNull() }
        assertEquals(server.im.prefix + me, delivery.sender)
        val message = delivery.content.toMessage() as Message<*>
        assertEquals(MessageType.MESSAGE_RECEIPT.type, message.type)
        assertEquals(listOf("r9"), (message.data as Receipt).indexes)
    }

    @Test
    fun peersReceiptMarksTheSentRecordReadRemotely() {
        val records = scope.get<ChatRecordUseCase>()
        // sender = me and index "r1" make this a record the user sent, which the receipt below
        // names.
        val sent = ChatRecord(
            index = "r1", other = 1, sender = me, type = FileType.TEXT, time = 1_000, attribute = 0,
            metadata = "", teamId = 0, flag = 0,
            contents = listOf(ChatContent("r1", "你好", FileType.TEXT, null, null, 0)),
        )
        runBlocking { records.addChatRecord(sent) }

        val receipt = Message(MessageType.MESSAGE_RECEIPT.type, System.currentTimeMillis(), Receipt(0, listOf("r1")))
        // Delivered as the peer, in a single conversation, to the user's hub address, with the
        // receipt as JSON text.
        server.im.send(server.im.prefix + peer, ImHub.SINGLE, server.im.prefix + me, ImHub.TEXT, receipt.toJson())

        // getChatRecord gives the record each time, so takeIf holds the wait until isReadRemote
        // turns true.
        val read = awaitValue("remote read") { runBlocking { records.getChatRecord("r1") }?.takeIf { it.isReadRemote } }
        assertTrue(read.sendToOthers)
    }
}
