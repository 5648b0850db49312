/*
 * Shows one conversation's chat history inside the keyboard's extension area, as a reversed
 * RecyclerView list filled by an Epoxy controller from ChatRecordViewModel state, and handles taps
 * on its items. Each state change runs epoxyController, which passes the records through
 * generateMessage; that picks a burned, recalled or per-type model for each record, with four
 * layout variants set by whether the message is outgoing and whether the chat is a group. Scroll
 * events feed a debounced flow that sends read receipts for fully visible items once scrolling
 * stops. Mutable fields in the view (the playing audio index, the open popup menu, the scroll
 * state and the last seen contactable number) link the model builders to the click handlers and
 * lifecycle callbacks.
 */
package com.renvitro.ime.inputmethod.view.record

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.getShownMemberType
import com.renvitro.ime.common.extensions.linearLayoutManager
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.common.utils.time.ChatRecordTimeFormatter
import com.renvitro.ime.common.view.ChatPopupMenu
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.common.view.mention.getMentionMeText
import com.renvitro.ime.common.view.mention.getRichFormatText
import com.renvitro.ime.common.view.mention.mentionMeText
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.common.view.showGuidePermissionDialog
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.chat.entity.HintContent
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.data.cross.voip.VoipState
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.ContactableChatRecordBinding
import com.renvitro.ime.inputmethod.marvel.parentViewModel
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.permission.PermissionActivity
import com.renvitro.ime.inputmethod.view.popup.preview.ChatRecordPreviewManager
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.entity.ChatRecordQuote
import com.renvitro.ime.res.chat.model.ChatRecordHint
import com.renvitro.ime.res.chat.model.GroupReceiveAudioModel_
import com.renvitro.ime.res.chat.model.GroupReceiveContactCardModel_
import com.renvitro.ime.res.chat.model.GroupReceiveFileModel_
import com.renvitro.ime.res.chat.model.GroupReceiveImageModel_
import com.renvitro.ime.res.chat.model.GroupReceivePlainTextModel_
import com.renvitro.ime.res.chat.model.GroupReceiveTextModel_
import com.renvitro.ime.res.chat.model.GroupReceiveVideoModel_
import com.renvitro.ime.res.chat.model.GroupSendAudioModel_
import com.renvitro.ime.res.chat.model.GroupSendContactCardModel_
import com.renvitro.ime.res.chat.model.GroupSendFileModel_
import com.renvitro.ime.res.chat.model.GroupSendImageModel_
import com.renvitro.ime.res.chat.model.GroupSendPlainTextModel_
import com.renvitro.ime.res.chat.model.GroupSendTextModel_
import com.renvitro.ime.res.chat.model.GroupSendVideoModel_
import com.renvitro.ime.res.chat.model.IdenticalMsg
import com.renvitro.ime.res.chat.model.ReceiveAudioModel_
import com.renvitro.ime.res.chat.model.ReceiveContactCardModel_
import com.renvitro.ime.res.chat.model.ReceiveFileModel_
import com.renvitro.ime.res.chat.model.ReceiveImageModel_
import com.renvitro.ime.res.chat.model.ReceivePlainTextModel_
import com.renvitro.ime.res.chat.model.ReceiveTextModel_
import com.renvitro.ime.res.chat.model.ReceiveVideoModel_
import com.renvitro.ime.res.chat.model.ReceiveVoipModel_
import com.renvitro.ime.res.chat.model.SendAudioModel_
import com.renvitro.ime.res.chat.model.SendContactCardModel_
import com.renvitro.ime.res.chat.model.SendFileModel_
import com.renvitro.ime.res.chat.model.SendImageModel_
import com.renvitro.ime.res.chat.model.SendPlainTextModel_
import com.renvitro.ime.res.chat.model.SendTextModel_
import com.renvitro.ime.res.chat.model.SendVideoModel_
import com.renvitro.ime.res.chat.model.SendVoipModel_
import com.renvitro.ime.res.chat.model.SnapMsgItem
import com.renvitro.ime.res.chat.model.receiveSnapMsg
import com.renvitro.ime.res.chat.model.sendSnapMsg
import com.renvitro.ime.res.common.model.SpaceItem
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulExtensionArea<ContactableChatRecordBinding, ChatRecordViewModel>(context, attrs, defStyleAttr) {

    override val showLoading: Boolean
        get() = true

    /**
     * Inflated with this view as parent while the object is being constructed, before the init
     * block runs, so initView can already reach the binding's children.
     */
    override val binding: ContactableChatRecordBinding = ContactableChatRecordBinding
        .inflate(LayoutInflater.from(context), this)

    public override val viewModel: ChatRecordViewModel by parentViewModel()

    /**
     * Index of the voice message last played or paused; an empty string means none has been
     * touched yet. generateVoice compares it with each record's index to pick the one item that
     * shows live progress, and playOrPauseAudio overwrites it on every call.
     */
    private var audioPlayingIndex = ""
    /**
     * The player is created on first access of audioPlayManager, and the lazy body sets
     * audioPlayerInitialized. Code that only configures or releases the player (the headphone
     * subscription and onDetachedFromWindow) checks that flag so it never creates a player just to
     * touch it. Nothing reads the lazy during construction, so the later `audioPlayerInitialized =
     * false` initializer cannot overwrite the flag.
     */
    private val audioPlayManagerLazy = lazy {
        audioPlayerInitialized = true
        AVPlayerManager(context)
    }

    private var audioPlayerInitialized = false
    /**
     * Last state reported by the scroll listener. Receipts, the long-press menu and the scroll
     * done on height change act only while it equals SCROLL_STATE_IDLE.
     */
    internal var rvScrollState = SCROLL_STATE_IDLE
    /**
     * Call type that a successful prepareCallAsync starts; while it is null, a successful
     * preparation starts nothing.
     */
    internal var callType: CallType? = null
    /**
     * Stays false until the headphone button is tapped, so the mode toasts stay silent before any
     * tap. It is never reset, so every later mode change shows a toast.
     */
    private var showToast = false
    /**
     * Cleared by areaHeightChange for 500 ms so the 100 ms audio progress loop stops forcing
     * rebuilds while the area resizes.
     */
    private var audioProgressUpdate = true
    /**
     * generateVoice posts this task 100 ms after building a PLAYING item. Each run rebuilds the
     * models, which reads the player position again and posts the task once more. That loop ends
     * when the item is no longer PLAYING or when audioProgressUpdate is false.
     */
    private val invalidateTask = Runnable {
        if (audioProgressUpdate) invalidateState()
    }
    private val timeFormatterLazy = lazy { ChatRecordTimeFormatter(context) }
    /**
     * Gap that starts a new time header: 3 minutes, which is 180000 ms, compared with record times
     * in milliseconds.
     */
    private val chatItemInterval = 3.minutes.inWholeMilliseconds
    /**
     * Pinged on every scroll step and by scrollToBottom. The one-slot buffer lets tryEmit return
     * at once from the UI thread without suspending. Only the arrival of a ping matters, because
     * the debounce collapses bursts anyway.
     */
    private val sendReceiptSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Assigned in init from sendReceiptSignal. That field is declared above, so it already exists
     * when init runs.
     */
    private val msgReceiptFlow: Flow<List<String>>
    /**
     * Menu from the latest long press. It keeps the index of its message so that generateMessage
     * can close it once that message is gone or recalled.
     */
    private var popupMenu: ChatPopupMenu? = null
    /**
     * Contactable number seen at the last model build. It starts at 0, so the first build for any
     * nonzero number scrolls to the newest message.
     */
    private var currentContactableNumber: Long = 0

    internal val audioPlayManager by audioPlayManagerLazy
    private val timeFormatter by timeFormatterLazy
    internal val previewManager by lazy { ChatRecordPreviewManager(this) }

    init {
        // Receipt pipeline: a ping waits until one second passes with no further ping, is dropped
        // if the list is still moving, and is then turned into the indexes of fully visible items
        // that need receipts. A null result, meaning nothing to acknowledge, is removed by
        // mapNotNull. Collection starts in sendMsgReceipt.
        msgReceiptFlow = sendReceiptSignal.debounce(1.seconds).filter {
            rvScrollState == SCROLL_STATE_IDLE
        }.mapNotNull {
            // Runs when the debounce fires rather than at ping time, so it reads the layout as it
            // is after scrolling has settled.
            completelyReadItem()
        }
        (recyclerView.layoutManager as LinearLayoutManager).apply {
            stackFromEnd = true
            reverseLayout = true
        }
        // Runs after msgReceiptFlow is assigned, so the scroll listener installed there only emits
        // into a signal whose pipeline already exists.
        initView()
    }

    /**
     * Wires the header buttons. Close leaves the function mode, headPhone toggles the output mode,
     * and the contact header switches to FuncMode.ALL_CHAT_RECORD. The scroll listener keeps
     * rvScrollState current and pings the receipt signal.
     */
    private fun initView() {
        binding.apply {
            divider.setBackgroundColor(SkbPool.currentPalette.dividerColor)
            close.singleClick {
                funcModeSwitcher.close()
            }
            headPhone.singleClick {
                // Set before toggling so the toast in the state delivery that follows is allowed.
                showToast = true
                viewModel.toggleHeadPhone()
            }
            contactable.singleClick {
                funcModeSwitcher.switchTo(FuncMode.ALL_CHAT_RECORD)
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Read by the filter in msgReceiptFlow, by showLongClickPop, which ignores
                    // long presses mid-scroll, and by areaHeightChange.
                    rvScrollState = newState
                }
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires for every scrolled step; the one-second debounce turns a whole fling
                    // into a single receipt pass.
                    sendReceiptSignal.tryEmit(Unit)
                }
            })
        }
    }

    // 显示在中间的消息体是已读状态，可将其发送给消息发送者
    internal fun completelyReadItem(): List<String>? {
        // Only fully visible positions are scanned, and a missing layout manager gives the range
        // 0..0. Example: if positions 2 to 5 are fully visible and the items at 3 and 5 need
        // receipts, the result holds their two indexes. An empty result becomes null so
        // msgReceiptFlow drops it.
        val firstVisibleItem = recyclerView.linearLayoutManager
            ?.findFirstCompletelyVisibleItemPosition() ?: 0
        val lastVisibleItem = recyclerView.linearLayoutManager
            ?.findLastCompletelyVisibleItemPosition() ?: 0
        val receiptList = mutableListOf<String>()
        for (position in firstVisibleItem..lastVisibleItem) {
            val item = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            // Only item views implementing IdenticalMsg carry a message index and receipt flag;
            // spacers, hints and other views are skipped.
            if (item is IdenticalMsg) {
                val index = item.index
                val isNeedReceipt = item.needSendReceipt
                // Both conditions are needed: an item without an index cannot be acknowledged, and
                // one whose receipt flag is off was either sent by us in a group or already read
                // remotely.
                if (index != null && isNeedReceipt)
                    receiptList.add(index)
            }
        }
        return receiptList.ifEmpty { null }
    }

    override fun initViewModel() {
        // Binds the header to the selected contactable for as long as lifecycleScope is active.
        currentContactable()
        // Swaps the icon for each value of useHeadPhone; the toast only appears after a manual
        // tap, because toast checks showToast. The new mode is pushed to the player only when one
        // already exists. New playback picks up the mode through the useHeadPhone value passed
        // into playOrPauseAudio from the last build.
        viewModel.onEach(
            ChatRecordState::useHeadPhone
        ) {
            binding.headPhone.apply {
                if (it)  {
                    setImageResource(R.drawable.ic_head_phone)
                    toast(R.string.head_phone_mode)
                }
                else {
                    setImageResource(R.drawable.ic_speaker)
                    toast(R.string.speaker_mode)
                }
            }
            if (audioPlayerInitialized)
                audioPlayManager.setPhoneMode(it)
        }
        // After each Epoxy build, a change of contactable number (switching conversations, or the
        // first load) jumps to the newest message. Otherwise the diff is dispatched to a callback
        // whose methods are all empty, so ordinary updates trigger nothing further from this
        // listener.
        epoxyController.addModelBuildListener { diffResult ->
            val newContactable = withState(viewModel) { it.contactableNumber }
            if (newContactable != currentContactableNumber) {
                currentContactableNumber = newContactable
                scrollToBottom()
            } else diffResult.dispatchTo(object: ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) { }

                override fun onRemoved(position: Int, count: Int) { }

                override fun onMoved(fromPosition: Int, toPosition: Int) { }

                override fun onChanged(position: Int, count: Int, payload: Any?) { }

            })
        }

        // UniqueOnly stops Mavericks from delivering the same async value again when the lifecycle
        // restarts, so a finished retract does not toast twice. Loading shows the blocking
        // indicator. Any completed value, Success or Fail, hides it, and only a Fail toasts its
        // error; Uninitialized is neither and does nothing.
        viewModel.onEach(
            ChatRecordState::retractAsync,
            UniqueOnly("retract")
        ) {
            when (it) {
                is Loading -> showLoading(R.string.retract)
                else -> {
                    if (it.complete) {
                        dismissLoading()
                        if (it is Fail)
                            EventCenter.sendToast(it.error)
                    }
                }
            }
        }
        // On success the call starts with whatever callType holds at that moment; if it is still
        // null nothing happens. A failure toasts the error. UniqueOnly keeps one result from
        // starting a second call after the lifecycle restarts.
        viewModel.onAsync(
            ChatRecordState::prepareCallAsync,
            UniqueOnly("prepare call"),
            onFail = {
                EventCenter.sendToast(it)
            },
            onSuccess = {
                callType?.also { type ->
                    viewModel.call(type)
                }
            }
        )
        // Starts collecting the receipt flow in lifecycleScope; until this runs, pings have no
        // subscriber and lead to no receipts.
        sendMsgReceipt()
    }

    private fun sendMsgReceipt() {
        msgReceiptFlow.onEach {
            // Reads the contactable when the batch arrives, so receipts always go to the
            // conversation open at that moment. With no contactable the batch is dropped.
            val id = withState(viewModel) { state -> state.contactable?.id } ?: return@onEach
            viewModel.sendMessageReceipt(id, it)
        }.launchIn(lifecycleScope)
    }

    /**
     * Resizing pauses the audio progress loop for 500 ms, then resumes it with one rebuild if any
     * clip has been touched. An immediate rebuild also runs, but only once the lifecycle is at
     * least RESUMED. If the user is not scrolling and the bottom was in view, the list snaps back
     * to the newest message so the resize does not strand it.
     */
    override fun areaHeightChange(isFullHeight: Boolean) {
        audioProgressUpdate = false
        postDelayed({
            audioProgressUpdate = true
            // An empty index means no clip was ever played, so there is no progress to redraw.
            if (audioPlayingIndex.isNotEmpty())
                invalidateState()
        }, 500)
        super.areaHeightChange(isFullHeight)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            invalidateState()
        }
        if (rvScrollState == SCROLL_STATE_IDLE)
            scrollToBottomIfBottomItemIsVisible()
    }

    /**
     * In the reversed layout, position 0 is the bottom spacer (present whenever records exist) and
     * 1 is the newest message, so either being the first visible item means the user was at the
     * bottom. A missing layout manager gives null and no scroll.
     */
    internal fun scrollToBottomIfBottomItemIsVisible() {
        val firstVisibleItem = recyclerView.linearLayoutManager
            ?.findFirstVisibleItemPosition()
        if ((firstVisibleItem == 0) || (firstVisibleItem == 1)) scrollToBottom()
    }

    /**
     * 只有用户手动切换听筒/扬声器后才弹出 toast
     */
    internal fun toast(textRes: Int) {
        // Without a prior tap on the headphone button this stays silent, even though the icon
        // still changes.
        if (showToast) {
            EventCenter.sendToast(textRes)
        }
    }

    private fun currentContactable() {
        // Each contactable emitted by the view model is shown in the header until lifecycleScope
        // ends.
        viewModel.selectedContactable.onEach(binding.contactable::showContactable).launchIn(lifecycleScope)
    }

    /**
     * With the team closed, only an error indicator is built and nothing else. A null chatRecords
     * list builds no models at all. An empty list builds only the placeholder, since the spacer
     * requires at least one record.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        when (state.functionPermission) {
            is FunctionPermission.TeamClose -> {
                addEmptyIndicatorItem(
                    R.drawable.img_default_error,
                    R.string.team_closed
                )
                return@stateController
            }
            else -> {
                // Null means the records have not been loaded; returning early leaves the model
                // list empty rather than showing the empty placeholder.
                val chatRecords = state.chatRecords ?: return@stateController
                if (chatRecords.isNotEmpty()) {
                    // Added first so it takes adapter position 0, which the reversed layout draws
                    // at the very bottom below the newest message.
                    SpaceItem(context.dimen(R.dimen.chat_record_item_space)).id("bottom").addTo(this)
                }
                generateMessage(
                    this,
                    chatRecords,
                    state.contactable,
                    state.curRetractRecord,
                    state.useHeadPhone
                )
                if (chatRecords.isEmpty())
                    addEmptyIndicatorItem(
                        R.drawable.img_default_empty_chat,
                        R.string.messages_placeholder_norecord
                    )
            }
        }
    }

    /**
     * Walks the records in list order, where position 0 sits lowest, and adds one or more models
     * per record plus time headers. Each record is tried as a burn-after-reading message, then as
     * a recalled one, then by view type. Every branch calls generateTimestamp for its position
     * after the record's own model, so a header is drawn above the records it covers. The walk
     * also checks whether the popup's message still exists.
     */
    private fun generateMessage(
        controller: EpoxyController,
        chatRecords: List<ChatRecordExtra>,
        contactable: Contactable?,
        curRetractRecord: ChatRecordExtra?,
        useHeadPhone: Boolean,
    ) {
        // Time of the current run of messages, starting with the first record's time.
        // Long.MAX_VALUE counts as no time and, like a missing time, becomes 0.
        var lastChatRecordTime = chatRecords.firstOrNull()?.chatRecord?.time
            ?.takeIf { it < Long.MAX_VALUE } ?: 0L
        val isGroup = contactable?.isGroup() ?: false
        var curChatRecord: ChatRecord? = null
        // A header showing lastChatRecordTime is added after this position when it is the last
        // record or when the next record's time is more than chatItemInterval away from it. The
        // next record's time then starts a new run. Example: times 10:10, 10:09 and 10:00 at
        // positions 0, 1 and 2. At 0 the gap is 1 min, so no header. At 1, 10:10 against 10:00 is
        // 10 min, so a "10:10" header goes above position 1 and the run becomes 10:00. At 2, the
        // last, a "10:00" header is added.
        fun generateTimestamp(position: Int) {
            val lastChatItemTime = chatRecords.getOrNull(position + 1)
                ?.chatRecord?.time?.takeIf { it < Long.MAX_VALUE } ?: lastChatRecordTime
            if (lastChatRecordTime > 0 && lastChatRecordTime < Long.MAX_VALUE) {
                // The gap is measured from the run's stored time, not from the neighbouring
                // record. A slow stream of messages each 2 minutes apart still gets a new header
                // once the total passes 3 minutes.
                if (position == chatRecords.size - 1
                    || abs(lastChatRecordTime - lastChatItemTime) > chatItemInterval
                ) {
                    val date = timeFormatter.format(lastChatRecordTime)
                    // The id is derived from the run's time, so the header keeps a stable Epoxy
                    // identity across rebuilds as long as that run's time does not change.
                    ChatRecordHint(date).id("chat time $lastChatRecordTime")
                        .addTo(controller)
                    lastChatRecordTime = lastChatItemTime
                }
            } else if (lastChatItemTime > 0) {
                lastChatRecordTime = lastChatItemTime
            }
        }
        chatRecords.forEachIndexed { position, chatRecordExtra ->
            val chatRecord = chatRecordExtra.chatRecord
            val senderAvatar = chatRecordExtra.senderAvatar
            // Remembers the record the open popup belongs to, for the check after the loop.
            if (chatRecord.index == popupMenu?.index)
                curChatRecord = chatRecord
            // Order matters. A recalled burn message makes generateSnap return false so that
            // generateRetract handles it, and a burn message whose first non-crypto content is
            // missing or blank also falls through to normal rendering by type.
            when {
                // 阅后即焚，已阅的直接展示提示
                generateSnap(chatRecord, controller, isGroup, chatRecordExtra) -> {
                    generateTimestamp(position)
                }
                // 已撤回
                generateRetract(chatRecord, curRetractRecord, controller, contactable, chatRecordExtra) -> {
                    generateTimestamp(position)
                }
                // 聊天消息
                else -> {
                    when (chatRecord.viewFileType) {
                        ViewFileType.TEXT -> generateText(
                            chatRecord,
                            controller,
                            isGroup,
                            chatRecordExtra,
                            senderAvatar
                        )
                        ViewFileType.HINT_MSG -> {
                            generateHintMsg(chatRecord, chatRecordExtra, controller)
                        }
                        ViewFileType.FILE -> generateFile(
                            chatRecord,
                            controller,
                            isGroup,
                            chatRecordExtra,
                            senderAvatar
                        )
                        ViewFileType.VOICE -> generateVoice(
                            chatRecord,
                            chatRecordExtra,
                            controller,
                            isGroup,
                            senderAvatar,
                            useHeadPhone
                        )
                        ViewFileType.IMAGE -> generateImage(
                            chatRecord,
                            controller,
                            isGroup,
                            chatRecordExtra,
                            senderAvatar
                        )
                        ViewFileType.VIDEO -> generateVideo(
                            chatRecord,
                            controller,
                            isGroup,
                            chatRecordExtra,
                            senderAvatar
                        )
                        ViewFileType.CONTACT_CARD -> generateContactCard(
                            chatRecord,
                            chatRecordExtra,
                            controller,
                            isGroup,
                            senderAvatar
                        )
                        // Voice calls and video calls share one renderer; the record's type is
                        // passed on so the model can tell them apart.
                        ViewFileType.VOIP, ViewFileType.VIDEO_CALL -> generateCall(chatRecord, controller)
                        ViewFileType.CRYPTO_TASK -> generateCryptoTask(
                            chatRecord,
                            controller,
                            isGroup,
                            chatRecordExtra,
                            senderAvatar
                        )
                        ViewFileType.UNKNOWN -> generateUnknown(
                            chatRecord,
                            controller,
                            isGroup,
                            chatRecordExtra,
                            senderAvatar
                        )
                        else -> {
                        }
                    }
                    // Runs for every view type, including ones that added no model, so the run
                    // time still advances past such records.
                    generateTimestamp(position)
                }
            }
        }
        // Closes the last menu when no record matched its index or its message was recalled. With
        // no popup at all, the safe call on popupMenu does nothing.
        if (curChatRecord == null || curChatRecord?.isRetract == true) {
            // 弹窗对应的消息已不存在或已撤回时关闭弹窗
            dismissPopup()
        }
    }

    /**
     * Placeholder for message types this build cannot render. A GroupSendPlainTextModel_ is built
     * as a template holding every field. It is then either added as is (own group message) or
     * copied field by field into the one-to-one send, one-to-one receive or group receive model.
     * Every generate method below follows the same pattern, so a new field must be set on the
     * template and copied in each branch that needs it.
     */
    private fun generateUnknown(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        senderAvatar: String?
    ) {
        val isMy = chatRecord.sendToOthers
        val textItem = GroupSendPlainTextModel_()
            .id(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .hostApp(chatRecord.hostApp)
            .plainText(
                context.getString(R.string.messages_description_unknownmessage)
                    .toClickableSpannable(SkbPool.primaryColor) {
                        // The link opens the settings route with the "about" argument.
                        // FLAG_ACTIVITY_NEW_TASK is added because starting an activity from a
                        // non-Activity context needs it. The function mode is then closed.
                        withRoute("/setting/settingActivity")
                            .withString(
                                "mavericks:arg",
                                "about"
                            )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                        funcModeSwitcher.close()
                    }
            )
            .msgState(chatRecord.msgState)
            .taskStateClickListener(
                continueTaskClick(chatRecord.index, chatRecord.time)
            )
            .longClickListener(
                showLongClickPop(
                    chatRecord.index,
                    chatRecord.time
                )
            )
        // Four layouts: outgoing one-to-one, outgoing group (the template with name and avatar),
        // incoming one-to-one and incoming group. The incoming copies set snapMsg to false;
        // generateSnap never handles UNKNOWN records, so they never arrive here as burn messages.
        when {
            // 发出的消息项目
            isMy && isGroup.not() -> {
                SendPlainTextModel_()
                    .apply {
                        id(textItem.id())
                        hostApp(textItem.hostApp())
                        encrypt(textItem.encrypt())
                        msgState(textItem.msgState())
                        plainText(textItem.plainText())
                        taskStateClickListener(textItem.taskStateClickListener())
                        longClickListener(textItem.longClickListener())
                    }
                    .addTo(controller)
            }
            // 群聊时展示群成员头像的文字项目
            isMy && isGroup -> {
                textItem.addTo(controller)
            }
            // 独聊时接收的文字项目
            isMy.not() && isGroup.not() -> {
                ReceivePlainTextModel_()
                    .apply {
                        id(textItem.id())
                        hostApp(textItem.hostApp())
                        snapMsg(false)
                        encrypt(textItem.encrypt())
                        msgState(textItem.msgState())
                        plainText(textItem.plainText())
                        taskStateClickListener(textItem.taskStateClickListener())
                        longClickListener(textItem.longClickListener())
                    }
                    .addTo(controller)
            }
            // 群聊时接收的文字项目
            else -> {
                GroupReceivePlainTextModel_()
                    .apply {
                        id(textItem.id())
                        hostApp(textItem.hostApp())
                        name(textItem.name())
                        snapMsg(false)
                        avatar(textItem.avatar())
                        encrypt(textItem.encrypt())
                        msgState(textItem.msgState())
                        plainText(textItem.plainText())
                        contactShownInfoProvider(textItem.contactShownInfoProvider())
                        avatarListener(textItem.avatarListener())
                        avatarLongListener(textItem.avatarLongListener())
                        taskStateClickListener(textItem.taskStateClickListener())
                        longClickListener(textItem.longClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * Renders a record whose visible text is its crypto task entry. `first` throws when no content
     * has type CRYPTO_TASK, so this must only be reached for records that carry one. The id pairs
     * the index with "decrypt", keeping it apart from models keyed by the bare index. For received
     * group messages, the mention-me text from the TEXT content is placed in front of the task
     * text.
     */
    private fun generateCryptoTask(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        senderAvatar: String?
    ) {
        val cryptoTaskContent = chatRecord.contents.first { it.type == FileType.CRYPTO_TASK }
        var textContent = chatRecord.contents.find { it.type == FileType.TEXT }
        val isMy = chatRecord.sendToOthers
        val textItem = GroupSendPlainTextModel_()
            .id(chatRecord.index, "decrypt")
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .plainText(
                if (!chatRecord.sendToOthers && isGroup)
                    "${textContent?.content?.mentionMeText.orEmpty()}${cryptoTaskContent.content}"
                else
                    cryptoTaskContent.content
            )
            .contactShownInfoProvider(viewModel.contactShownInfoProvider)
            .msgState(chatRecord.msgState)
            .hostApp(chatRecord.hostApp)
            .taskStateClickListener(
                continueTaskClick(chatRecord.index, chatRecord.time)
            )
            .longClickListener(
                showLongClickPop(
                    chatRecord.index,
                    chatRecord.time
                )
            )

        // Same four-way choice as generateUnknown; only the own-group branch adds the template
        // with its sender name and avatar.
        when {
            // 发出的消息项目
            isMy && isGroup.not() -> {
                SendPlainTextModel_()
                    .apply {
                        id(textItem.id())
                        hostApp(textItem.hostApp())
                        encrypt(textItem.encrypt())
                        msgState(textItem.msgState())
                        plainText(textItem.plainText())
                        taskStateClickListener(textItem.taskStateClickListener())
                        longClickListener(textItem.longClickListener())
                    }
                    .addTo(controller)
            }
            // 群聊时展示群成员头像的文字项目
            isMy && isGroup -> {
                textItem.addTo(controller)
            }
            // 独聊时接收的文字项目
            isMy.not() && isGroup.not() -> {
                ReceivePlainTextModel_()
                    .apply {
                        id(textItem.id())
                        hostApp(textItem.hostApp())
                        snapMsg(false)
                        encrypt(textItem.encrypt())
                        msgState(textItem.msgState())
                        plainText(textItem.plainText())
                        taskStateClickListener(textItem.taskStateClickListener())
                        longClickListener(textItem.longClickListener())
                    }
                    .addTo(controller)
            }
            // 群聊时接收的文字项目
            else -> {
                GroupReceivePlainTextModel_()
                    .apply {
                        id(textItem.id())
                        hostApp(textItem.hostApp())
                        name(textItem.name())
                        snapMsg(false)
                        avatar(textItem.avatar())
                        encrypt(textItem.encrypt())
                        msgState(textItem.msgState())
                        plainText(textItem.plainText())
                        contactShownInfoProvider(textItem.contactShownInfoProvider())
                        avatarListener(textItem.avatarListener())
                        avatarLongListener(textItem.avatarLongListener())
                        taskStateClickListener(textItem.taskStateClickListener())
                        longClickListener(textItem.longClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * Renders a voice or video call log entry. NORMAL and ERROR show a call-duration label plus
     * the duration; the failure, cancel, reject, busy and timeout states each show their own text.
     * Any other state leaves the text unset. The entry has no task-state listener, so call entries
     * cannot retry a crypto task.
     */
    private fun generateCall(chatRecord: ChatRecord, controller: EpoxyController) {
        val isMy = chatRecord.sendToOthers
        val item = SendVoipModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .fileType(chatRecord.type)
        when (chatRecord.voipState) {
            VoipState.NORMAL, VoipState.ERROR -> {
                item.text(context.getString(R.string.messages_button_callduration))
                    .duration(chatRecord.duration)
            }
            VoipState.CALL_FAIL, VoipState.ANSWER_FAIL ->
                item.text(context.getString(R.string.messages_button_interrupted))
            VoipState.SELF_CANCEL ->
                item.text(context.getString(R.string.messages_button_cancelled))
            VoipState.OTHER_CANCEL ->
                item.text(context.getString(R.string.messages_button_cancelledbycaller))
            VoipState.SELF_REJECT ->
                item.text(context.getString(R.string.messages_button_declined))
            VoipState.SELF_BUSY ->
                item.text(context.getString(R.string.messages_button_othersbusy))
            VoipState.OTHER_REJECT ->
                item.text(context.getString(R.string.messages_button_othersdeclined))
            VoipState.SELF_TIMEOUT ->
                item.text(context.getString(R.string.messages_button_noanswer))
            else -> {
            }
        }
        item.clickListener {
            // A tap needs recording permission and an enabled VoIP plan before
            // ChatRecordViewGenerateCallPrepare runs for this record; otherwise a dialog appears
            // and the tap does nothing else.
            ensureVoipPermission {
                ChatRecordViewGenerateCallPrepare(this, chatRecord)()
            }
        }
            .longClickListener(
                showLongClickPop(chatRecord.index, chatRecord.time)
            )

        // Call entries never take part in read receipts, whichever side made the call.
        item.needSendReceipt(false)
        // Own calls use the send model directly; received ones copy the shown fields into
        // ReceiveVoipModel_. Group status does not change the layout.
        if (isMy)
            item.addTo(controller)
        else
            ReceiveVoipModel_()
                .apply {
                    id(item.id())
                    index(item.index())
                    fileType(item.fileType())
                    text(item.text())
                    duration(item.duration())
                    clickListener(item.clickListener())
                    longClickListener(item.longClickListener())
                }
                .addTo(controller)
    }

    /**
     * Renders a shared contact card from the parsed JSON. When jsonContent is not a ContactCard no
     * model is added, although generateMessage still runs the time header for this position.
     * Tapping the card opens that contact's details through gotoUserDetailFromContact.
     */
    private fun generateContactCard(
        chatRecord: ChatRecord,
        chatRecordExtra: ChatRecordExtra,
        controller: EpoxyController,
        isGroup: Boolean,
        senderAvatar: String?
    ) {
        val card = chatRecordExtra.jsonContent as? ContactCard ?: return
        val isMy = chatRecord.sendToOthers
        val item = GroupSendContactCardModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .cardName(card.name)
            .cardAvatar(card.avatar)
            .cardMemberType(card.getShownMemberType(viewModel.myTeamId))
            .msgState(chatRecord.msgState)
            .needSendReceipt(!chatRecord.isReadRemote)
            .hostApp(chatRecord.hostApp)
            .clickListener {
                gotoUserDetailFromContact(card)
            }
            .taskStateClickListener(
                continueTaskClick(chatRecord.index, chatRecord.time)
            )
            .longClickListener(
                showLongClickPop(chatRecord.index, chatRecord.time)
            )
        // Own group messages are added as the template itself, so their flag is cleared on the
        // template before the branch.
        if (isMy && isGroup) item.needSendReceipt(false)
        when {
            isMy && isGroup.not() -> {
                SendContactCardModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        cardName(item.cardName())
                        cardAvatar(item.cardAvatar())
                        cardMemberType(item.cardMemberType())
                        msgState(item.msgState())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                        taskStateClickListener(item.taskStateClickListener())
                    }
                    .addTo(controller)
            }
            isMy && isGroup -> {
                item.addTo(controller)
            }
            isMy.not() && isGroup.not() -> {
                ReceiveContactCardModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        cardName(item.cardName())
                        cardAvatar(item.cardAvatar())
                        cardMemberType(item.cardMemberType())
                        needSendReceipt(item.needSendReceipt())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
            else -> {
                GroupReceiveContactCardModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        name(item.name())
                        avatar(item.avatar())
                        hostApp(item.hostApp())
                        cardName(item.cardName())
                        cardAvatar(item.cardAvatar())
                        cardMemberType(item.cardMemberType())
                        avatarListener(item.avatarListener())
                        avatarLongListener(item.avatarLongListener())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * A null card does nothing. Otherwise the soft keyboard is hidden first and the navigation
     * runs through NavigationHelper with this view.
     */
    internal fun gotoUserDetailFromContact(contactCard: ContactCard?) {
        contactCard?.let {
            EventCenter.softKeyboardHide()
            NavigationHelper.navigate(context, this@ChatRecordView) {
                ChatRecordViewGotoUserDetailFromContact(it)()
            }
        }
    }

    /**
     * Renders a video thumbnail with its duration. A tap goes through
     * checkTaskStateAndPreviewClick, so the preview opens only when there is no crypto task or the
     * task succeeded.
     */
    private fun generateVideo(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        senderAvatar: String?
    ) {
        val isMy = chatRecord.sendToOthers
        val item = GroupSendVideoModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .let {
                // When the record has a blurred image it is used, else the file path.
                val imageBlur = chatRecord.imageBlur
                if (imageBlur != null) {
                    it.image(imageBlur) ?: it.image(chatRecord.filePath)
                } else {
                    it.image(chatRecord.filePath)
                }
            }
            .duration(chatRecord.duration)
            .msgState(chatRecord.msgState)
            .needSendReceipt(!chatRecord.isReadRemote)
            .hostApp(chatRecord.hostApp)
            .clickListener(
                checkTaskStateAndPreviewClick(
                    chatRecord.index,
                    chatRecord.time,
                    ::previewFile
                )
            )
            .taskStateClickListener(
                continueTaskClick(chatRecord.index, chatRecord.time)
            )
            .longClickListener(
                showLongClickPop(chatRecord.index, chatRecord.time)
            )
        // Own group videos are added as the template, so the flag is cleared there before the
        // branch.
        if (isMy && isGroup) item.needSendReceipt(false)
        when {
            isMy && isGroup.not() -> {
                SendVideoModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        // The copies read the template back through Epoxy's typed getters: the
                        // blurred image when one was set, otherwise the string path.
                        item.imageImageBlur()
                            ?.let { image(it) }
                            ?: image(item.imageString())
                        duration(item.duration())
                        msgState(item.msgState())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                        taskStateClickListener(item.taskStateClickListener())
                    }
                    .addTo(controller)
            }
            isMy && isGroup -> {
                item.addTo(controller)
            }
            isMy.not() && isGroup.not() -> {
                ReceiveVideoModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        item.imageImageBlur()
                            ?.let { image(it) }
                            ?: image(item.imageString())
                        duration(item.duration())
                        needSendReceipt(item.needSendReceipt())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
            else -> {
                GroupReceiveVideoModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        name(item.name())
                        hostApp(item.hostApp())
                        avatar(item.avatar())
                        item.imageImageBlur()
                            ?.let { image(it) }
                            ?: image(item.imageString())
                        duration(item.duration())
                        avatarListener(item.avatarListener())
                        avatarLongListener(item.avatarLongListener())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * Renders an image message, possibly a set of several images, with the same gate on preview
     * taps as videos.
     */
    private fun generateImage(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        senderAvatar: String?
    ) {
        val isMy = chatRecord.sendToOthers
        val item = GroupSendImageModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .let {
                val imageBlur = chatRecord.imageBlur
                if (imageBlur != null) {
                    it.image(imageBlur) ?: it.image(chatRecord.filePath)
                } else {
                    it.image(chatRecord.filePath)
                }
            }
            .msgState(chatRecord.msgState)
            .needSendReceipt(!chatRecord.isReadRemote)
            .hostApp(chatRecord.hostApp)
        // imageCount is the number of content entries, minus one when the record carries a crypto
        // task state. For example, three entries with a task state show a count of 2, and three
        // without one show 3.
        if (chatRecord.cryptoTaskState == null) {
            item.imageCount(chatRecord.contents.size)
        } else {
            item.imageCount(chatRecord.contents.size - 1)
        }
        item.clickListener(
            checkTaskStateAndPreviewClick(
                chatRecord.index,
                chatRecord.time,
                ::previewFile
            )
        )
            .taskStateClickListener(
                continueTaskClick(chatRecord.index, chatRecord.time)
            )
            .longClickListener(
                showLongClickPop(chatRecord.index, chatRecord.time)
            )
        // Own group images are added as the template, so the flag is cleared on it before the
        // branch.
        if (isMy && isGroup) item.needSendReceipt(false)
        when {
            isMy && isGroup.not() -> {
                SendImageModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        item.imageImageBlur()
                            ?.let { image(it) }
                            ?: image(item.imageString())
                        imageCount(item.imageCount())
                        msgState(item.msgState())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                        taskStateClickListener(item.taskStateClickListener())
                    }
                    .addTo(controller)
            }
            isMy && isGroup -> {
                item.addTo(controller)
            }
            isMy.not() && isGroup.not() -> {
                ReceiveImageModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        item.imageImageBlur()
                            ?.let { image(it) }
                            ?: image(item.imageString())
                        imageCount(item.imageCount())
                        needSendReceipt(item.needSendReceipt())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
            else -> {
                GroupReceiveImageModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        name(item.name())
                        avatar(item.avatar())
                        hostApp(item.hostApp())
                        item.imageImageBlur()
                            ?.let { image(it) }
                            ?: image(item.imageString())
                        imageCount(item.imageCount())
                        avatarListener(item.avatarListener())
                        avatarLongListener(item.avatarLongListener())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * Renders a voice message. Only the item whose index equals audioPlayingIndex shows live
     * progress. The player is only read for that index, and playOrPauseAudio has already created
     * it before setting the index.
     */
    private fun generateVoice(
        chatRecord: ChatRecord,
        chatRecordExtra: ChatRecordExtra,
        controller: EpoxyController,
        isGroup: Boolean,
        senderAvatar: String?,
        useHeadPhone: Boolean
    ) {
        val audioState = chatRecordExtra.audioState
        val isMy = chatRecord.sendToOthers
        val item = GroupSendAudioModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .msgState(chatRecord.msgState)
            .audioState(audioState)
            .shownDuration(chatRecord.duration)
            .needSendReceipt(!chatRecord.isReadRemote)
            .hostApp(chatRecord.hostApp)

        // READY_TO_PLAY resets the elapsed time to 0. PLAYING and PAUSE read position and duration
        // from the player, so a paused clip keeps its bar where it stopped.
        if (audioPlayingIndex == chatRecord.index) {
            when (audioState) {
                AudioPlayerView.State.READY_TO_PLAY -> {
                    item.elapseTime(0L)
                }
                AudioPlayerView.State.PLAYING, AudioPlayerView.State.PAUSE -> {
                    item.elapseTime(audioPlayManager.currentPosition)
                    item.realDuration(audioPlayManager.duration)
                }
                else -> {
                }
            }
            // Schedules the next progress tick, about ten per second, which rebuilds the models
            // and comes back here while the state stays PLAYING.
            if (audioState == AudioPlayerView.State.PLAYING) {
                mainHandler.postDelayed(invalidateTask, 100)
            }
        }

        // Play and pause taps pass the same gate as previews, checked at tap time. useHeadPhone is
        // the value captured when this model was built.
        item.playAudioCallback { play ->
            checkTaskStateAndPreview(chatRecord.index, chatRecord.time) {
                playOrPauseAudio(
                    chatRecord.index,
                    play,
                    useHeadPhone,
                    it
                )
            }
        }.taskStateClickListener(
            continueTaskClick(chatRecord.index, chatRecord.time)
        )
            .longClickListener(
                showLongClickPop(chatRecord.index, chatRecord.time)
            )
        // Own group clips are added as the template, so the flag is cleared on it before the
        // branch.
        if (isMy && isGroup) item.needSendReceipt(false)
        when {
            isMy && isGroup.not() -> {
                SendAudioModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        msgState(item.msgState())
                        hostApp(item.hostApp())
                        shownDuration(item.shownDuration())
                        realDuration(item.realDuration())
                        audioState(item.audioState())
                        elapseTime(item.elapseTime())
                        playAudioCallback(item.playAudioCallback())
                        longClickListener(item.longClickListener())
                        taskStateClickListener(item.taskStateClickListener())
                    }
                    .addTo(controller)
            }
            isMy && isGroup -> {
                item.addTo(controller)
            }
            isMy.not() && isGroup.not() -> {
                ReceiveAudioModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        shownDuration(item.shownDuration())
                        realDuration(item.realDuration())
                        audioState(item.audioState())
                        elapseTime(item.elapseTime())
                        needSendReceipt(item.needSendReceipt())
                        playAudioCallback(item.playAudioCallback())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
            else -> {
                GroupReceiveAudioModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        name(item.name())
                        avatar(item.avatar())
                        hostApp(item.hostApp())
                        shownDuration(item.shownDuration())
                        realDuration(item.realDuration())
                        audioState(item.audioState())
                        elapseTime(item.elapseTime())
                        playAudioCallback(item.playAudioCallback())
                        avatarListener(item.avatarListener())
                        avatarLongListener(item.avatarLongListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }

        }
    }

    /**
     * Renders a file attachment with name, size and type icon. A tap opens the preview through the
     * crypto task gate.
     */
    private fun generateFile(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        senderAvatar: String?
    ) {
        val isMy = chatRecord.sendToOthers
        val item = GroupSendFileModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .fileName(chatRecord.fileName)
            .fileSize(chatRecordExtra.fileSize)
            .fileType(chatRecordExtra.fileType)
            .msgState(chatRecord.msgState)
            .needSendReceipt(!chatRecord.isReadRemote)
            .hostApp(chatRecord.hostApp)
        item.taskStateClickListener(
            continueTaskClick(chatRecord.index, chatRecord.time)
        )
            .clickListener(
                checkTaskStateAndPreviewClick(
                    chatRecord.index,
                    chatRecord.time,
                    ::previewFile
                )
            )
            .longClickListener(
                showLongClickPop(chatRecord.index, chatRecord.time)
            )
        // Own group files are added as the template itself, so their receipt flag is cleared
        // before the branch.
        if (isMy && isGroup) item.needSendReceipt(false)
        when {
            isMy && isGroup.not() -> {
                SendFileModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        fileName(item.fileName())
                        fileSize(item.fileSize())
                        fileType(item.fileType())
                        msgState(item.msgState())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                        taskStateClickListener(item.taskStateClickListener())
                    }
                    .addTo(controller)
            }
            isMy && isGroup -> {
                item.addTo(controller)
            }
            isMy.not() && isGroup.not() -> {
                ReceiveFileModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        hostApp(item.hostApp())
                        fileName(item.fileName())
                        fileSize(item.fileSize())
                        fileType(item.fileType())
                        needSendReceipt(item.needSendReceipt())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
            else -> {
                GroupReceiveFileModel_()
                    .apply {
                        id(item.id())
                        index(item.index())
                        name(item.name())
                        hostApp(item.hostApp())
                        avatar(item.avatar())
                        fileName(item.fileName())
                        fileSize(item.fileSize())
                        fileType(item.fileType())
                        avatarListener(item.avatarListener())
                        avatarLongListener(item.avatarLongListener())
                        clickListener(item.clickListener())
                        longClickListener(item.longClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * Shows the message of the parsed HintContent. Any other parsed JSON content gives a hint
     * built with a null message.
     */
    private fun generateHintMsg(chatRecord: ChatRecord, chatRecordExtra: ChatRecordExtra, controller: EpoxyController) {
        val content = chatRecordExtra.jsonContent as? HintContent
        ChatRecordHint(content?.msg).id(chatRecord.index)
            .addTo(controller)
    }

    /**
     * Renders a text message, which may be collapsed, carry a quote and be expanded on tap.
     */
    private fun generateText(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        senderAvatar: String?
    ) {
        val isMy = chatRecord.sendToOthers
        val ellipsis = chatRecordExtra.isEllipsis
        val expanded = chatRecordExtra.isExpanded
        val textItem = GroupSendTextModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(chatRecordExtra.shownNameWithTeamName(context))
            .avatar(senderAvatar)
            .expanded(expanded)
            .ellipsis(ellipsis)
            .content(chatRecord.text)
            .msgState(chatRecord.msgState)
            .needSendReceipt(!chatRecord.isReadRemote)
            .quoteRecord(chatRecordExtra.quoteRecord)
            .hostApp(chatRecord.hostApp)
            .contactShownInfoProvider(viewModel.contactShownInfoProvider)
            .taskStateClickListener(
                continueTaskClick(chatRecord.index, chatRecord.time)
            )
        // The ellipsis listener is attached only while neither expanded nor ellipsis is set, so
        // the view reports once whether its text was cut and the view model stores it. Later
        // builds then have that state and stop listening.
        if (!(expanded || ellipsis)) {
            textItem.ellipsesListener { isEllipsis ->
                viewModel.textIsEllipsis(chatRecord.index, isEllipsis)
            }
        }
        // The expand click stays attached until the view model marks the text expanded.
        if (!expanded) {
            textItem.expandClickListener {
                viewModel.expandText(chatRecord.index)
            }
        }
        textItem.longClickListener(
            showLongClickPop(chatRecord.index, chatRecord.time)
        )
        // Tapping a quoted record goes to clickQuoteRecord; a quote with no index does nothing.
        textItem.quoteRecordClickListener(object : OnChatRecordQuoteClickListener {
            override fun clickContent(quoteRecord: ChatRecordQuote?) {
                quoteRecord?.index?.also {
                    clickQuoteRecord(it)
                }
            }
        })
        when {
            isMy && isGroup.not() -> {
                SendTextModel_()
                    .apply {
                        id(textItem.id())
                        index(textItem.index())
                        content(textItem.content())
                        hostApp(textItem.hostApp())
                        quoteRecord(textItem.quoteRecord())
                        expanded(textItem.expanded())
                        ellipsis(textItem.ellipsis())
                        msgState(textItem.msgState())
                        contactShownInfoProvider(textItem.contactShownInfoProvider())
                        ellipsesListener(textItem.ellipsesListener())
                        longClickListener(textItem.longClickListener())
                        richTextClickListener(textItem.richTextClickListener())
                        expandClickListener(textItem.expandClickListener())
                        taskStateClickListener(textItem.taskStateClickListener())
                        quoteRecordClickListener(textItem.quoteRecordClickListener())
                    }
                    .addTo(controller)
            }
            isMy && isGroup -> {
                // Outgoing group texts never request receipts; this branch adds the template, so
                // the flag is cleared on it here.
                textItem.needSendReceipt(false)
                textItem.addTo(controller)
            }
            isMy.not() && isGroup.not() -> {
                ReceiveTextModel_()
                    .apply {
                        id(textItem.id())
                        index(textItem.index())
                        content(textItem.content())
                        hostApp(textItem.hostApp())
                        quoteRecord(textItem.quoteRecord())
                        expanded(textItem.expanded())
                        ellipsis(textItem.ellipsis())
                        needSendReceipt(textItem.needSendReceipt())
                        contactShownInfoProvider(textItem.contactShownInfoProvider())
                        ellipsesListener(textItem.ellipsesListener())
                        longClickListener(textItem.longClickListener())
                        richTextClickListener(textItem.richTextClickListener())
                        expandClickListener(textItem.expandClickListener())
                        quoteRecordClickListener(textItem.quoteRecordClickListener())
                    }
                    .addTo(controller)
            }
            else -> {
                GroupReceiveTextModel_()
                    .apply {
                        id(textItem.id())
                        index(textItem.index())
                        name(textItem.name())
                        avatar(textItem.avatar())
                        content(textItem.content())
                        hostApp(textItem.hostApp())
                        quoteRecord(textItem.quoteRecord())
                        contactShownInfoProvider(textItem.contactShownInfoProvider())
                        expanded(textItem.expanded())
                        ellipsis(textItem.ellipsis())
                        ellipsesListener(textItem.ellipsesListener())
                        avatarListener(textItem.avatarListener())
                        avatarLongListener(textItem.avatarLongListener())
                        longClickListener(textItem.longClickListener())
                        richTextClickListener(textItem.richTextClickListener())
                        expandClickListener(textItem.expandClickListener())
                        quoteRecordClickListener(textItem.quoteRecordClickListener())
                    }
                    .addTo(controller)
            }
        }
    }

    /**
     * Handles burn-after-reading records of a known view type and returns whether it added a
     * model. Already burned records become a hint. Recalled records return false so
     * generateRetract handles them. Records whose first non-crypto content is missing or blank
     * also return false and are then rendered by type.
     */
    private fun generateSnap(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra
    ): Boolean {
        // Holds the content of the first entry whose type is not CRYPTO_TASK.
        val cryptoTaskContent = chatRecord.contents.find { it.type != FileType.CRYPTO_TASK }?.content
        if (chatRecord.isSnapMsg && chatRecord.viewFileType != ViewFileType.UNKNOWN) {
            if (chatRecord.hasSnapped) {
                ChatRecordHint(context.getString(R.string.messages_text_messageburned))
                    .id("snapped ${chatRecord.index}")
                    .addTo(controller)
                return true
            } else if (chatRecord.isRetract) {
                return false
            } else if (cryptoTaskContent.isNullOrBlank()) {
                return false
            }
            // Outgoing burn messages get a continue-task listener and a click with canSnap false.
            // Incoming ones get a click with canSnap true and no task listener.
            if (chatRecord.sendToOthers) {
                controller.sendSnapMsg(
                    SnapMsgItem(
                        index = chatRecord.index,
                        isGroup = isGroup,
                        fileType = chatRecord.type,
                        name = chatRecordExtra.shownNameWithTeamName(context),
                        avatar = chatRecordExtra.senderAvatar,
                        hostApp = chatRecord.hostApp,
                        msgState = chatRecord.msgState,
                        clickListener = onSnapMsgClick(chatRecordExtra.chatRecord, false),
                        longClickListener = showLongClickPop(chatRecord.index, chatRecord.time),
                        taskStateClickListener = continueTaskClick(chatRecord.index, chatRecord.time)
                    )
                )
            } else {
                // Returning false here sends the record on to the retract check and then to normal
                // rendering by view type.
                if (chatRecord.type == FileType.JSON && chatRecord.jsonType == null) {
                    // json 卡片无法解析类型时 不展示
                    return false
                }
                controller.receiveSnapMsg(
                    SnapMsgItem(
                        index = chatRecord.index,
                        isGroup = isGroup,
                        fileType = chatRecord.type,
                        name = chatRecordExtra.shownNameWithTeamName(context),
                        avatar = chatRecordExtra.senderAvatar,
                        hostApp = chatRecord.hostApp,
                        msgState = chatRecord.msgState,
                        clickListener = onSnapMsgClick(chatRecordExtra.chatRecord, true),
                        longClickListener = showLongClickPop(chatRecord.index, chatRecord.time)
                    )
                )
            }
            return true
        }
        return false
    }

    /**
     * Long-click lambda that opens the popup and returns true, marking the press as handled.
     */
    private fun showLongClickPop(index: String, time: Long) =
        { view: View ->
            showLongClickPop(index, time, view)
            true
        }

    /**
     * Click lambda that retries the crypto task. The record is looked up by index and time when
     * tapped, not when built.
     */
    private fun continueTaskClick(index: String, time: Long) =
        { _: View ->
            continueTask(index, time)
        }

    /**
     * Returns true for every recalled record after adding exactly one hint, and false for all
     * others. Outgoing texts that are the current retract target get an editable notice, other
     * outgoing records get the plain notice, and incoming ones get a notice naming who recalled
     * the message.
     */
    private fun generateRetract(
        chatRecord: ChatRecord,
        curRetractRecord: ChatRecordExtra?,
        controller: EpoxyController,
        contactable: Contactable?,
        chatRecordExtra: ChatRecordExtra
    ): Boolean {
        if (chatRecord.isRetract) {
            if (chatRecord.sendToOthers) {
                if (chatRecord.viewFileType == ViewFileType.TEXT) {
                    // Only the record matching curRetractRecord gets the edit link; older recalled
                    // texts fall through to the plain notice below.
                    if (chatRecord.index == curRetractRecord?.chatRecord?.index) {
                        val builder = SpannableStringBuilder()
                            .append(context.getString(R.string.you_recall_message))
                            .append(" ")
                        // The link puts the original text, with any quote part stripped by
                        // filterQuoteRecord, back into the text field through
                        // appendRetractContent.
                        val clickSpan = clickableSpan(context.color(R.color.text_color_blue)) {
                            appendRetractContent(chatRecord.text.filterQuoteRecord().orEmpty())
                        }
                        builder.append(
                            context.getString(R.string.contacts_button_redact),
                            clickSpan,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Ids end in "-hint" so they do not clash with the model keyed by the bare
                        // index that the same record had before it was recalled.
                        ChatRecordHint(SpannedString(builder)).id("${chatRecord.index}-hint")
                            .addTo(controller)
                        return true
                    }
                }
                ChatRecordHint(context.getString(R.string.you_recall_message)).id("${chatRecord.index}-hint")
                    .addTo(controller)
            } else {
                // Group chats use the sender's name, and one-to-one chats the contactable's name.
                // With no contactable the name is null and orEmpty is applied to it.
                val name = when {
                    contactable?.isGroup() == true -> chatRecordExtra.senderName
                    contactable != null -> contactable.name
                    else -> null
                }
                ChatRecordHint(context.getString(R.string.someone_recall_message, name.orEmpty()))
                    .id("${chatRecord.index}-hint")
                    .addTo(controller)
            }
            return true
        } else return false
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when that lifecycle is destroyed.
     * The lambda returns Unit to match the click listener type.
     */
    private fun onSnapMsgClick(record: ChatRecord, canSnap: Boolean) = { _: View ->
        lifecycleScope.launch {
            handleSnapMsgClick(record, canSnap)
        }
        Unit
    }

    /**
     * Looks the record up in current state and ignores it if absent. A FailError task cannot be
     * continued, so the user is offered deletion instead; any other state resumes the task by
     * taskId.
     */
    private fun continueTask(index: String, time: Long) {
        viewModel.getChatRecordExtraByIndex(withState(viewModel) { it.chatRecords }, index, time)?.chatRecord?.also { chatRecord ->
            if (chatRecord.cryptoTaskState is CryptoTaskState.FailError) {
                showMsgInvalidDialog(index)
            } else {
                viewModel.continueCryptoTask(chatRecord.taskId)
            }
        }
    }

    /**
     * The dialog is attached to the input view when the context is PinyinIME. Confirming pauses
     * any playing audio, then deletes the record.
     */
    private fun showMsgInvalidDialog(index: String) {
        context.showCommonDialogABTitle(
            context.getString(R.string.messages_title_invalidmessage),
            context.getString(R.string.messages_description_invalidmessage),
            context.getString(R.string.cancel),
            context.getString(R.string.messages_button_deletemessage),
            inputView = (context as? PinyinIME)?.inputView,
            onConfirm = {
                tryPauseAudio()
                viewModel.deleteRecord(index)
            }
        )
    }

    /**
     * Gate for previews and audio, checked against current state when tapped; a record not found
     * does nothing. Tasks that are waiting, ongoing or cancelled toast that encryption is in
     * progress. Crypto failure, FailError and transmit failure toast that no preview is possible.
     * Only success states or no task at all run the action with the record.
     */
    private inline fun checkTaskStateAndPreview(
        index: String,
        time: Long,
        action: (ChatRecord) -> Unit
    ) {
        val state = viewModel.getChatRecordExtraByIndex(
            withState(viewModel) { it.chatRecords },
            index,
            time
        )
        state?.chatRecord?.also {
            when (it.cryptoTaskState) {
                CryptoTaskState.WAITING,
                CryptoTaskState.ONGOING,
                CryptoTaskState.USER_CANCEL,
                CryptoTaskState.CANCEL -> {
                    EventCenter.sendToast(R.string.keyboard_toast_previewencrypting)
                }
                CryptoTaskState.CRYPT_FAIL,
                is CryptoTaskState.FailError,
                CryptoTaskState.TRANSMIT_FAIL -> {
                    EventCenter.sendToast(R.string.messages_toast_cannotpreview)
                }
                CryptoTaskState.CRYPT_SUCCESS,
                CryptoTaskState.TRANSMIT_SUCCESS, null -> {
                    action(it)
                }
            }
        }
    }

    /**
     * Wraps the gate in a click lambda; since checkTaskStateAndPreview is inline, the action is
     * inlined into this lambda.
     */
    private fun checkTaskStateAndPreviewClick(
        index: String,
        time: Long,
        action: (ChatRecord) -> Unit
    ) =
        { _: View ->
            checkTaskStateAndPreview(index, time, action)
        }

    /**
     * previewFileAsync is a suspend call, so it is started in lifecycleScope.
     */
    internal fun previewFile(record: ChatRecord) {
        lifecycleScope.launch {
            previewFileAsync(record)
        }
    }

    /**
     * Resolves the quoted record by index and does nothing if it is missing. Image, file and video
     * quotes open a preview through the same task gate. Voice and text quotes and contact cards
     * only toast, and other types do nothing.
     */
    private fun clickQuoteRecord(index: String) {
        val chatRecord = viewModel.getChatRecordByIndex(index) ?: return
        when (chatRecord.viewFileType) {
            ViewFileType.IMAGE,
            ViewFileType.FILE,
            ViewFileType.VIDEO -> {
                checkTaskStateAndPreview(
                    chatRecord.index,
                    chatRecord.time,
                    ::previewFile
                )
            }
            ViewFileType.VOICE, ViewFileType.TEXT -> {
                EventCenter.sendToast(R.string.messages_toast_quoteclick)
            }
            ViewFileType.CONTACT_CARD -> {
                EventCenter.sendToast(R.string.keyboard_toast_checkinapp)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Recording permission is checked first. Then the plan must have voipCallEnable set to true;
     * otherwise, including when there is no functionPermission, the plan dialog appears and the
     * action is skipped.
     */
    private fun ensureVoipPermission(action: () -> Unit) {
        ensureAudioPermission {
            if (withState(viewModel) { it.functionPermission }?.voipCallEnable != true) {
                context.showPlanDialog()
            } else action()
        }
    }

    /**
     * When permission is missing the action is dropped rather than queued, so the user has to
     * repeat the tap after granting it.
     */
    private fun ensureAudioPermission(action: () -> Unit) {
        if (isPermissionGranted(Manifest.permission.RECORD_AUDIO))
            action()
        else
            showPermissionDialog()
    }

    /**
     * The guide dialog is attached to the input view when the context is PinyinIME; confirming
     * starts the permission request.
     */
    private fun showPermissionDialog() {
        context.showGuidePermissionDialog(
            (context as? PinyinIME)?.inputView,
            context.getString(R.string.settings_title_recordingpermission),
            R.string.settings_description_recordingpermission,
            R.drawable.ic_guide_permission_audio,
            R.string.settings_text_imagetextrecording,
            onConfirm ={
                requestPermission()
                true
            }
        )
    }

    private fun requestPermission() {
        context.startActivity(
            Intent().apply {
                setClass(context, PermissionActivity::class.java)
                // A non-Activity context, such as an input method service, may only start an
                // activity with FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("request_code", 100)
            }
        )
    }

    /**
     * Example: while A plays and B is tapped, the player stops and A is set to READY_TO_PLAY. If
     * the player then no longer reports playing, B is decrypted and played in a coroutine. Tapping
     * the playing item's pause pauses it and marks PAUSE, and tapping it again resumes it and
     * marks PLAYING. audioPlayingIndex becomes index in every case, even when nothing started.
     */
    private fun playOrPauseAudio(
        index: String,
        play: Boolean,
        useHeadPhone: Boolean,
        record: ChatRecord?
    ) {
        // Switching items always stops the player first, so two clips never play at once.
        if (audioPlayingIndex != index) {
            audioPlayManager.stop()
            viewModel.audioStateChange(audioPlayingIndex, AudioPlayerView.State.READY_TO_PLAY)
        }
        if (play && audioPlayManager.isPlaying.not()) {
            if (audioPlayingIndex != index) {
                // New clips go through playDecryptedAudio in a coroutine because the audio must be
                // decrypted before it can play.
                lifecycleScope.launch {
                    playDecryptedAudio(record, useHeadPhone, index)
                }
            } else {
                audioPlayManager.resume()
                viewModel.audioStateChange(index, AudioPlayerView.State.PLAYING)
            }
        } else if (play.not() && audioPlayManager.isPlaying) {
            audioPlayManager.pause()
            viewModel.audioStateChange(index, AudioPlayerView.State.PAUSE)
        }
        audioPlayingIndex = index
    }

    /**
     * Calls playOrPauseAudio with the current index, so nothing is stopped, and the null record
     * and headphone flag go unused on the pause path.
     */
    internal fun tryPauseAudio() {
        if (audioPlayingIndex.isNotEmpty()) {
            playOrPauseAudio(audioPlayingIndex, play = false, useHeadPhone = false, null)
        }
    }

    /**
     * Retract is offered only for own messages of an IM view type whose crypto task is absent or
     * succeeded.
     */
    private fun ChatRecord.getCanRetract() = (cryptoTaskState == null || cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS) && sendToOthers && viewFileType.isIMType

    /**
     * Ignored while the list is scrolling, and when the record is no longer in state. The menu
     * offers copy only for own text messages, retract when getCanRetract holds and the contactable
     * is not deleted, and delete always. Item clicks go to ShowLongClickPopItemClick with the item
     * list, the pressed view and the record.
     */
    private fun showLongClickPop(index: String, time: Long, view: View) {
        if (rvScrollState != SCROLL_STATE_IDLE)
            return
        val chatRecord = viewModel.getChatRecordExtraByIndex(
            withState(viewModel) { it.chatRecords },
            index,
            time
        )?.chatRecord ?: return
        val contactableDeleted = withState(viewModel, ShowLongClickPopContactableDeleted)
        val popItems = buildList {
            if (chatRecord.viewFileType == ViewFileType.TEXT && chatRecord.sendToOthers)
                add(R.drawable.ic_chat_popup_copy to R.string.messages_button_copy)
            if (chatRecord.getCanRetract() && !contactableDeleted)
                add(R.drawable.ic_chat_popup_retract to R.string.retract)
            add(R.drawable.ic_chat_popup_delete to R.string.delete)
        }

        // The list's y position in the window is passed to show along with the pressed view.
        val coordinateArray =  IntArray(2)
        binding.recyclerView.getLocationInWindow(coordinateArray)
        ChatPopupMenu(context, popItems) { itemId ->
            ShowLongClickPopItemClick(popItems, view, this, chatRecord, index)(itemId)
        }.apply {
            // The stored index and menu let generateMessage close this popup when its message
            // disappears or is recalled.
            this.index = index
            show(view, coordinateArray[1])
            popupMenu = this
        }
    }

    private fun dismissPopup() {
        popupMenu?.dismiss()
    }

    /**
     * Converts the text to rich form with contactShownInfoProvider before committing it to the
     * text field through EventCenter.
     */
    private fun appendRetractContent(content: String) {
        val richContent = content.getRichFormatText(
            viewModel.contactShownInfoProvider
        )
        EventCenter.commitText(richContent)
    }

    /**
     * Position 0 is the bottom in the reversed layout. The ping makes newly shown items get
     * receipts after the debounce, and the popup is closed because its anchor moves.
     */
    private fun scrollToBottom() {
        recyclerView.scrollToPosition(0)
        sendReceiptSignal.tryEmit(Unit)
        dismissPopup()
    }

    /**
     * On leaving the window: marks all messages of the current contactable number read, closes the
     * popup and stops the progress loop. Only if a player was created is it released, and the last
     * touched item is reset to READY_TO_PLAY so its model stops showing progress.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.readAllMessage(withState(viewModel) { it.contactableNumber })
        dismissPopup()
        mainHandler.removeCallbacks(invalidateTask)
        if (audioPlayerInitialized) {
            audioPlayManager.release()
            viewModel.audioStateChange(audioPlayingIndex, AudioPlayerView.State.READY_TO_PLAY)
        }
    }

    companion object {
        /**
         * Local alias of RecyclerView's idle scroll state, compared with rvScrollState throughout
         * this view.
         */
        private const val SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE
    }
}
