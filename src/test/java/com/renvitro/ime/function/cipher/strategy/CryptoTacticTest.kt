package com.renvitro.ime.function.cipher.strategy

import android.util.Base64
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.GroupEncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.function.cipher.manager.RootKeyProvider
import com.renvitro.ime.function.cipher.startFunctionKoin
import com.renvitro.ime.persistent.map.EncryptedFileKeyPref
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner

/**
 * The tactics the app binds per strategy encrypt a message that the right key opens and a
 * wrong key does not. The IBC (SM9) tactics are not run: no served package does SM9.
 */
@RunWith(RobolectricTestRunner::class)
class CryptoTacticTest {

    private lateinit var scope: Scope

    private val tactics get() = scope.get<Multibinding<CipherStrategy, ICryptoTactic>>()

    private val cipher = SymmetricCipher.SM4_CTR

    @Before
    fun setUp() {
        scope = startFunctionKoin()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** PFV (groups): the message is signed and its key wrapped with the group key. */
    @Test
    fun groupMessageOpensWithTheGroupKeyAndIsRefusedWithAnother() = runBlocking<Unit> {
        val tactic = tactics[CipherStrategy.PFV]!!
        val spec = GroupEncryptSpec(groupId = "g1", groupKey = "group key v3", version = 3)
        val task = EncryptTask(TextSource("你好，群"), FileType.TEXT, to = 7)
        val key = tactic.generateEncryptKey(cipher)

        val message = tactic.toProtocolMsg(key, task, spec, task.sources)

        tactic.verifySignature(message, spec.groupKey)
        val opened = tactic.generateDecryptKey(message.contactsList, spec.groupKey, cipher)
        assertEquals("你好，群", tactic.decryptText(message.payloadsList.single().payloadContent.toByteArray(), opened, cipher))

        assertThrows(IllegalStateException::class.java) {
            runBlocking { tactic.verifySignature(message, "group key v2") }
        }
    }

    /** A stored file is sent under the key it is kept under: its root key carries every byte of it. */
    @Test
    fun rootKeyOfAStoredFileIsTheKeyItIsKeptUnder() = runBlocking<Unit> {
        val keys = scope.get<EncryptedFileKeyPref>()
        val rootKey = RootKeyProvider(keys).getRootKey(FileSource("/files/cipher/sfile/f1")).toByteArray(Charsets.ISO_8859_1)

        assertArrayEquals(keys.retrieveKey("f1"), tactics[CipherStrategy.PFV]!!.derivePayloadKey(rootKey, cipher.ivLength, 0))
    }

    /** PKC: the key is wrapped for the sender and the receiver, each under its own SM2 public key. */
    @Test
    fun pkcKeyOpensForSenderAndReceiverAndNotUnderAnotherKeyVersion() = runBlocking<Unit> {
        val tactic = tactics[CipherStrategy.PKC]!!
        val smCipher = scope.get<ISmCipher>()
        val (receiverPrivate, receiverPublic) = smCipher.sm2GenerateKeyPair(false)
        val spec = ContactEncryptSpec(
            userId = "20002", pubKey = Base64.encodeToString(receiverPublic, Base64.NO_WRAP),
            version = 4, strategy = CipherStrategy.PKC, symmetricCipher = cipher,
        )
        val key = tactic.generateEncryptKey(cipher)

        val contacts = tactic.messageContacts(key, spec)

        assertEquals(listOf("10001", "20002"), contacts.map { it.id })
        assertArrayEquals(key, tactic.generateDecryptKey(contacts, "", cipher))
        assertArrayEquals(key, smCipher.sm2Decrypt(receiverPrivate, contacts[1].keyContent.toByteArray(), false))

        val otherVersion = contacts.map { it.toBuilder().setKeyVersion(it.keyVersion + 1).build() }
        assertThrows(PkcKeyChangedException::class.java) {
            runBlocking { tactic.generateDecryptKey(otherVersion, "", cipher) }
        }
    }
}
