package com.renvitro.ime.cipher

import com.renvitro.ime.cipher.di.smCipherKoinModule
import com.renvitro.ime.cipher.guardian.mitavik.MitavikGuardian
import com.renvitro.ime.cipher.guardian.soft.SoftGuardian
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.renvitro.ime.stub.server.StubServer
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SmCipherJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The Koin module binds ISmCipher to SoftGuardian, whose SM2 key comes from the device. */
    @Test
    fun softGuardianThroughKoinEncryptsDecryptsSignsAndVerifies() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(smCipherKoinModule)
        }.koin
        val cipher = koin.get<ISmCipher>()
        assertTrue(cipher is SoftGuardian)
        val pub = (cipher as Guardian).getOrGenerateSm2PubKey()
        assertEquals(65, pub.size)

        val plain = "hello 你好".toByteArray()
        val encrypted = cipher.sm2Encrypt(pub, plain, false)
        assertArrayEquals(plain, cipher.sm2Decrypt(null, encrypted, false))

        val signature = cipher.sm2Sign(null, plain)
        assertTrue(cipher.sm2VerifySignature(pub, plain, signature))
        assertFalse(cipher.sm2VerifySignature(pub, "other".toByteArray(), signature))
    }

    /** MitavikGuardian keeps its SM2 key in a card container and signs and decrypts there. */
    @Test
    fun mitavikGuardianSignsAndDecryptsOnTheCard() {
        val context = RuntimeEnvironment.getApplication()
        val guardian = MitavikGuardian.getInstance(context, Guardian.Container("app", "con", 1))
        guardian.populateCachedSN()
        assertEquals("89860012345678901234", guardian.cachedSN)

        val pub = guardian.getOrGenerateSm2PubKey()
        assertTrue(guardian.isInitialized())
        val data = "card job".toByteArray()
        val signature = guardian.sm2Sign(null, data)
        assertTrue(SmCipher().sm2VerifySignature(pub, data, signature))

        val secret = ByteArray(16) { it.toByte() }
        assertArrayEquals(secret, guardian.sm2Decrypt(null, SmCipher().sm2Encrypt(pub, secret, false), false))
    }

    /**
     * IBC: one user's SM9 encryption and signature, with the keys the key centre hands out at login
     * and in the argument order of the app's SM9 tactics, are opened and verified by another user;
     * a third identity's key opens nothing and a changed message fails the check.
     */
    @Test
    fun sm9BetweenTwoUsersKeysFromTheKeyCentre() {
        val server = StubServer()
        val (alice, bob) = listOf("13800000011", "13800000012").map { server.accounts.signIn(it).account }
        val (a, b) = listOf(alice, bob).map { user -> server.kgc.user(user).mapValues { (it.value as? String)?.let(Base64.getDecoder()::decode) } }
        val cipher: ISmCipher = SoftGuardian.getInstance(RuntimeEnvironment.getApplication())
        val key = ByteArray(64) { it.toByte() }

        val sealed = cipher.sm9Encrypt(bob.id.toString(), key, a["encPubKey"], a["ge"])
        assertArrayEquals(key, cipher.sm9Decrypt(bob.id.toString(), b["encUser"], sealed))
        assertTrue(runCatching { cipher.sm9Decrypt(alice.id.toString(), a["encUser"], sealed) }.isFailure)

        val signature = cipher.sm9Sign(a["signUser"], key, a["gs"])
        assertTrue(cipher.sm9VerifySignature(alice.id.toString(), key, signature, b["signPubKey"], b["gs"]))
        assertFalse(cipher.sm9VerifySignature(bob.id.toString(), key, signature, b["signPubKey"], b["gs"]))
        assertFalse(cipher.sm9VerifySignature(alice.id.toString(), key + 1.toByte(), signature, b["signPubKey"], b["gs"]))
    }
}
