/*
 * Tests the proto DataStore wrappers. A user's selfie written through Koin's user scope is stored
 * encrypted and can be reread by a new store with the same key. A store opened with another key
 * fails with IOException. Each account's contact selections are split out of one shared legacy
 * file. reopen models a new process by copying the file to a fresh name, since DataStore does not
 * allow two active stores on one file in a process.
 */
package com.renvitro.ime.persistent

import androidx.datastore.dataStoreFile
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.data.persistent.proto.ContactableMap
import com.renvitro.ime.persistent.proto.ContactablePersistentDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStore
import com.renvitro.ime.persistent.proto.SelfiePersistentDataStore
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProtoDataStoreTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** What a new process finds: the bytes on disk, copied to a file no open store holds. */
    private fun reopen(fileName: String, copyName: String, key: ByteArray?) =
        SelfiePersistentDataStore(context, copyName, key, false).also {
            // The copy runs after the constructor returns but before the caller's first read of
            // data.
            context.dataStoreFile(fileName).copyTo(context.dataStoreFile(copyName))
        }

    @Test
    fun selfieSurvivesARestartEncrypted() = runBlocking<Unit> {
        startLocalData("proto").createUserScope("7").get<SelfieDataStore>()
            .updateSelfie { it.toBuilder().setId("7").setNickname("Ann").build() }
        // A fresh Koin and user scope give a new store object, which must read the nickname back
        // from disk.
        val again = startLocalData("proto").createUserScope("7").get<SelfieDataStore>()
        assertEquals("Ann", again.getSelfie()?.nickname)

        val bytes = context.dataStoreFile("shannon_user_7/user.pb").readBytes()
        // Decoding binary bytes as text is lossy, but it is enough to find an ASCII header and to
        // confirm the name is not in clear.
        assertTrue(bytes.decodeToString().startsWith("encrypt_pb"))
        assertFalse(bytes.decodeToString().contains("Ann"))
        // The copy is read with the same key that the user-data spec in startLocalData is given.
        val restarted = reopen("shannon_user_7/user.pb", "restarted.pb", testKeyMaterial)
        assertEquals("Ann", restarted.data.first().nickname)
    }

    @Test
    fun aWrongKeyCannotReadTheStore() = runBlocking<Unit> {
        val store = SelfiePersistentDataStore(context, "keyed.pb", testKeyMaterial, false)
        store.updateData { it.toBuilder().setId("8").setNickname("Bo").build() }
        // The key is 32 bytes that are all 1, unlike testKeyMaterial, whose bytes run 0 to 31.
        val wrongKey = reopen("keyed.pb", "wrong.pb", ByteArray(32) { 1 })
        // The inner runBlocking is needed because the assertThrows lambda cannot suspend.
        assertThrows(IOException::class.java) { runBlocking { wrongKey.data.first() } }
    }

    @Test
    fun eachAccountMigratesItsSelectionsFromTheSharedLegacyFile() = runBlocking<Unit> {
        val id = { it: String -> ContactableId.newBuilder().setId(it).build() }
        // The legacy file is a plain, unencrypted ContactableMap whose keys carry the account id
        // as a prefix, "1_chat" and "2_chat".
        context.dataStoreFile("selected_contactable.pb").apply { parentFile?.mkdirs() }.writeBytes(
            ContactableMap.newBuilder().putSelectedContactable("1_chat", id("a"))
                .putSelectedContactable("2_chat", id("b")).build().toByteArray()
        )
        val store = { user: String ->
            ContactablePersistentDataStore(context, user, "u$user.pb", "selected_contactable.pb", testKeyMaterial, false)
        }
        // Each account's store keeps only its own entries with the prefix removed, so user "1"
        // sees "chat" mapped to "a" and user "2" sees it mapped to "b".
        assertEquals("a", store("1").data.first().selectedContactableMap["chat"]?.id)
        assertEquals("b", store("2").data.first().selectedContactableMap["chat"]?.id)
    }
}
