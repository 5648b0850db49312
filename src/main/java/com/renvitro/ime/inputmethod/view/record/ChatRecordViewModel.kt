/*
 * Holds the state for the chat record panel of the input method, for the contact or group that is
 * currently selected. In init, the panel restores the headphone setting and subscribes to role
 * permissions. It also starts a flow that loads the member map and then the records whenever the
 * selected contactable changes, and it marks that contactable's messages as read.
 * updateChatRecords turns the stored records into ChatRecordExtra items and keeps three things in
 * step: the index-keyed chatRecordMap, the image/video preview list and the retract record. Quotes
 * and retract lookups read that shared map, so the map must be filled before they run. The user
 * actions reach the state either through reducers or through repository and use-case calls
 * launched in coroutine scopes.
 */
package com.renvitro.ime.inputmethod.view.record

import android.content.Context
import android.util.ArrayMap

import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.PATTERN_QUOTE
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.notification.NotifyChannel
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.domain.MessageSnappedUseCase
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.record.bigImage.BigImageEntryEntry
import com.renvitro.ime.inputmethod.view.record.bigImage.BigPreViewEntry
import com.renvitro.ime.inputmethod.view.record.bigImage.BigVideoEntryEntry
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.entity.emptyChatRecordQuote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Takes its repositories, use cases, scopes and cipher as constructor arguments. It starts from an
 * empty ChatRecordState and sets up all of its flows in init.
 */
class ChatRecordViewModel(
    rolePermissionRepo: RolePermissionRepo,
    private val context: Context,
    private val groupRepo: GroupRepo,
    private val teamRepo: TeamRepo,

    internal val chatRecordRepo: ChatRecordRepo,
    internal val contactableRepo: ContactableRepo,
    private val contactUseCase: ContactUseCase,
    private val userPreference: UserMutablePreference,
    private val cryptoTaskManager: CryptoTaskManager,
    internal val retractMessageUseCase: RetractMessageUseCase,
    private val messageReceiptUseCase: MessageReceiptUseCase,
    private val chatContentParserUseCase: ChatContentParserUseCase,
    private val userCoroutineScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val smCipher: ISmCipher,
    private val notificationManager: NotificationManager,
    internal val chatRecordUseCase: ChatRecordUseCase,
    internal val messageSnappedUseCase: MessageSnappedUseCase,
    private val imFunction: IMFunction,
) : ExtensionAreaViewModel<ChatRecordState>(ChatRecordState()) {

    /**
     * Keys are record indexes. updateChatRecords writes an entry for each record it loads, and
     * deleteRecord removes the entry for one index. Quote and retract lookups read this map
     * instead of querying the repository.
     */
    private val chatRecordMap: ArrayMap<String, ChatRecordExtra> = ArrayMap()

    /**
     * Rebuilt on each call to updateChatRecords. It holds only image and video records that have a
     * file path, in the same order as the records passed in.
     */
    private val currentImageVideoRecords: ArrayList<BigPreViewEntry> = arrayListOf()

    /**
     * Returns the live list itself, so a caller's reference sees the list cleared and refilled on
     * the next reload.
     */
    fun getCurrentImageVideoRecords(): ArrayList<BigPreViewEntry> {
        return currentImageVideoRecords
    }

    val selectedContactable = contactableRepo.selectedContactable

    var currentRecord: String? = null

    // key is userId
    internal var contactShownMap: Map<String, ContactShownInfo>? = null

    /**
     * Answers lookups from contactShownMap. The result is a new ContactShownInfo built from the
     * entry's id, name, remark and avatar. It returns null while the map is unset or when the
     * userId is missing from it.
     */
    val contactShownInfoProvider = ContactShownInfoProvider { userId ->
        return@ContactShownInfoProvider contactShownMap?.get(userId)?.let {
            ContactShownInfo(it.userId, null, it.name, it.remark, it.avatar)
        }
    }

    /**
     * This is a getter, so the preference is read again on each access.
     */
    val myTeamId get() = userPreference.currentTeamId
    /**
     * Read once during construction. Later role changes do not update this value, although
     * readAllMessage relies on it.
     */
    val functionPermission = rolePermissionRepo.currentRolePermission.functionPermission

    /**
     * Because of transformLatest, switching contactables cancels the load in progress for the
     * previous one. The reducer applies the results on defaultDispatcher.
     */
    private fun currentContactableRecords() {
        contactableRepo.selectedContactable
            .filterNotNull()
            .transformLatest { contactable ->
                // Keeps the latest member map in a field for contactShownInfoProvider while the
                // records of the contactable are loaded.
                currentContactableRecordsTransform(this, contactable)
            }
            .let { ContactableRecordsFlow(it, this) }
            .execute(defaultDispatcher, reducer = ContactableRecordsStateReducer)
    }

    /**
     * Turns the stored records into list items: sender shown from the member map, parsed JSON
     * content, file details, and the text-expansion and player states kept from the last list.
     * Also refreshes the index map, the image/video pages, the retract record and the quotes.
     */
    internal suspend fun updateChatRecords(records: List<ChatRecord>): List<ChatRecordExtra> {
        // The preview list is cleared first, so records from the previously selected contactable
        // never remain in it.
        currentImageVideoRecords.clear()
        // The previous items are keyed by index so that a reload keeps each record's ellipsis,
        // expansion and audio state. A record that has no earlier item starts as not ellipsized,
        // not expanded and READY_TO_PLAY.
        val shown = awaitState().chatRecords?.associateBy { it.chatRecord.index }
        val extras = records.map { record ->
            val old = shown?.get(record.index)
            val sender = contactShownMap?.get(record.sender)
            val fileName = record.fileName
            ChatRecordExtra(
                record,
                old?.isEllipsis ?: false,
                old?.isExpanded ?: false,
                fileName = fileName,
                fileSize = FileUtils.formatFileSize(context, record.fileSize),
                fileType = fileName?.let { fileNameToFileType(it) },
                audioState = old?.audioState ?: AudioPlayerView.State.READY_TO_PLAY,
                senderName = sender?.shownName,
                senderAvatar = sender?.avatar,
                senderTeamId = sender?.teamId ?: record.teamId,
                senderIsOuter = sender != null && sender.teamId != 0L && sender.teamId != myTeamId,
                jsonContent = if (record.type == FileType.JSON) parseJsonContent(record) else null,
            ).also { chatRecordMap[record.index] = it }
        }
        // Runs after the map is filled. Records without a filePath are skipped, and a record
        // without imageBlur gets a fixed 20x20 ImageBlur.
        records.forEach { record ->
            val path = record.filePath ?: return@forEach
            val blur = record.imageBlur ?: ImageBlur(20, 20, "LEHV6nWB2yk8pyo0adR*.7kCMdnj")
            when (record.type) {
                FileType.IMAGE -> currentImageVideoRecords.add(
                    BigImageEntryEntry(record.index, path, blur.blurHash, blur.width, blur.height, record.fromOthers)
                )
                FileType.VIDEO -> currentImageVideoRecords.add(
                    BigVideoEntryEntry(record.index, path, blur.blurHash, blur.width, blur.height, record.fromOthers)
                )
                else -> {}
            }
        }
        // Must run after chatRecordMap holds the new entries, because both calls below look
        // records up by index there.
        updateCurRetractRecord()
        return updateChatRecordsQuote(extras)
    }

    /**
     * Builds the userId-to-info map for the sender names, and its source depends on the kind of
     * contactable. A group uses its members, with no remark. A contact that is not outer uses the
     * members of the current team. An outer contact uses just the current user and that contact.
     */
    internal suspend fun getContactShownInfoFlow(contactable: Contactable): Flow<Map<String, ContactShownInfo>> = when {
        contactable.isGroup() -> {
            groupRepo.getGroupMembersFlow(contactable.id, true)
                .map { members ->
                    members.map { ContactShownInfo(it.userId, null, it.name, null, it.avatar) }
                }
        }

        contactable.isOuterContact().not() -> {
            teamRepo.getAndUpdateTeamMembersFlow(userPreference.currentTeamId)
                .map { contacts ->
                    contacts.map { ContactShownInfo(it.userId, null, it.name, it.remark, it.avatar) }
                }
        }

        else -> {
            // Tags the current user with the current team id, which keeps the user's own messages
            // from being marked as outer.
            val selfShownInfo = userPreference.getSelfie()?.run {
                ContactShownInfo(
                    id,
                    null,
                    nickname,
                    null,
                    avatar,
                    userPreference.currentTeamId
                )
            }
            contactUseCase.getContactFlow(
                userId = contactable.id,
                myTeamId = userPreference.currentTeamId,
                isOuterContact = true
            ).map { contact ->
                listOfNotNull(
                    selfShownInfo,
                    contact?.let { ContactShownInfo(it.userId, null, it.name, it.remark, it.avatar) }
                )
            }
        }

    }.map { infos -> infos.associateBy { it.userId } }

    /**
     * Only TEXT records are checked, and only the first PATTERN_QUOTE match is used. Group 1 of
     * that match is the quoted record's index. A quoted record found in chatRecordMap is used
     * directly. Otherwise it is fetched from the repository and its JSON content is parsed. If it
     * is not stored at all, the item gets emptyChatRecordQuote.
     */
    private suspend fun updateChatRecordsQuote(chatRecords: List<ChatRecordExtra>): List<ChatRecordExtra> {
        return chatRecords.map { chatRecord ->
            if (chatRecord.chatRecord.type != FileType.TEXT) return@map chatRecord
            val quoteIndex = PATTERN_QUOTE.matcher(chatRecord.chatRecord.text)
            if (quoteIndex.find()) {
                val chatRecordMap = chatRecordMap[quoteIndex.group(1)]
                if (chatRecordMap == null) {
                    val quoteChatRecord = chatRecordRepo.getChatRecord(quoteIndex.group(1) ?: "")
                    if (quoteChatRecord == null) {
                        return@map chatRecord.copy(
                            quoteRecord = emptyChatRecordQuote
                        )
                    } else {
                        return@map chatRecord.copy(
                            quoteRecord = quoteChatRecord.let {
                                val fullContent = chatContentParserUseCase.parseJsonContent(it)
                                // A record fetched this way is wrapped with ellipsis and expansion
                                // both false, only so that it can be converted to a quote.
                                ChatRecordExtra(it, false, false, jsonContent = fullContent)
                                    .toChatRecordQuote()
                            }
                        )
                    }
                } else {
                    return@map chatRecord.copy(
                        quoteRecord = chatRecordMap.toChatRecordQuote()
                    )
                }
            }
            return@map chatRecord
        }
    }

    /**
     * The state gets null when the last retracted index is not among the loaded records.
     */
    private fun updateCurRetractRecord() {
        val chatRecordExtra = getChatRecordExtraByIndex(userPreference.lastRetractRecordIndex)
        setState {
            copy(curRetractRecord = chatRecordExtra)
        }
    }

    private fun getChatRecordExtraByIndex(index: String) =
        chatRecordMap[index]

    fun getChatRecordByIndex(index: String): ChatRecord? =
        getChatRecordExtraByIndex(index)?.chatRecord

    /**
     * Searches with the given time and index, then checks up to five slots on each side of the
     * result. For example, a result of 5 checks slot 5, then 6 and 4, and so on up to 9 and 1,
     * stopping at the first exact index match. It returns null for a null list or when nothing
     * matches.
     */
    fun getChatRecordExtraByIndex(
        chatRecords: List<ChatRecordExtra>?,
        index: String,
        time: Long
    ): ChatRecordExtra? {
        return chatRecords?.run {
            // The list is ordered newest first (getUndeletedChatRecordsByDescend). An entry later
            // than the target time sorts before it and an earlier one after it; at the same time
            // the index string decides.
            val targetIdx = binarySearch {
                when {
                    it.chatRecord.time > time -> -1
                    it.chatRecord.time < time -> 1
                    it.chatRecord.index > index -> 1
                    it.chatRecord.index < index -> -1
                    else -> 0
                }
            }

            // look around the search position in both directions
            for (i in 0..4) {
                getOrNull(targetIdx + i)?.let {
                    if (it.chatRecord.index == index) {
                        return@run it
                    }
                }
                getOrNull(targetIdx - i)?.let {
                    if (it.chatRecord.index == index) {
                        return@run it
                    }
                }
            }
            null
        }
    }


    /**
     * The order is: set the headphone state, subscribe to permissions, start the record flow, mark
     * messages read, and check the login state.
     */
    init {
        setState {
            copy(useHeadPhone = userPreference.audioUseHeadPhone)
        }

        rolePermissionRepo.rolePermissionFlow.execute(reducer = ChatRecordPermissionReducer)

        currentContactableRecords()

        readAllMessageAtFirst()

        // after ChatRecordViewModel init,login expired check
        imFunction.checkLoginState()
    }


    /**
     * Marks the selected contactable's messages read in the local store as soon as the view model
     * starts. The contactable number is looked up from the stored selected id.
     */
    private fun readAllMessageAtFirst() {
        viewModelScope.launch {
            chatRecordRepo.localRead(
                contactableRepo.getContactableNumber(
                    userPreference.selectedContactableId()
                )
            )
        }

    }

    fun textIsEllipsis(index: String, isEllipsis: Boolean) =
        setState(TextEllipsisUpdate(index, isEllipsis))

    fun expandText(index: String) {
        setState(ExpandTextReducer(index))
    }

    /**
     * The preference is written inside the state reducer, so the stored setting and useHeadPhone
     * flip together. Each call inverts the current value.
     */
    fun toggleHeadPhone() {
        setState {
            val curHeadPhone = !useHeadPhone
            userPreference.audioUseHeadPhone = curHeadPhone
            copy(useHeadPhone = curHeadPhone)
        }
    }

    fun audioStateChange(index: String, state: AudioPlayerView.State) {
        setState(AudioStateChangeReducer(index, state))
    }

    /**
     * Passes a snapshot of the current state to retractRecordMessage. Its result reaches the state
     * through RetractRecordReducer.
     */
    fun retractRecord(index: String, fileType: FileType) {
        withState {
            suspend {
                retractRecordMessage(index, fileType, it)
            }.execute(reducer = RetractRecordReducer)
        }
    }

    /**
     * The map entry is removed before the repository marks the record deleted. After that, index
     * lookups no longer return it.
     */
    fun deleteRecord(index: String) {
        viewModelScope.launch {
            chatRecordMap.remove(index)
            chatRecordRepo.markChatRecordAsDeleted(index)
        }
    }

    fun continueCryptoTask(taskId: Long) {
        cryptoTaskManager.continueTask(taskId)
    }

    /**
     * The SN consistency check runs only when smCipher is a Guardian. Otherwise the block yields
     * null. Either way, the async result is stored in prepareCallAsync.
     */
    fun prepareCall() {
        suspend {
            (smCipher as? Guardian)?.checkSnConsistent(true)
        }.execute {
            copy(
                prepareCallAsync = it
            )
        }
    }

    fun call(type: CallType) {
        withState(CallRequester(type))
    }

    /**
     * Launched in userCoroutineScope rather than viewModelScope. After the messages are marked
     * read, the badge count is saved and then pushed. With TeamClose the count is 0. Otherwise it
     * is the first value of the total unread flow.
     */
    fun readAllMessage(contactableNumber: Long) {
        userCoroutineScope.launch {
            chatRecordRepo.localRead(contactableNumber)
            val totalCount: Int =
                if (functionPermission == FunctionPermission.TeamClose) {
                    0
                } else {
                    chatRecordRepo.totalUnreadMessageCountFlow.first()
                }

            AppBadgeUtils.getInstance().saveCount(totalCount)
            updateAppBadge()
        }
    }

    fun sendMessageReceipt(userId: String, indexes: List<String>) {
        viewModelScope.launch {
            messageReceiptUseCase.sendMessageReceipt(userId, indexes)
        }
    }


    /**
     * Cancels the notifications on all three message channels first. Then it either posts a
     * Messages notification whose badge action updates the count, or updates the badge count
     * directly without any notification.
     */
    private fun updateAppBadge() {
        notificationManager.cancelAllNotifications(NotifyChannel.Messages, NotifyChannel.PushMessages, NotifyChannel.PushService)
        if (AppBadgeUtils.getInstance().isNeedShowNotification) {
            notificationManager.notify(
                channel = NotifyChannel.Messages,
                updateBadgeAction = {
                    AppBadgeUtils.getInstance().updateCount(context, it)
                },
                buildNotification = {
                    setContentTitle(context.getString(R.string.messages_title_isrunning))
                    setContentText(context.getString(R.string.messages_description_isrunning))
                    setSmallIcon(PushConfig.getNotificationIcon())
                    setAutoCancel(true)
                }
            )
        } else {
            AppBadgeUtils.getInstance().updateCount(context)
        }
    }

    suspend fun getRelChatRecord(index: String) = chatRecordUseCase.getChatRecord(index)

    /**
     * Takes a state snapshot and the record index before launching. The suspend overload then
     * marks the snap message read and calls callback, if one was given.
     */
    fun readSnapMsg(chatRecord: ChatRecord, callback: (() -> Unit)? = null) =
        withState {
            val index = chatRecord.index
            viewModelScope.launch {
                readSnapMsg(
                    index = index,
                    chatRecordState = it,
                    callback = callback
                )
            }
        }

    suspend fun parseJsonContent(chatRecord: ChatRecord) =
        chatContentParserUseCase.parseJsonContent(chatRecord)

}
