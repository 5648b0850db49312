/*
 * Prepares and sends forwards of a chat record, AI chat text, vault files or a contact card to a
 * chosen contact or group. getForwardContentDetail loads the item into state, getContactable
 * resolves the target and, for a TEXT record, builds the member map read by
 * contactShownInfoProvider. sendMessage and forwardRecord turn the content into EncryptTask
 * objects addressed to the target's number and commit them to CryptoTaskManager. getContactable
 * reads state.chatRecord and the ContactCard branch of forwardRecord reads state.jsonContent, so
 * getForwardContentDetail must finish before either. A single vault file also starts a tagged
 * decrypt whose progress is mirrored into state for preview.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.crypto.isComplete
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.MsgSource
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.data.cryptotask.entity.withTag
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.db.entity.toContactShownInfo
import com.renvitro.ime.datasource.network.entity.toDecryptTask
import com.renvitro.ime.datasource.network.entity.toEncryptTask
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.persistent.map.UserPref
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first

class ChatRecordForwardViewModel(
    private val moshi: Moshi,
    val userPref: UserPref,
    private val contactableRepo: ContactableRepo,
    private val chatRecordRepo: ChatRecordRepo,
    private val chatContentParserUseCase: ChatContentParserUseCase,
    private val groupRepo: GroupRepo,
    private val contactRepo: ContactRepo,
    private val vaultRepo: VaultRepo,
    private val cryptoTaskRepo: CryptoTaskRepo,
    private val cryptoTaskManager: CryptoTaskManager
) :  MarvelViewModel<ChatRecordForwardState>(ChatRecordForwardState()) {

    fun getMyTeamId(): Long = userPref.currentTeamId

    /**
     * Holds the job collecting the current preview task flow; at most one is kept, and each new
     * preview replaces it.
     */
    private var bkgTaskObserver: Job? = null

    fun getContactable(contactableId: ContactableId) {
        // The state snapshot is taken before the suspend block runs, so the TEXT check sees only
        // content that was already loaded.
        withState { state ->
            suspend {
                val contactable = contactableRepo.getContactable(contactableId)
                if (contactable != null && state.chatRecord?.type == FileType.TEXT) {
                    // A group's members come from the first emission of its member flow; any other
                    // target uses all contacts of the current account, or an empty list if there
                    // are none.
                    val members: List<ContactShownInfo> = if (contactable.isGroup()) {
                        groupRepo.getGroupMembersFlow(contactable.id, true).first()
                            .map { it.toContactShownInfo() }
                    } else {
                        contactRepo.getCurrentAccountContacts()
                            .orEmpty().map { it.toContactShownInfo() }
                    }
                    // associateBy keeps the last entry for a duplicate userId; when the condition
                    // fails, the earlier map is left unchanged.
                    contactShownMap = members.associateBy { it.userId }
                }
                // A missing contactable still completes as a success holding null.
                contactable
            }.execute { contactable ->
                copy(contactableAsync = contactable)
            }
        }
    }

    /**
     * Returning to Uninitialized lets the target be chosen again.
     */
    fun resetContactable() {
        setState {
            copy(contactableAsync = Uninitialized)
        }
    }

    /**
     * Each branch yields Triple(chatRecord, vault file list, parsed content) with unused slots
     * null. For Chat and AIChat, index is a chat record id; for ContactCard, it is passed with the
     * current team id to getContactCard.
     */
    fun getForwardContentDetail(type: ForwardSourceType, index: String?, vaultFileIds: LongArray?) {
        suspend {
            when(type) {
                ForwardSourceType.Chat, ForwardSourceType.AIChat -> {
                    val chatRecord = index?.let { chatRecordRepo.getChatRecord(it) }
                    val jsonContent = chatRecord?.let {
                        chatContentParserUseCase.parseJsonContent(it)
                    }
                    Triple(chatRecord, null, jsonContent)
                }
                ForwardSourceType.Vault -> {
                    val list = vaultFileIds?.let {
                        vaultRepo.getVaultFiles(it.toList())
                    }
                    Triple(null, list, null)
                }
                ForwardSourceType.ContactCard -> {
                    val contactCard = index?.let {
                        chatContentParserUseCase.getContactCard(it, userPref.currentTeamId)
                    }
                    Triple(null, null, contactCard)
                }
            }
        }.execute { triple ->
            triple()?.second?.run {
                if (size == 1) downloadAndPreview(this[0])
            }
            // While loading, all three fields are set to null.
            copy(
                chatRecord = triple()?.first,
                vaultFileList = triple()?.second,
                jsonContent = triple()?.third
            )
        }
    }

    // Decrypts a single vault file and observes its tagged task until it completes.
    private fun downloadAndPreview(vaultFile: VaultFile) {
        // A random tag keeps this task's flow apart from other crypto tasks.
        val tag = UUID.randomUUID().toString()
        val decryptTask = vaultFile.toDecryptTask()
        cryptoTaskManager.commitTask(decryptTask.withTag(tag), decryptTask.sources)
        // Cancelling first ensures only the newest preview writes into state.
        bkgTaskObserver?.cancel()
        bkgTaskObserver = cryptoTaskRepo.getTagTaskFlow(tag).execute { task ->
            if (task()?.state?.isComplete() == true) {
                bkgTaskObserver?.cancel()
            }
            copy(previewVaultFileDownloadTask = task())
        }
    }

    suspend fun getVaultDownloadResult(id: Long): List<SourceUri> = cryptoTaskRepo.getResults(id)

    /**
     * Plain text is encrypted as FileType.TEXT and addressed to the target's number.
     */
    suspend fun sendMessage(contactable: Contactable, text: String) {
        val contactableId = contactable.toContactableId()
        val number = contactableRepo.getContactableNumber(contactableId)
        val sources = TextSource(text)
        cryptoTaskManager.commitTask(EncryptTask(sources, FileType.TEXT, number), sources)
    }

    suspend fun forwardRecord(
        type: ForwardSourceType,
        contactable: Contactable,
        content: String? = null,
        vaultFileIds: List<Long>? = null,
    ) {
        val contactableId = contactable.toContactableId()
        val number = contactableRepo.getContactableNumber(contactableId)
        when(type) {
            ForwardSourceType.Chat -> {
                // Here content is a chat record id; an unknown id returns without sending.
                // Pure-text records are re-sent as their text after filterQuoteRecord, while other
                // types wrap the record id in MsgSource.
                val chatRecord = content?.let { chatRecordRepo.getChatRecord(it) } ?: return
                val task = if (chatRecord.type.isPureText) {
                    EncryptTask(TextSource(chatRecord.text.filterQuoteRecord().orEmpty()), chatRecord.type, number)
                } else {
                    val sources = MsgSource(content)
                    EncryptTask(sources, chatRecord.type, number)
                }
                cryptoTaskManager.commitTask(task, task.sources)
            }
            ForwardSourceType.AIChat -> {
                // For AIChat, content is the text itself; null content sends nothing.
                val sources = content?.let { TextSource(it) } ?: return
                cryptoTaskManager.commitTask(EncryptTask(sources, FileType.TEXT, number), sources)
            }
            ForwardSourceType.Vault -> {
                // Files are reloaded by id rather than taken from state, and each file becomes its
                // own task, committed together as one list.
                val fileIds = vaultFileIds ?: return
                val vaultFiles = vaultRepo.getVaultFiles(fileIds)
                val tasks = vaultFiles.map {
                    val task = it.toEncryptTask(number)
                    task.run { withSources(sources) }
                }
                cryptoTaskManager.commitTask(tasks)
            }
            ForwardSourceType.ContactCard -> {
                // The card comes from state, not from a parameter, so it must have been loaded by
                // the ContactCard branch of getForwardContentDetail; anything else returns
                // silently. It is sent as Moshi JSON with FileType.JSON.
                val card = awaitState().jsonContent as? ContactCard ?: return
                val card2Json = moshi.adapter(ContactCard::class.java).toJson(card)
                val sources = TextSource(card2Json)
                cryptoTaskManager.commitTask(EncryptTask(sources, FileType.JSON, number), sources)
            }
        }
    }

    /**
     * Stays null until getContactable loads a TEXT record's target, so the provider returns null
     * before then.
     */
    private var contactShownMap: Map<String, ContactShownInfo>? = null
    val contactShownInfoProvider: ContactShownInfoProvider =
        object : ContactShownInfoProvider {

            override fun getContactShownInfo(userId: String): ContactShownInfo? {
                // Returns a new ContactShownInfo built from the stored userId, name, remark and
                // avatar, with null as its second argument.
                return contactShownMap?.get(userId)?.run {
                    ContactShownInfo(this.userId, null, name, remark, avatar)
                }
            }
        }
}
