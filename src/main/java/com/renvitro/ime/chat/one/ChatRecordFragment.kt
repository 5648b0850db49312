package com.renvitro.ime.chat.one

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.args
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName
import kotlin.LazyThreadSafetyMode

class ChatRecordFragment :
        BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
        TriggerViewClickInterceptor,
        KoinComponent {

    lateinit var mPanelHelper: PanelSwitchHelper
    private var isClickAppUpgrade = false
    private var isForceUpdateEditText = false
    private var isLatestContentExpand = false
    private var isNeedFilterOptEditText = false
    lateinit var callType: CallType
    private var audioPlayingIndex = ""
    /**
     * Reading this property creates the player and sets audioPlayerInitialized first, so the flag
     * shows whether a player exists without creating one.
     */
    private val audioPlayManager: AVPlayerManager by lazy {
        audioPlayerInitialized = true
        AVPlayerManager(requireContext())
    }
    private var audioPlayerInitialized: Boolean = false

    /**
     * This view model must already exist in the host; it is looked up here, not created.
     */
    override val viewModel: ChatRecordViewModel by existingViewModel()

    val contactableNumber: Long by args()

    /**
     * Launchers are registered while the fragment is being constructed, because registration must
     * happen before the fragment reaches STARTED.
     */
    private val fileChooser: ActivityResultLauncher<GetContent.FileType> =
        registerForActivityResult(
                GetContent(),
                {
                    // A null result means nothing was picked, so nothing is sent and the bottom
                    // area keeps its height.
                    if (it != null) {
                        viewModel.sendFile(it)
                        updateBottomContentHeight(isNeedExpand = false)
                    }
                })

    private val singleVisualMediaChooser: ActivityResultLauncher<GetVisualMedia.VisualMediaType> =
        registerForActivityResult(
                GetVisualMedia(),
                {
                    if (it != null) {
                        viewModel.sendFile(it)
                        updateBottomContentHeight(isNeedExpand = false)
                    }
                })

    private val cameraLauncher: ActivityResultLauncher<Long> =
        registerForActivityResult(
                CameraResultContract(),
                {
                    // A false result leaves the bottom area unchanged.
                    if (!it) {
                        return@registerForActivityResult
                    }
                    updateBottomContentHeight(isNeedExpand = false)
                })

    private val contactCardLauncher: ActivityResultLauncher<Long> =
        registerForActivityResult(
                ContactCardResultContract(),
                {
                    if (!it) {
                        return@registerForActivityResult
                    }
                    updateBottomContentHeight(isNeedExpand = false)
                })

    /**
     * This is lazy because requireContext() fails before the fragment is attached.
     */
    private val autoResetTouchSlop: Int by lazy {
        ViewConfiguration.get(requireContext()).scaledTouchSlop
    }
    /**
     * The order must match actionViews (emoji, mention, voice, more). The panel listener indexes
     * this list by actionViews' positions, so a shorter list would throw.
     */
    private val actionViewDrawables =
            listOf(
                    R.drawable.ic_chat_emoji,
                    R.drawable.ic_chat_mention,
                    R.drawable.ic_chat_voice,
                    R.drawable.ic_chat_more_action
            )


    private val canForwardFileTypes =
            setOf(
                    ViewFileType.TEXT,
                    ViewFileType.IMAGE,
                    ViewFileType.VIDEO,
                    ViewFileType.FILE,
                    ViewFileType.CONTACT_CARD
            )
    /**
     * Every type here can also be forwarded, but TEXT and CONTACT_CARD can only be forwarded, not
     * saved.
     */
    private val canSaveToVaultFileTypes =
            setOf(ViewFileType.IMAGE, ViewFileType.VIDEO, ViewFileType.FILE)

    override val isReverseLayout = true
    override val isStackFromEnd = true


    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    /**
     * This is true only for a team contact that is also deleted.
     */
    private val Contactable.isNotInTeam: Boolean
        get() = type == ContactableType.TEAM_CONTACT && isDeleted()

    /**
     * A new list is built from binding on every read, so it is valid only while the view exists.
     */
    private val actionViews: List<ImageView>
        get() =
                listOf(
                        binding.ivEmoji,
                        binding.ivMention,
                        binding.ivVoice,
                        binding.ivMoreAction
                )

    /**
     * NONE skips locking, so this must only be read on the main thread.
     */
    private val actionBadgeHelper: BadgeHelper by lazy(LazyThreadSafetyMode.NONE) {
        BadgeHelper(
            requireContext(),
            5.getDp(),
            6.getDp()
        )
    }


    override fun navigationColor(): Int = R.color.f5


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is added during onCreate and is brought up to the current state, so its
        // onCreate still runs once.
        observeOnFailCryptoTask()
    }

    // Keeps the IM message error handler registered in the user scope while this fragment lives
    private fun observeOnFailCryptoTask() {
        // The qualifier joins the full names of FunctionErrorHandler.Type and FunctionErrorHandler
        // with IM_MSG. A lookup finds this handler only if it builds the same string.
        val errorHandlerModule = module {
            scope<UserScope> {
                // This gives one handler per UserScope instance.
                scoped<FunctionErrorHandler>(
                    named(
                        "${FunctionErrorHandler.Type::class.getFullName()}_${FunctionErrorHandler::class.getFullName()}_${FunctionErrorHandler.Type.IM_MSG}"
                    )
                ) {
                    createFunctionErrorHandler()
                }
            }
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                getKoin().loadModules(listOf(errorHandlerModule))
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Unloading on destroy drops the definition, so it is not resolved after this
                // fragment is gone.
                getKoin().unloadModules(listOf(errorHandlerModule))
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The base call must run first because binding is read below.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        requireActivity().window.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)
                    .systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
        binding.tvSend.isEnabled = false

        mPanelHelper =
                PanelSwitchHelper.Builder(requireActivity().window, contentView)
                        .addPanelHeightMeasurer { }
                        .setTriggerViewClickInterceptor(this)
                        .addContentScrollMeasurer {
                            // Each of the three listed views scrolls by the library's default
                            // distance when a panel or the keyboard opens.
                            getScrollDistance { defaultDistance -> defaultDistance }
                            getScrollViewId { R.id.recyclerView }
                        }
                        .addContentScrollMeasurer {
                            getScrollDistance { defaultDistance -> defaultDistance }
                            getScrollViewId { R.id.chatRecordFragmentLayout }
                        }
                        .addContentScrollMeasurer {
                            getScrollDistance { defaultDistance -> defaultDistance }
                            getScrollViewId { R.id.contentScrollView }
                        }
                        .addPanelChangeListener {
                            // The keyboard, none and panel states all restore the same default
                            // icon for every action view.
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

}
