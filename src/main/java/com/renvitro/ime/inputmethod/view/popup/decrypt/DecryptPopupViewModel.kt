/*
 * Shows one chat record in a popup, decrypted or parsed as its type needs, and lets the user step
 * to neighbouring records, send a read receipt, retract or delete the record and run the countdown
 * for snap messages. Callers load the contactable and a record. An onEach watcher in init then
 * prepares the record once, marks the loading as complete, sends the receipt and builds a voice
 * waveform. The indexes deque holds the indexes of visible records in display order and grows at
 * its ends as previous() and next() find new neighbours. All results reach the view through
 * setState on ContactRecordState.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.view.audio.AudioWaveformGenerator
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.domain.DeleteChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.notification.NotifyChannel
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.retryWhenFailed
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.domain.MessageSnappedUseCase
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.view.popup.preview.DecryptPopupPreviewManager
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.res.chat.AudioPlayerView
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Holds one ContactRecordState for the popup. The context is used for decryption, temporary file
 * cleanup, badge counts and notification strings, and userCoroutineScope rather than
 * viewModelScope runs the retract and delete work.
 */
class DecryptPopupViewModel(
    private val context: Context,
    private val userPref: UserMutablePref,
    private val groupUseCase: GroupUseCase,
    internal val chatRecordUseCase: ChatRecordUseCase,
    internal val deleteChatRecordUseCase: DeleteChatRecordUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val rolePermissionRepo: RolePermissionRepo,
    private val retractMessageUseCase: RetractMessageUseCase,
    private val messageReceiptUseCase: MessageReceiptUseCase,
    internal val messageSnappedUseCase: MessageSnappedUseCase,
    private val chatContentParserUseCase: ChatContentParserUseCase,
    private val userCoroutineScope: CoroutineScope,
    private val notificationManager: NotificationManager,
) : MavericksViewModel<ContactRecordState>(ContactRecordState()) {

    /**
     * Record indexes in display order, with older records at the front. When it starts empty,
     * getChatRecord makes it [previous, chosen, next], and previous() and next() extend it at the
     * ends. Position lookups on it decide whether a neighbour exists.
     */
    internal val indexes = ArrayDeque<String>()
    /**
     * Waveform samples keyed by record index and filled by getAudioWaveforms, so a voice record
     * shown again gets its loaded waveform at once instead of the flat placeholder.
     */
    private val waveformCache = HashMap<String, List<Float>>()

    /**
     * Both getters read through on every access, so they follow changes to the user's team or role
     * without storing anything here.
     */
    val currentTeamId get() = userPref.currentTeamId
    val functionPermission: FunctionPermission get() = rolePermissionRepo.getCurrentRolePermission().functionPermission

    init {
        // Runs whenever one of the three properties changes. The guard below limits the work to
        // once per record, because each handled branch ends with loading set to a complete value,
        // and waiting() sets it back to Loading for the next record.
        onEach(
            ContactRecordState::chatRecord,
            ContactRecordState::contactable,
            ContactRecordState::loading,
        ) { chatRecord, contactable, recordAsync ->
            if (chatRecord == null || contactable == null || recordAsync.complete) {
                // Both values are required because the receipt check reads the contactable. A
                // record loaded before getContactable finishes waits here until the contactable
                // arrives.
                return@onEach
            }
            // For voice, video and image, record becomes the copy returned by
            // decryptLocalEncryptedFile. The receipt and waveform steps below therefore use that
            // copy, and its filePath is what the waveform generator reads.
            var record: ChatRecord = chatRecord
            when (chatRecord.fileType) {
                ViewFileType.VOICE, ViewFileType.VIDEO, ViewFileType.IMAGE -> {
                    chatRecord.decryptLocalEncryptedFile(context).also {
                        setState { decryptedState(it) }
                        record = it
                    }
                }
                // The parse result may be null and is stored as it is; the loading becomes Success
                // either way.
                ViewFileType.CONTACT_CARD -> {
                    chatContentParserUseCase.parseJsonContent(chatRecord).also {
                        setState { jsonContentState(it) }
                    }
                }
                // These types need no preparation, so only the loading is marked done.
                ViewFileType.TEXT, ViewFileType.FILE, ViewFileType.VOIP,
                ViewFileType.VIDEO_CALL, ViewFileType.CRYPTO_TASK, ViewFileType.HINT_MSG, ViewFileType.UNKNOWN -> {
                    setState(SetSuccessState)
                }
                else -> {}
            }
            // Both calls run for every record that reaches this point. readMessage decides for
            // itself whether a receipt is due, and updateAudioWaveforms does nothing unless the
            // record's type is VOICE.
            readMessage(record, contactable)
            updateAudioWaveforms(record)
        }
        // Seeds the headphone flag from the saved preference, which toggleHeadPhone keeps in step
        // afterwards.
        setState { copy(useHeadPhone = userPref.audioUseHeadPhone) }
        closeWhenChatRecordIsRetracted()
    }

    private fun closeWhenChatRecordIsRetracted() {
        // flatMapLatest drops the watch on the previous record whenever chatRecord changes, so
        // only the record on screen can close the popup. The retracted record is put in state,
        // where the view's build sees isRetract and closes.
        stateFlow.mapNotNull { it.chatRecord?.index }
            .distinctUntilChanged()
            .flatMapLatest { index -> chatRecordUseCase.getChatRecordFlow(index).filterNotNull() }
            .filter { it.isRetract }
            .setOnEach {
                copy(chatRecord = it)
            }
    }

    /**
     * Loads the contactable first and, only for a group, its member list as a second state update,
     * so the members arrive after the contactable. A null result is still stored, which keeps the
     * init watcher waiting.
     */
    fun getContactable(contactNumber: Long) {
        viewModelScope.launch {
            val contactable = contactableUseCase.getContactable(contactNumber)
            setState {
                copy(contactNumber = contactNumber, contactable = contactable)
            }
            if (contactable != null && contactable.isGroup()) {
                val members = groupUseCase.getGroupMembers(contactable.id)
                setState(ContactableGroupMembersUpdate(members))
            }
        }
    }

    /**
     * Opens the popup on one record. Neighbours are looked up only for records that are not IM
     * messages, so an IM message leaves hasPrevious and hasNext false and adds only its own index.
     * A missing record leaves both state and indexes untouched.
     */
    fun getChatRecord(index: String) {
        viewModelScope.launch {
            val choseRecord = chatRecordUseCase.getChatRecord(index) ?: return@launch
            indexes.addLast(index)
            val previous = getVisualizedChatRecordBefore(choseRecord)?.takeIf { !choseRecord.isIMMessage }
            if (previous != null) indexes.addFirst(previous)
            val next = getVisualizedChatRecordAfter(choseRecord)?.takeIf { !choseRecord.isIMMessage }
            next?.let { indexes.addLast(it) }
            setState {
                chatRecordState(choseRecord, previous, next)
            }
        }
    }

    /**
     * Returns the index of the nearest older record that is not a HINT_MSG, or null when there is
     * none.
     */
    private suspend fun getVisualizedChatRecordBefore(chatRecord: ChatRecord): String? {
        val records = chatRecordUseCase.getVisualizedChatRecord(
            other = chatRecord.other,
            time = chatRecord.time,
        )
        // The page holds the records before this one, newest first, so the older neighbour is at
        // position + 1, and at 0 when the record is absent (position -1). If it is a HINT_MSG (or
        // missing), fall back to walking back one record at a time by time.
        val position = records.map { it.index }.indexOf(chatRecord.index)
        records.getOrNull(position + 1)?.let {
            if (it.viewFileType != ViewFileType.HINT_MSG) {
                return it.index
            }
        }
        // Each call fetches the record just before the given time, and the loop moves that time
        // back past every HINT_MSG. For example, hint, hint, text going back returns the text's
        // index after three calls.
        var previous = chatRecordUseCase.getVisualizedChatRecordBefore(
            other = chatRecord.other,
            time = chatRecord.time,
        )
        while (previous != null) {
            if (previous.viewFileType == ViewFileType.HINT_MSG) {
                previous = chatRecordUseCase.getVisualizedChatRecordBefore(
                    other = chatRecord.other,
                    time = previous.time,
                )
            } else break
        }
        return previous?.index
    }

    /**
     * Mirror of getVisualizedChatRecordBefore that looks for the nearest newer record that is not
     * a HINT_MSG.
     */
    private suspend fun getVisualizedChatRecordAfter(chatRecord: ChatRecord): String? {
        val records = chatRecordUseCase.getVisualizedChatRecord(
            other = chatRecord.other,
            time = chatRecord.time,
        )
        // Newest first: the newer neighbour is at position - 1, none when the record is absent.
        val position = records.map { it.index }.indexOf(chatRecord.index)
        records.getOrNull(position - 1)?.let {
            if (it.viewFileType != ViewFileType.HINT_MSG) {
                return it.index
            }
        }
        // The same walk forward in time, skipping HINT_MSG records until a visible record or null
        // is found.
        var next = chatRecordUseCase.getVisualizedChatRecordAfter(
            other = chatRecord.other,
            time = chatRecord.time,
        )
        while (next != null) {
            if (next.viewFileType == ViewFileType.HINT_MSG) {
                next = chatRecordUseCase.getVisualizedChatRecordAfter(
                    other = chatRecord.other,
                    time = next.time,
                )
            } else break
        }
        return next?.index
    }

    /**
     * Loading is not complete, so the init watcher prepares the next record it sees.
     */
    internal fun waiting(state: ContactRecordState) = state.copy(loading = Loading())

    /** setState for the record moves written outside this class (MoveToNextRecord, MoveToPreviousRecord). */
    internal fun updateState(reducer: ContactRecordState.() -> ContactRecordState) = setState(reducer)

    /**
     * Saves the contactable's id through contactableUseCase as the selected contactable.
     */
    fun replyContact(contactable: Contactable) {
        contactableUseCase.saveSelectedContactable(contactable.toContactableId())
    }

    /**
     * Steps to the record just before the current one in indexes. If the current index is missing
     * (position -1) or first (position 0), getOrNull receives a negative index and returns null,
     * so nothing happens.
     */
    fun previous() = withState { state ->
        val chatRecord = state.chatRecord ?: return@withState
        var previousRecord: String? = null
        val position = indexes.indexOfFirst {
            it == chatRecord.index
        }
        indexes.getOrNull(position - 1)?.let {
            previousRecord = it
        }
        val previousIndex = previousRecord ?: return@withState
        // Also looks up the chosen record's own older neighbour so the deque can grow. For
        // example, [b, c, d] on c moves to b and becomes [a, b, c, d] when a is found. The current
        // index is passed as the new record's next.
        viewModelScope.launch {
            val choseRecord = chatRecordUseCase.getChatRecord(previousIndex) ?: return@launch
            val previous = getVisualizedChatRecordBefore(choseRecord)?.takeIf { !choseRecord.isIMMessage }
            setState(SetChatRecordWaiting(this@DecryptPopupViewModel, choseRecord, previous, chatRecord.index))
            // The membership check stops an index that is already in the deque from being added
            // twice when the user steps back over known records.
            if (previous != null && previous !in indexes) indexes.addFirst(previous)
        }
    }

    /**
     * Counterpart of previous(). When the current record is last in indexes, getOrNull returns
     * null and nothing happens.
     */
    fun next() = withState { state ->
        val chatRecord = state.chatRecord ?: return@withState
        var nextRecord: String? = null
        indexes.indexOfFirst {
            it == chatRecord.index
        }.let { position ->
            indexes.getOrNull(position + 1)?.let {
                nextRecord = it
            }
        }
        val nextIndex = nextRecord ?: return@withState
        viewModelScope.launch {
            val choseRecord = chatRecordUseCase.getChatRecord(nextIndex) ?: return@launch
            val next = getVisualizedChatRecordAfter(choseRecord)?.takeIf { !choseRecord.isIMMessage }
            // The current index becomes the new record's previous, and the record's own newer
            // neighbour is appended when it is not already present.
            setState(SetChatRecordWaiting(this@DecryptPopupViewModel, choseRecord, chatRecord.index, next))
            if (next != null && next !in indexes) indexes.addLast(next)
        }
    }

    /**
     * Sends the receipt in its own coroutine so the init watcher does not wait on it.
     */
    private fun readMessage(chatRecord: ChatRecord, contactable: Contactable) {
        viewModelScope.launch {
            sendMessageReceipt(contactable, chatRecord)
        }
    }

    /**
     * A receipt goes out only when the contactable is a contact, the record came from the other
     * side and it is not yet marked as read remotely.
     */
    internal suspend fun sendMessageReceipt(contactable: Contactable, chatRecord: ChatRecord) {
        if (
            contactable.isContact()
            && chatRecord.isReadRemote.not()
            && chatRecord.fromOthers
        ) {
            messageReceiptUseCase.sendMessageReceipt(
                contactable.id,
                listOf(chatRecord.index),
            )
        }
    }

    /**
     * Shows a waveform at once and replaces it when the real one is ready. The first update uses
     * the cached samples if the record was seen before, otherwise a flat placeholder, and the
     * loaded data follows in a second update.
     */
    private fun updateAudioWaveforms(chatRecord: ChatRecord) {
        if (chatRecord.type == FileType.VOICE) {
            val waveFormData = waveformCache[chatRecord.index] ?: run {
                // 20 samples per second, filled with a flat placeholder amplitude
                val len = chatRecord.duration * 20
                val tempData = mutableListOf<Float>()
                for (i in 0 until len) {
                    tempData.add(0.2f)
                }
                tempData
            }
            setState(DefaultWaveformStateUpdate(waveFormData))
            // For a cached record this second update repeats the cached list.
            viewModelScope.launch {
                val loadedData = getAudioWaveforms(chatRecord)
                setState(WaveformStateUpdate(chatRecord, loadedData))
            }
        }
    }

    /**
     * Returns the cached samples or generates len = duration * 20 values from filePath, replacing
     * an empty result with a flat 0.2 list. Either outcome is cached, so generation is not tried
     * again for that record while this view model lives.
     */
    private suspend fun getAudioWaveforms(chatRecord: ChatRecord): List<Float> {
        return waveformCache[chatRecord.index] ?: run {
            val len = chatRecord.duration * 20
            val waveformGenerator = AudioWaveformGenerator(chatRecord.filePath.orEmpty(), len)
            var tempData: List<Float> = waveformGenerator.getWaveform()
            if (tempData.isEmpty()) {
                val defaultData = mutableListOf<Float>()
                for (i in 0 until len) {
                    defaultData.add(0.2f)
                }
                tempData = defaultData
            }
            waveformCache[chatRecord.index] = tempData
            tempData
        }
    }

    /**
     * The preference and the new state are both derived from the same current useHeadPhone, so
     * they flip together.
     */
    fun toggleHeadPhone() {
        setState {
            userPref.audioUseHeadPhone = !useHeadPhone
            copy(useHeadPhone = !useHeadPhone)
        }
    }

    fun audioStateChange(state: AudioPlayerView.State) {
        setState(AudioStateChange(state))
    }

    /**
     * Requires both contactable and chatRecord in state, and the !! throws otherwise. The toast
     * sits outside the block given to retryWhenFailed, so it is sent once per call however many
     * times the block runs.
     */
    fun retractRecord() {
        userCoroutineScope.retryWhenFailed {
            val state = awaitState()
            val contactable = state.contactable!!
            val chatRecord = state.chatRecord!!
            retractMessageUseCase.retractMessage(
                chatRecord.index,
                chatRecord.type,
                contactable
            )
        }
        EventCenter.sendToast(R.string.retract_all_message_done)
    }

    /**
     * Marks the current record as deleted rather than removing it, and shows the toast only after
     * that call returns, in the same coroutine.
     */
    fun deleteRecord() {
        userCoroutineScope.launch {
            val state = awaitState()
            val chatRecord = state.chatRecord!!
            deleteChatRecordUseCase.markChatRecordAsDeleted(chatRecord.index)
            EventCenter.sendToast(R.string.deleted)
        }
    }

    /**
     * Does nothing for records that do not need snapping. For those that do, the countdown starts
     * now when the preview manager allows it, and otherwise only the snap time goes into state.
     * The server report follows in both cases and receives the state snapshot.
     */
    fun readSnapMsg(previewViewManager: DecryptPopupPreviewManager) = withState {
        val chatRecord = it.chatRecord ?: return@withState
        // 如果是阅后即焚消息
        if (chatRecord.needSnapped) {
            setState(ReadSnapMsgStateUpdate)
            // 获取预览状态
            if (previewViewManager.canStartSnapInterval(chatRecord)) {
                // 开启阅读倒计时操作
                beginSnapInterval(chatRecord, previewViewManager)
            } else {
                setState(SnapTimeStateUpdate(chatRecord))
            }
            // 阅读成功后上报服务器状态
            viewModelScope.launch {
                SnapMessageSender(this@DecryptPopupViewModel, chatRecord, it).send()
            }
        }
    }

    /**
     * With a record, starts its countdown directly. With null, it uses the record in state, starts
     * only when that record needs snapping and its interval has not been triggered, and then
     * stores the start with BeginSnapIntervalState.
     */
    fun beginSnapInterval(chatRecord: ChatRecord?, previewViewManager: DecryptPopupPreviewManager) {
        if (chatRecord != null) {
            timeCountDown(chatRecord.snapTimeInSecond, previewViewManager)
        } else {
            withState {
                val currentRecord = it.chatRecord
                val needSnapped = currentRecord?.needSnapped == true
                val isSnapped = currentRecord != null && currentRecord.isSnapIntervalTriggered
                if (needSnapped && !isSnapped) {
                    timeCountDown(currentRecord!!.snapTimeInSecond, previewViewManager)
                    setState(BeginSnapIntervalState)
                }
            }
        }
    }

    /**
     * 阅后即焚
     */
    private fun timeCountDown(
        totalSeconds: Int,
        previewViewManager: DecryptPopupPreviewManager,
    ) {
        // Each tick from the preview manager's countdown flow becomes a state update, collected in
        // viewModelScope by setOnEach. The countdown itself is started afterwards in the same
        // scope.
        previewViewManager.countDownFlow.setOnEach {
            TimeCountDownStateUpdate(this, it)
        }
        previewViewManager.timeCountDown(totalSeconds, viewModelScope)
    }

    /**
     * 释放临时创建目录和文件
     */
    internal fun deletePlainFiles() {
        FileUtils.deleteTempPlainFiles(context)
    }

    /**
     * Clears the message and push notifications first. It then either posts one Messages
     * notification whose badge callback updates the app badge count or, when AppBadgeUtils reports
     * that no notification is needed, updates the count directly.
     */
    fun updateAppBadge() {
        notificationManager.cancelAllNotifications(
            NotifyChannel.Messages,
            NotifyChannel.PushMessages,
            NotifyChannel.PushService
        )
        if (AppBadgeUtils.getInstance().isNeedShowNotification) {
            notificationManager.notify(
                channel = NotifyChannel.Messages,
                updateBadgeAction = {
                    AppBadgeUtils.getInstance().updateCount(context, it)
                },
            ) {
                setContentTitle(context.getString(R.string.messages_title_isrunning))
                setContentText(context.getString(R.string.messages_description_isrunning))
                setSmallIcon(PushConfig.getNotificationIcon())
                setAutoCancel(true)
            }
        } else {
            AppBadgeUtils.getInstance().updateCount(context)
        }
    }

    /**
     * Temporary plaintext files are deleted when the view model is cleared, so they do not outlive
     * the popup.
     */
    override fun onCleared() {
        super.onCleared()
        deletePlainFiles()
    }

    // The state steps whose reducers beside it in this package take another shape.
    private fun ContactRecordState.decryptedState(record: ChatRecord) =
        copy(loading = Success(null), chatRecord = record)

    /**
     * Success(null) completes the loading even when the content is null, so the init watcher does
     * not parse the card again.
     */
    private fun ContactRecordState.jsonContentState(content: JsonContent?) =
        copy(loading = Success(null), jsonContent = content)

    /**
     * Leaves loading unchanged. hasPrevious and hasNext are true exactly when a neighbour index
     * was found.
     */
    private fun ContactRecordState.chatRecordState(record: ChatRecord, previous: String?, next: String?) =
        copy(chatRecord = record, hasPrevious = previous != null, hasNext = next != null)
}
