/*
 * Encrypts the sources of a crypto task, uploads them and the protocol message that describes
 * them, then records the result as a chat record and, for IM tasks, sends an index message.
 * encryptAndUpload filters tasks by state and passes resumable ones to stepByStep. stepByStep
 * checks the receiver, writes a temporary chat record, marks the task ONGOING, uploads the
 * encrypted files and then the protocol message. The protocol message and index text are rebuilt
 * until the index text accepts the spec version. The task then moves to CRYPT_SUCCESS and on to
 * TRANSMIT_FAIL or TRANSMIT_SUCCESS, and a final chat record is written under the index taken from
 * the index text.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ChatRecordConstant
import com.renvitro.ime.data.chat.entity.EncryptCryptoTaskContent
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.cipher.DEFAULT_SYMMETRIC_CIPHER
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.imeHostAppPackage
import com.renvitro.ime.data.index.entity.IndexRes
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.vault.domain.LocalVaultUseCase
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.util.IndexExtractor
import com.renvitro.ime.function.cipher.util.getEncryptedKey
import com.renvitro.ime.function.cipher.util.fileName
import com.renvitro.ime.function.cipher.util.getInputStream
import com.renvitro.ime.function.cipher.util.plainText
import com.renvitro.ime.function.cipher.util.requireRedirection
import com.renvitro.ime.function.cipher.util.storeType
import com.renvitro.ime.function.cipher.util.isLocalVault
import com.renvitro.ime.function.cipher.util.isPlainText
import com.renvitro.ime.function.cipher.util.isUploaded
import com.renvitro.ime.function.cipher.util.requireFileName
import com.renvitro.ime.function.cipher.util.toContent
import com.renvitro.ime.function.cipher.util.upload
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.cross.util.getAtUserIds
import com.renvitro.ime.persistent.map.CommonPref
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Koin supplies the constructor dependencies. imFunction and downloadFileCipherManager are
 * resolved from the user scope through inject(), so the lookup happens on first use.
 */
class EncryptCipherManager(
    private val context: Context,
    private val commonPref: CommonPref,
    private val encryptHelper: EncryptHelper,
    private val cipherUseCase: CipherUseCase,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    private val updateCryptoTaskUseCase: UpdateCryptoTaskUseCase,
    private val chatRecordUseCase: ChatRecordUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val localVaultUseCase: LocalVaultUseCase,
    private val contactableActiveTimeUseCase: ContactableActiveTimeUseCase,
    internal val ossUpDownloader: OSSUpDownloader,
    private val indexExtractor: IndexExtractor,
    private val userCoroutineScope: CoroutineScope,
    private val strategies: Multibinding<CipherStrategy, ICryptoTactic>,
) : CipherManagerTemplate(context, cryptoTaskUseCase), UserKoinScopeComponent {

    /**
     * Holds the spec the protocol message was built with and the serialized message. uploadJob is
     * the background upload when it was launched asynchronously, or null when the upload already
     * finished inline.
     */
    private class UploadResult(val encryptSpec: EncryptSpec, val protocolMsg: ByteArray, val uploadJob: Job?)

    private val imFunction: IMFunction by inject()

    private val downloadFileCipherManager: DownloadFileCipherManager by inject()

    override suspend fun downloadAndDecrypt(task: CryptoTask): Nothing {
        throw NotImplementedError()
    }

    override suspend fun encryptAndUpload(task: CryptoTask) {
        // Cancelled tasks and tasks that were already transmitted are left as they are.
        if (task.state == CryptoTaskState.USER_CANCEL || task.state == CryptoTaskState.CANCEL) return
        if (task.state == CryptoTaskState.TRANSMIT_SUCCESS) return
        // Waiting, in-progress and failed tasks rerun the whole pipeline. This is safe to repeat
        // because stepByStep reuses an existing chat record index and uploadFile skips
        // destinations already marked uploaded.
        if (task.state in listOf(CryptoTaskState.WAITING, CryptoTaskState.ONGOING, CryptoTaskState.CRYPT_FAIL) ||
            task.state is CryptoTaskState.FailError || task.state == CryptoTaskState.TRANSMIT_FAIL
        ) {
            stepByStep(task)
            return
        }
        // CRYPT_SUCCESS is the final state for non-IM tasks, so those stop here. An IM task in
        // this state may not have sent its message yet, so it is run again.
        if (task.state == CryptoTaskState.CRYPT_SUCCESS) {
            if (task.isImTask) {
                stepByStep(task)
                return
            }
        }
    }

    private suspend fun stepByStep(task: CryptoTask) {
        // Throws IllegalStateException before anything is written if the receiver is no longer a
        // known contactable.
        val (to, contactable) = checkReceiver(task)
        val plainText = encryptHelper.checkFileSize(task)
        // On a retry, the chat record index already stored for this task id is reused, so only the
        // first run adds a temporary record.
        val temporaryIndex = chatRecordUseCase.getChatRecordIndex(task.id) ?: run {
            val contentExtra = encryptHelper.getContentExtra(plainText, task.type)
            val metadata =
                task.imeHostAppPackage?.let { "HOST_APP:" + it }
            addTemporaryRecord(task, to, contentExtra, metadata)
        }
        // The ONGOING state is saved before any copying or uploading. If the run is interrupted,
        // the task can still be picked up again by encryptAndUpload.
        val newTask = task.copy(state = CryptoTaskState.ONGOING)
        updateCryptoTaskUseCase.updateTask(newTask)
        encryptHelper.copyToEncryptedFile(plainText, newTask)
        encryptHelper.generateChatDestinations(newTask.id, contactable)
        val symmetricCipher = DEFAULT_SYMMETRIC_CIPHER
        // The key returned here may have been replaced by a redirection payload key. That same key
        // is then embedded in the protocol message.
        val key = uploadFileFirst(symmetricCipher, newTask)
        uploadProtocolAndSuccess(key, newTask, to, contactable, temporaryIndex)
    }

    private suspend fun uploadProtocolAndSuccess(
        key: ByteArray,
        newTask: CryptoTask,
        to: Long,
        contactable: Contactable,
        temporaryIndex: String,
    ) {
        // getIndexText returns null after it refreshes a stale group spec or clears a stale
        // contact public key. In that case the protocol message is rebuilt with a freshly fetched
        // spec and uploaded again, and the loop repeats until the versions are accepted.
        var uploadResult = uploadProtocolMsg(key, newTask, contactable)
        var indexRes = getIndexText(newTask, contactable, uploadResult.encryptSpec)
        while (indexRes == null) {
            uploadResult = uploadProtocolMsg(key, newTask, contactable)
            indexRes = getIndexText(newTask, contactable, uploadResult.encryptSpec)
        }
        // The index text is stored in the task with CRYPT_SUCCESS before sending. A failed IM send
        // can therefore resume through encryptAndUpload's CRYPT_SUCCESS branch.
        val updatedTask2 =
            newTask.copy(
                text = indexRes.indexText,
                state = CryptoTaskState.CRYPT_SUCCESS
            )
        updateCryptoTaskUseCase.updateTask(updatedTask2)
        val sendMsgResult =
            sendIMMsgOrNoop(
                contactable,
                temporaryIndex,
                indexRes,
                uploadResult.protocolMsg,
                updatedTask2
            )
        // When the send fails, the task is saved as TRANSMIT_FAIL and no final chat record is
        // written. encryptAndUpload reruns tasks in that state.
        if (!sendMsgResult.isSuccess) {
            val updatedTask3 = updatedTask2.copy(
                state = CryptoTaskState.TRANSMIT_FAIL
            )
            updateCryptoTaskUseCase.updateTask(updatedTask3)
            return
        }

        // When the send result reports a trimmed message extra, the background protocol upload
        // started in uploadProtocolMsg is awaited before the success record is written. Otherwise
        // that upload may still be running at this point.
        if (sendMsgResult.isMsgExtraTrimmed) {
            uploadResult.uploadJob?.join()
        }

        val rootDest = cryptoTaskUseCase.getRootDestination(newTask.id)
        // For non-IM tasks, or when the temporary record was deleted, this time is
        // indexRes.createTime, because sendIMMsgOrNoop sends nothing in those cases.
        val timestamp = sendMsgResult.time

        val metadata =
            chatRecordMetadata(
                rootDest,
                uploadResult.encryptSpec,
                newTask
            )
        addSuccessfulChatRecord(
            temporaryIndex,
            indexRes,
            newTask,
            timestamp,
            to,
            contactable,
            metadata
        )

        contactableActiveTimeUseCase.updateActiveTime(to, sendMsgResult.time)

        // Non-IM tasks keep CRYPT_SUCCESS as their final state.
        if (!newTask.isImTask) {
            return
        }

        // The copy is made from updatedTask2 so the saved task keeps the index text in its text
        // field.
        val updatedTask4 = updatedTask2.copy(
            state = CryptoTaskState.TRANSMIT_SUCCESS
        )
        updateCryptoTaskUseCase.updateTask(updatedTask4)
    }

    /**
     * Returns task.to paired with its contactable. If the contactable is missing, the error
     * message comes from the contact_has_been_deleted string resource.
     */
    private suspend fun checkReceiver(task: CryptoTask): Pair<Long, Contactable> {
        val to = task.to
        val contactable = contactableUseCase.getContactable(to)
        checkNotNull(contactable) {
            context.getString(R.string.contact_has_been_deleted)
        }
        return to to contactable
    }

    /**
     * Compares the spec version the protocol message was built with against the index text's
     * latestVersion. For example, with spec version 3 and latestVersion 4, a group gets its spec
     * refreshed and a PKC contact has its public key cleared, and both return null. With matching
     * versions, or for a contact whose strategy is not PKC, indexRes is returned as is.
     */
    private suspend fun getIndexText(
        task: CryptoTask,
        contactable: Contactable,
        encryptSpec: EncryptSpec
    ): IndexRes? {
        val indexRes =
            cipherUseCase.getEncryptIndexText(
                contactable,
                task,
                encryptSpec.version
            )
        return if (encryptSpec.version != indexRes.latestVersion && contactable.isGroup()) {
            // outdated group spec: refresh it, caller retries
            cipherUseCase.getLatestGroupEncryptSpec(contactable)
            null
        } else if (encryptSpec.version != indexRes.latestVersion && contactable.isContact() &&
            encryptSpec.strategy.isPKC
        ) {
            // outdated contact public key: clear it, caller retries
            cipherUseCase.clearContactPkcPubKey(contactable.id)
            null
        } else {
            indexRes
        }
    }

    /**
     * File payloads always use the PFV tactic, whatever strategy the receiver's spec names. The !!
     * throws if no PFV tactic is bound.
     */
    private suspend fun uploadFileFirst(
        symmetricCipher: SymmetricCipher,
        newTask: CryptoTask
    ): ByteArray {
        val encryptTactic = strategies[CipherStrategy.PFV]!!
        val rootDest = cryptoTaskUseCase.getRootDestination(newTask.id)
        val metadata = rootDest.metadata
        // The root destination's metadata is reused as key material only when its ISO-8859-1 byte
        // count equals keyIvLength. A null or wrongly sized value produces a freshly generated key.
        val key =
            metadata?.toByteArray(Charsets.ISO_8859_1)
                ?.takeIf {
                    // ISO-8859-1 writes one byte per character, so the byte count here equals the
                    // metadata string's length.
                    it.size == symmetricCipher.keyIvLength
                } ?: encryptTactic.generateEncryptKey(symmetricCipher)
        return uploadFile(key, newTask, symmetricCipher, encryptTactic)
    }

    /**
     * The spec is fetched again on every call, which is how a retry from uploadProtocolAndSuccess
     * picks up a refreshed group spec or cleared public key.
     */
    private suspend fun uploadProtocolMsg(
        key: ByteArray,
        newTask: CryptoTask,
        contactable: Contactable,
    ): UploadResult {
        var uploadProtocolMsgJob: Job? = null
        val encryptSpec = cipherUseCase.getEncryptKeySpec(contactable)
        var newKey = key
        // Throws NoSuchElementException if the task has no sources. Only the first source decides
        // whether the key is replaced by the redirection payload key.
        val source = cryptoTaskUseCase.getSources(newTask.id).first()
        if (source.sourceUri.requireRedirection) {
            val payloads = downloadFileCipherManager.retrievePayloads(newTask)
            payloads.key?.let { newKey = it }
        }
        val nodes = cryptoTaskUseCase.getSourceAndDestinations(newTask.id)
        // The tactic bound to the receiver's spec strategy serializes the key, task, spec and
        // every source and destination node. The !! throws if that strategy has no tactic.
        val protocolMsg = strategies[encryptSpec.strategy]!!.toProtocolMsg(
            newKey,
            newTask,
            encryptSpec,
            nodes
        ).toByteArray()
        // For IM tasks whose first node is plain text, the upload to the last node runs on
        // userCoroutineScope so the message can be sent without waiting for it. The job is
        // returned so the caller can join it. All other tasks upload inline before this returns.
        if (newTask.isImTask && nodes.first().sourceUri.isPlainText) {
            uploadProtocolMsgJob =
                userCoroutineScope.launch {
                    nodes.last().upload(protocolMsg, ossUpDownloader)
                }
        } else {
            val node = nodes.last()
            node.upload(protocolMsg, ossUpDownloader)
        }
        return UploadResult(encryptSpec, protocolMsg, uploadProtocolMsgJob)
    }

    /**
     * Example: with no host app this yields "<cipherSuite> SAVE_PATH:<path>
     * STORE_TYPE:<storeType>". With a host app, " HOST_APP:<package>" is appended to the end.
     */
    private fun chatRecordMetadata(
        rootDest: CryptoNav,
        encryptSpec: EncryptSpec,
        newTask: CryptoTask
    ): String {
        val hostApp = newTask.imeHostAppPackage?.let {
            "HOST_APP:" + it
        }

        return buildString {
            append(encryptSpec.cipherSuite)

            append(' ')
            append("SAVE_PATH:")
            append(rootDest.path)

            append(' ')
            append("STORE_TYPE:")
            append(rootDest.sourceUri.storeType)

            // extra data
            hostApp?.let {
                append(' ')
                append(it)
            }
        }
    }

    private suspend fun sendIMMsgOrNoop(
        to: Contactable,
        temporaryIndex: String,
        indexRes: IndexRes,
        protocolMsg: ByteArray,
        newTask: CryptoTask
    ): IMFunction.SendResult {
        // Non-IM tasks send nothing and report success using the index text's creation time.
        if (!newTask.isImTask) {
            return IMFunction.SendResult(true, "", indexRes.createTime)
        }

        // If the user deleted the temporary record meanwhile, sending is skipped but the result
        // still counts as success, so the task continues.
        if (chatRecordUseCase.isChatRecordDeleted(temporaryIndex)) {
            return IMFunction.SendResult(true, "", indexRes.createTime)
        }

        // Mentions are read only for text tasks. A text task must have exactly one source,
        // otherwise require throws IllegalArgumentException.
        val atList = if (newTask.type != FileType.TEXT) {
            listOf()
        } else {
            val sources = cryptoTaskUseCase.getSources(newTask.id)
            require(sources.size == 1)
            sources.first().sourceUri.plainText.getAtUserIds()
        }

        // Whether atList contains the id "0" is passed as a separate flag next to the full atList.
        val message = IMFunction.IMIndexMessage(
            commonPref.userId,
            to.myTeamId,
            to.id,
            to.contactableTeamId,
            indexRes.indexText,
            getIndex(indexRes),
            newTask.type.number,
            atList.contains("0"),
            atList,
            indexRes.createTime,
            to.isGroup()
        )

        return imFunction.sendMessage(message, protocolMsg)
    }

    /**
     * Builds the final record under the index extracted from the index text. The temporary index
     * is passed along with it to addChatRecord.
     */
    private suspend fun addSuccessfulChatRecord(
        temporaryIndex: String,
        indexRes: IndexRes,
        newTask: CryptoTask,
        timestamp: Long,
        to: Long,
        contactable: Contactable,
        recordMetadata: String,
    ) {
        val index = getIndex(indexRes)
        val contents: List<ChatContent> = buildList {
            // A source that needs redirection is expanded into the sources listed in its retrieved
            // payloads. Other sources are used as they are.
            val nodes = cryptoTaskUseCase.getSources(newTask.id).flatMap {
                if (it.sourceUri.requireRedirection) {
                    val payloads = downloadFileCipherManager.retrievePayloads(newTask)
                    payloads.sources
                } else {
                    listOf(it)
                }
            }
            // non-IM tasks keep a finished crypto task entry
            if (!newTask.isImTask) {
                val content = EncryptCryptoTaskContent(index, indexRes.indexText, CryptoTaskState.CRYPT_SUCCESS)
                add(content)
            }

            nodes.forEach { file ->
                val destContent = file.sourceUri.toContent()
                val destType = newTask.type
                val fileName = file.sourceUri.fileName
                val metadata = file.metadata
                val chatContent =
                    ChatContent(
                        index,
                        destContent,
                        destType,
                        fileName,
                        metadata,
                        0,
                    )
                add(chatContent)
            }
        }

        // IM tasks get IM_MASK and taskId 0. Non-IM tasks keep their task id.
        val chatRecord = ChatRecord(
            index,
            to,
            newTask.from!!,
            newTask.type,
            timestamp,
            newTask.attribute,
            recordMetadata,
            newTask.teamId,
            if (newTask.isImTask) ChatRecordConstant.IM_MASK else 0,
            contents,
            readFlag = if (newTask.isImTask && contactable.isContact() && contactable.id == newTask.from) ChatRecordConstant.IS_AT_MASK else 0,
            taskId = if (newTask.isImTask) 0 else newTask.id
        )

        chatRecordUseCase.addChatRecord(chatRecord, temporaryIndex)
    }

    /**
     * Creates the placeholder record shown while encryption runs. Its index is a random UUID and
     * its timestamp is Long.MAX_VALUE. Its first content is an empty EncryptCryptoTaskContent.
     */
    private suspend fun addTemporaryRecord(
        task: CryptoTask,
        to: Long,
        contentExtra: ContentExtra?,
        metadata: String?,
    ): String {
        val index = UUID.randomUUID().toString()
        val contents: List<ChatContent> = buildList {
            val empty = EncryptCryptoTaskContent(index, "")
            add(empty)

            val nodes = cryptoTaskUseCase.getSources(task.id)
            nodes.forEach { file ->
                val uri = file.sourceUri.uri
                // A "msg" source copies the contents of the earlier record found at its path,
                // without any crypto task contents. If no earlier record exists, that source adds
                // nothing.
                val contents = if (uri.scheme == "msg") {
                    // 先获取 path 下的 record
                    val earlyIndex = file.sourceUri.path

                    val earlyRecord = chatRecordUseCase.getChatRecord(earlyIndex)

                    earlyRecord?.contents?.mapNotNull {
                        if (it.type == FileType.CRYPTO_TASK) {
                            // skip crypto task contents
                            null
                        } else {
                            // reset index to temporary index
                            it.copy(index = index)
                        }
                    } ?: listOf()
                } else {
                    listOf(
                        ChatContent(
                            index,
                            file.sourceUri.toContent(contentExtra),
                            task.type,
                            file.sourceUri.requireFileName(context),
                            file.metadata,
                            0,
                        ),
                    )
                }

                addAll(contents)
            }
        }

        val chatRecord = ChatRecord(
            index,
            to,
            task.from!!,
            task.type,
            Long.MAX_VALUE,
            task.attribute,
            metadata.orEmpty(),
            task.teamId,
            if (task.isImTask) ChatRecordConstant.IM_MASK else 0,
            contents,
            taskId = task.id
        )

        // Stored without a temporary index. The returned UUID is the temporaryIndex that later
        // calls pass around.
        chatRecordUseCase.addChatRecord(chatRecord)

        return index
    }

    /**
     * Expects the nodes to alternate source and destination. Example: for [s0, d0, s1, d1], i is 0
     * then 2, and index is 0 then 1. That index selects the derived payload key and the matching
     * entry in sourceNodes.
     */
    private suspend fun uploadFile(
        key: ByteArray,
        newTask: CryptoTask,
        symmetricCipher: SymmetricCipher,
        encryptTactic: ICryptoTactic,
    ): ByteArray {
        var newKey = key
        val sourceNodes = cryptoTaskUseCase.getSources(newTask.id)
        if (sourceNodes.first().sourceUri.requireRedirection) {
            val payloads = downloadFileCipherManager.retrievePayloads(newTask)
            payloads.key?.let { newKey = it }
        }
        val nodes = cryptoTaskUseCase.getSourceAndDestinations(newTask.id)
        for (i in nodes.indices step 2) {
            val source = nodes[i]
            // Skips a misaligned pair whose first node is not a source. Plain-text sources are not
            // uploaded as files.
            if (!source.isSource) continue
            val sourceUri = source.sourceUri
            if (sourceUri.isPlainText) continue
            val dest = nodes[i + 1]
            require(!dest.isSource)
            // Destinations already marked uploaded are skipped, so a retried task only uploads
            // what is left.
            if (dest.isUploaded) continue
            val index = i / 2
            val key = encryptTactic.derivePayloadKey(newKey, symmetricCipher.ivLength, index)
            // If the derived key matches the key the source file is already encrypted with, that
            // file is uploaded unchanged. Otherwise it is encrypted into a temporary file,
            // uploaded and marked uploaded; the temporary file is deleted even if that fails.
            if (key.contentEquals(sourceUri.getEncryptedKey(encryptHelper.encryptedFileSaver))) {
                dest.upload(sourceUri.path, ossUpDownloader)
                cryptoTaskUseCase.destinationUploaded(dest)
            } else {
                val data = sourceUri.getInputStream(context, encryptHelper.encryptedFileSaver)
                val encryptedSourcePath =
                    encryptTactic.encryptFile(
                        data,
                        key,
                        symmetricCipher,
                    )
                try {
                    dest.upload(encryptedSourcePath, ossUpDownloader)
                    cryptoTaskUseCase.destinationUploaded(dest)
                } finally {
                    File(encryptedSourcePath).delete()
                }
            }
            // When the matching original source lives in the local vault, the vault stores the
            // destination path it was uploaded to.
            val vaultNode = sourceNodes.getOrNull(index)
            if (vaultNode != null && vaultNode.sourceUri.isLocalVault) {
                localVaultUseCase.setVaultFileOSSPath(vaultNode.path, dest.path)
            }
        }
        // Returns the possibly redirected key so the protocol message uses the same key.
        return newKey
    }

    /**
     * Both the IM message and the final chat record take their index from here, so the two always
     * match.
     */
    private fun getIndex(indexRes: IndexRes) = indexExtractor.requireIndexFromIndexText(indexRes.indexText)
}
