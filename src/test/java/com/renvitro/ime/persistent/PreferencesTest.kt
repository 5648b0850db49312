/*
 * Tests the MMKV-backed preference stores that startLocalData wires up: values surviving a fresh
 * Koin start, migrations of version-0 common and user files to version 2, and the per-user key
 * store. The mmkv helper opens the same files the code under test reads. A test can therefore seed
 * legacy keys before startLocalData and check what remains afterwards. Distinct file prefixes keep
 * each test's files apart. startLocalData stops any running Koin before starting its own, and
 * tearDown stops the last one.
 */
package com.renvitro.ime.persistent

import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.di.ENCRYPTED_USER_MAP_STORE
import com.renvitro.ime.persistent.map.ImePref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import com.renvitro.ime.persistent.map.UserKeyPref
import com.renvitro.ime.persistent.store.PersistentMapStore
import com.renvitro.ime.persistent.map.UserGuidePref
import com.renvitro.ime.persistent.map.UserPref
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    /**
     * MMKV must be initialized before mmkvWithID, and this helper may run before the code under
     * test has done that.
     */
    private fun mmkv(id: String): MMKV {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // The id is the spec's file name, prefix plus name, such as "v0" + "common.kv" giving
        // "v0common.kv".
        return MMKV.mmkvWithID(id, MMKV.SINGLE_PROCESS_MODE, null)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun commonPrefsSurviveARestart() {
        val pref = startLocalData("restart").get<CommonMutablePref>()
        pref.token = "session"
        pref.isLogin = true
        // Every startLocalData call builds new Koin objects over the same files, so this read and
        // the one below see only what was persisted, as after a restart.
        val isLogin = runBlocking { startLocalData("restart").get<CommonPref>().isLoginFlow.first() }
        val restarted = startLocalData("restart").get<CommonPref>()
        assertEquals("session", restarted.token)
        assertTrue(restarted.isLogin)
        assertTrue(isLogin)
    }

    @Test
    fun commonPrefsMigrateFromVersion0() {
        mmkv("v0common.kv").apply {
            putString("user_phone", "13800000000")
            putString("device_uuid", "uuid")
            putInt("last_skb_type", 7)
            putInt("cn_skb_prefer_type", 3)
        }
        // Resolving the preference after seeding version-0 keys is enough for the asserts below to
        // see migrated values.
        val imePref = startLocalData("v0").get<ImePref>()
        // The seeded lastSkbType of 7 is expected back as 1, while cnSkbPreferType keeps its 3.
        assertEquals(1, imePref.lastSkbType)
        assertEquals(3, imePref.cnSkbPreferType)
        val stored = mmkv("v0common.kv")
        assertFalse(stored.containsKey("user_phone"))
        assertFalse(stored.containsKey("device_uuid"))
        // The version key reads 2 once the common-store migrations have run.
        assertEquals(2, stored.getInt("LocalPersistentStore_Version", 0))
    }

    @Test
    fun userPrefsMigrateFromVersion0() {
        mmkv("v0user_42.kv").apply {
            putLong("team_id", 7)
            putBoolean("is_showed_team_invite_guide", true)
            putBoolean("is_show_set_password_guide", false)
            putString("im_user_sig", "sig")
        }
        // Before version 1 the flags were kept per team, in a store of their own.
        mmkv("v0user_42_7.kv").putBoolean("snap_msg_enable", true)

        // The seeded team_id of 7 matches the legacy per-team file v0user_42_7.kv, whose snap flag
        // UserPref is expected to report.
        val koin = startLocalData("v0")
        // User id "42" makes the user specs resolve to the v0user_42 files seeded above.
        val userPref = koin.createUserScope("42").get<UserPref>()

        assertTrue(userPref.isSnapMsgEnable)
        assertFalse(userPref.isPrivateMsgEnable)
        // The same user scope is looked up by its id to read the guide preference.
        assertTrue(koin.getScope("user koin scope").get<UserGuidePref>().isShowedSetPasswordGuide)
        val stored = mmkv("v0user_42.kv")
        // The legacy guide booleans fold into one int: 1 or (1 shl 10) is 1 + 1024 = 1025.
        assertEquals(1 or (1 shl 10), stored.getInt("guide_flag", 0))
        assertFalse(stored.containsKey("is_showed_team_invite_guide"))
        assertFalse(stored.containsKey("im_user_sig"))
        assertEquals(2, stored.getInt("LocalPersistentStore_Version", 0))
    }

    @Test
    fun userKeyPrefsKeepTheirKeysThroughTheRetiredMigration() {
        // A user without an id gets in-memory stores, which need no Android keystore.
        val scope = startLocalData("keys").createUserScope("")
        // Writes through the raw map store, under the same key the typed UserKeyPref reads.
        val store = scope.get<PersistentMapStore>(named(ENCRYPTED_USER_MAP_STORE))
        store.putInt("ibc_version", 3)
        assertEquals(3, scope.get<UserKeyPref>().ibcVersion)
        // The store's version stays at 1.
        assertEquals(1, store.actualVersion)
    }

    @Test
    fun userKeysStoredAfterADecryptionAreTheOnesRead() {
        val keys = startLocalData("newkeys").createUserScope("").get<UserKeyMutablePref>()
        keys.isIbcPrivateKeyEncrypted = true
        keys.ibcEncryptPriKey = "AQI="
        keys.ibcSignPriKey = "AwQ="
        // The decrypt function here reverses each key's bytes, so the assert checks that the
        // reversed result was stored and that it is what is read back.
        keys.decryptIbcPrivateKeyIfNecessary { e, s -> e.reversedArray() to s.reversedArray() }
        assertArrayEquals(byteArrayOf(2, 1), keys.getIbcEncryptPriKeyBytes())
        // a later login stores the keys it gets as they come, not encrypted
        keys.ibcEncryptPriKey = "BQY="
        keys.ibcSignPriKey = "Bwg="
        // Values set after decryption are read back as stored, with no reversal applied.
        assertArrayEquals(byteArrayOf(5, 6), keys.getIbcEncryptPriKeyBytes())
        assertArrayEquals(byteArrayOf(7, 8), keys.getIbcSignPriKeyBytes())
    }
}
