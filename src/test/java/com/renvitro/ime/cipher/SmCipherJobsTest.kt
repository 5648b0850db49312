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

@RunWith(RobolectricTestRunner::class)
class SmCipherJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** J4: the Koin module binds ISmCipher to SoftGuardian, whose SM2 key comes from the device. */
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

    /** J4/R2: MitavikGuardian keeps its SM2 key in a card container and signs and decrypts there. */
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
}
