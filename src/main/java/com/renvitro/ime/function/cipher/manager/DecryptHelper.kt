/*
 * Turns a serialized packed message into decrypted payloads. Callers first parse a stream with
 * parseToProtocolMsg and then pass the result to decryptPayloads. The header's cipher suite is
 * split at its last underscore: the part before names the strategy, and the part after names the
 * symmetric cipher. The strategy decides whether a group key is fetched, and the tactic then
 * verifies the signature and derives the message key. Each payload becomes either decrypted text,
 * or a local encrypted file plus an optional upload destination.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.utils.ControlledRunner
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.data.cryptotask.entity.IUri
import com.renvitro.ime.data.cryptotask.entity.OSSDestination
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.data.vault.domain.LocalVaultUseCase
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.strategy.CryptoException
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.util.EncryptedFileSaver
import com.renvitro.ime.function.cipher.util.FileSourceWithMetadata
import com.renvitro.ime.function.cipher.util.getPayloadInputStream
import com.renvitro.ime.function.cipher.util.isLocalVault
import com.google.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.InputStream
import timber.log.Timber

class DecryptHelper(
    private val context: Context,
    private val cipherUseCase: CipherUseCase,
    private val ossUpDownloader: OSSUpDownloader,
    private val localVaultUseCase: LocalVaultUseCase,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    private val chatRecordUseCase: ChatRecordUseCase,
    private val encryptedFileSaver: EncryptedFileSaver
) {
    /**
     * Shared by every decryptPayloads call on this instance and keyed by the hash of the derived
     * file name.
     */
    private val fileDownloadControlledRunner = ControlledRunner<IUri>()

    /**
     * The stream is closed whether or not parsing succeeds. Malformed protobuf becomes a
     * CryptoException with a localized message, and other exceptions propagate unchanged.
     */
    fun parseToProtocolMsg(inputStream: InputStream): ProtocolMsg.PackedMessage = inputStream.use {
        try {
            ProtocolMsg.PackedMessage.parseFrom(it)
        }catch (e: InvalidProtocolBufferException) {
            throw CryptoException(context.getString(R.string.encrypt_msg_tampered))
        }
    }

    /**
     * senderId is used only for the group key lookup.
     */
    suspend fun decryptPayloads(task: CryptoTask, decryptTactic: ICryptoTactic, protocolMsg: ProtocolMsg.PackedMessage, sourceUri: SourceUri, senderId: String? = null): List<PlainPayload> {
        val cipherStrategy = getCipherStrategy(protocolMsg)
        val groupKey = getGroupKey(cipherStrategy, task.teamId, protocolMsg.contactsList, senderId)
        // The signature is checked with the group key before any key derivation or payload
        // decryption happens.
        decryptTactic.verifySignature(protocolMsg, groupKey)

        // If the suite's suffix names no known cipher, error throws IllegalStateException with a
        // localized message.
        val cipher = protocolMsg.header.symmetricCipherOrNull() ?: error(context.getString(R.string.unknown_encrypt_strategy))
        val encryptKey = decryptTactic.generateDecryptKey(protocolMsg.contactsList, groupKey, cipher)

        // This flag only switches on debug logging.
        val isMulti = protocolMsg.payloadsList.size > 1
        
        return protocolMsg.payloadsList.mapIndexed { index, protoPayload ->
            if (protoPayload.isPureText || protoPayload.payloadType == FileType.TEXT.number) {
                val text = decryptTactic.decryptText(protoPayload.payloadContent.toByteArray(), encryptKey, cipher)
                PlainPayload(encryptKey, TextSource(text), null)
            } else {
                // File payloads each get a key derived from their index, so payloads 0 and 2 of
                // one message use different keys.
                val payloadKey = decryptTactic.derivePayloadKey(encryptKey, cipher.ivLength, index)
                val encryptedContent = protoPayload.payloadContent.toByteArray()
                // The decrypted content of a file payload is a path, and the file bytes are
                // fetched later through it.
                val payloadPath = decryptTactic.decryptText(encryptedContent, payloadKey, cipher)
                // For example, "a/b/photo" with ext "jpg" gives "photo.jpg", and an empty ext
                // keeps "photo".
                val fileName = getFileNameFromPayloadPath(payloadPath, protoPayload.payloadFileExt)
                if (isMulti) Timber.d("payloadPath: $payloadPath, payload hash = ${protoPayload.hash}")
                // Concurrent requests for the same file share one download
                val encryptedFileUri = fileDownloadControlledRunner.joinPreviousOrRun(fileName.hashCode().toLong()) {
                    // A file already recorded for this payload hash is reused; otherwise the file
                    // named fileName under "encrypt_file" is used.
                    cryptoTaskUseCase.getEncryptedFileOfDigest(protoPayload.hash) ?: encryptedFileSaver.getEncryptedFile("encrypt_file", fileName).run {
                        try {
                            // The file is fetched again if it is empty or shorter than the
                            // declared size. For example, with 1000 declared bytes and 600 on
                            // disk, it is downloaded again.
                            if (length() == 0L || length() < protoPayload.payloadFileSize.toLong()) {
                                val payloadInputStream = sourceUri.getPayloadInputStream(payloadPath, ossUpDownloader, chatRecordUseCase)
                                val decryptedStream = decryptTactic.decryptFile(payloadInputStream, payloadKey, cipher)
                                encryptedFileSaver.copyToAESFile(decryptedStream, fileName, this, protoPayload)
                            } else FileSource(this).sourceUri.uri
                        } catch (e: Exception) {
                            // The file is deleted on any failure, so a later attempt starts
                            // without leftover bytes.
                            delete()
                            throw e
                        }
                    }
                }
                // Local vault sources look up their OSS path, and other sources use the payload
                // path. A null path means no destination.
                val ossPath = if(sourceUri.isLocalVault) localVaultUseCase.getVaultFileOSSPath(sourceUri.path) else payloadPath
                PlainPayload(payloadKey, FileSourceWithMetadata(encryptedFileUri.mergeUriQuery(protoPayload.payloadFileMeta), protoPayload.payloadFileName, protoPayload.payloadFileMeta), ossPath?.let { OSSDestination(it, task.id, index, true) })
            }
        }
    }

    /**
     * Only the last contact is used, and contacts.last() runs before the strategy check, so an
     * empty list throws even when no group key is needed. If no key is needed or the lookup
     * returns null, the result is an empty string.
     */
    private suspend fun getGroupKey(strategy: CipherStrategy, teamId: Long, contacts: List<ProtocolMsg.MessageContact>, senderId: String?): String = contacts.last().takeIf { strategy.needGroupKey }?.let {
        cipherUseCase.getGroupDecryptKey(it.id, it.keyVersion, teamId, senderId)
    } ?: ""

    /**
     * The name is taken after the last "/" first, then after File.separator. A path with neither
     * separator is kept whole.
     */
    private fun getFileNameFromPayloadPath(payloadPath: String, ext: String) = payloadPath.substringAfterLast("/", "").ifEmpty { payloadPath.substringAfterLast(File.separator) }.let { if(ext.isNotEmpty()) "$it.$ext" else it }

    /**
     * For example, the suite "A_B_C" gives strategy "A_B" and cipher "C".
     */
    fun getCipherStrategy(protocolMsg: ProtocolMsg.PackedMessage) = CipherStrategy.fromName(protocolMsg.header.cipherSuite.substringBeforeLast('_'))

    private fun ProtocolMsg.MessageHeader.symmetricCipherOrNull() = SymmetricCipher.fromName(cipherSuite.substringAfterLast('_'))

    /**
     * key holds the message key for text and the per-index key for files, and destination is null
     * for text.
     */
    class PlainPayload(
        val key: ByteArray?,
        val terminal: CryptoNav,
        val destination: CryptoNav?
    )
}
