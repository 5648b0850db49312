/*
 * Seeds its state from user preferences, then keeps it current from flows. These flows carry the
 * contactable, its records, the draft, the chat background, the snap and private toggles and, for
 * groups, the mute state. updateChatRecords and updateChatRecordsQuote read chatRecordMap and
 * contactShownMap and append to currentImageVideoRecords, so these collections carry what the list
 * already showed from one update to the next. Sending, retracting, vault saves and call
 * preparation go out through the crypto task manager, use cases and repositories, and their
 * outcomes are reported through async state fields. The contactable number is copied from the
 * companion at construction, so the factory's initialState must run first for the same arguments.
 */
package com.renvitro.ime.chat.one

import android.content.Context
import android.net.Uri
import androidx.collection.ArrayMap
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.chat.preview.BigImageEntry
import com.renvitro.ime.chat.preview.BigPreViewEntry
import com.renvitro.ime.chat.preview.BigVideoEntry
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.PATTERN_QUOTE
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.group.MemberType
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.MsgSource
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.data.cryptotask.entity.UploadFileEncryptTask
import com.renvitro.ime.data.cryptotask.entity.UriSource
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.notification.NotifyChannel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.domain.MessageSnappedUseCase
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.entity.emptyChatRecordQuote
import com.renvitro.ime.res.group.GROUP_STATE_NORMAL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The one-to-one and group chat screen's view model, shared by ChatRecordFragment and the preview
 * screens of the same activity. It shows the records of the contactable whose number the screen
 * was opened with ([contactableNumber], set by the companion factory from the fragment's
 * "mavericks:arg"), and sends through the crypto task manager as the forward screen does.
 */
class ChatRecordViewModel(
    private val context: Context,
    private val rolePermissionRepo: RolePermissionRepo,
    internal val chatRecordRepo: ChatRecordRepo,
    private val contactableRepo: ContactableRepo,
    private val contactRepo: ContactRepo,
    private val groupRepo: GroupRepo,
    private val teamRepo: TeamRepo,
    private val userPreference: UserMutablePreference,
    private val commonPreference: CommonPreference,
    private val cryptoTaskManager: CryptoTaskManager,
    private val retractMessageUseCase: RetractMessageUseCase,
    private val messageReceiptUseCase: MessageReceiptUseCase,
    private val messageSnappedUseCase: MessageSnappedUseCase,
    private val chatContentParserUseCase: ChatContentParserUseCase,
    private val notificationManager: NotificationManager,
    private val callManager: CallManager,
    private val smCipher: ISmCipher,
    private val userCoroutineScope: CoroutineScope,
) : MarvelViewModel<ChatRecordState>(ChatRecordState()) {

    /** The screen's contactable number, read once when this view model is built. */
    private val contactableNumber: Long = ChatRecordViewModel.contactableNumber

    /**
     * Record extras keyed by record index. updateChatRecords reads this map to keep each record's
     * UI flags, quotes and the retract lookup resolve through it, and deleteRecord removes entries
     * from it.
     */
    internal val chatRecordMap: ArrayMap<String, ChatRecordExtra> = ArrayMap()

    /** Images and videos of the shown records, newest first, for the big image pager. */
    val currentImageVideoRecords: ArrayList<BigPreViewEntry> = arrayListOf()

    /** The entry the big image pager opens on. */
    var currentRecord: BigPreViewEntry? = null

    // key is userId
    internal var contactShownMap: Map<String, ContactShownInfo>? = null

    /**
     * Reads contactShownMap on each call, so a later replacement of the map is seen without a new
     * provider; a null map yields null.
     */
    val contactShownInfoProvider: ContactShownInfoProvider = object : ContactShownInfoProvider {
        override fun getContactShownInfo(userId: String): ContactShownInfo? = contactShownMap?.get(userId)
    }

    val myTeamId: Long get() = userPreference.currentTeamId

    val functionPermission: FunctionPermission
        get() = rolePermissionRepo.currentRolePermission.functionPermission

    val callUIState: UIState get() = callManager.currentUIState

    val audioUseHeadPhone: Boolean get() = userPreference.audioUseHeadPhone

    var emojiHistory: String
        get() = userPreference.emojiHistory
        set(value) {
            userPreference.emojiHistory = value
        }

    init {
        // Set synchronously so the first state already carries these values; the snap and private
        // flags are then kept current by the flows observed below.
        setState {
            copy(
                isShowedSetInputMethodGuide = userPreference.isShowedSetInputMethodGuide,
                isSnapMsgEnable = userPreference.isSnapMsgEnable,
                isPrivateMsgEnable = userPreference.isPrivateMsgEnable
            )
        }
        // filterNotNull drops null emissions, so the state keeps the last known contactable rather
        // than losing it.
        contactableRepo.getContactableFlow(contactableNumber).filterNotNull().execute(reducer = ContactableAsyncReducer)
        // Records are built once the contactable is known, with the names of its members.
        contactableRepo.getContactableFlow(contactableNumber)
            .filterNotNull()
            .transformLatest { emitContactableRecords(this, it) }
            .execute(reducer = ChatRecordListAsyncReducer)
        userPreference.chatDraftFlowOf(contactableNumber).execute(reducer = DraftAsyncReducer)
        // A chat without its own background falls back to the default's number.
        userPreference.chatBkgFlowOf(contactableNumber).map { it ?: ChatRecordBkg.DEFAULT.number }
            .execute(reducer = ChatBkgReducer)
        userPreference.isSnapMsgEnableFlow.setOnEach { copy(isSnapMsgEnable = it) }
        userPreference.isPrivateMsgEnableFlow.setOnEach { copy(isPrivateMsgEnable = it) }
        observeGroupState()
    }

    /**
     * Groups: the group's state (1 = muted for everyone), shown to the owner as 0. Other chats
     * keep a null group state.
     */
    private fun observeGroupState() {
        // Runs once: the contactable is read a single time, so a chat that is not a group at that
        // moment gets no group state in this view model.
        viewModelScope.launch {
            val contactable = contactableRepo.getContactable(contactableNumber) ?: return@launch
            if (!contactable.isGroup()) return@launch
            // A missing membership record gives member type 0, and the member type is read only
            // once, so a later role change is not reflected here.
            val memberType = groupRepo.getGroupMember(contactable.id, commonPreference.userId)?.memberType ?: 0
            // A missing group maps to state 0.
            groupRepo.getGroupFlow(contactable.id).map { it?.state ?: 0 }
                .execute(reducer = MuteStateAsyncReducer(this@ChatRecordViewModel, memberType))
        }
    }

    /**
     * With muteState 1, an owner gets GROUP_STATE_NORMAL, while any other member type gets 1.
     */
    fun getShowGroupState(muteState: Int, memberType: Int): Int =
        // The owner may still speak in a muted group.
        if (memberType == MemberType.OWNER) GROUP_STATE_NORMAL else muteState

    /**
     * Groups use group members, inner chats the current team's members, outer contacts the
     * contact and the signed-in user.
     */
    internal suspend fun getContactShownInfoFlow(contactable: Contactable?): Flow<Map<String, ContactShownInfo>> {
        // Cases are tried in order, so a group is handled before the outer-contact test.
        val infos: Flow<List<ContactShownInfo>> = when {
            contactable == null -> flowOf(emptyList())
            contactable.isGroup() -> GroupMembersToShownInfoFlow(groupRepo.getGroupMembersFlow(contactable.id, true))
            !contactable.isOuterContact() -> ContactsToShownInfoFlow(teamRepo.getAndUpdateTeamMembersFlow(userPreference.currentTeamId))
            else -> {
                // A missing selfie yields a null self entry.
                val selfShownInfo = userPreference.getSelfie()?.run {
                    ContactShownInfo(id, null, nickname, null, avatar, userPreference.currentTeamId)
                }
                ContactWithSelfShownInfoFlow(
                    contactRepo.getContactFlow(contactable.id, userPreference.currentTeamId, true),
                    selfShownInfo
                )
            }
        }
        return ShownInfoByUserIdFlow(infos)
    }

    /**
     * Wraps each record with what the list shows of it: sender name and avatar, parsed JSON
     * content, and the expand, ellipsis and audio states it already had.
     */
    internal suspend fun updateChatRecords(list: List<ChatRecord>): List<ChatRecordExtra> = list.map { record ->
        val old = chatRecordMap[record.index]
        // This is null while member info is not yet loaded or when the sender is unknown, which
        // leaves the name and avatar null.
        val sender = contactShownMap?.get(record.sender)
        val fileName = record.fileName
        // Image and video records with a file path are appended to the pager list in the order
        // they are given; records without a path are left out.
        if (record.type == FileType.IMAGE || record.type == FileType.VIDEO) {
            record.filePath?.let { path ->
                currentImageVideoRecords += if (record.type == FileType.IMAGE) {
                    BigImageEntry(record.index, path, fromOther = record.fromOthers)
                } else {
                    BigVideoEntry(record.index, path, fromOther = record.fromOthers)
                }
            }
        }
        // A record seen for the first time is collapsed, not ellipsized and ready to play.
        // fileSize is null when the record has no contents. For senderIsOuter, team 7 with current
        // team 3 counts as outer, while team 0 or team 3 does not.
        ChatRecordExtra(
            chatRecord = record,
            isEllipsis = old?.isEllipsis ?: false,
            isExpanded = old?.isExpanded ?: false,
            fileName = fileName,
            fileSize = record.contents.firstOrNull()?.fileSize?.toString(),
            fileType = fileName?.fileNameToFileType(),
            audioState = old?.audioState ?: AudioPlayerView.State.READY_TO_PLAY,
            senderName = sender?.shownName ?: sender?.name,
            senderAvatar = sender?.avatar,
            senderTeamId = sender?.teamId ?: 0L,
            senderIsOuter = sender != null && sender.teamId != 0L && sender.teamId != userPreference.currentTeamId,
            jsonContent = if (record.type == FileType.JSON) chatContentParserUseCase.parseJsonContent(record) else null
        )
    }

    /**
     * TEXT records quoting another carry that record's quote: from the shown records, else from
     * the database, else the empty quote.
     */
    internal suspend fun List<ChatRecordExtra>.updateChatRecordsQuote(): List<ChatRecordExtra> = map { extra ->
        if (extra.chatRecord.type != FileType.TEXT) return@map extra
        // Only the first quote marker in the text is used; its first group is the quoted record's
        // index.
        val matcher = PATTERN_QUOTE.matcher(extra.chatRecord.text)
        if (!matcher.find()) return@map extra
        val quoteIndex = matcher.group(1) ?: ""
        // The in-memory map is checked first, which avoids a database read. A record found only in
        // the database is wrapped collapsed, just to build the quote.
        val quote = chatRecordMap[quoteIndex]?.toChatRecordQuote()
            ?: chatRecordRepo.getChatRecord(quoteIndex)?.let {
                ChatRecordExtra(it, false, false, jsonContent = chatContentParserUseCase.parseJsonContent(it))
                    .toChatRecordQuote()
            }
            ?: emptyChatRecordQuote
        extra.copy(quoteRecord = quote)
    }

    /** The quoted record follows its newest version, or is dropped once gone from the list. */
    internal fun updateCurQuoteRecord() = setState {
        copy(curQuoteRecord = curQuoteRecord?.let { chatRecordMap[it.chatRecord.index] })
    }

    internal fun updateCurRetractRecord() {
        // Nothing happens when the last retracted record is not among the shown records.
        val record = chatRecordMap[userPreference.lastRetractRecordIndex] ?: return
        setState(RetractRecordUpdate(record))
    }

    fun getChatRecordExtraByIndex(index: String): ChatRecordExtra? = chatRecordMap[index]

    /**
     * Looks the record up in [chatRecords] (newest first) by binary search on its time, then
     * around that position for the exact index.
     */
    fun getChatRecordExtraByIndex(chatRecords: List<ChatRecordExtra>?, index: String, time: Long): ChatRecordExtra? {
        val records = chatRecords ?: return null
        // The comparison is built from the record's index and time, so the search depends on the
        // list's newest-first order.
        val position = records.binarySearch(comparison = ChatRecordPositionFinder(index, time))
        // A miss returns -(insertion point + 1), so position -4 gives start 3.
        val start = if (position >= 0) position else -(position + 1)
        // Offsets up to 4 on each side are checked: start 3 tries 3, 4, 2, 5, 1, 6, 0, 7 and -1,
        // where an out-of-range index gives null.
        for (i in 0..4) {
            records.getOrNull(start + i)?.takeIf { it.chatRecord.index == index }?.let { return it }
            records.getOrNull(start - i)?.takeIf { it.chatRecord.index == index }?.let { return it }
        }
        // Falls back to a full scan when the record lies further from the search result.
        return records.firstOrNull { it.chatRecord.index == index }
    }

    suspend fun getRelChatRecord(index: String): ChatRecord? = chatRecordRepo.getChatRecord(index)

    suspend fun parseJsonContent(chatRecord: ChatRecord) = chatContentParserUseCase.parseJsonContent(chatRecord)

    fun sendMessage(text: String) {
        val source = TextSource(text)
        cryptoTaskManager.commitTask(EncryptTask(source, FileType.TEXT, contactableNumber), source)
    }

    /** A voice message recorded by the audio panel. */
    fun sendMessage(cryptoTask: CryptoTask) {
        // The task's recipient is replaced with this chat's contactable number.
        cryptoTaskManager.commitTask(cryptoTask.copy(to = contactableNumber), cryptoTask.sources)
    }

    fun sendFile(uris: List<Uri>) {
        val tasks = uris.map { uri ->
            val mimeType = context.contentResolver.getType(uri).orEmpty()
            val type = when {
                mimeType.startsWith("image/") -> FileType.IMAGE
                mimeType.startsWith("video/") -> FileType.VIDEO
                else -> FileType.FILE
            }
            EncryptTask(UriSource(uri), type, contactableNumber)
        }
        // All tasks are committed in one call, and an empty list commits nothing.
        if (tasks.isNotEmpty()) cryptoTaskManager.commitTask(tasks)
    }

    /** A message of a type this version cannot show, for trying how receivers handle one. */
    fun sendUnknownMsg() {
        val source = TextSource("")
        cryptoTaskManager.commitTask(EncryptTask(source, FileType.UNKNOWN, contactableNumber), source)
    }

    fun toggleSnapMsg() {
        // Only the preference is flipped here; the state follows through isSnapMsgEnableFlow,
        // which init observes.
        userPreference.isSnapMsgEnable = !userPreference.isSnapMsgEnable
    }

    fun togglePrivateMsg() {
        userPreference.isPrivateMsgEnable = !userPreference.isPrivateMsgEnable
    }

    fun quoteRecord(record: ChatRecordExtra?) = setState { copy(curQuoteRecord = record) }

    fun updateDraft(contactable: Contactable?, content: CharSequence) {
        // Without a contactable, no draft is stored.
        if (contactable == null) return
        // Converted to a String before launching, so later edits to a mutable CharSequence do not
        // change what is saved. The user scope lets the save outlive this screen.
        val draft = content.toString()
        userCoroutineScope.launch { userPreference.updateChatDraft(contactableNumber, draft) }
    }

    fun changeKeyboardState(isOpen: Boolean) = setState(ChangeKeyboardStateReducer(isOpen))

    fun updateShowedSetInputMethodGuide() {
        // Persisted in the preference, then mirrored in state.
        userPreference.isShowedSetInputMethodGuide = true
        setState(ShowedSetInputMethodGuideUpdate)
    }

    fun textIsEllipsis(index: String, isEllipsis: Boolean) = setState(TextEllipsisUpdate(index, isEllipsis))

    fun expandText(index: String) = setState(ExpandTextReducer(index))

    fun audioStateChange(index: String, state: AudioPlayerView.State) = setState(AudioStateChangeReducer(index, state))

    fun retractRecord(index: String, fileType: FileType) = withState { state ->
        val contactable = state.contactable ?: return@withState
        // lastRetractRecordIndex is written only after retractMessage returns. If it throws,
        // retractAsync becomes Fail and the index keeps its old value.
        suspend {
            retractMessageUseCase.retractMessage(index, fileType, contactable)
            userPreference.lastRetractRecordIndex = index
        }.execute { copy(retractAsync = it) }
    }

    fun deleteRecord(index: String) {
        viewModelScope.launch {
            // Removed from the map before the repository call, so lookups stop finding the record
            // at once.
            chatRecordMap.remove(index)
            chatRecordRepo.markChatRecordAsDeleted(index)
        }
    }

    fun continueCryptoTask(taskId: Long) {
        cryptoTaskManager.continueTask(taskId)
    }

    fun forceToShowChatRecord(index: String) {
        cryptoTaskManager.forceToShowChatRecord(index)
    }

    /** Copies the record's files into the root of the remote vault. */
    fun saveFileToVault(index: String) {
        suspend {
            // Returning the index lets a success in saveToVaultAsync tell which record was saved.
            val task = UploadFileEncryptTask(MsgSource(index), false, 0L)
            cryptoTaskManager.commitTask(task, task.sources)
            index
        }.execute { copy(saveToVaultAsync = it) }
    }

    fun prepareCall() {
        suspend {
            (smCipher as? Guardian)?.checkSnConsistent(true)
            Unit
        }.execute(reducer = PrepareCallAsyncReducer)
    }

    /**
     * Without a contactable, no call is placed.
     */
    fun call(type: CallType) = withState { state ->
        state.contactable?.let { callManager.call(type, it) }
    }

    /** Asks the outer contact of this chat to add the signed-in user again. */
    fun sendContactApply() = withState { state ->
        val contactable = state.contactable ?: return@withState
        suspend {
            contactRepo.applyAddOuterContact(contactable.id, 0, contactable.contactableTeamId, myTeamId, null)
        }.execute { copy(sendContactApplyAsync = it) }
    }

    fun readSnapMsg(index: String) {
        viewModelScope.launch {
            // The record is snapped locally before the other side is told. If the state has no
            // contactable by then, only the local change happens.
            chatRecordRepo.snapChatRecord(index)
            val contactable = awaitState().contactable ?: return@launch
            messageSnappedUseCase.sendMessageSnapped(contactable.id, listOf(index))
        }
    }

    fun sendMessageReceipt(userId: String, indexes: List<String>) {
        viewModelScope.launch {
            messageReceiptUseCase.sendMessageReceipt(userId, indexes)
        }
    }

    /**
     * Marks the chat read and saves the new unread total for the app badge. Runs in the user
     * scope, so leaving the screen does not cancel it.
     */
    fun readAllMessage(contactable: Contactable?) {
        if (contactable == null) return
        userCoroutineScope.launch {
            chatRecordRepo.localRead(contactableNumber)
            // Under TeamClose the badge is set to 0; otherwise it takes the first value of the
            // unread total after the local read.
            val totalCount = if (functionPermission == FunctionPermission.TeamClose) {
                0
            } else {
                chatRecordRepo.totalUnreadMessageCountFlow.first()
            }
            AppBadgeUtils.getInstance().saveCount(totalCount)
        }
    }

    /** Message notifications of the chat just read are dropped and the badge is updated. */
    fun noMuteNotification() {
        // Cancels every notification of both message channels.
        notificationManager.cancelAllNotifications(NotifyChannel.Messages, NotifyChannel.PushMessages)
        AppBadgeUtils.getInstance().updateCount(context)
    }

    companion object : MavericksViewModelFactory<ChatRecordViewModel, ChatRecordState> {
        /** Set from the view model arguments when the initial state is created. */
        internal var contactableNumber: Long = 0

        override fun initialState(viewModelContext: ViewModelContext): ChatRecordState {
            // The arguments must be a Number, so an Int 42 becomes 42L. The value sits in the
            // shared companion: each new view model copies it at construction, and a later factory
            // call overwrites it for the next one.
            contactableNumber = viewModelContext.args<Number>().toLong()
            return ChatRecordState()
        }
    }
}
