/*
 * Turns a crypto task's single source into a package of decrypted payloads and saves the results.
 * downloadAndDecrypt calls retrievePayloads, which takes a cached package keyed by source path or
 * builds one with getPayloadPackage. That method either wraps a pure-text local chat record
 * directly, or parses the protobuf stream, picks the tactic for the message's cipher strategy and
 * lets DecryptHelper decrypt it. downloadSuccess then stores each payload's terminal and
 * destination under the task id.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context

import androidx.collection.LruCache

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.util.ProtocolMsgBuffer
import com.renvitro.ime.function.cipher.util.getProtocolMsgInputStream
import com.renvitro.ime.function.cipher.util.isLocalMsg

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class DownloadFileCipherManager(
    private val context: Context,
    private val decryptHelper: DecryptHelper,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    private val chatRecordUseCase: ChatRecordUseCase,
    private val updateCryptoTaskUseCase: UpdateCryptoTaskUseCase,
    private val ossUpDownloader: OSSUpDownloader,
    private val protocolMsgBuffer: ProtocolMsgBuffer,
    private val strategies: Multibinding<CipherStrategy, ICryptoTactic>
) : CipherManagerTemplate(context, cryptoTaskUseCase) {

    /**
     * Holds up to 16 packages by source path; only packages whose every payload has a destination
     * are stored, so partial results are rebuilt on the next call.
     */
    private val payloadPackageCache = LruCache<String, PayloadPackage>(16)

    override suspend fun encryptAndUpload(task: CryptoTask) {
        throw NotImplementedError()
    }

    override suspend fun downloadAndDecrypt(task: CryptoTask) {
        retrievePayloads(task)
    }

    /**
     * Decrypting up/download tasks get CRYPT_SUCCESS written before the terminals, both inside
     * NonCancellable; other tasks only get terminals and destinations stored.
     */
    private suspend fun downloadSuccess(task: CryptoTask, payloadPackage: PayloadPackage) {
        if (task.isUpDownloadTask && task.isDecrypt) {
            // 不可取消，保证任务状态和结果一定写入
            withContext(NonCancellable) {
                updateCryptoTaskUseCase.updateTask(task.copy(state = CryptoTaskState.CRYPT_SUCCESS))
                updatePayloadTerminals(payloadPackage, task.id)
            }
        } else {
            updatePayloadTerminals(payloadPackage, task.id)
        }
    }

    /**
     * Every terminal and each non-null destination is stamped with the task id as cid; for example
     * two payloads with one destination save two terminals and one destination.
     */
    private suspend fun updatePayloadTerminals(payloadPackage: PayloadPackage, cid: Long) {
        val terminals = payloadPackage.payloads.map { it.terminal.copy(cid = cid) }
        cryptoTaskUseCase.updateTerminals(terminals)

        val destinations = payloadPackage.payloads.mapNotNull { it.destination?.copy(cid = cid) }
        cryptoTaskUseCase.updateDestinations(destinations)
    }

    internal suspend fun retrievePayloads(task: CryptoTask): PayloadPackage {
        val source = cryptoTaskUseCase.getSources(task.id).apply {
            // Exactly one source is required; zero or several throw IllegalArgumentException
            // before anything is read.
            require(size == 1)
        }.first().sourceUri

        // A cache hit skips the ONGOING update and decryption, yet downloadSuccess still runs so
        // this task id gets its own terminal rows.
        val cache = payloadPackageCache[source.path] ?: getPayloadPackage(task, source)
        // An empty payload list passes this check, since all on an empty list is true.
        if (cache.payloads.all { it.destination != null }) {
            payloadPackageCache.put(source.path, cache)
        }

        downloadSuccess(task, cache)
        return cache
    }

    private suspend fun getPayloadPackage(
        task: CryptoTask,
        sourceUri: SourceUri
    ): PayloadPackage {
        // The task is marked ONGOING before any read, and this copy is the one handed on for
        // decryption.
        val decryptTask = task.copy(state = CryptoTaskState.ONGOING)
        updateCryptoTaskUseCase.updateTask(decryptTask)

        var text: String? = null
        // Text comes only from a local message whose record has a pure-text type; a missing
        // record, null type or other type leaves it null.
        if (sourceUri.isLocalMsg) {
            val record = chatRecordUseCase.getChatRecord(sourceUri.path)
            text = record?.takeIf {
                it.type?.let(FileType::isPureText) ?: false
            }?.text
        }

        val payloadPackage: PayloadPackage
        // Null or empty text both take the protobuf path, so an empty text record is decoded like
        // any other source.
        if (text.isNullOrEmpty()) {
            // 获取protobuf的数据流
            val inputStream = sourceUri.getProtocolMsgInputStream(
                ossUpDownloader,
                protocolMsgBuffer,
                chatRecordUseCase
            )
            val protocolMsg = decryptHelper.parseToProtocolMsg(inputStream)
            // 获取解密策略
            val tactic = strategies[decryptHelper.getCipherStrategy(protocolMsg)] ?: error(context.getString(R.string.unknown_encrypt_strategy))
            payloadPackage = decryptPayloads(decryptTask, tactic, protocolMsg, sourceUri)
        } else {
            val terminal = TextSource(text)
            // The text becomes one payload with it as terminal and the other two arguments null.
            payloadPackage = PayloadPackage(listOf(DecryptHelper.PlainPayload(null, terminal, null)))
        }

        return payloadPackage
    }

    private suspend fun decryptPayloads(
        task: CryptoTask,
        decryptTactic: ICryptoTactic,
        protocolMsg: ProtocolMsg.PackedMessage,
        sourceUri: SourceUri
    ): PayloadPackage {
        return PayloadPackage(decryptHelper.decryptPayloads(task, decryptTactic, protocolMsg, sourceUri))
    }

    class PayloadPackage(
        val payloads: List<DecryptHelper.PlainPayload>
    ) {
        /**
         * Lists each payload's terminal in payload order, computed once at construction.
         */
        val sources = payloads.map(DecryptHelper.PlainPayload::terminal)

        /**
         * Read from the first payload only; null for an empty package.
         */
        val key: ByteArray?
            get() = payloads.firstOrNull()?.key
    }
}
