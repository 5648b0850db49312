/*
 * Downloads and decrypts one incoming crypto task, then stores it as a chat record. The task's hex
 * index is resolved to a download path. The packed message is read from the protocol buffer or
 * downloaded. Its cipher strategy picks a tactic from the injected map. After the sender and
 * receiver are checked, the conversation number is resolved and a placeholder record is written.
 * The payloads are then decrypted and the record is written again with its contents. The task
 * state is saved through updateCryptoTaskUseCase at several steps: ONGOING, then TRANSMIT_SUCCESS
 * or CRYPT_SUCCESS.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecordConstant
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType
import com.renvitro.ime.data.chat.entity.DecryptCryptoTaskContent
import com.renvitro.ime.data.cipher.domain.CipherUseCase
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.isAtMe
import com.renvitro.ime.data.index.entity.DownloadPathRes
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic
import com.renvitro.ime.function.cipher.util.ProtocolMsgBuffer
import com.renvitro.ime.function.cipher.util.fileName
import com.renvitro.ime.function.cipher.util.plainText
import com.renvitro.ime.function.cipher.util.isPlainText
import com.renvitro.ime.function.cipher.util.toContent
import com.renvitro.ime.function.cipher.util.toSource
import com.renvitro.ime.function.cross.NotificationFunction
import com.renvitro.ime.function.cross.util.getAtUserIds
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.proto.ContactContactableId
import com.renvitro.ime.persistent.proto.GroupContactableId
import com.renvitro.ime.persistent.proto.OuterContactContactableId
import com.renvitro.ime.persistent.proto.PersonalContactId

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Decryption side of CipherManagerTemplate. The strategies map links each CipherStrategy to the
 * ICryptoTactic that decrypts its payloads, and protocolMsgBuffer holds downloaded messages and
 * their timestamps, keyed by task index.
 */
class DecryptCipherManager(
    private val context: Context,
    private val reporter: Reporter,
    private val decryptHelper: DecryptHelper,
    private val teamUseCase: TeamUseCase,
    private val cipherUseCase: CipherUseCase,
    private val contactUseCase: ContactUseCase,
    private val chatRecordUseCase: ChatRecordUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    internal val updateCryptoTaskUseCase: UpdateCryptoTaskUseCase,
    private val contactableNumberUseCase: GetContactableNumberUseCase,
    internal val contactableActiveTimeUseCase: ContactableActiveTimeUseCase,
    internal val commonPref: CommonPref,
    private val ossUpDownloader: OSSUpDownloader,
    internal val protocolMsgBuffer: ProtocolMsgBuffer,
    private val notificationFunction: NotificationFunction,
    private val strategies: Multibinding<@JvmSuppressWildcards CipherStrategy, @JvmSuppressWildcards ICryptoTactic>
) : CipherManagerTemplate(context, cryptoTaskUseCase, chatRecordUseCase) {

    override suspend fun encryptAndUpload(task: CryptoTask) {
        throw NotImplementedError()
    }

    override suspend fun downloadAndDecrypt(task: CryptoTask) {
        // A task without an index is left untouched and the call returns silently.
        val index = task.index ?: return
        // A usable local record ends the work here, with the task marked CRYPT_SUCCESS; that check
        // can also throw for closed teams or recalled messages.
        if (queryAvailableLocalRecord(task, index)) return

        // The index is parsed as hexadecimal, so "1a" becomes 26; a non-hex index fails with the
        // unknown-strategy message.
        val indexLong = index.toLongOrNull(16) ?: error(context.getString(R.string.unknown_encrypt_strategy))
        val downloadPath = cipherUseCase.getDownloadPath(indexLong)
        // Only the first createTime is kept for an index, so later getTimestamp calls for this
        // index return it even if the task is retried.
        protocolMsgBuffer.putTimestampIfAbsent(index, downloadPath.createTime)

        val updatedTask = updateTaskTeamId(task, downloadPath)
        // A buffered message is reused if present, which skips the OSS download on retries.
        val protocolMsg = decryptHelper.parseToProtocolMsg(
            inputStream = protocolMsgBuffer[index] ?: ossUpDownloader.downloadFile(
                downloadPath.filePath, downloadPath.storeTeamId, downloadPath.storeType
            )
        )

        val strategy = decryptHelper.getCipherStrategy(protocolMsg)
        val decryptTactic = strategies[strategy] ?: error(context.getString(R.string.unknown_encrypt_strategy))
        // Validation runs before any chat record or contact is written, so a mismatched message
        // leaves no record behind.
        checkSenderAndReceiver(strategy, downloadPath, protocolMsg.contactsList)

        val otherNumber = getOtherNumber(updatedTask, strategy, downloadPath)
        // The download path's file type bits are OR-ed into the existing flag, so earlier flag
        // bits survive.
        val taskWithOtherNumber = updatedTask.copy(
            to = otherNumber, flag = updatedTask.flag or downloadPath.fileType
        )
        updateCryptoTaskUseCase.updateTask(taskWithOtherNumber)
        // This first write has no decrypted contents; with the ONGOING state it stores a
        // placeholder content holding the task text and state. If it fails, the task is only
        // marked TRANSMIT_SUCCESS.
        if (addChatRecordWithDecryptTask(taskWithOtherNumber, otherNumber, downloadPath, protocolMsg)) {
            val timestamp = protocolMsgBuffer.getTimestamp(index)
            val group = contactableUseCase.getContactable(otherNumber)
            // A notification needs all of these: the contactable exists, this is an IM task, the
            // chat is not muted unless the message mentions me, and the message is newer than the
            // last login. Older messages stay silent.
            if (group != null && taskWithOtherNumber.isImTask && !(group.isMuteImMsg && !taskWithOtherNumber.isAtMe) && timestamp > commonPref.lastLoginTime) {
                notificationFunction.showIMNotification(group.name, if (group.isGroup()) {
                    contactUseCase.getContact(downloadPath.fromId, taskWithOtherNumber.teamId)?.shownName
                } else null, group.isGroup(), group.myTeamId, otherNumber, taskWithOtherNumber.isAtMe, group.isMuteImMsg)
            }

            val decryptPayloads = decryptPayloads(taskWithOtherNumber, decryptTactic, protocolMsg, downloadPath)
            // NonCancellable keeps the final record write, the buffer removal and the task update
            // together once the payloads are decrypted, even if the caller is cancelled.
            withContext(NonCancellable) {
                //更新会话最后活动时间
                contactableActiveTimeUseCase.updateActiveTime(otherNumber, timestamp)
                // This branch tests the original task's isImTask; the resulting copy is still
                // built from taskWithOtherNumber.
                val taskWithState = if (task.isImTask) {
                    val isAck = commonPref.userId == downloadPath.fromId
                    // An expiration of 0 always gives TRANSMIT_SUCCESS. Otherwise only the
                    // sender's own copy gets TRANSMIT_SUCCESS, and a receiver's copy stays at
                    // CRYPT_SUCCESS.
                    when (protocolMsg.header.expiration) {
                        0 -> taskWithOtherNumber.copy(state = CryptoTaskState.TRANSMIT_SUCCESS)
                        else -> {
                            if (isAck) {
                                taskWithOtherNumber.copy(state = CryptoTaskState.TRANSMIT_SUCCESS)
                            } else {
                                taskWithOtherNumber.copy(state = CryptoTaskState.CRYPT_SUCCESS)
                            }
                        }
                    }
                } else {
                    taskWithOtherNumber.copy(state = CryptoTaskState.CRYPT_SUCCESS)
                }

                // This second write carries the decrypted payloads. A TRANSMIT_SUCCESS state drops
                // the placeholder content, and a zero task id is stored in the record.
                addChatRecordWithDecryptTask(taskWithState, otherNumber, downloadPath, protocolMsg, decryptPayloads)
                // The buffered message is dropped only after the record is written, so a failure
                // before this point lets a retry reuse it.
                protocolMsgBuffer.remove(index)
                updateCryptoTaskUseCase.updateTask(taskWithState)
            }
        } else {
            updateCryptoTaskUseCase.updateTask(taskWithOtherNumber.copy(state = CryptoTaskState.TRANSMIT_SUCCESS))
        }
    }

    /**
     * Returns true only for a stored record that has real contents and a state at or past
     * CRYPT_SUCCESS; a missing state counts as TRANSMIT_SUCCESS. The check relies on how
     * CryptoTaskState values compare.
     */
    private suspend fun queryAvailableLocalRecord(task: CryptoTask, index: String): Boolean {
        val chatRecord = chatRecordUseCase.getChatRecord(index)?.takeIf {
            it.containsRealContents && (it.cryptoTaskState ?: CryptoTaskState.TRANSMIT_SUCCESS) >= CryptoTaskState.CRYPT_SUCCESS
        }
        //关注本地查找的record可用性 若有已确认会话是否关闭
        chatRecord?.let {
            // A team with state 2 raises the invalid-task message, a team with state 0 raises the
            // team-closed message, and a recalled record raises its own error. None of these
            // update the task.
            val team = teamUseCase.getTeam(chatRecord.teamId)
            if (team?.state == 2) error(context.getString(R.string.invalid_decrypt_task))
            if (team?.state == 0) error(context.getString(R.string.team_closed))
            if (chatRecord.isRetract) error(context.getString(R.string.message_has_recalled))
        }
        return chatRecord?.also {
            updateCryptoTaskUseCase.updateTask(task.copy(state = CryptoTaskState.CRYPT_SUCCESS))
        } != null
    }

    /**
     * The task takes the current user's side of the team pair: fromTeamId when the user sent the
     * message, toTeamId otherwise. It is saved as ONGOING before any download.
     */
    private suspend fun updateTaskTeamId(task: CryptoTask, downloadPath: DownloadPathRes): CryptoTask {
        val teamId = if (commonPref.userId == downloadPath.fromId) {
            downloadPath.fromTeamId
        } else {
            downloadPath.toTeamId
        }
        val updatedTask = task.copy(state = CryptoTaskState.ONGOING, teamId = teamId)
        updateCryptoTaskUseCase.updateTask(updatedTask)
        return updatedTask
    }

    private fun checkSenderAndReceiver(
        cipherStrategy: CipherStrategy,
        downloadPath: DownloadPathRes,
        contacts: List<MessageContact>
    ) {
        // Personal, outer and team strategies require both fromId and toId among the message
        // contacts. PFV only requires the first contact to be toId, and any other strategy passes
        // unchecked.
        when (cipherStrategy) {
            CipherStrategy.IBC, CipherStrategy.PKC, CipherStrategy.PKE_IBS, CipherStrategy.OUTER_IBC, CipherStrategy.OUTER_PKC, CipherStrategy.OUTER_PKE_IBS -> {
                val ids = contacts.map { it.id }
                if (!ids.containsAll(listOf(downloadPath.fromId, downloadPath.toId))) {
                    error(context.getString(R.string.invalid_decrypt_task))
                }
            }
            CipherStrategy.IBC_TEAM, CipherStrategy.PKC_TEAM, CipherStrategy.PKE_IBS_TEAM -> {
                val ids = contacts.map { it.id }
                if (!ids.containsAll(listOf(downloadPath.fromId, downloadPath.toId))) {
                    error(context.getString(R.string.invalid_decrypt_task))
                }
            }
            CipherStrategy.PFV -> {
                if (contacts.firstOrNull()?.id != downloadPath.toId) {
                    error(context.getString(R.string.invalid_decrypt_task))
                }
            }
            else -> return
        }
    }

    /**
     * The other party is toId when the current user sent the message, otherwise fromId; for
     * example, userId 7, fromId 7 and toId 9 give 9. The matching contact or team member is
     * created if absent before its contactable number is looked up.
     */
    private suspend fun getOtherNumber(task: CryptoTask, strategy: CipherStrategy, downloadPath: DownloadPathRes): Long {
        val teamId = task.teamId
        val isAck = commonPref.userId == downloadPath.fromId
        val contactableId = when (strategy) {
            CipherStrategy.IBC, CipherStrategy.PKC, CipherStrategy.PKE_IBS -> {
                val otherId = if (isAck) downloadPath.toId else downloadPath.fromId
                contactUseCase.addPersonalContactIfAbsent(otherId, 4)
                PersonalContactId(otherId)
            }
            CipherStrategy.OUTER_IBC, CipherStrategy.OUTER_PKC, CipherStrategy.OUTER_PKE_IBS -> {
                val otherId = if (isAck) downloadPath.toId else downloadPath.fromId
                val otherTeamId = if (isAck) downloadPath.toTeamId else downloadPath.fromTeamId
                contactUseCase.addOuterContactIfAbsent(otherId, otherTeamId, teamId)
                // The outer contact is added with the other party's team, but the contactable id
                // is built with the task's own teamId.
                OuterContactContactableId(otherId, teamId)
            }
            CipherStrategy.IBC_TEAM, CipherStrategy.PKC_TEAM, CipherStrategy.PKE_IBS_TEAM -> {
                val otherId = if (isAck) downloadPath.toId else downloadPath.fromId
                teamUseCase.addTeamMemberIfAbsent(teamId, otherId)
                ContactContactableId(otherId, teamId)
            }
            // For PFV, toId is treated as the group, and no contact is added.
            CipherStrategy.PFV -> GroupContactableId(downloadPath.toId, teamId)
            // UP_DOWNLOAD and OTHER never reach a conversation; they raise an error.
            CipherStrategy.UP_DOWNLOAD, CipherStrategy.OTHER -> error("Illegal cipher strategy.")
        }
        return contactableNumberUseCase.getContactableNumberAndUpdate(contactableId)
    }

    /**
     * Delegates to the helper with the download source and sender id, then keeps only each
     * result's terminal navigation entry.
     */
    private suspend fun decryptPayloads(
        task: CryptoTask,
        decryptTactic: ICryptoTactic,
        protocolMsg: PackedMessage,
        downloadPath: DownloadPathRes
    ): List<CryptoNav> = decryptHelper.decryptPayloads(
        task, decryptTactic, protocolMsg, downloadPath.toSource(), downloadPath.fromId
    ).map { it.terminal }

    /**
     * Builds and stores one chat record for the task and reports the decryption. It is called
     * twice per download, first with no contents and then with the decrypted ones. Returns the
     * store result.
     */
    private suspend fun addChatRecordWithDecryptTask(
        task: CryptoTask,
        otherNumber: Long,
        downloadPath: DownloadPathRes,
        protocolMsg: PackedMessage,
        contents: List<CryptoNav> = emptyList()
    ): Boolean {
        // Callers must pass a task whose index is set; downloadAndDecrypt checks this at its
        // start.
        val cryptoTaskIndex = task.index!!
        val cipherSuite = protocolMsg.header.cipherSuite
        val savePBContent = "SAVE_PATH:${downloadPath.filePath}"
        val storeTypeBContent = "STORE_TYPE:${downloadPath.storeType}"
        val hostAppContent = protocolMsg.header.imeHostAPP?.takeIf { it.isNotEmpty() }?.let { "HOST_APP:${it}" }
        
        // The metadata is space-separated, for example "<suite> SAVE_PATH:a/b STORE_TYPE:1", with
        // " HOST_APP:<app>" appended only when the header names a non-empty host app.
        val metadata = "$cipherSuite $savePBContent $storeTypeBContent".let { base -> hostAppContent?.let { "$base $it" } ?: base }
        val isSender = commonPref.userId == downloadPath.fromId
        // A receiver's record starts with the unread bit set and the sender's does not; for IM
        // messages the IM mask is OR-ed into the same value.
        val receiverNotRead = if (isSender) 0 else 1
        val imMsgFlag = if (isIMMessage(protocolMsg)) ChatRecordConstant.IM_MASK else 0
        val isSendSuccess = task.state == CryptoTaskState.TRANSMIT_SUCCESS
        val chatRecord = ChatRecordWithRawFileType(cryptoTaskIndex, otherNumber, downloadPath.fromId, protocolMsgBuffer.getTimestamp(cryptoTaskIndex), System.currentTimeMillis(), downloadPath.fileType, getMsgAttribute(protocolMsg), metadata, task.teamId,
            !isIMMessage(protocolMsg) || isSender,
            isSender,
            isAtMeMessage(contents),
            false,
            if (isSendSuccess) 0L else task.id,
            receiverNotRead or imMsgFlag)
        // The capacity leaves room for the optional placeholder plus one entry per decrypted
        // content.
        val chatContents = ArrayList<ChatContentWithRawFileType>(contents.size + 1)
        if (!isSendSuccess) chatContents.add(DecryptCryptoTaskContent(cryptoTaskIndex, task.text, task.state))
        contents.forEach { content ->
            chatContents.add(ChatContentWithRawFileType(cryptoTaskIndex, content.sourceUri.toContent(), downloadPath.fileType, content.metadata, content.sourceUri.fileName))
        }
        // The report below runs whether or not the store succeeded; its result field is always 1.
        val success = chatRecordUseCase.addChatRecord(chatRecord, chatContents)
        val otherContactable = contactableUseCase.getContactable(otherNumber)
        val otherIsContact = with(otherContactable) { this != null && isContact() }
        reporter.report("a_encrypt", mapOf(
            "encrypt_type" to 2,
            "result" to 1,
            "type" to downloadPath.fileType,
            "is_snapchat" to if (protocolMsg.header.expiration == 0) 2 else 1,
            "is_forward" to if (getCanForward(protocolMsg)) 2 else 1,
            "source" to if (isIMMessage(protocolMsg)) 2 else 1,
            "time" to (System.currentTimeMillis() - (coroutineContext[CoroutineName]?.name?.toLongOrNull() ?: 0L)),
            "other_type" to if (otherIsContact) 1 else 2,
            "other_uid" to otherContactable?.id,
            "other_tid" to otherContactable?.contactableTeamId,
            "uid" to commonPref.userId,
            "tid" to task.teamId
        ))
        return success
    }

    /**
     * Only the first content is inspected, and only when it is plain text. It counts as a mention
     * if the at-user ids contain "0" or the current user id.
     */
    private fun isAtMeMessage(contents: List<CryptoNav>): Boolean {
        return contents.isNotEmpty() && contents.first().sourceUri.isPlainText && with(contents.first().sourceUri.plainText.getAtUserIds()) { contains("0") || contains(commonPref.userId) }
    }

    /**
     * The header attribute and the expiration are OR-ed into one value, so attribute 4 with
     * expiration 1 gives 5.
     */
    private fun getMsgAttribute(protocolMsg: PackedMessage): Int {
        return protocolMsg.header.attribute or protocolMsg.header.expiration
    }

    private fun isIMMessage(protocolMsg: PackedMessage): Boolean {
        //packedMessage中bit2未置位表示IM消息
        return (protocolMsg.header.attribute and 4) == 0
    }

    private fun getCanForward(protocolMsg: PackedMessage): Boolean {
        //packedMessage中bit1表示是否转发
        return (protocolMsg.header.attribute and 2) != 0
    }
}
