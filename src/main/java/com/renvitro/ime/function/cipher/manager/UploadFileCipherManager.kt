/*
 * Encrypts the files of a non-text crypto task, uploads each encrypted payload and a matching
 * protocol message through OSSUpDownloader, and then registers them in a local or remote vault.
 * encryptAndUpload drives the flow: EncryptHelper copies sources and prepares upload destinations,
 * the task is marked ONGOING, a spec and session key are built, uploadFileToVault walks the task's
 * source/destination pairs, toImportVaultFile turns each result into an ImportVaultFileReq, and
 * importFileToVault sends the list to one vault. The task reaches CRYPT_SUCCESS only after the
 * import call returns.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context

import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.DEFAULT_SYMMETRIC_CIPHER
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.dirId
import com.renvitro.ime.data.cryptotask.entity.dirType
import com.renvitro.ime.data.cryptotask.entity.toLocalVault
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.vault.domain.LocalVaultUseCase
import com.renvitro.ime.data.vault.domain.RemoteVaultUseCase
import com.renvitro.ime.data.vault.remote.ImportVaultFileReq
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.util.HashDigest
import com.renvitro.ime.function.cipher.util.fileName
import com.renvitro.ime.function.cipher.util.hash
import com.renvitro.ime.function.cipher.util.requireRedirection
import com.renvitro.ime.function.cipher.util.storeType
import com.renvitro.ime.function.cipher.util.getSize
import com.renvitro.ime.function.cipher.util.getInputStream
import com.renvitro.ime.function.cipher.util.isUploaded
import com.renvitro.ime.function.cipher.util.getEncryptedKey
import com.renvitro.ime.function.cipher.util.upload
import com.renvitro.ime.function.cipher.util.newUniquePath

import java.io.File

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Hands context and cryptoTaskUseCase to CipherManagerTemplate as well. strategies maps a
 * CipherStrategy to the tactic that generates and derives keys, encrypts files and builds protocol
 * messages.
 */
internal class UploadFileCipherManager(
    private val context: Context,
    private val encryptHelper: EncryptHelper,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    private val remoteVaultUseCase: RemoteVaultUseCase,
    private val localVaultUseCase: LocalVaultUseCase,
    private val updateCryptoTaskUseCase: UpdateCryptoTaskUseCase,
    private val ossUpDownloader: OSSUpDownloader,
    private val hashDigest: HashDigest,
    private val downloadFileCipherManager: DownloadFileCipherManager,
    private val strategies: Multibinding<CipherStrategy, ICryptoTactic>
) : CipherManagerTemplate(context, cryptoTaskUseCase) {

    override suspend fun downloadAndDecrypt(task: CryptoTask) {
        TODO()
    }

    /**
     * Pure-text tasks fail the require with IllegalArgumentException, and a null task.from fails
     * requireNotNull. Copying and destination generation run before uploadFileToVault reads the
     * task's sources and its source/destination list.
     */
    override suspend fun encryptAndUpload(task: CryptoTask) {
        require(!task.type.isPureText)

        val teamId = task.teamId

        // 第一步：检查文件大小并准备
        val sources = encryptHelper.checkFileSize(task)
        val from = requireNotNull(task.from)

        // 准备阶段：复制到加密私有空间并生成上传目标。
        encryptHelper.copyToEncryptedFile(sources, task)
        encryptHelper.generateUploadDestinations(task, teamId, from)

        // 进入加密然后上传阶段。
        updateCryptoTaskUseCase.updateTask(
            task.copy(
                state = CryptoTaskState.ONGOING
            )
        )

        // 第一步：准备加密规范
        val encryptSpec = if (teamId > 0) {
            // A positive teamId keys the spec on "team_" plus the id, so teamId 7 gives team_7 in
            // both identity fields. Zero or negative uses the sender from. Both branches use
            // UP_DOWNLOAD and the default symmetric cipher, so the same tactic is chosen.
            ContactEncryptSpec(
                "team_$teamId",
                "team_$teamId",
                0,
                CipherStrategy.UP_DOWNLOAD,
                DEFAULT_SYMMETRIC_CIPHER
            )
        } else {
            ContactEncryptSpec(
                from,
                from,
                0,
                CipherStrategy.UP_DOWNLOAD,
                DEFAULT_SYMMETRIC_CIPHER
            )
        }

        // 第二步：获取加密策略并生成会话密钥
        updateCryptoTaskUseCase.updateTask(
            task.copy(
                state = CryptoTaskState.ONGOING
            )
        )
        // The !! throws NullPointerException when no tactic is bound for UP_DOWNLOAD.
        val encryptTactic = strategies[encryptSpec.strategy]!!
        // This fresh session key is the default root for payload keys; uploadFileToVault may swap
        // it for a retrieved key.
        val sessionKey = encryptTactic.generateEncryptKey(encryptSpec.symmetricCipher)

        // 第三步：加密并上传主文件，然后获取生成的 protocolMsg 路径
        val vaultFileUploadResults = uploadFileToVault(task, encryptTactic, sessionKey, encryptSpec)

        // 第四步：准备导入保险库的元数据
        val importVaultFiles = vaultFileUploadResults.map { toImportVaultFile(it, task.dirType) }

        // 第五步：将文件导入保险库
        importFileToVault(task, teamId, importVaultFiles)

        // NonCancellable lets the success state be written even if the caller is cancelled once
        // the import has returned.
        withContext(NonCancellable) {
            updateCryptoTaskUseCase.updateTask(
                task.copy(
                    state = CryptoTaskState.CRYPT_SUCCESS
                )
            )
        }
    }

    /**
     * fileName!! throws when the source has no name. A missing stored hash is computed by
     * digesting the content opened through the encrypted file saver.
     */
    private suspend fun toImportVaultFile(uploadResult: VaultFileUploadResult, dirType: Int): ImportVaultFileReq {
        val name = uploadResult.fileSource.fileName!!
        val size = uploadResult.fileSource.getSize(context)

        val protocolMsgPath = uploadResult.protocolMsgPath

        // 提取主文件的哈希，缺失时从文件内容计算
        val hash = uploadResult.fileSource.hash ?: hashDigest.hashDigestInHex(
            uploadResult.fileSource.getInputStream(context, encryptHelper.encryptedFileSaver)
        )
        val storeType = uploadResult.storeType

        // encryptFilePath is the uploaded payload path and protocolMsgPath the uploaded protocol
        // message path for the same source.
        return ImportVaultFileReq(
            name, size, protocolMsgPath, hash, storeType, dirType, uploadResult.encryptFilePath
        )
    }

    /**
     * toLocalVault alone picks the target. Both use cases get the same dirId, teamId and request
     * list.
     */
    private suspend fun importFileToVault(
        task: CryptoTask,
        teamId: Long,
        importVaultFiles: List<ImportVaultFileReq>
    ) {
        if (task.toLocalVault) {
            localVaultUseCase.importFileToVault(task.dirId, teamId, importVaultFiles)
        } else {
            remoteVaultUseCase.importFileToVault(task.dirId, teamId, importVaultFiles)
        }
    }

    /**
     * One record per uploaded source. storeType is taken from the protocol message destination's
     * URI, not from the payload destination.
     */
    private class VaultFileUploadResult(
        val protocolMsgPath: String,
        val fileSource: SourceUri,
        val encryptFilePath: String?,
        val storeType: Int
    )

    /**
     * 加密并上传主文件到保险库
     * @param task 加密任务
     * @param key 会话密钥
     * @param encryptSpec 加密规范
     * @return 上传结果列表（包含 protocolMsgPath）
     */
    private suspend fun uploadFileToVault(
        task: CryptoTask, encryptTactic: ICryptoTactic, key: ByteArray, encryptSpec: EncryptSpec
    ): List<VaultFileUploadResult> {
        // 获取用户选择的原始文件
        val userFileSources = cryptoTaskUseCase.getSources(task.id)
        /**
         * first() throws NoSuchElementException on an empty list. Only this first source decides
         * redirection for the whole batch.
         */
        val userFileSource = userFileSources.first()

        var effectivePayloadKey = key
        /**
         * With redirection, the key from the retrieved payloads replaces the session key for every
         * derivation below. A null key keeps the session key.
         */
        if (userFileSource.sourceUri.requireRedirection) {
            val retrievePayloads = downloadFileCipherManager.retrievePayloads(task)
            effectivePayloadKey = retrievePayloads.key ?: key
        }

        val sourceDestinations = cryptoTaskUseCase.getSourceAndDestinations(task.id)

        // 第一个文件直接使用最后的目标，其余文件使用新的唯一路径
        fun vaultProtocolDestination(sourceDestinations: List<CryptoNav>, index: Int): CryptoNav {
            // last() throws on an empty list. For [s0, d0, s1, d1, p], pair 0 writes to p and pair
            // 1 to a new unique path made from p.
            val last = sourceDestinations.last()
            return if (index == 0) last else last.newUniquePath()
        }

        /**
         * Capacity is half the list size, so five entries reserve two slots.
         */
        val results = ArrayList<VaultFileUploadResult>(sourceDestinations.size / 2)

        // 遍历我们的 source 和 navFile 配对。
        for (i in sourceDestinations.indices step 2) {
            val source = sourceDestinations[i]
            // Even-index entries that are not sources are skipped. In the five-entry layout above,
            // i = 4 reaches the trailing entry and continues.
            if (!source.isSource) continue
            val sourceUri = source.sourceUri
            // A source at the final index has no partner, so this read goes out of range.
            val destination = sourceDestinations[i + 1]
            // i / 2 is the pair index. It picks the protocol destination and is also the
            // derivation index of the payload key, so i = 2 gives index 1.
            val protocolMsgDestination = vaultProtocolDestination(sourceDestinations, i / 2)

            // Throws IllegalArgumentException if either target entry is marked as a source, which
            // means the pairing is misaligned.
            require(!destination.isSource && !protocolMsgDestination.isSource)

            // 派生 payloadKey，之后用于加密文件和生成 protocolMsg。
            val payloadKey = encryptTactic.derivePayloadKey(effectivePayloadKey, encryptSpec.symmetricCipher.ivLength, i / 2)

            // 目标未上传时：若源文件已用相同的 payloadKey 加密过，直接上传已有的加密结果；否则重新加密后上传
            if (!destination.isUploaded) {
                // contentEquals compares bytes, and a missing stored key never matches.
                val encryptedKey = sourceUri.getEncryptedKey(encryptHelper.encryptedFileSaver)
                // 源文件已用该 payloadKey 加密过，直接上传已加密的文件，无需重复加密
                if (payloadKey.contentEquals(encryptedKey)) {
                    destination.upload(sourceUri.path, ossUpDownloader)
                } else {
                    // encryptFile returns a path to a temporary encrypted copy, which is deleted
                    // after the upload below.
                    val loadInputStream = sourceUri.getInputStream(context, encryptHelper.encryptedFileSaver)
                    val encryptedFile = encryptTactic.encryptFile(loadInputStream, payloadKey, encryptSpec.symmetricCipher)
                    try {
                        destination.upload(encryptedFile, ossUpDownloader)
                    } finally {
                        // The temporary encrypted file is removed once the upload ends, whether or not it succeeds.
                        File(encryptedFile).delete()
                    }
                }
            }

            // The protocol message is built and uploaded even when the payload was already
            // uploaded, so a rerun still rewrites it. It covers this source and its payload
            // destination.
            val protocolMsg = encryptTactic.toProtocolMsg(
                payloadKey, task, encryptSpec, listOf(source, destination), encryptTactic
            )
            // toByteArray encodes the message as UTF-8.
            protocolMsgDestination.upload(protocolMsg.toByteArray(), ossUpDownloader)

            results.add(
                VaultFileUploadResult(
                    protocolMsgDestination.path,
                    sourceUri,
                    destination.path,
                    protocolMsgDestination.sourceUri.storeType
                )
            )
        }

        /**
         * Results follow source order and hold one entry per pair that passed the isSource check.
         */
        return results
    }
}
