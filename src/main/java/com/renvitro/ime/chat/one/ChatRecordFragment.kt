/*
 * Shows one conversation, single or group, as a reversed Epoxy list of chat records, and runs the
 * bottom input area with its keyboard, emoji, voice and more-action panels. State flows one way:
 * ChatRecordViewModel state reaches the views through the onEach and onAsync observers in
 * observeState, and through epoxyController, which rebuilds every row on each state change. In
 * that build, generateMessage sends each record to a generate helper that first fills a group-send
 * model and then copies its fields into the model that fits the message direction and chat type.
 * Taps on rows look the record up again by index and time, so they act on current data rather than
 * on the record seen when the row was built. The panel helper exists only between onCreateView and
 * onDestroyView, so every use of it goes through a safe call. Audio playback state lives in
 * audioPlayingIndex and the lazily created player, which model building, playOrPauseAudio and
 * tryPauseAudio share.
 */
package com.renvitro.ime.chat.one

import android.Manifest
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import com.effective.android.panel.utils.PanelUtil
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toStateList
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.chat.ChatActivity
import com.renvitro.ime.chat.ChatSettingActivity
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.chat.one.panel.AudioRecordView
import com.renvitro.ime.chat.one.panel.RecordingListener
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.getShownMemberType
import com.renvitro.ime.common.extensions.getTextFlow
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.loadGroupAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.extensions.updateAllChildrenEnable
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.SimpleListUpdateCallback
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.observer.InputMethodChangedObserver
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity
import com.renvitro.ime.common.view.mention.OnRichClickListener
import com.renvitro.ime.common.view.mention.OnRichNotifyListener
import com.renvitro.ime.common.view.mention.RichDataType
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.common.view.mention.getMentionMeText
import com.renvitro.ime.common.view.mention.getQuoteIndex
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.chat.entity.HintContent
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.data.contactable.entity.ContactContactable
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.data.cross.voip.VoipState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.function.cross.FunctionErrorHandler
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
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.group.GROUP_STATE_FORBIDDEN
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.reflect.KProperty1
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

/**
 * Implements TriggerViewClickInterceptor so the panel helper asks intercept before it switches
 * panels. Implements KoinComponent so the fragment can load and unload its own error-handler
 * module around its lifetime.
 */
class ChatRecordFragment :
        BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
        TriggerViewClickInterceptor,
        KoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var mPanelHelper: PanelSwitchHelper? = null
    /**
     * Set only by the upgrade link inside unknown-message rows. The upgradeInfo observer acts only
     * while this is true and clears it at once, so a dialog or toast appears only after the user
     * asked for an update check, never on a background refresh.
     */
    private var isClickAppUpgrade = false
    /**
     * Set to true in onViewCreated. While it is true, the draft observer writes the saved draft
     * into the input even if the input already holds text, and the debounced text flow skips
     * saving. This stops the restored draft from being written straight back as a new draft.
     */
    private var isForceUpdateEditText = false
    /**
     * Holds the last expand state requested through updateBottomContentHeight. The fragment
     * outlives its view, so onViewCreated reads this to reapply the state to a recreated input.
     */
    private var isLatestContentExpand = false
    /**
     * Starts false and is set to true in onDestroyView. The first view's input therefore gets
     * isNeedFilterOpt false, and any view built later gets true.
     */
    private var isNeedFilterOptEditText = false
    /**
     * 待发起通话的类型
     */
    var callType: CallType? = null
    /**
     * Index of the record last passed to playOrPauseAudio. It is not cleared when playback pauses
     * or stops. An empty value means no record has been touched, and tryPauseAudio relies on that
     * to do nothing.
     */
    private var audioPlayingIndex = ""
    /**
     * The flag is set inside the initializer, so it turns true only once the player really exists.
     * onDestroy checks the flag first, so it never creates a player just to release it.
     */
    internal val audioPlayManager: AVPlayerManager by lazy {
        audioPlayerInitialized = true
        AVPlayerManager(requireContext())
    }
    private var audioPlayerInitialized: Boolean = false

    /**
     * Obtained with Mavericks' existingViewModel, which looks up a view model that must already
     * exist in the host's scope instead of creating one for this fragment.
     */
    public override val viewModel: ChatRecordViewModel by existingViewModel()

    /**
     * Read from the fragment arguments. ChatSettingActivity.start receives it when the more button
     * is tapped in a single chat.
     */
    val contactableNumber: Long by args()

    /**
     * A null result means the user backed out, and nothing happens then. A picked file is handed
     * to the view model to send, and the input then shrinks back to its collapsed height.
     */
    internal val fileChooser: ActivityResultLauncher<GetContent.FileType> =
        registerForActivityResult(
                GetContent(),
                {
                    if (it != null) {
                        viewModel.sendFile(it)
                        updateBottomContentHeight(isNeedExpand = false)
                    }
                })

    /**
     * Same flow as the file chooser, but for a single picked image or video: a null result is
     * ignored, a picked item is sent and the input collapses.
     */
    internal val singleVisualMediaChooser: ActivityResultLauncher<GetVisualMedia.VisualMediaType> =
        registerForActivityResult(
                GetVisualMedia(),
                {
                    if (it != null) {
                        viewModel.sendFile(it)
                        updateBottomContentHeight(isNeedExpand = false)
                    }
                })

    /**
     * The contract returns only a success flag, so this callback sends nothing. A false result
     * returns early and a true result only collapses the input.
     */
    internal val cameraLauncher: ActivityResultLauncher<Long> =
        registerForActivityResult(
                CameraResultContract(),
                {
                    if (!it) {
                        return@registerForActivityResult
                    }
                    updateBottomContentHeight(isNeedExpand = false)
                })

    /**
     * Like the camera launcher, this only collapses the input on a true result. A false result
     * leaves the layout as it is.
     */
    internal val contactCardLauncher: ActivityResultLauncher<Long> =
        registerForActivityResult(
                ContactCardResultContract(),
                {
                    if (!it) {
                        return@registerForActivityResult
                    }
                    updateBottomContentHeight(isNeedExpand = false)
                })

    /**
     * Lazy because ViewConfiguration needs a context. It is first read inside the list's touch
     * listener, which runs only while the fragment is attached.
     */
    private val autoResetTouchSlop: Int by lazy {
        ViewConfiguration.get(requireContext()).scaledTouchSlop
    }
    /**
     * Kept in the same order as actionViews. Both lists are indexed together in the panel listener
     * and zipped in onViewCreated, so reordering one without the other puts the wrong icon on a
     * button.
     */
    private val actionViewDrawables =
            listOf(
                    R.drawable.ic_chat_emoji,
                    R.drawable.ic_chat_mention,
                    R.drawable.ic_chat_voice,
                    R.drawable.ic_chat_more_action
            )


    /**
     * getForwardDisable shows the forward item greyed out for any view type missing from this set,
     * such as VOICE.
     */
    private val canForwardFileTypes =
            setOf(
                    ViewFileType.TEXT,
                    ViewFileType.IMAGE,
                    ViewFileType.VIDEO,
                    ViewFileType.FILE,
                    ViewFileType.CONTACT_CARD
            )
    /**
     * Only these three view types can pass getCanSaveToVault. Text, voice and contact-card
     * messages never offer the vault item.
     */
    private val canSaveToVaultFileTypes =
            setOf(ViewFileType.IMAGE, ViewFileType.VIDEO, ViewFileType.FILE)

    /**
     * With both flags set, adapter position 0 sits at the bottom edge of the list.
     * modelBuildListener therefore reads firstVisibleItemPosition 0 as the user already seeing the
     * bottom of the conversation.
     */
    override val isReverseLayout = true
    override val isStackFromEnd = true


    /**
     * A getter rather than a stored field, so each read fetches the manager again from the data
     * source component.
     */
    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    /**
     * True only for team contacts that have been deleted. The avatar click and the "left team"
     * hint both use it to tell a departed team member from a deleted outer contact.
     */
    private val Contactable.isNotInTeam: Boolean
        get() = type == ContactableType.TEAM_CONTACT && isDeleted

    /**
     * Built from the binding on every read, so it must only be read while the view exists. Its
     * order must match actionViewDrawables.
     */
    internal val actionViews: List<ImageView>
        get() =
                listOf(
                        binding.ivEmoji,
                        binding.ivMention,
                        binding.ivVoice,
                        binding.ivMoreAction
                )

    /**
     * Created on its first use in the state observer. LazyThreadSafetyMode.NONE does no locking,
     * so the property should only be touched from the main thread.
     */
    private val actionBadgeHelper: BadgeHelper by lazy(LazyThreadSafetyMode.NONE) {
        BadgeHelper(
            requireContext(),
            5.getDp(),
            6.getDp()
        )
    }


    /**
     * Colour resource used for the navigation bar while this screen shows.
     */
    override fun navigationColor(): Int = R.color.f5

    /** Widened for the more-actions panel's input method item (MessageMenuItemClick). */
    public override fun ensureUseInput(action: () -> Unit) = super.ensureUseInput(action)


    /**
     * Registers the error handler as the first thing after the base setup, so it is in place
     * before any view or message work starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeOnFailCryptoTask()
    }

    // Keeps the IM message error handler registered in the user scope while this fragment lives
    private fun observeOnFailCryptoTask() {
        // Defines a FunctionErrorHandler inside UserScope under a qualifier made from the full
        // type names and the IM_MSG type. Any lookup must build exactly the same string to get
        // this handler.
        val errorHandlerModule = module {
            scope<UserScope> {
                scoped<FunctionErrorHandler>(
                    named(
                        "${FunctionErrorHandler.Type::class.getFullName()}_${FunctionErrorHandler::class.getFullName()}_${FunctionErrorHandler.Type.IM_MSG}"
                    )
                ) {
                    // The factory is built with this fragment and then invoked with the Koin scope
                    // and the definition parameters, so the handler it returns can reach the
                    // fragment.
                    CryptoFailureHandlerFactory(this@ChatRecordFragment)(this, it)
                }
            }
        }
        // A lifecycle registry brings a newly added observer up to its current state, so this
        // observer still receives ON_CREATE even though it is added inside onCreate. Loading on
        // create and unloading on destroy keeps the definition alive exactly as long as this
        // fragment.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                getKoin().loadModules(listOf(errorHandlerModule))
            }

            override fun onDestroy(owner: LifecycleOwner) {
                getKoin().unloadModules(listOf(errorHandlerModule))
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The base class inflates the binding here. Every binding read below depends on this call
        // running first.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // With BEHAVIOR_SHOW_BARS_BY_SWIPE, hidden system bars come back only while the user
        // swipes, and then hide again.
        requireActivity().window.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)
                    .systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
        // Stays disabled until the input's text flow emits non-blank text, so the send button
        // cannot fire on an empty input.
        binding.tvSend.isEnabled = false

        // Built with this fragment as the trigger-click interceptor. The three scroll measurers
        // all keep the default distance, so the message list, the input and the quote bar all
        // shift by the same amount when the keyboard or a panel opens.
        mPanelHelper =
                PanelSwitchHelper.Builder(requireActivity().window, contentView)
                        .addPanelHeightMeasurer { }
                        .setTriggerViewClickInterceptor(this)
                        .addContentScrollMeasurer {
                            getScrollDistance { defaultDistance -> defaultDistance }
                            getScrollViewId { R.id.recycler_view }
                        }
                        .addContentScrollMeasurer {
                            getScrollDistance { defaultDistance -> defaultDistance }
                            getScrollViewId { R.id.et_content }
                        }
                        .addContentScrollMeasurer {
                            getScrollDistance { defaultDistance -> defaultDistance }
                            getScrollViewId { R.id.cl_quote_chat }
                        }
                        .addPanelChangeListener {
                            onKeyboard {
                                actionViews.forEachIndexed { index, imageView ->
                                    imageView.setImageResource(actionViewDrawables[index])
                                }
                            }
                            onNone {
                                actionViews.forEachIndexed { index, imageView ->
                                    imageView.setImageResource(actionViewDrawables[index])
                                }
                            }
                            onPanel {
                                actionViews.forEachIndexed { index, imageView ->
                                    imageView.setImageResource(actionViewDrawables[index])
                                }
                            }
                        }
                        .build()
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the next draft emission overwrite the input, even if the input is not empty.
        isForceUpdateEditText = true

        binding.apply {
            // Sets a private IME option made of the package name plus a fixed suffix, so an input
            // method that reads privateImeOptions can tell this field apart from other fields.
            etContent.setPrivateImeOptions("${context?.packageName}.chatFragment")
            etContent.contactShownInfoProvider = viewModel.contactShownInfoProvider
            etContent.isNeedFilterOpt = isNeedFilterOptEditText
            // Mentions are offered only in groups. For a single chat, or when no contactable is
            // loaded yet, this returns without opening anything.
            etContent.richNotifyListener = object : OnRichNotifyListener {
                override fun notifyMention() {
                    val contactable = withState(viewModel) { it.contactable } ?: return
                    if (!contactable.isGroup()) return

                    // If the route lookup returns null, the call is skipped and no mention list
                    // opens.
                    toRoute<IMainProvider>("/main/default")?.startContactMention(
                        requireContext(), contactable.id, MentionListConsumer(this@apply, this@ChatRecordFragment)
                    )
                }
            }

            val activeColor = requireContext().getColor(R.color.primary_color)
            val inactiveColor = Color.parseColor("#cccccc")
            val inactiveTextColor = Color.parseColor("#666666")

            // Listed disabled first and the empty catch-all last, which is the order Android state
            // lists need, since their first matching entry wins. A disabled button that is also
            // pressed therefore stays grey.
            actionViews.zip(actionViewDrawables).forEach { (view, resId) ->
                val drawable = AppCompatResources.getDrawable(requireContext(), resId)
                val stateDrawable = drawable?.toStateList(
                    intArrayOf(-android.R.attr.state_enabled) to inactiveColor,
                    intArrayOf(android.R.attr.state_pressed) to activeColor,
                    intArrayOf(android.R.attr.state_selected) to activeColor,
                    intArrayOf() to inactiveTextColor
                )
                // If the drawable cannot be loaded, the button keeps the image it already had.
                if (stateDrawable != null) {
                    view.setImageDrawable(stateDrawable)
                }
            }

            // Both calls read the binding and register observers, so they must run after the base
            // onViewCreated.
            setListeners()
            observeState()

           // Waits 300 ms so the layout has been measured before the expand state is reapplied,
           // because updateBottomContentHeight reads view heights and positions. On a first view
           // the saved state is false and the button is not selected, so the call returns at once.
           lifecycleScope.launch {
                delay(300)
                updateBottomContentHeight(isLatestContentExpand)
            }
        }
    }

    override fun modelBuildListener(diffResult: DiffResult) {
        // Only insertions matter here. The list jumps to the latest item if SendToOthersSelector
        // yields true or if position 0 is already visible. Otherwise a user reading older history
        // keeps their place when new records arrive.
        diffResult.dispatchTo(object : SimpleListUpdateCallback() {
            override fun onInserted(position: Int, count: Int) {
                if (withState(viewModel, SendToOthersSelector) == true || firstVisibleItemPosition == 0) {
                    scrollToLatestItem()
                }
            }
        })
    }

    private fun setListeners() = binding.run {
        // Records the Y position on ACTION_DOWN. On move, up or cancel it closes the keyboard or
        // panel once the finger has travelled more than the touch slop. For example, with a slop
        // of 24 px a 30 px drag resets the panel and a 5 px tap does not. It returns false, so the
        // list still receives the touch and scrolls.
        this@ChatRecordFragment.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            private var startY = 0f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> startY = event.y
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        if (abs(event.y - startY) > autoResetTouchSlop) {
                            mPanelHelper?.resetState()
                        }
                    }
                }
                return false
            }
        })

        // Only the one custom action id is consumed. Any other id returns false, so the EditText
        // falls back to its default editor action.
        etContent.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // custom editor action id that opens the AI chat settings
            if (actionId == 872072351) {
                toRoute<IChatProvider>("/chat/default")?.startChatSettingActivity(
                    requireContext(),
                    IChatProvider.Action.AIChatActionSetting
                )
                handled = true
            }
            handled
        }

        ivContentExpand.singleClick {
            // Passes the opposite of the current selected state, so each tap switches between
            // expanded and collapsed.
            updateBottomContentHeight(!ivContentExpand.isSelected)
        }

        ivAvatar.singleClick {
            // The checks run in order: groups open group details, then a departed team member
            // shows a toast, then a deleted outer contact shows a toast, and only then do contact
            // details open. isNotInTeam must come before the general deleted check so team members
            // get the right message.
            val contactable = withState(viewModel) { it.contactable } ?: return@singleClick
            if (contactable.isGroup()) {
                withRoute("/group/groupDetailActivity").withString("mavericks:arg", contactable.id).withBoolean("fromChatRecord", true).navigation()
            } else if (contactable.isNotInTeam) {
                toast(R.string.messages_text_leftteamtext)
            } else if (contactable.isDeleted && contactable.isOuterContact()) {
                toast(R.string.messages_toast_notexternal)
            } else {
                withRoute("/contact/contactDetailActivity")
                    .withString("user_id", contactable.id)
                    .withLong("user_team_id", contactable.contactableTeamId)
                    .navigation()
            }
        }

        ivCall.singleClick {
            // Needs the voice-call function permission. Without it, ensureBizPermission opens the
            // plan page instead of the call-type action.
            ensureBizPermission(voipCallEnableProperty) {
                CallTypeAction(this@ChatRecordFragment)()
            }
        }

        ivMore.singleClick {
            // Groups go to group details. Every other contactable opens the contact settings
            // screen for contactableNumber.
            val contactable = withState(viewModel) { it.contactable } ?: return@singleClick
           if (contactable.isGroup()) {
                withRoute("/group/groupDetailActivity").withString("mavericks:arg", contactable.id).withBoolean("fromChatRecord", true).navigation()
            } else {
                ChatSettingActivity.start(
                    requireContext(), IChatProvider.Action.ContactInfoManage, contactableNumber
                )
            }
        }

       tvSend.singleClick {
            // Leading and trailing whitespace is trimmed first, so an input holding only spaces or
            // newlines sends nothing.
            val text = etContent.getContent().trim().toString().takeIf { it.isNotEmpty() }?: return@singleClick
            // The send action runs only if the contactable passes the gate.
            ensureValidContactable {
                SendMessageAction(this@ChatRecordFragment, text)()
            }
        }

       // Each emission first updates the send button, then passes through a 3000 ms debounce, so a
       // draft is saved only after three seconds without typing. The save is skipped while a
       // forced draft restore is pending and while the input is disabled.
       etContent
            .getTextFlow()
            .onEach { content ->
                tvSend.isEnabled = !content.isBlank()
            }
            .debounce(3000)
            .onEach {
                if (isForceUpdateEditText) return@onEach
                if (!binding.etContent.isEnabled) return@onEach
                withState(viewModel, DraftUpdateAction(this@ChatRecordFragment))
            }.launchIn(lifecycleScope)
        ivMention.singleClick {
            // Typing "@" here goes through the same input path as a typed mention, so the input's
            // own mention handling takes over from there.
            etContent.appendContent("@")
        }

       // The toggles only change view-model state. The icons follow later, when observeState
       // receives the new flags.
       ivSnapMsg.singleClick { viewModel.toggleSnapMsg() }

       ivPrivateMsg.singleClick { viewModel.togglePrivateMsg() }

       // Recording is refused while the call UI state is anything other than Idle. Starting a
       // recording pauses any message that is playing. A finished recording is sent as a crypto
       // task and the input is collapsed.
       panelAudio.setRecordingListener(object : RecordingListener {
          override fun onStopRecording() {
              super.onStopRecording()
          }

          override fun isDisableRecording(): Boolean = viewModel.callUIState != UIState.Idle

          override fun onStartRecording() {
                tryPauseAudio()
          }

          override fun onSendRecordMsg(cryptoTask: CryptoTask) {
              viewModel.sendMessage(cryptoTask)
              updateBottomContentHeight(false)
          }
      })

      // One handler object receives every more-panel item tap and is given this fragment to act
      // on.
      panelMore.setItemClickListener(MessageMenuItemClick(this@ChatRecordFragment))

      tvSendContactApply.singleClick {
          showSendContactApplyDialog()
      }

      // The quote bar uses the same contact display provider as the message rows, so names show
      // the same in both. Tapping its content opens the quoted record, and closing it clears the
      // quote in the view model.
      clQuoteChat.setContactShownInfoProvider(viewModel.contactShownInfoProvider)
      clQuoteChat.setOnQuoteRecordClickListener(object : OnChatRecordQuoteClickListener{
          override fun clickContent(quoteRecord: ChatRecordQuote?) {
              quoteRecord?.index?.let {
                  clickQuoteRecord(it)
              }
          }

          override fun clickClose() {
              viewModel.quoteRecord(null)
          }
      })
   }

    /**
     * Returning true consumes the tap and blocks the panel switch. Returning false lets the panel
     * helper open the panel. An invalid contactable blocks every trigger, and any trigger id not
     * listed below is also consumed.
     */
    override fun intercept(triggerId: Int): Boolean {
        if (!ensureValidContactable()) {
            return true
        }
        when (triggerId) {
            R.id.iv_voice -> {
                // Both the function permission and the system RECORD_AUDIO permission are needed.
                // For example, with the function enabled and the mic granted this is true, so the
                // method returns false and the voice panel opens straight away.
                val didPermissionGranted = viewModel.functionPermission.audioEncryptEnable &&
                    isPermissionGranted(Manifest.permission.RECORD_AUDIO)
                // When either check fails, the tap is consumed now, and the panel is opened later
                // through toPanelState once the missing piece is in place.
                if (!didPermissionGranted) {
                    ensureBizPermission(FunctionPermission::audioEncryptEnable) {
                        if (isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                            mPanelHelper?.toPanelState(triggerId)
                        } else {
                            // The result flow is collected before send() is called, so the
                            // permission result cannot arrive before anyone listens for it.
                            val request = permissionsBuilder(Manifest.permission.RECORD_AUDIO).build()
                            // Open the panel once the system permission has been granted
                            request.flow()
                                .onEach { result ->
                                    if (result.allGranted()) {
                                        mPanelHelper?.toPanelState(triggerId)
                                    }
                                }
                                .launchIn(lifecycleScope)
                            request.send()
                        }
                    }
                }
                return !didPermissionGranted
            }

            R.id.iv_emoji -> {
                // The listeners are set again on every emoji tap. Emoji history goes back into the
                // view model and is loaded from it before the panel shows.
                with(binding.panelEmoji) {
                    setUpdateHistoryListener { viewModel.emojiHistory = it }
                    setOnEmojiClickListener {
                        val content = getString(it.label)
                        binding.etContent.appendContent(content)
                    }
                    setOnDeleteClickListener {
                        // Simulate a backspace key press in the input
                        binding.etContent.dispatchKeyEvent(
                            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                        )
                    }
                    setHistory(viewModel.emojiHistory)
                }
                return false
            }

            // The more-action panel needs no check beyond a valid contactable, so the tap is let
            // through.
            R.id.iv_more_action -> return false
        }
        return true
    }

    private fun observeState() {
        // Shows a loading dialog while the retract is in flight and dismisses it in every other
        // state, then shows a toast on failure. uniqueOnly keeps a value that was already handled
        // from being delivered again when the view is recreated.
        viewModel.onEach(ChatRecordState::retractAsync, uniqueOnly("retract")) {
            if (it is Loading) {
                showLoading(getString(R.string.retract))
            } else {
                dismissLoading()
            }

            if (it is Fail) {
                toast(ExceptionHandler.getMsg(requireContext(), it.error))
            }
        }

        // Skips until a contactable exists. The call button shows only for contacts other than the
        // current user. For the active check, a group is not a ContactContactable, so the cast
        // gives null and null != false is true. A group is therefore active unless it is deleted,
        // while a contact whose isTwoWayContact is false is inactive.
        viewModel.onEach(ChatRecordState::contactable) {
            if (it == null) return@onEach
            binding.tvName.text = it.name
            if (it.name.isNotEmpty())
                // Only the first non-empty hint sticks, because updateBottomContentHint returns
                // early once a hint is set.
                updateBottomContentHint(getString(R.string.aichat_placeholder_sendto, it.name))
            binding.ivCall.isVisible = it.isContact() && it.id != commonPreference.userId
            if (it.isContact()) {
                binding.ivAvatar.loadAvatar(it.avatar)
                binding.tvChatIdentity.isVisible = it.isOuterContact()
            } else {
                binding.ivAvatar.loadGroupAvatar(it.avatar)
                binding.tvChatIdentity.isVisible = (it as? GroupContactable)?.groupType == 3
            }
            // 已删除或非双向联系人时禁止输入和操作
            val active = !it.isDeleted && (it as? ContactContactable)?.isTwoWayContact() != false
            binding.etContent.isEnabled = active
            binding.clNotContact.isVisible = !active
            actionViews.forEach { view -> view.isEnabled = active }
        }

        // Normally only a non-empty draft reaches an empty input, so text the user is typing is
        // never replaced. During a forced restore both checks are skipped. The flag is cleared
        // before the 500 ms wait, after which the quote is restored from the index inside the
        // draft and the text is set with the quote marker removed.
        viewModel.onEach(ChatRecordState::draft) { content ->
            if (!isForceUpdateEditText) {
                if (content.isNullOrEmpty()) return@onEach
                if (!binding.etContent.text.isNullOrEmpty()) return@onEach
            }
            isForceUpdateEditText = false
            delay(500)
            viewModel.quoteRecord(viewModel.getChatRecordExtraByIndex(content.orEmpty().getQuoteIndex()))
            binding.etContent.setContent(content.orEmpty().filterQuoteRecord().toString())
        }

        // Maps the stored number to a background. NONE clears the list background, COLOR sets a
        // colour and IMAGE sets a drawable resource. When hosted in ChatActivity, isDark is set
        // for the three listed background numbers.
        viewModel.onEach(ChatRecordState::chatBkgId) { num ->
            ChatRecordBkg.fromNumber(num).let {
                when (it.type) {
                    ChatRecordBkgType.NONE -> {
                        binding.recyclerView.background = null
                    }
                    ChatRecordBkgType.COLOR -> {
                        binding.recyclerView.setBackgroundColor(it.bkgRes)
                    }
                    ChatRecordBkgType.IMAGE -> {
                        binding.recyclerView.setBackgroundResource(it.bkgRes)
                    }
                }
                if (activity is ChatActivity) {
                    (activity as ChatActivity).isDark = arrayOf(3, 4, 5).contains(it.number)
                }
            }
        }

        // The quote bar shows only while a quote is selected, and it is refreshed with the
        // converted quote each time.
        viewModel.onEach(ChatRecordState::curQuoteRecord) { extra ->
            binding.clQuoteChat.isVisible = extra != null
            binding.clQuoteChat.updateQuoteStatus(extra?.toChatRecordQuote())
        }

        // Runs whenever any of the three flags changes. It passes both message flags to the bottom
        // icons, and shows the more-action dot only until the input-method guide has been shown.
        viewModel.onEach(
            ChatRecordState::isSnapMsgEnable,
            ChatRecordState::isPrivateMsgEnable,
            ChatRecordState::isShowedSetInputMethodGuide
        ) { isSnapMsgEnable, isPrivateMsgEnable, isShowedSetInputMethodGuide ->
            binding.observeSnapMasPrivateMsg(isSnapMsgEnable, isPrivateMsgEnable)
            // The dot shows until the input method guide item of the panel has been used.
            actionBadgeHelper.updateDot(!isShowedSetInputMethodGuide, binding.ivMoreAction)
            binding.panelMore.setState(isShowedSetInputMethodGuide, false)
        }

        // On success, the apply button is disabled and its text changes to the "sent" label, so
        // the request cannot be sent twice from this view.
        viewModel.onAsync(
            ChatRecordState::sendContactApplyAsync,
            uniqueOnly("contact apply"),
            onSuccess = {
                binding.tvSendContactApply.isEnabled = false
                binding.tvSendContactApply.setText(R.string.messages_description_verificationsent)
            }
        )

        // Failures show the mapped error message. On success, callType is read at that moment, and
        // if it is still null no call starts.
        viewModel.onAsync(
            ChatRecordState::prepareCallAsync,
            uniqueOnly("prepare call"),
            onFail = {
                toast(ExceptionHandler.getMsg(requireContext(), it))
            },
            onSuccess = {
                callType?.let { type ->
                    viewModel.call(type)
                }
            }
        )

        // Shows an encrypting dialog while saving, dismisses it in any other state, and then shows
        // a toast for success or for the failure message.
        viewModel.onEach(
            ChatRecordState::saveToVaultAsync,
            uniqueOnly("save to vault")
        ) {
            if (it is Loading) {
                showLoading(getString(R.string.filevault_toast_addencrypting))
            } else {
                dismissLoading()
            }

            if (it is Success) {
                toast(R.string.messages_toast_addsaved)
            }

            if (it is Fail) {
                toast(it.error.message)
            }
        }

        // Bound to the view lifecycle. When the input method changes and checkUseInput passes, the
        // more panel rebuilds its models so its items reflect the new input method.
        val observer = InputMethodChangedObserver(requireContext()) {
            if (checkUseInput(requireContext())) binding.panelMore.requestModelBuild()
        }
        viewLifecycleOwner.lifecycle.addObserver(observer)

        // 跳过当前值，只响应用户主动检查更新后的结果
        appUpgradeInfoManager
            .upgradeInfo
            .drop(1)
            .onEach { info ->
                if (!isClickAppUpgrade) {
                    return@onEach
                }
                // Cleared before any dialog or toast shows, so later emissions are ignored until
                // the user taps the upgrade link again.
                isClickAppUpgrade = false
                // Any emission that is not UpgradeInfo is treated as "already latest" and shows
                // that toast.
                if (info is UpgradeInfo) {
                    toRoute<IAppProvider>("/app/default")?.tryShowUpgradeDialog(requireActivity(), info, forceShow = true)
                } else {
                    requireContext().toast(getString(R.string.mine_text_latestversion))
                }
            }.launchIn(lifecycleScope)

        // Started last, after all view observers are registered.
        this.sendMsgReceipt()
    }

    private fun FragmentChatRecordBinding.observeSnapMasPrivateMsg(
        isSnapMsgEnable: Boolean,
        isPrivateMsgEnable: Boolean
    ) {
        // The audio panel is told whether snap mode is on. Each toggle then switches both its tint
        // list and its icon between the "using" and normal styles.
        panelAudio.isSnapMsgEnable = isSnapMsgEnable
        ivSnapMsg.apply {
            if (isSnapMsgEnable) {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func_using
                )
                setImageResource(R.drawable.ic_chat_record_snap_msg_enable)
            } else {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func
                )
                setImageResource(R.drawable.ic_chat_record_snap_msg)
            }
        }

        ivPrivateMsg.apply {
            if (isPrivateMsgEnable) {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func_using
                )
                setImageResource(R.drawable.ic_chat_record_private_msg_enable)
            } else {
                imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.sel_chat_record_bottom_func
                )
                setImageResource(R.drawable.ic_chat_record_private_msg)
            }
        }
    }

    /**
     * 处理消息已读回执
     */
    private fun sendMsgReceipt() {
        // For each emission, the receipt is sent for the current contactable's id. Nothing is sent
        // while no contactable is loaded. Collection is tied to the view lifecycle, so it stops
        // with the view.
        msgReceiptFlow
            .onEach {
                withState(viewModel) { state -> state.contactable?.id }
                    ?.let { contactId -> viewModel.sendMessageReceipt(contactId, it) }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateBottomContentHint(hint: String) {
        // Runs only while the input has no hint, so the first non-empty hint wins and later names
        // do not replace it.
        if (binding.etContent.hint.isNullOrEmpty()) {
            val p = Paint()
            p.textSize = binding.etContent.textSize
            p.typeface = binding.etContent.typeface

            // Available width is the screen width minus 32 dp, the input's start and end padding,
            // and another 4 dp. It is measured with the input's own text size and typeface.
            val maxTextWidth = getScreenWidth().toFloat() -
                    getDp(32) -
                    binding.etContent.paddingStart -
                    binding.etContent.paddingEnd -
                    getDp(4)

            // breakText returns how many characters fit in that width. If the whole hint fits it
            // is used as it is. Otherwise two more characters are dropped to make room for the
            // ellipsis, with at least one kept. For example, if 20 of 30 characters fit, the hint
            // becomes the first 18 plus "…". If 0 to 3 fit, it becomes the first character plus
            // "…".
            val endIndex = p.breakText(hint, true, maxTextWidth, null)
            if (endIndex >= hint.length) {
                binding.etContent.hint = hint
            } else {
                val subEndIndex = (endIndex - 2).coerceAtLeast(1)
                binding.etContent.hint = hint.substring(0, subEndIndex) + "…"
            }
        }
    }

    fun updateBottomContentHeight(isNeedExpand: Boolean = false) {
        // Returns early only when the input is already collapsed and a collapse is asked for. An
        // expand request always runs again, so it can recompute its size for the current keyboard
        // or panel state.
        if (binding.ivContentExpand.isSelected == isNeedExpand && !isNeedExpand) return

        isLatestContentExpand = isNeedExpand
        binding.ivContentExpand.isSelected = isNeedExpand
        if (isNeedExpand) {
            binding.ivContentExpand.setImageResource(R.drawable.ic_chat_input_shrink)

            // The bottom padding keeps the last lines above whatever covers the screen bottom: the
            // keyboard height plus 10 dp while the keyboard is open, 310 dp while a panel is open,
            // and 10 dp otherwise.
            val bottomPadding = when {
                mPanelHelper?.isKeyboardState() == true -> {
                    getDp(10) + PanelUtil.getKeyBoardHeight(requireContext())
                }

                mPanelHelper?.isPanelState() == true -> {
                    getDp(310)
                }

                else -> {
                    getDp(10)
                }
            }
            binding.etContent.setPadding(
                getDp(14), getDp(14),
                getDp(34), bottomPadding
            )

            // The gap left at the top is the quote bar's height plus 23 dp while the quote bar
            // shows, and 16 dp otherwise.
            val offset = (if (binding.clQuoteChat.visibility == View.VISIBLE) {
                binding.clQuoteChat.height + getDp(23)
            } else {
                getDp(16)
            })

            // The target height runs from the list's top to the function bar's top minus that
            // offset, so the expanded input fills the area above the function bar.
            val end = binding.clBottomFunc.top -
                    binding.recyclerView.top -
                    offset

            val start = binding.etContent.height

            // The 0..100 range is never read, only animatedFraction. For example, with start 120
            // px and end 900 px, a fraction of 0.5 gives 120 + 780 × 0.5 = 510 px. Animated over
            // 200 ms.
            ValueAnimator.ofInt(0, 100).setDuration(200).apply {
                addUpdateListener {
                    binding.etContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = (start + (end - start) * it.animatedFraction).toInt()
                        // goneTopMargin is the margin ConstraintLayout uses when the view this
                        // input's top is constrained to is gone.
                        goneTopMargin = getDp(16)
                    }

                    if (binding.clQuoteChat.visibility == View.VISIBLE) {
                        binding.clQuoteChat.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = getDp(16)
                        }
                    }
                }
            }.start()

            // Expanded, the input has no line limit, so its height comes from the animated layout
            // height alone.
            binding.etContent.setMaxLines(Int.MAX_VALUE)
        } else {
            binding.ivContentExpand.setImageResource(R.drawable.ic_chat_input_expand)

            binding.etContent.setPadding(
                getDp(14),
                getDp(14),
                getDp(34),
                getDp(10)
            )

            // Collapsed, the input wraps its content again and uses the smaller 8 dp margins.
            binding.etContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                goneTopMargin = getDp(8)
            }

            if (binding.clQuoteChat.visibility == View.VISIBLE) {
                binding.clQuoteChat.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = getDp(8)
                }
            }
            // setLines fixes both the minimum and maximum to the current count, capped at 6. The
            // next two calls relax that to a range of 1 to 6, so the box can shrink and grow
            // again. For example, 10 lines gives setLines(6) and then a range of 1 to 6.
            binding.etContent.setLines(binding.etContent.lineCount.coerceAtMost(6))
            binding.etContent.setMinLines(1)
            binding.etContent.setMaxLines(6)
        }
    }

    /**
     * Leaving the screen pauses playback, marks the conversation read, calls noMuteNotification,
     * and saves the trimmed input as the draft. The draft is saved only if the input is enabled,
     * so a banned or deleted chat keeps its cleared draft.
     */
    override fun onStop() {
        super.onStop()
        tryPauseAudio()
        // The contactable is passed on as it is, even if it is still null.
        withState(viewModel) { it.contactable }.apply {
            viewModel.readAllMessage(this)
            viewModel.noMuteNotification()

            if (binding.etContent.isEnabled) {
                viewModel.updateDraft(
                    this,
                    binding.etContent.getContent().trim()
                )
            }
        }
    }

    /**
     * Nothing is added until both the contactable and the records are loaded. The input row and
     * the function bar are hidden for a deleted contactable before any hint or message model is
     * built.
     */
    override fun epoxyController(): EpoxyController = stateController(
        viewModel
    ) { state ->
        val contactable = state.contactable ?: return@stateController
        val chatRecords = state.chatRecords ?: return@stateController
        val isContactableDeleted = contactable.isDeleted
        binding.clBottomInput.isGone = isContactableDeleted
        binding.clBottomFunc.isGone = isContactableDeleted

        // At most one of these three hints matches a deleted contactable: a departed team member,
        // a deleted outer contact, or a group the user has left.
        ChatRecordHint(getString(R.string.messages_title_leftteamcannotcall))
            .id("left team")
            .addIf(contactable.isNotInTeam, this@stateController)

        ChatRecordHint(getString(R.string.messages_text_notexternal))
            .id("outer contact deleted")
            .addIf(
                contactable.isOuterContact() && contactable.isDeleted,
                this@stateController
            )

        ChatRecordHint(getString(R.string.messages_text_leftgroup))
            .id("left group")
            .addIf(contactable.isGroup() && contactable.isDeleted, this@stateController)

        // Closes any open keyboard or panel in a group the user has left, since its input is
        // hidden.
        if (contactable.isGroup() && contactable.isDeleted) {
            mPanelHelper?.resetState()
        }

        // A banned group is passed as the mute flag, so no row in it gets the avatar long-press
        // that inserts a mention.
        generateMessage(
            chatRecords,
            contactable,
            state.curRetractRecord,
            state.groupState == GROUP_STATE_FORBIDDEN
        )

        // The empty-chat placeholder shows only when there are no records and the keyboard is
        // closed, so it does not push against an open keyboard.
        EmptyState(R.drawable.img_default_empty_chat, R.string.messages_placeholder_norecord)
            .id("empty chat")
            .addIf(chatRecords.isEmpty() && !state.isKeyboardOpen, this@stateController)

        // Checks the visibility just set above. While the input row is hidden, every build
        // disables the input, clears any quote and empties the draft.
        if (!binding.clBottomInput.isVisible) {
            binding.etContent.isEnabled = false
            viewModel.quoteRecord(null)
            viewModel.updateDraft(contactable, "")
        }

        // Applied last, so the banned-group style wins over the input enablement set earlier in
        // this build.
        showForbiddenStyle(binding, state.groupState)
    }

    private fun EpoxyController.generateMessage(
        chatRecords: List<ChatRecordExtra>,
        contactable: Contactable,
        curRetractRecord: ChatRecordExtra?,
        mute: Boolean
    ) {

        // The first record's time seeds the time separator. A time of Long.MAX_VALUE counts as
        // missing and becomes 0.
        val contact = chatRecords.firstOrNull()

        val isGroup = contactable.isGroup()
        var retractPopRecord: ChatRecord? = null
        var timestamp = contact?.chatRecord?.time?.takeIf { it < Long.MAX_VALUE } ?: 0L

        chatRecords.forEachIndexed { index, chatRecordExtra ->
            val chatRecord: ChatRecord = chatRecordExtra.chatRecord

            // 记录当前弹出菜单对应的消息
            if (chatRecord.index == popupMenu?.index) {
                retractPopRecord = chatRecord
            }

            // Each record tries, in order, the snap view, then the retract hint, then the view for
            // its type. Only the first that applies adds a row, and every path then calls
            // generateTimestamp. The empty else branch adds no row, but the timestamp step still
            // runs.
            if (chatRecord.generateSnap(
                    this,
                    isGroup,
                    chatRecordExtra,
                    mute
                )
            ) {
                timestamp = generateTimestamp(chatRecords, index, timestamp)
            } else if (generateRetract(chatRecord, 
                    this,
                    curRetractRecord,
                    contactable,
                    chatRecordExtra.senderName
                )
            ) {
                timestamp = generateTimestamp(chatRecords, index, timestamp)
            } else {
                when (chatRecord.viewFileType) {
                    ViewFileType.UNKNOWN -> {
                        chatRecord.generateUnknown(this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.TEXT -> {
                        chatRecord.generateText(this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.IMAGE -> {
                        chatRecord.generateImage(this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.FILE -> {
                        generateFile(chatRecord, this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.VOICE -> {
                        generateVoice(chatRecord, 
                            this,
                            chatRecordExtra,
                            isGroup,
                            mute
                        )
                    }

                    ViewFileType.VIDEO -> {
                        chatRecord.generateVideo(
                            this,
                            isGroup,
                            chatRecordExtra,
                            mute
                        )
                    }

                    ViewFileType.VIDEO_CALL,
                    ViewFileType.VOIP -> {
                        generateCall(chatRecord, this)
                    }

                    ViewFileType.CONTACT_CARD -> {
                        generateContactCard(chatRecord, this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.HINT_MSG -> {
                        generateHintMsg(this, chatRecordExtra, chatRecord.index)
                    }

                    ViewFileType.CRYPTO_TASK -> {
                        generateCryptoTask(chatRecord, 
                            this,
                            isGroup,
                            chatRecordExtra,
                            mute
                        )
                    }

                    else -> {
                    }
                }
                timestamp = generateTimestamp(chatRecords, index, timestamp)
            }
        }

        // The popup is dismissed when its record is no longer in the list or has been retracted,
        // so it never points at a row that has changed.
        if (retractPopRecord == null || retractPopRecord?.isRetract == true) {
            dismissPopup()
        }
    }

    // 与下一条消息的间隔超过 chatItemInterval 时，新增时间分割
    private fun EpoxyController.generateTimestamp(
        chatRecords: List<ChatRecordExtra>,
        index: Int,
        lastChatRecordTime: Long
    ): Long {
        // Worked example with an interval of 60 and times 1000, 1010, 5000. At index 0 the gap is
        // 10, so no hint and 1000 is kept. At index 1 the gap is 4000, so a hint for 1000 is added
        // and 5000 is returned. At index 2, the last one, a hint for 5000 is added. A saved time
        // of 0 takes the next time without adding a hint.
        val nextChatRecord =
            chatRecords.getOrNull(index + 1)
        // 下一条消息的时间戳
        val curTimestamp = nextChatRecord?.chatRecord?.time?.takeIf { it < Long.MAX_VALUE }
            ?: lastChatRecordTime

        return if (lastChatRecordTime > 0 && lastChatRecordTime < Long.MAX_VALUE) {
            // The last record always closes its run with a hint. When there is no next record,
            // curTimestamp falls back to lastChatRecordTime, so the value returned stays the same.
            if (index == chatRecords.size - 1 ||
                abs(lastChatRecordTime - curTimestamp) > chatItemInterval
            ) {
                ChatRecordHint(timeFormatter.format(lastChatRecordTime))
                    .id("chat time $lastChatRecordTime")
                    .addTo(this)
                curTimestamp
            } else {
                lastChatRecordTime
            }
        } else if (curTimestamp > 0) {
            curTimestamp
        } else {
            lastChatRecordTime
        }
    }

    // return true，表示需要跳过下面的生成操作
    private fun ChatRecord.generateSnap(
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        mute: Boolean
    ): Boolean {
        // Records of UNKNOWN view type skip snap handling and render as unknown messages. A burned
        // message becomes a fixed hint. A retracted snap returns false so the retract logic can
        // handle it.
        return if (isSnapMsg && viewFileType != ViewFileType.UNKNOWN) {
            if (hasSnapped) {
                val burnedMsg = getString(R.string.messages_text_messageburned)
                ChatRecordHint(burnedMsg)
                    .id("snapped $index")
                    .addTo(controller)
                true
            } else if (isRetract) {
                // 已撤回的消息交由后续的撤回逻辑处理
                false
            } else {
                val task =
                    contents.find { it.type === FileType.CRYPTO_TASK }
                // A snap card is drawn only if the record holds a non-blank crypto-task content
                // and is not a JSON message without a JSON type. Otherwise this returns false and
                // the record renders by its type.
                val isJsonWithoutType =
                    type === FileType.JSON && jsonType == null
                if (task?.content?.isNotBlank() == true && !isJsonWithoutType) {
                    if (sendToOthers) {
                        // The avatar long-press that inserts a mention is left out in a banned
                        // group. Only the sent card also gets a continue-task click, and only the
                        // received card is clickable for burning, through canSnap true.
                        val avatarLongClick = if (mute) null else appendMentionContactClick(sender)
                        controller.sendSnapMsg(
                            SnapMsgItem(
                                index,
                                isGroup,
                                type,
                                chatRecordExtra.shownNameWithTeamName(requireContext()),
                                chatRecordExtra.senderAvatar,
                                hostApp,
                                msgState,
                                View.OnClickListener(onSnapMsgClick(index, false)),
                                View.OnLongClickListener(showLongClickPop(index, time)),
                                View.OnClickListener(gotoUserDetailClick(index, time)),
                                avatarLongClick?.let { click -> View.OnLongClickListener { click(it) } },
                                View.OnClickListener(continueTaskClick(index, time))
                            )
                        )
                    } else {
                        val avatarLongClick = if (mute) null else appendMentionContactClick(sender)
                        controller.receiveSnapMsg(
                            SnapMsgItem(
                                index,
                                isGroup,
                                type,
                                chatRecordExtra.shownNameWithTeamName(requireContext()),
                                chatRecordExtra.senderAvatar,
                                hostApp,
                                msgState,
                                View.OnClickListener(onSnapMsgClick(index, true)),
                                View.OnLongClickListener(showLongClickPop(index, time)),
                                View.OnClickListener(gotoUserDetailClick(index, time)),
                                avatarLongClick?.let { click -> View.OnLongClickListener { click(it) } }
                            )
                        )
                    }
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }
    }

    /**
     * Shows a fixed "unknown message" text. Its clickable span starts an app update check.
     */
    private fun ChatRecord.generateUnknown(
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        mute: Boolean
    ) {
        val sendToOthers = this.sendToOthers
        val snapMsg = isSnapMsg
        val groupSendModel =
            GroupSendPlainTextModel_()
                .id(index)
                .name(chatRecordExtra.shownNameWithTeamName(requireContext()))
                .avatar(chatRecordExtra.senderAvatar)
                .msgState(msgState)
                .encrypt(false)
                .hostApp(hostApp)
                .plainText(
                    getString(R.string.messages_description_unknownmessage)
                        .toClickableSpannable(
                            requireContext().getColor(R.color.primary_color)
                        ) {

                            // The flag is set before the check starts, so the upgradeInfo observer
                            // treats the result as a user request and shows a dialog or toast.
                            isClickAppUpgrade = true
                            appUpgradeInfoManager.updateUpgradeInfo()
                        }
                )
                .taskStateClickListener(continueTaskClick(index, time))
                .avatarListener(gotoUserDetailClick(index, time))
                .apply {
                    if (!mute) {
                        avatarLongListener(
                            appendMentionContactClick(sender)
                        )
                    }
                }
                .longClickListener(showLongClickPop(index, time))
        // The group-send model is kept for a message the user sent in a group. Every other case
        // copies its fields into the single-send, group-receive or single-receive variant.
        var model: EpoxyModel<*> = groupSendModel

        // 群聊中自己发送的消息直接使用 groupSendModel
        if (sendToOthers) {
            if (!isGroup) {
                model =
                    SendPlainTextModel_()
                        .id(groupSendModel.id())
                        .hostApp(groupSendModel.hostApp())
                        .encrypt(groupSendModel.encrypt())
                        .msgState(groupSendModel.msgState())
                        .plainText(groupSendModel.plainText())
                        .taskStateClickListener(groupSendModel.taskStateClickListener())
                        .longClickListener(groupSendModel.longClickListener())
            }
        } else {
            if (isGroup) {
                model =
                    GroupReceivePlainTextModel_()
                        .id(groupSendModel.id())
                        .hostApp(groupSendModel.hostApp())
                        .name(groupSendModel.name())
                        .snapMsg(snapMsg)
                        .avatar(groupSendModel.avatar())
                        .encrypt(groupSendModel.encrypt())
                        .msgState(groupSendModel.msgState())
                        .plainText(groupSendModel.plainText())
                        .contactShownInfoProvider(groupSendModel.contactShownInfoProvider())
                        .avatarListener(groupSendModel.avatarListener())
                        .avatarLongListener(groupSendModel.avatarLongListener())
                        .taskStateClickListener(groupSendModel.taskStateClickListener())
                        .longClickListener(groupSendModel.longClickListener())
            } else {
                model =
                    ReceivePlainTextModel_()
                        .id(groupSendModel.id())
                        .hostApp(groupSendModel.hostApp())
                        .snapMsg(snapMsg)
                        .encrypt(groupSendModel.encrypt())
                        .msgState(groupSendModel.msgState())
                        .plainText(groupSendModel.plainText())
                        .taskStateClickListener(groupSendModel.taskStateClickListener())
                        .longClickListener(groupSendModel.longClickListener())
            }
        }

        controller.add(model)
    }

    /**
     * The record must hold a CRYPTO_TASK content, because first throws when there is none. The id
     * combines the index with a fixed key, so it differs from ids built from the index alone.
     */
    private fun generateCryptoTask(
        record: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        extra: ChatRecordExtra,
        isForbidden: Boolean
    ) {
        val job = record.contents.first { it.type == FileType.CRYPTO_TASK }
        val plainContent = record.contents.find { it.type == FileType.TEXT }
        val sendToOthers = record.sendToOthers
        // The row is built as a group-send model first, then copied into the variant
        // that matches the message direction and chat type.
        val groupSendModel = GroupSendPlainTextModel_().apply {
            id(record.index, "decrypt")
            name(extra.shownNameWithTeamName(requireContext()))
            avatar(extra.senderAvatar)
            msgState(record.msgState)
            hostApp(record.hostApp)
            // Messages the user sent, and all single-chat messages, show the task content alone. A
            // received group message puts the mention-of-me text from its TEXT content first.
            val plainText = if (record.sendToOthers || !isGroup) job.content
            else plainContent?.content?.getMentionMeText().orEmpty() + job.content
            plainText(plainText)
            contactShownInfoProvider(viewModel.contactShownInfoProvider)
            taskStateClickListener(continueTaskClick(record.index, record.time))
            avatarListener(gotoUserDetailClick(record.index, record.time))
            if (!isForbidden) avatarLongListener(appendMentionContactClick(record.sender))
            longClickListener(showLongClickPop(record.index, record.time))
        }
        // Checked in order: a sent group message keeps the group-send model, then a sent single,
        // then a received group, then a received single. The receive variants always set snapMsg
        // to false.
        val model: EpoxyModel<*> = when {
            sendToOthers && isGroup -> {
                groupSendModel
            }
            sendToOthers -> {
                SendPlainTextModel_()
                    .id(groupSendModel.id())
                    .hostApp(groupSendModel.hostApp())
                    .encrypt(groupSendModel.encrypt())
                    .msgState(groupSendModel.msgState())
                    .plainText(groupSendModel.plainText())
                    .taskStateClickListener(groupSendModel.taskStateClickListener())
                    .longClickListener(groupSendModel.longClickListener())
            }
            isGroup -> {
                GroupReceivePlainTextModel_()
                    .id(groupSendModel.id())
                    .hostApp(groupSendModel.hostApp())
                    .name(groupSendModel.name())
                    .snapMsg(false)
                    .avatar(groupSendModel.avatar())
                    .encrypt(groupSendModel.encrypt())
                    .msgState(groupSendModel.msgState())
                    .plainText(groupSendModel.plainText())
                    .contactShownInfoProvider(groupSendModel.contactShownInfoProvider())
                    .avatarListener(groupSendModel.avatarListener())
                    .avatarLongListener(groupSendModel.avatarLongListener())
                    .taskStateClickListener(groupSendModel.taskStateClickListener())
                    .longClickListener(groupSendModel.longClickListener())
            }
            else -> {
                ReceivePlainTextModel_()
                    .id(groupSendModel.id())
                    .hostApp(groupSendModel.hostApp())
                    .snapMsg(false)
                    .encrypt(groupSendModel.encrypt())
                    .msgState(groupSendModel.msgState())
                    .plainText(groupSendModel.plainText())
                    .taskStateClickListener(groupSendModel.taskStateClickListener())
                    .longClickListener(groupSendModel.longClickListener())
            }
        }
        controller.add(model)
    }

    /**
     * The label depends on the call state. ERROR and NORMAL show the duration label with the
     * duration. States not listed leave the text unset.
     */
    private fun generateCall(
        record: ChatRecord,
        controller: EpoxyController
    ) {
        val sendModel = SendVoipModel_().apply {
            id(record.index)
            index(record.index)
            fileType(record.type)
            when (record.voipState) {
                VoipState.ERROR,
                VoipState.NORMAL -> {
                    text(getString(R.string.messages_button_callduration))
                    duration(record.duration)
                }
                VoipState.CALL_FAIL,
                VoipState.ANSWER_FAIL -> {
                    text(getString(R.string.messages_button_interrupted))
                }
                VoipState.SELF_CANCEL -> {
                    text(getString(R.string.messages_button_cancelled))
                }
                VoipState.OTHER_CANCEL -> {
                    text(getString(R.string.messages_button_cancelledbycaller))
                }
                VoipState.SELF_REJECT -> {
                    text(getString(R.string.messages_button_declined))
                }
                VoipState.SELF_BUSY -> {
                    text(getString(R.string.messages_button_othersbusy))
                }
                VoipState.OTHER_REJECT -> {
                    text(getString(R.string.messages_button_othersdeclined))
                }
                VoipState.SELF_TIMEOUT -> {
                    text(getString(R.string.messages_button_noanswer))
                }
                else -> {}
            }
            // Calls back record.sender only after the function-permission check passes.
            clickListener { _ ->
                ensureBizPermission(voipCallEnableProperty, GenerateCallAction(this@ChatRecordFragment, record))
            }
            longClickListener(showLongClickPop(record.index, record.time))
            // The receipt flag is turned off on the send model only. The receive copy does not
            // take this field.
            needSendReceipt(false)
        }
        // A received call copies the text, duration and listeners, so tapping either variant goes
        // through the same permission check.
        if (record.sendToOthers) controller.add(sendModel)
        else controller.add(
            ReceiveVoipModel_()
                .id(sendModel.id())
                .index(sendModel.index())
                .fileType(sendModel.fileType())
                .text(sendModel.text())
                .duration(sendModel.duration())
                .clickListener(sendModel.clickListener())
                .longClickListener(sendModel.longClickListener())
        )
    }

    private fun generateContactCard(
        record: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        extra: ChatRecordExtra,
        isForbidden: Boolean
    ) {
        (extra.jsonContent as? ContactCard)?.also { card ->
            val sendToOthers = record.sendToOthers
            // Built as a group-send card, then copied into the matching variant.
            val groupSendModel = GroupSendContactCardModel_().apply {
                id(record.index)
                index(record.index)
                name(extra.shownNameWithTeamName(requireContext()))
                avatar(extra.senderAvatar)
                cardName(card.name)
                cardAvatar(card.avatar)
                // The member type shown is worked out against the current user's team id.
                cardMemberType(card.getShownMemberType(viewModel.myTeamId))
                msgState(record.msgState)
                needSendReceipt(!record.isReadRemote)
                hostApp(record.hostApp)
                taskStateClickListener(continueTaskClick(record.index, record.time))
                avatarListener(gotoUserDetailClick(record.index, record.time))
                if (!isForbidden) avatarLongListener(appendMentionContactClick(record.sender))
                // Tapping the card opens the carded user's details with the "card" source, not the
                // sender's details.
                clickListener {
                    gotoUserDetailFromContact(card.userId, card.teamId)
                }
                longClickListener(showLongClickPop(record.index, record.time))
            }
            // A receipt is sent only for a received single-chat card not yet read remotely. Sent
            // group cards turn the receipt off, and the other send and group copies do not carry
            // the field.
            val model: EpoxyModel<*> = when {
                sendToOthers && isGroup -> {
                    groupSendModel.needSendReceipt(false)
                }
                sendToOthers -> {
                    SendContactCardModel_()
                        .id(groupSendModel.id())
                        .index(groupSendModel.index())
                        .hostApp(groupSendModel.hostApp())
                        .cardName(groupSendModel.cardName())
                        .cardAvatar(groupSendModel.cardAvatar())
                        .cardMemberType(groupSendModel.cardMemberType())
                        .msgState(groupSendModel.msgState())
                        .clickListener(groupSendModel.clickListener())
                        .longClickListener(groupSendModel.longClickListener())
                        .taskStateClickListener(groupSendModel.taskStateClickListener())
                }
                isGroup -> {
                    GroupReceiveContactCardModel_()
                        .id(groupSendModel.id())
                        .index(groupSendModel.index())
                        .name(groupSendModel.name())
                        .avatar(groupSendModel.avatar())
                        .hostApp(groupSendModel.hostApp())
                        .cardName(groupSendModel.cardName())
                        .cardAvatar(groupSendModel.cardAvatar())
                        .cardMemberType(groupSendModel.cardMemberType())
                        .avatarListener(groupSendModel.avatarListener())
                        .avatarLongListener(groupSendModel.avatarLongListener())
                        .clickListener(groupSendModel.clickListener())
                        .longClickListener(groupSendModel.longClickListener())
                }
                else -> {
                    ReceiveContactCardModel_()
                        .id(groupSendModel.id())
                        .index(groupSendModel.index())
                        .hostApp(groupSendModel.hostApp())
                        .cardName(groupSendModel.cardName())
                        .cardAvatar(groupSendModel.cardAvatar())
                        .cardMemberType(groupSendModel.cardMemberType())
                        .needSendReceipt(groupSendModel.needSendReceipt())
                        .clickListener(groupSendModel.clickListener())
                        .longClickListener(groupSendModel.longClickListener())
                }
            }
            controller.add(model)
        }
    }

    // Builds the group-send model first, then copies its fields into the model matching
    // the direction (sent/received) and chat type (group/single) of the record.
    private fun ChatRecord.generateVideo(controller: EpoxyController, isGroup: Boolean, extra: ChatRecordExtra, isForbidden: Boolean) {
        val chatRecord = this
        val sendToOthers = chatRecord.sendToOthers
        // The blurred image is used when present, and the file path otherwise. The copies below
        // choose the same way from the group-send model's stored values.
        val groupSend = GroupSendVideoModel_().apply {
            id(chatRecord.index)
            index(chatRecord.index)
            name(extra.shownNameWithTeamName(requireContext()))
            avatar(extra.senderAvatar)
            chatRecord.imageBlur?.let { image(it) } ?: image(chatRecord.filePath)
            duration(chatRecord.duration)
            msgState(chatRecord.msgState)
            needSendReceipt(!chatRecord.isReadRemote)
            hostApp(chatRecord.hostApp)
            taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            if (!isForbidden) {
                avatarLongListener(appendMentionContactClick(chatRecord.sender))
            }
            // The record is fetched again at tap time, so the crypto state checked is the current
            // one, not the one seen at build time. A record that is gone by then makes the tap do
            // nothing.
            clickListener { _ ->
                getChatRecordByIndex(chatRecord.index, chatRecord.time)?.also { record ->
                    when (record.cryptoTaskState) {
                        CryptoTaskState.WAITING, CryptoTaskState.ONGOING, CryptoTaskState.USER_CANCEL, CryptoTaskState.CANCEL -> { // 加密中 按正在加密中预览按钮
                            toast(R.string.keyboard_toast_previewencrypting)
                        }
                        is CryptoTaskState.FailError, CryptoTaskState.CRYPT_FAIL, CryptoTaskState.TRANSMIT_FAIL -> { // 加密失败 按加密失败，发送的信息不能预览
                            toast(R.string.messages_toast_cannotpreview)
                        }
                        CryptoTaskState.CRYPT_SUCCESS, CryptoTaskState.TRANSMIT_SUCCESS, null -> { // 预览文件
                            previewFile(record)
                        }
                        else -> Unit
                    }
                }
            }
            longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
        }
        val model: EpoxyModel<*> = if (sendToOthers && isGroup) {
            groupSend.needSendReceipt(false)
            groupSend
        } else if (sendToOthers) {
            SendVideoModel_().apply {
                id(groupSend.id())
                index(groupSend.index())
                hostApp(groupSend.hostApp())
                groupSend.imageImageBlur()?.let { image(it) } ?: image(groupSend.imageString())
                duration(groupSend.duration())
                msgState(groupSend.msgState())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
                taskStateClickListener(groupSend.taskStateClickListener())
            }
        } else if (isGroup) {
            GroupReceiveVideoModel_().apply {
                id(groupSend.id())
                index(groupSend.index())
                name(groupSend.name())
                hostApp(groupSend.hostApp())
                avatar(groupSend.avatar())
                groupSend.imageImageBlur()?.let { image(it) } ?: image(groupSend.imageString())
                duration(groupSend.duration())
                avatarListener(groupSend.avatarListener())
                avatarLongListener(groupSend.avatarLongListener())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
            }
        } else {
            ReceiveVideoModel_().apply {
                id(groupSend.id())
                index(groupSend.index())
                hostApp(groupSend.hostApp())
                groupSend.imageImageBlur()?.let { image(it) } ?: image(groupSend.imageString())
                duration(groupSend.duration())
                needSendReceipt(groupSend.needSendReceipt())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
            }
        }
        controller.add(model)
    }

    // Builds the group-send model first, then copies its fields into the model matching
    // the direction (sent/received) and chat type (group/single) of the record.
    private fun ChatRecord.generateImage(controller: EpoxyController, isGroup: Boolean, extra: ChatRecordExtra, isForbidden: Boolean) {
        val chatRecord = this
        val sendToOthers = chatRecord.sendToOthers
        val groupSend = GroupSendImageModel_().apply {
            id(chatRecord.index)
            index(chatRecord.index)
            name(extra.shownNameWithTeamName(requireContext()))
            avatar(extra.senderAvatar)
            chatRecord.imageBlur?.let { image(it) } ?: image(chatRecord.filePath)
            msgState(chatRecord.msgState)
            needSendReceipt(!chatRecord.isReadRemote)
            hostApp(chatRecord.hostApp)
            // When a crypto task is attached, one content entry is the task rather than an image,
            // so it is left out of the count. For example, 4 contents with a task gives a count of
            // 3.
            if (chatRecord.cryptoTaskState == null) {
                imageCount(chatRecord.contents.size)
            } else {
                imageCount(chatRecord.contents.size - 1)
            }
            taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            if (!isForbidden) {
                avatarLongListener(appendMentionContactClick(chatRecord.sender))
            }
            clickListener { _ ->
                getChatRecordByIndex(chatRecord.index, chatRecord.time)?.also { record ->
                    when (record.cryptoTaskState) {
                        CryptoTaskState.WAITING, CryptoTaskState.ONGOING, CryptoTaskState.USER_CANCEL, CryptoTaskState.CANCEL -> { // 加密中 按正在加密中预览按钮
                            toast(R.string.keyboard_toast_previewencrypting)
                        }
                        is CryptoTaskState.FailError, CryptoTaskState.CRYPT_FAIL, CryptoTaskState.TRANSMIT_FAIL -> { // 加密失败 按加密失败，发送的信息不能预览
                            toast(R.string.messages_toast_cannotpreview)
                        }
                        CryptoTaskState.CRYPT_SUCCESS, CryptoTaskState.TRANSMIT_SUCCESS, null -> { // 预览文件
                            previewFile(record)
                        }
                        else -> Unit
                    }
                }
            }
            longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
        }
        val model: EpoxyModel<*> = if (sendToOthers && isGroup) {
            groupSend.needSendReceipt(false)
            groupSend
        } else if (sendToOthers) {
            SendImageModel_().apply {
                id(groupSend.id())
                index(groupSend.index())
                hostApp(groupSend.hostApp())
                groupSend.imageImageBlur()?.let { image(it) } ?: image(groupSend.imageString())
                imageCount(groupSend.imageCount())
                msgState(groupSend.msgState())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
                taskStateClickListener(groupSend.taskStateClickListener())
            }
        } else if (isGroup) {
            GroupReceiveImageModel_().apply {
                id(groupSend.id())
                index(groupSend.index())
                name(groupSend.name())
                avatar(groupSend.avatar())
                hostApp(groupSend.hostApp())
                groupSend.imageImageBlur()?.let { image(it) } ?: image(groupSend.imageString())
                imageCount(groupSend.imageCount())
                avatarListener(groupSend.avatarListener())
                avatarLongListener(groupSend.avatarLongListener())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
            }
        } else {
            ReceiveImageModel_().apply {
                id(groupSend.id())
                index(groupSend.index())
                hostApp(groupSend.hostApp())
                groupSend.imageImageBlur()?.let { image(it) } ?: image(groupSend.imageString())
                imageCount(groupSend.imageCount())
                needSendReceipt(groupSend.needSendReceipt())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
            }
        }
        controller.add(model)
    }

    private fun generateVoice(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        extra: ChatRecordExtra,
        isGroup: Boolean,
        isForbidden: Boolean
    ) {
        // The audio state comes from the record's extra data. Position and real duration are set
        // only for the record in audioPlayingIndex.
        val audioState = extra.audioState
        val collector: ModelCollector = controller
        // Filled in as a group send model first, then copied into the model that fits the message
        val groupSendModel = GroupSendAudioModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(extra.shownNameWithTeamName(requireContext()))
            .avatar(extra.senderAvatar)
            .msgState(chatRecord.msgState)
            .audioState(audioState)
            .shownDuration(chatRecord.duration)
            .needSendReceipt(chatRecord.isReadRemote.not())
            .hostApp(chatRecord.hostApp)
        // For the record being played, PLAYING and PAUSE show the player's current position and
        // duration, and READY_TO_PLAY resets the elapsed time to 0.
        if (audioPlayingIndex == chatRecord.index) {
            when (audioState) {
                AudioPlayerView.State.PLAYING,
                AudioPlayerView.State.PAUSE -> {
                    groupSendModel.elapseTime(audioPlayManager.currentPosition)
                    groupSendModel.realDuration(audioPlayManager.duration)
                }
                AudioPlayerView.State.READY_TO_PLAY -> {
                    groupSendModel.elapseTime(0)
                }
                else -> Unit
            }
            // Each build in PLAYING state queues one invalidate after 100 ms, once the fragment is
            // resumed. When that rebuilds the list this branch queues the next, so the progress
            // refreshes until the state leaves PLAYING.
            if (audioState == AudioPlayerView.State.PLAYING) {
                lifecycleScope.launch { whenResumed {
                    delay(100)
                    invalidate()
                } }
            }
        }
        groupSendModel.taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            .playAudioCallback { playing ->
                // view state 1: a voice message is being recorded
                if (binding.panelAudio.viewState == AudioRecordView.RECORDING) {
                    toast(R.string.messages_toast_voiceinrecording)
                } else {
                    val freshRecord = getChatRecordByIndex(chatRecord.index, chatRecord.time)
                    if (freshRecord != null) {
                        if ((freshRecord.cryptoTaskState == CryptoTaskState.WAITING) || (freshRecord.cryptoTaskState == CryptoTaskState.ONGOING) || (freshRecord.cryptoTaskState == CryptoTaskState.USER_CANCEL) || (freshRecord.cryptoTaskState == CryptoTaskState.CANCEL)) {
                            toast(R.string.keyboard_toast_previewencrypting)
                        } else if ((freshRecord.cryptoTaskState == CryptoTaskState.CRYPT_FAIL) || freshRecord.cryptoTaskState is CryptoTaskState.FailError || freshRecord.cryptoTaskState == CryptoTaskState.TRANSMIT_FAIL) {
                            toast(R.string.messages_toast_cannotpreview)
                        } else if ((freshRecord.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS) || (freshRecord.cryptoTaskState == CryptoTaskState.TRANSMIT_SUCCESS) || freshRecord.cryptoTaskState == null) {
                            playOrPauseAudio(chatRecord.index, playing, freshRecord)
                        }
                    }
                }
            }
            .avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            .apply {
                if (!isForbidden) {
                    avatarLongListener(appendMentionContactClick(chatRecord.sender))
                }
            }
            .longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
        // Only a received single-chat voice message keeps the receipt flag. The sent copy carries
        // msgState and the task click, and the group-receive copy carries the name, avatar and
        // avatar listeners.
        val model: EpoxyModel<*> = if (chatRecord.sendToOthers && isGroup) {
            groupSendModel.needSendReceipt(false)
        } else if (chatRecord.sendToOthers) {
            SendAudioModel_()
                .id(groupSendModel.id())
                .index(groupSendModel.index())
                .msgState(groupSendModel.msgState())
                .hostApp(groupSendModel.hostApp())
                .shownDuration(groupSendModel.shownDuration())
                .realDuration(groupSendModel.realDuration())
                .audioState(groupSendModel.audioState())
                .elapseTime(groupSendModel.elapseTime())
                .playAudioCallback(groupSendModel.playAudioCallback())
                .longClickListener(groupSendModel.longClickListener())
                .taskStateClickListener(groupSendModel.taskStateClickListener())
        } else if (isGroup) {
            GroupReceiveAudioModel_()
                .id(groupSendModel.id())
                .index(groupSendModel.index())
                .name(groupSendModel.name())
                .avatar(groupSendModel.avatar())
                .hostApp(groupSendModel.hostApp())
                .shownDuration(groupSendModel.shownDuration())
                .realDuration(groupSendModel.realDuration())
                .audioState(groupSendModel.audioState())
                .elapseTime(groupSendModel.elapseTime())
                .playAudioCallback(groupSendModel.playAudioCallback())
                .avatarListener(groupSendModel.avatarListener())
                .avatarLongListener(groupSendModel.avatarLongListener())
                .longClickListener(groupSendModel.longClickListener())
        } else {
            ReceiveAudioModel_()
                .id(groupSendModel.id())
                .index(groupSendModel.index())
                .hostApp(groupSendModel.hostApp())
                .shownDuration(groupSendModel.shownDuration())
                .realDuration(groupSendModel.realDuration())
                .audioState(groupSendModel.audioState())
                .elapseTime(groupSendModel.elapseTime())
                .needSendReceipt(groupSendModel.needSendReceipt())
                .playAudioCallback(groupSendModel.playAudioCallback())
                .longClickListener(groupSendModel.longClickListener())
        }
        collector.add(model)
    }

    /**
     * File rows follow the same build-then-copy scheme. The file name comes from the record, while
     * the size and type come from the extra data.
     */
    private fun generateFile(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        extra: ChatRecordExtra,
        isForbidden: Boolean
    ) {
        val collector: ModelCollector = controller
        // Filled in as a group send model first, then copied into the model that fits the message
        val groupSendModel = GroupSendFileModel_()
            .id(chatRecord.index)
            .index(chatRecord.index)
            .name(extra.shownNameWithTeamName(requireContext()))
            .avatar(extra.senderAvatar)
            .fileName(chatRecord.fileName)
            .fileSize(extra.fileSize)
            .fileType(extra.fileType)
            .msgState(chatRecord.msgState)
            .needSendReceipt(chatRecord.isReadRemote.not())
            .hostApp(chatRecord.hostApp)
        groupSendModel.taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            .avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            .apply {
                if (!isForbidden) {
                    avatarLongListener(appendMentionContactClick(chatRecord.sender))
                }
            }
            .clickListener { _ ->
                val freshRecord = getChatRecordByIndex(chatRecord.index, chatRecord.time)
                if (freshRecord != null) {
                    if ((freshRecord.cryptoTaskState == CryptoTaskState.WAITING) || (freshRecord.cryptoTaskState == CryptoTaskState.ONGOING) || (freshRecord.cryptoTaskState == CryptoTaskState.USER_CANCEL) || (freshRecord.cryptoTaskState == CryptoTaskState.CANCEL)) {
                        toast(R.string.keyboard_toast_previewencrypting)
                    } else if ((freshRecord.cryptoTaskState == CryptoTaskState.CRYPT_FAIL) || freshRecord.cryptoTaskState is CryptoTaskState.FailError || freshRecord.cryptoTaskState == CryptoTaskState.TRANSMIT_FAIL) {
                        toast(R.string.messages_toast_cannotpreview)
                    } else if ((freshRecord.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS) || (freshRecord.cryptoTaskState == CryptoTaskState.TRANSMIT_SUCCESS) || freshRecord.cryptoTaskState == null) {
                        previewFile(freshRecord)
                    }
                }
            }
            .longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
        val model: EpoxyModel<*> = if (chatRecord.sendToOthers && isGroup) {
            groupSendModel.needSendReceipt(false)
        } else if (chatRecord.sendToOthers) {
            SendFileModel_()
                .id(groupSendModel.id())
                .index(groupSendModel.index())
                .hostApp(groupSendModel.hostApp())
                .fileName(groupSendModel.fileName())
                .fileSize(groupSendModel.fileSize())
                .fileType(groupSendModel.fileType())
                .msgState(groupSendModel.msgState())
                .clickListener(groupSendModel.clickListener())
                .longClickListener(groupSendModel.longClickListener())
                .taskStateClickListener(groupSendModel.taskStateClickListener())
        } else if (isGroup) {
            GroupReceiveFileModel_()
                .id(groupSendModel.id())
                .index(groupSendModel.index())
                .name(groupSendModel.name())
                .hostApp(groupSendModel.hostApp())
                .avatar(groupSendModel.avatar())
                .fileName(groupSendModel.fileName())
                .fileSize(groupSendModel.fileSize())
                .fileType(groupSendModel.fileType())
                .avatarListener(groupSendModel.avatarListener())
                .avatarLongListener(groupSendModel.avatarLongListener())
                .clickListener(groupSendModel.clickListener())
                .longClickListener(groupSendModel.longClickListener())
        } else {
            ReceiveFileModel_()
                .id(groupSendModel.id())
                .index(groupSendModel.index())
                .hostApp(groupSendModel.hostApp())
                .fileName(groupSendModel.fileName())
                .fileSize(groupSendModel.fileSize())
                .fileType(groupSendModel.fileType())
                .needSendReceipt(groupSendModel.needSendReceipt())
                .clickListener(groupSendModel.clickListener())
                .longClickListener(groupSendModel.longClickListener())
        }
        collector.add(model)
    }

    private fun generateHintMsg(
        controller: EpoxyController,
        extra: ChatRecordExtra,
        index: String
    ) {
        // If the JSON content is not a HintContent, the hint is built with a null message, and the
        // row still uses the record index as its id.
        val hint = extra.jsonContent as? HintContent
        ChatRecordHint(hint?.msg)
            .id(index)
            .addTo(controller)
    }

    private fun generateRetract(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        curRetractRecord: ChatRecordExtra?,
        contactable: Contactable,
        senderName: String?
    ): Boolean {
        // Returning false hands the record on to the type-specific builders. Once a retract hint
        // is added, this returns true so no message row follows it.
        if (chatRecord.isRetract.not()) {
            return false
        }
        if (chatRecord.sendToOthers) {
            // The clickable "redact" link shows only for the user's own retracted text, while the
            // contact is not deleted, and only for the record in curRetractRecord. Tapping it puts
            // the text, with the quote marker removed, back into the input.
            if (contactable.isDeleted.not() && (chatRecord.viewFileType == ViewFileType.TEXT) && (chatRecord.index == curRetractRecord?.chatRecord?.index)) {
                ChatRecordHint(
                    SpannableStringBuilder().apply {
                        append(getString(R.string.you_recall_message))
                        append(" ")
                        val retract = clickableSpan(requireContext().getColor(R.color.text_color_blue)) {
                            appendRetractContent(chatRecord.text.filterQuoteRecord().toString())
                        }
                        // The start position is taken before the label is appended, so the span
                        // covers only the label and not the leading notice or the space.
                        val navLen = length
                        append(getString(R.string.contacts_button_redact))
                        setSpan(retract, navLen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let { SpannedString(it) }
                ).id("${chatRecord.index}-hint").addTo(controller)
            } else {
                ChatRecordHint(getString(R.string.you_recall_message)).id("${chatRecord.index}-hint").addTo(controller)
            }
        } else {
            // A group names the sender from the extra data, and a single chat names the
            // contactable. A null name becomes empty text.
            ChatRecordHint(getString(R.string.someone_recall_message, (if (contactable.isGroup()) senderName else contactable.name).orEmpty())).id("${chatRecord.index}-hint").addTo(controller)
        }
        return true
    }

    private fun ChatRecord.generateText(
        controller: EpoxyController,
        isGroup: Boolean,
        extra: ChatRecordExtra,
        isForbidden: Boolean
    ) {
        val chatRecord = this
        val sendToOthers = chatRecord.sendToOthers
        val groupSameModel = GroupSendTextModel_().apply {
            val isEllipsis = extra.isEllipsis
            val isExpanded = extra.isExpanded
            id(chatRecord.index)
            index(chatRecord.index)
            name(extra.shownNameWithTeamName(requireContext()))
            avatar(extra.senderAvatar)
            expanded(isExpanded)
            ellipsis(isEllipsis)
            content(chatRecord.text)
            msgState(chatRecord.msgState)
            needSendReceipt(!chatRecord.isReadRemote)
            quoteRecord(extra.quoteRecord)
            hostApp(chatRecord.hostApp)
            contactShownInfoProvider(viewModel.contactShownInfoProvider)
            taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            // The ellipsis listener is set only until the row knows whether it is truncated, and
            // the expand listener only while the row is collapsed. Once expanded, neither callback
            // is attached.
            if (!isExpanded && !isEllipsis) {
                ellipsesListener { ellipsis ->
                    viewModel.textIsEllipsis(chatRecord.index, ellipsis)
                }
            }
            if (!isExpanded) {
                expandClickListener { viewModel.expandText(chatRecord.index) }
            }
            avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            if (!isForbidden) {
                avatarLongListener(appendMentionContactClick(chatRecord.sender))
            }
            longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
            richTextClickListener(object : OnRichClickListener {
                // Only LINK taps react, and they open the URL through the external-site notice. A
                // double tap of any kind opens the whole message text in the full-text screen.
                override fun singleClick(type: RichDataType, data: Any?) {
                    if (type == RichDataType.LINK) {
                        ExternalWebsiteTipActivity.openUrl(context, (data as? String))
                    }
                }

                override fun doubleClick(type: RichDataType, data: Any?) {
                    navigate(
                        ChatRecordFragmentDirections.actionChatRecordFragmentToFullTextFragment(
                            chatRecord.text
                        )
                    )
                }
            })
            quoteRecordClickListener(object : OnChatRecordQuoteClickListener {
                override fun clickContent(quoteRecord: ChatRecordQuote?) {
                    quoteRecord?.index?.let { clickQuoteRecord(it) }
                }
            })
        }

        when {
            // A text sent in a group keeps the group-send model with the receipt off. The other
            // three cases copy its fields, and only the received single-chat copy keeps the
            // receipt flag.
            sendToOthers && isGroup -> {
                groupSameModel.needSendReceipt(false)
                controller.add(groupSameModel)
            }
            sendToOthers -> {
                val btn = SendTextModel_()
                btn.id(groupSameModel.id())
                btn.index(groupSameModel.index())
                btn.content(groupSameModel.content())
                btn.hostApp(groupSameModel.hostApp())
                btn.quoteRecord(groupSameModel.quoteRecord())
                btn.expanded(groupSameModel.expanded())
                btn.ellipsis(groupSameModel.ellipsis())
                btn.msgState(groupSameModel.msgState())
                btn.contactShownInfoProvider(groupSameModel.contactShownInfoProvider())
                btn.ellipsesListener(groupSameModel.ellipsesListener())
                btn.longClickListener(groupSameModel.longClickListener())
                btn.richTextClickListener(groupSameModel.richTextClickListener())
                btn.expandClickListener(groupSameModel.expandClickListener())
                btn.taskStateClickListener(groupSameModel.taskStateClickListener())
                btn.quoteRecordClickListener(groupSameModel.quoteRecordClickListener())
                controller.add(btn)
            }
            isGroup -> {
                val btn = GroupReceiveTextModel_()
                btn.id(groupSameModel.id())
                btn.index(groupSameModel.index())
                btn.name(groupSameModel.name())
                btn.avatar(groupSameModel.avatar())
                btn.content(groupSameModel.content())
                btn.hostApp(groupSameModel.hostApp())
                btn.quoteRecord(groupSameModel.quoteRecord())
                btn.contactShownInfoProvider(groupSameModel.contactShownInfoProvider())
                btn.expanded(groupSameModel.expanded())
                btn.ellipsis(groupSameModel.ellipsis())
                btn.ellipsesListener(groupSameModel.ellipsesListener())
                btn.avatarListener(groupSameModel.avatarListener())
                btn.avatarLongListener(groupSameModel.avatarLongListener())
                btn.longClickListener(groupSameModel.longClickListener())
                btn.richTextClickListener(groupSameModel.richTextClickListener())
                btn.expandClickListener(groupSameModel.expandClickListener())
                btn.quoteRecordClickListener(groupSameModel.quoteRecordClickListener())
                controller.add(btn)
            }
            else -> {
                val btn = ReceiveTextModel_()
                btn.id(groupSameModel.id())
                btn.index(groupSameModel.index())
                btn.content(groupSameModel.content())
                btn.hostApp(groupSameModel.hostApp())
                btn.quoteRecord(groupSameModel.quoteRecord())
                btn.expanded(groupSameModel.expanded())
                btn.ellipsis(groupSameModel.ellipsis())
                btn.needSendReceipt(groupSameModel.needSendReceipt())
                btn.contactShownInfoProvider(groupSameModel.contactShownInfoProvider())
                btn.ellipsesListener(groupSameModel.ellipsesListener())
                btn.longClickListener(groupSameModel.longClickListener())
                btn.richTextClickListener(groupSameModel.richTextClickListener())
                btn.expandClickListener(groupSameModel.expandClickListener())
                btn.quoteRecordClickListener(groupSameModel.quoteRecordClickListener())
                controller.add(btn)
            }
        }

    }

    /**
     * The listener starts a coroutine, so the suspending snap handling runs off the click
     * callback. canSnap is true only for received snap cards.
     */
    private fun onSnapMsgClick(index: String, canSnap: Boolean): (View) -> Unit {
        return { _ ->
            lifecycleScope.launch {
                handleSnapMsgClick(index, canSnap)
            }
        }
    }

    /**
     * The record is fetched again, and if it is gone nothing happens. A non-IM message the user
     * sent shows a toast that it must be handled in the input method. A FailError task offers
     * deletion, and any other state resumes the crypto task.
     */
    private fun continueTask(index: String, time: Long) {
        val record = getChatRecordByIndex(index, time) ?: return
        if (!record.isIMMessage && record.sendToOthers) {
            toast(R.string.operate_in_ime)
        } else {
            if (record.cryptoTaskState is CryptoTaskState.FailError) {
                showMsgInvalidDialog(index)
            } else {
                viewModel.continueCryptoTask(record.taskId)
            }
        }
    }

    /**
     * Confirming pauses any playing audio before deleting the record, so the player does not keep
     * a deleted file open.
     */
    private fun showMsgInvalidDialog(index: String) {
        requireContext().showCommonDialogABTitle(
            getString(R.string.messages_title_invalidmessage),
            getString(R.string.messages_description_invalidmessage),
            getString(R.string.cancel),
            getString(R.string.messages_button_deletemessage),
            onConfirm = {
                tryPauseAudio()
                viewModel.deleteRecord(index)
            }
        )
    }

    /**
     * Maps the current crypto state of the fetched record to the same outcomes the row taps use: a
     * toast while encrypting, a toast on failure, or the action on success or when there is no
     * task.
     */
    private fun checkTaskStateAndPreview(index: String, time: Long, action: (ChatRecord) -> Unit) {
        val record = getChatRecordByIndex(index, time) ?: return
        when (record.cryptoTaskState) {
            CryptoTaskState.WAITING,
            CryptoTaskState.ONGOING,
            CryptoTaskState.USER_CANCEL,
            CryptoTaskState.CANCEL -> {
                toast(R.string.keyboard_toast_previewencrypting)
            }
            CryptoTaskState.CRYPT_FAIL,
            is CryptoTaskState.FailError,
            CryptoTaskState.TRANSMIT_FAIL -> {
                toast(R.string.messages_toast_cannotpreview)
            }
            CryptoTaskState.CRYPT_SUCCESS,
            CryptoTaskState.TRANSMIT_SUCCESS,
            null -> {
                action.invoke(record)
            }
            else -> {}
        }
    }

    /**
     * The preview type comes from the file name extension, with a null name read as empty. Image,
     * video, zip, audio and other files open the media preview with every file of the record. TXT
     * opens in a coroutine. Office documents use the document previewer. APK only shows a toast.
     * The callback reports whether a preview was started.
     */
    fun previewFile(chatRecord: ChatRecord, callback: ((Boolean) -> Unit)? = null) {
        when (fileNameToFileType(chatRecord.fileName.orEmpty())) {
            InnerFileType.IMAGE, InnerFileType.VIDEO, InnerFileType.ZIP,
            InnerFileType.AUDIO, InnerFileType.OTHER -> {
                navigate(
                    ChatRecordFragmentDirections.actionChatRecordFragmentToSimpleMediaPreviewFragment(
                        fileNames = chatRecord.fileNames.toTypedArray(),
                        filePaths = chatRecord.filePaths.toTypedArray(),
                        countDown = chatRecord.snapTimeInSecond
                    )
                )
                callback?.invoke(true)
            }
            InnerFileType.TXT -> {
                lifecycleScope.launch {
                    openPreviewFile(chatRecord, callback)
                }
            }
            InnerFileType.PDF, InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT -> {
                navigate(
                    ChatRecordFragmentDirections.actionChatRecordFragmentToTbsFilePreviewFragment(
                        fileName = chatRecord.fileName.orEmpty(),
                        filePath = chatRecord.filePath.orEmpty(),
                        countDown = chatRecord.snapTimeInSecond
                    )
                )
                callback?.invoke(true)
            }
            InnerFileType.APK -> {
                toast(R.string.messages_toast_cannotpreview)
                callback?.invoke(false)
            }
        }
    }

    /**
     * The long press is consumed at once by returning true, and the popup is built later in a
     * coroutine.
     */
    private fun showLongClickPop(index: String, time: Long): (View) -> Boolean {
        return { v ->
            lifecycleScope.launch {
                showLongClickRecordPop(index, time, v)
            }
            true
        }
    }

    /**
     * Returns true so the long press is consumed and no normal click follows it.
     */
    private fun appendMentionContactClick(userId: String): (View) -> Boolean {
        return {
            appendMentionContact(userId)
            true
        }
    }

    /**
     * Listeners capture only the index and time, not the record, so each tap looks up the current
     * data.
     */
    private fun continueTaskClick(index: String, time: Long): (View) -> Unit {
        return { continueTask(index, time) }
    }

    private fun gotoUserDetailClick(index: String, time: Long): (View) -> Unit {
        return { gotoUserDetail(index, time) }
    }

    /**
     * Looks the record up in the snapshot from ChatRecordsSelector. Returns null when no record
     * matches that index and time.
     */
    private fun getChatRecordByIndex(index: String, time: Long): ChatRecord? {
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(
            withState(viewModel, ChatRecordsSelector),
            index,
            time
        )
        return chatRecordExtra?.chatRecord
    }

    private fun clickQuoteRecord(index: String) {
        // Looks the record up by index alone, unlike the row taps, which also use the time. Quoted
        // text opens the full-text screen. Files, images and videos follow the crypto-state
        // checks. Voice shows a toast, and a contact card opens that contact.
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(index) ?: return
        val chatRecord = chatRecordExtra.chatRecord
        when (chatRecord.viewFileType) {
            ViewFileType.TEXT -> {
                val text = chatRecord.text
                navigate(ChatRecordFragmentDirections.actionChatRecordFragmentToFullTextFragment(text))
            }
            ViewFileType.FILE,
            ViewFileType.IMAGE,
            ViewFileType.VIDEO -> {
                getChatRecordByIndex(chatRecord.index, chatRecord.time)?.also {
                    when (it.cryptoTaskState) {
                        CryptoTaskState.WAITING,
                        CryptoTaskState.ONGOING,
                        CryptoTaskState.USER_CANCEL,
                        CryptoTaskState.CANCEL ->
                            toast(R.string.keyboard_toast_previewencrypting)
                        CryptoTaskState.CRYPT_FAIL,
                        is CryptoTaskState.FailError,
                        CryptoTaskState.TRANSMIT_FAIL ->
                            toast(R.string.messages_toast_cannotpreview)
                        CryptoTaskState.CRYPT_SUCCESS,
                        CryptoTaskState.TRANSMIT_SUCCESS,
                        null -> previewFile(it)
                        else -> {}
                    }
                }
            }
            ViewFileType.VOICE ->
                toast(R.string.messages_toast_quoteclick)
            ViewFileType.CONTACT_CARD -> {
                // A contact-card record without ContactCard content returns without doing
                // anything.
                val contactCard = chatRecordExtra.jsonContent as? ContactCard? ?: return
                gotoUserDetailFromContact(contactCard.userId, contactCard.teamId)
            }
            else -> {}
        }
    }

    /**
     * The default action does nothing, so intercept can call this just for its result. Whether the
     * action runs and what is returned are both decided by ContactableGate.
     */
    fun ensureValidContactable(action: () -> Unit = EnsureValidContactableNoOpAction): Boolean =
        withState(viewModel, ContactableGate(action, this))

    fun ensureBizPermission(
        permissionProp: KProperty1<FunctionPermission, Boolean>,
        action: () -> Unit
    ) {
        // The property is read from the current FunctionPermission. For example, passing
        // FunctionPermission::audioEncryptEnable runs the action only when that flag is true, and
        // opens the plan page otherwise.
        if (permissionProp(viewModel.functionPermission)) {
            action()
        } else {
            gotoPlan()
        }
    }

    private fun playOrPauseAudio(index: String, play: Boolean, chatRecord: ChatRecord?) {
        if (play) {
            // A play request while the recorder runs is dropped before any state changes.
            if (binding.panelAudio.mediaRecorderStart) {
                return
            }
        }

        // Switching to another record stops the player and resets the old index to READY_TO_PLAY.
        // Example: A is playing and the user taps play on B. A is stopped and reset, isPlaying is
        // now false, so B starts through playAudioRecord, and B becomes the stored index.
        if (audioPlayingIndex != index) {
            audioPlayManager.stop()
            viewModel.audioStateChange(audioPlayingIndex, AudioPlayerView.State.READY_TO_PLAY)
        }

        // The same record resumes and is marked PLAYING. A pause request affects the player only
        // while it is playing.
        if (play && !audioPlayManager.isPlaying) {
            if (audioPlayingIndex != index) {
                lifecycleScope.launch { playAudioRecord(chatRecord, index) }
            } else {
                audioPlayManager.resume()
                viewModel.audioStateChange(index, AudioPlayerView.State.PLAYING)
            }
        } else if (!play && audioPlayManager.isPlaying) {
            audioPlayManager.pause()
            viewModel.audioStateChange(index, AudioPlayerView.State.PAUSE)
        }

        // Stored even when the request did nothing to the player, so the next call compares
        // against this record.
        audioPlayingIndex = index
    }

    fun tryPauseAudio() {
        // Passes the stored index, so only the pause branch can run and no other record is reset.
        if (audioPlayingIndex.isNotEmpty()) {
            playOrPauseAudio(audioPlayingIndex, false, null)
        }
    }

    /**
     * Retract is offered only for the user's own IM-type messages that have no crypto task or
     * whose task reached CRYPT_SUCCESS.
     */
    private fun getCanRetract(chatRecord: ChatRecord) =
        (chatRecord.cryptoTaskState == null || chatRecord.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS)
                && chatRecord.sendToOthers && chatRecord.viewFileType.isIMType

    private fun getCryptoTaskSuccess(chatRecord: ChatRecord): Boolean {
        // Because && binds before ||, this is true when there is no task at all, or when a non-IM
        // message the user sent reached CRYPT_SUCCESS. An IM message with CRYPT_SUCCESS gives
        // false.
        return chatRecord.cryptoTaskState == null ||
                !chatRecord.isIMMessage && chatRecord.sendToOthers && chatRecord.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS
    }

    /**
     * Forward is greyed out for private messages, for failed or unfinished tasks, and for types
     * outside canForwardFileTypes.
     */
    private fun getForwardDisable(chatRecord: ChatRecord): Boolean {
        return chatRecord.isPrivateMsg
                || !getCryptoTaskSuccess(chatRecord)
                || !canForwardFileTypes.contains(chatRecord.viewFileType)
    }

    /**
     * Forward is listed only for IM messages that are neither snap nor voice messages. Whether it
     * can be used is decided separately by getForwardDisable.
     */
    private fun getForwardShow(chatRecord: ChatRecord): Boolean {
        return !chatRecord.isSnapMsg && chatRecord.isIMMessage && chatRecord.type != FileType.VOICE
    }

    /**
     * A received private message cannot be saved, while a sent one can. Snap messages and types
     * outside the vault set are never offered.
     */
    private fun getCanSaveToVault(chatRecord: ChatRecord): Boolean {
        return !chatRecord.isSnapMsg
                && (chatRecord.sendToOthers || !chatRecord.isPrivateMsg)
                && getCryptoTaskSuccess(chatRecord)
                && canSaveToVaultFileTypes.contains(chatRecord.viewFileType)
    }

    /**
     * Quoting needs the input row to be showing, a message that is not a snap, a finished task by
     * getCryptoTaskSuccess, and an IM view type.
     */
    private fun getCanQuote(chatRecord: ChatRecord): Boolean {
        return (binding.clBottomInput.visibility == View.VISIBLE) && !chatRecord.isSnapMsg
                && getCryptoTaskSuccess(chatRecord)
                && chatRecord.viewFileType.isIMType
    }

    suspend fun showRecordPop(index: String, time: Long, view: View) {
        // The group state is read before the scroll check. The popup is not shown at all while the
        // list is still scrolling.
        val isForbidden = viewModel.awaitState().groupState == GROUP_STATE_FORBIDDEN
        if (rvScrollState != SCROLL_STATE_IDLE) {
            return
        }
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(
            withState(viewModel, RecordPopChatRecordsSelector),
            index,
            time
        ) ?: return
        val chatRecord = chatRecordExtra.chatRecord

        val isContactDeleted = withState(viewModel, ContactableDeletedSelector)

        // Only the forward item can be disabled. It still appears in the menu if getForwardShow
        // passes, but greyed out.
        val disabledSet = mutableSetOf<Int>()
        if (getForwardDisable(chatRecord)) {
            disabledSet += R.string.messages_button_forward
        }
        // Menu order follows the order items are added: copy for the user's own non-snap text,
        // then forward, vault, retract, the always-present delete, and quote last. Retract is held
        // back for a deleted contactable, and quote also in a banned group.
        val pairList: MutableList<Pair<Int, Int>> = mutableListOf()
        if (!chatRecord.isSnapMsg) {
            if (chatRecord.viewFileType == ViewFileType.TEXT) {
                if (chatRecord.sendToOthers) {
                    pairList += R.drawable.ic_chat_popup_copy to R.string.messages_button_copy
                }
            }
        }
        if (getForwardShow(chatRecord)) {
            pairList += R.drawable.ic_chat_popup_forward to R.string.messages_button_forward
        }
        if (getCanSaveToVault(chatRecord)) {
            pairList += R.drawable.ic_chat_popup_vault to R.string.messages_button_savefilevault
        }
        if (getCanRetract(chatRecord) && !isContactDeleted) {
            pairList += R.drawable.ic_chat_popup_retract to R.string.retract
        }
        pairList += R.drawable.ic_chat_popup_delete to R.string.delete
        if (getCanQuote(chatRecord) && !isContactDeleted && !isForbidden) {
            pairList += R.drawable.ic_chat_popup_quote to R.string.messages_button_quote
        }
        val menuList = pairList.toList()
        showPopupMenu(
            view, menuList, disabledSet,
            RecordPopMenuItemClick(menuList, view, this, chatRecord, index, chatRecordExtra)
        )
        // Saves the record index on the popup, so generateMessage can dismiss the popup once that
        // record is gone or retracted.
        popupMenu?.index = index
    }

    fun gotoPlan() {
        // Does nothing once the fragment is detached. Otherwise it opens the plan page through the
        // route, with the permission's disable hint.
        val activity = activity ?: return
        (toRoute("/plan/default") as IPlanProvider?)?.startPlan(
            activity,
            viewModel.functionPermission.disableHint
        )
    }

    private fun gotoUserDetail(index: String, time: Long) {
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(
            withState(viewModel, ChatRecordsSelector),
            index,
            time
        ) ?: return
        // From a group, the detail page gets the "group" source and the sender's group name. From
        // a single chat, both are null.
        val isGroup = withState(viewModel, IsGroupSelector)
        withRoute("/contact/contactDetailActivity")
            .withString("user_id", chatRecordExtra.chatRecord.sender)
            .withLong("user_team_id", chatRecordExtra.senderTeamId)
            .withString("user_source", if (isGroup) "group" else null)
            .withString(
                "user_group_name",
                if (chatRecordExtra.senderName != null && isGroup) chatRecordExtra.senderName else null
            )
            .navigation()
    }

    /**
     * Used for contact cards, with the "card" source, so the detail page can tell a carded user
     * from a message sender.
     */
    fun gotoUserDetailFromContact(userId: String, userTeamId: Long) {
        withRoute("/contact/contactDetailActivity")
            .withString("user_id", userId)
            .withLong("user_team_id", userTeamId)
            .withString("user_source", "card")
            .navigation()
    }

    private fun appendMentionContact(userId: String) {
        // Mentions are inserted only while the input row shows. A user with no display info is
        // skipped.
        val isInputEnable = binding.clBottomInput.visibility == View.VISIBLE
        if (!isInputEnable) {
            return
        }
        val contactInfo = viewModel.contactShownInfoProvider.getContactShownInfo(userId) ?: return
        binding.etContent.setMentionList(listOf(contactInfo), false)
    }

    private fun appendRetractContent(content: String) {
        binding.etContent.appendContent(content)
    }

    /**
     * Only the confirm button sends the request. The apply observer then disables the button on
     * success.
     */
    private fun showSendContactApplyDialog() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.messages_title_sendverification),
            getString(R.string.messages_description_sendverification),
            getString(R.string.messages_button_sendverificationcancel),
            getString(R.string.messages_button_sendverificationsend),
            onConfirm = {
                viewModel.sendContactApply()
            }
        )
    }

    // Group state 1 disables the input area
    private fun showForbiddenStyle(viewBinding: FragmentChatRecordBinding, groupState: Int?) {
        // A null group state leaves every control as it is. A banned state clears the text and
        // swaps in the banned hint, and that hint also keeps updateBottomContentHint from setting
        // the name hint later.
        if (groupState == null) {
            return
        }
        val enable = groupState != GROUP_STATE_FORBIDDEN
        if (!enable) {
            viewBinding.etContent.text?.clear()
            viewBinding.etContent.hint = getString(R.string.messages_text_groupbanned)
        }
        viewBinding.etContent.isEnabled = enable
        viewBinding.ivContentExpand.isVisible = enable
        // The predicate limits the change to the function bar's direct children.
        viewBinding.clBottomFunc.updateAllChildrenEnable(enable) { childView ->
            childView.parent === viewBinding.clBottomFunc
        }
    }

    override fun onBackPressed(): Boolean {
        // The panel helper decides whether back only closes a keyboard or panel. With no helper,
        // because the view is gone, back is not consumed.
        return mPanelHelper?.hookSystemBackByPanelSwitcher() ?: false
    }

    override fun navigate(navController: NavController, navDirections: NavDirections) {
        // Any open keyboard or panel is closed before leaving, so it is not still open when the
        // user comes back.
        mPanelHelper?.resetState()
        super.navigate(navController, navDirections)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the helper together with the view it was built on, and marks the next view's
        // input to filter.
        mPanelHelper = null
        isNeedFilterOptEditText = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only if the lazy initializer ran, so reading audioPlayManager here
        // never creates a player.
        if (audioPlayerInitialized) {
            audioPlayManager.release()
        }
    }
}
