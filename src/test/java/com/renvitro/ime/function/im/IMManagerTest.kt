package com.renvitro.ime.function.im

import android.os.Looper
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.function.cross.NotificationFunction
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.msg.Message
import com.renvitro.ime.function.im.msg.MessageType
import com.renvitro.ime.function.im.msg.Receipt
import com.renvitro.ime.function.im.msg.toJson
import com.renvitro.ime.function.im.msg.toMessage
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.OssConfigMutablePref
import com.renvitro.ime.stub.server.ImHub
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.testing.TestAndroidKeyStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** D3/D4 on IM: the user scope's IM binding logs in to the stand-in server's IM service, sends and takes in. */
@RunWith(RobolectricTestRunner::class)
class IMManagerTest {

    private val server = StubServer()
    private lateinit var koin: Koin
    private lateinit var me: String
    private lateinit var peer: String
    private val scope: Scope get() = koin.getUserScope()!!

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        val baseUrl = server.start()
        // What App adds to the data source module: its notifier and reporter.
        val app = module {
            single<NotificationFunction> {
                object : NotificationFunction {
                    override fun showIMNotification(
                        name: String, senderName: String?, isGroup: Boolean, myTeamId: Long,
                        contactableNumber: Long, isAtMe: Boolean, isMuteImMsg: Boolean,
                    ) = Unit
                }
            }
            scope<UserScope> { factory<Reporter> { Reporter { _, _ -> } } }
        }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(getDatasourceModule(), app)
        }.koin
        val pref = koin.get<CommonMutablePref>()
        // What server configuration and the app config store: the server, IM address and IM id prefix.
        pref.customBusinessServer = baseUrl
        pref.imServer = baseUrl
        koin.get<OssConfigMutablePref>().imPrefix = server.im.prefix
        peer = server.accounts.signIn("13800000002").account.id.toString()
        val session = server.accounts.signIn("13800000001")
        pref.token = session.accessToken
        pref.refreshToken = session.refreshToken
        pref.userId = session.account.id.toString()
        pref.isLogin = true
        me = pref.userId
        DataSourceManager.userLogin(me)
    }

    @After
    fun tearDown() {
        DataSourceManager.userLogout("test end")
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        server.stop()
    }

    private fun <T : Any> await(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun readReceiptGoesToThePeerThroughTheIMService() {
        runBlocking { scope.get<MessageReceiptUseCase>().sendMessageReceipt(peer, listOf("r9")) }

        val delivery = await("delivery") { server.im.received(server.im.prefix + peer).firstOrNull() }
        assertEquals(server.im.prefix + me, delivery.sender)
        val message = delivery.content.toMessage() as Message<*>
        assertEquals(MessageType.MESSAGE_RECEIPT.type, message.type)
        assertEquals(listOf("r9"), (message.data as Receipt).indexes)
    }

    @Test
    fun peersReceiptMarksTheSentRecordReadRemotely() {
        val records = scope.get<ChatRecordUseCase>()
        val sent = ChatRecord(
            index = "r1", other = 1, sender = me, type = FileType.TEXT, time = 1_000, attribute = 0,
            metadata = "", teamId = 0, flag = 0,
            contents = listOf(ChatContent("r1", "你好", FileType.TEXT, null, null, 0)),
        )
        runBlocking { records.addChatRecord(sent) }

        val receipt = Message(MessageType.MESSAGE_RECEIPT.type, System.currentTimeMillis(), Receipt(0, listOf("r1")))
        server.im.send(server.im.prefix + peer, ImHub.SINGLE, server.im.prefix + me, ImHub.TEXT, receipt.toJson())

        val read = await("remote read") { runBlocking { records.getChatRecord("r1") }?.takeIf { it.isReadRemote } }
        assertTrue(read.sendToOthers)
    }
}
