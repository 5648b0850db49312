package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.function.cipher.util.IndexUtil
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.renvitro.ime.stub.server.ApiError
import com.renvitro.ime.stub.server.StubServer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.robolectric.RobolectricTestRunner

/** A copied index decrypted through the crypto task manager the user scope starts. */
@RunWith(RobolectricTestRunner::class)
class CryptoTaskManagerTest {

    private val server = StubServer()
    private val indexLookups = AtomicInteger()
    private val scope: Scope get() = GlobalContext.get().getUserScope()!!
    private val tasks get() = scope.get<CryptoTaskUseCase>()

    @Before
    fun setUp() {
        // The server refuses every index lookup (a code the task keeps no own state for).
        server.api("GET", "index") { indexLookups.incrementAndGet(); throw ApiError(4010, "索引不可用") }
        startAppKoin(server)
    }

    @After
    fun tearDown() = stopAppKoin(server)

    private fun copied(index: String) = "看看" + IndexUtil.indexValue2ZeroWidthString(index)

    /** The task fails with the server's error and the keyboard, as the task in front, is told why. */
    @Test
    fun indexTheServerRefusesFailsAndTheKeyboardIsTold() {
        // The keyboard's failure handler, registered as the IME registers its own.
        val qualifier = named(FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName())
        val handlers = MultibindingImpl<FunctionErrorHandler.Type, FunctionErrorHandler>(scope, qualifier, FunctionErrorHandler::class)
        scope.declare<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(handlers, qualifier)
        val told = AtomicReference<Pair<Throwable, String?>>()
        handlers.collect(FunctionErrorHandler.Type.IME_DECRYPT, FunctionErrorHandler { t, msg, _ -> told.set(t to msg) })

        scope.get<CryptoTaskManager>().decrypt(listOf(copied("1a2b3c4d")))

        val (throwable, message) = awaitValue("failure") { told.get() }
        assertEquals(4010, (throwable as NetworkApiException).code)
        assertEquals(throwable.message, message)
        assertEquals(1, indexLookups.get())
        // A failed task with no chat record behind it is dropped.
        assertNull(runBlocking { tasks.getTaskByIndex("1a2b3c4d") })
    }

    /** An index whose message is stored already is shown from the record, without asking the server. */
    @Test
    fun indexHeldLocallyIsTakenFromTheRecord() {
        val record = ChatRecord(
            index = "5e6f7a8b", other = 1, sender = "20002", type = FileType.TEXT, time = 1_000,
            attribute = 0, metadata = "", teamId = 0, flag = 1,
            contents = listOf(ChatContent("5e6f7a8b", "早", FileType.TEXT, null, null, 0)),
        )
        runBlocking { scope.get<ChatRecordUseCase>().addChatRecord(record) }

        scope.get<CryptoTaskManager>().decrypt(listOf(copied("5e6f7a8b"), copied("5e6f7a8b")))

        awaitValue("decrypted task") {
            runBlocking { tasks.getTaskByIndex("5e6f7a8b") }?.takeIf { it.state == CryptoTaskState.CRYPT_SUCCESS }
        }
        assertEquals(0, indexLookups.get())
    }
}
