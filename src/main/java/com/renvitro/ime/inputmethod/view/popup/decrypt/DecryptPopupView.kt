/*
 * Shows one decrypted chat record in a full-size popup, built from DecryptPopupViewModel state by
 * three Epoxy lists: the main list renders the record's content by type, `contactable` shows the
 * contact header, and `footButtons` shows action buttons. Each state change reaches
 * invalidateState, which asks all three lists to rebuild from the same state, and each builder
 * returns early until its data has loaded. Snap and retracted records are drawn as a cover instead
 * of content. Voice records drive a lazily created AVPlayerManager, and its position is refreshed
 * by re-posting a rebuild every 100 ms while playing. Previews open in previewViewManager, and
 * closing is always handed to onClose.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.common.utils.CalendarUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.OpenFileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.DecryptPopupBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.StatefulConstraintLayout
import com.renvitro.ime.inputmethod.view.popup.AudioContentModel_
import com.renvitro.ime.inputmethod.view.popup.ContactCardContentModel_
import com.renvitro.ime.inputmethod.view.popup.DecryptContactModel_
import com.renvitro.ime.inputmethod.view.popup.DecryptPopupSnapMsgModel_
import com.renvitro.ime.inputmethod.view.popup.FileContentModel_
import com.renvitro.ime.inputmethod.view.popup.FootBtnItem
import com.renvitro.ime.inputmethod.view.popup.ImageContentModel_
import com.renvitro.ime.inputmethod.view.popup.TextContent
import com.renvitro.ime.inputmethod.view.popup.UnknownMsgModel_
import com.renvitro.ime.inputmethod.view.popup.VideoContentModel_
import com.renvitro.ime.inputmethod.view.popup.preview.AbstractPreviewManager
import com.renvitro.ime.inputmethod.view.popup.preview.AudioVideoPreview
import com.renvitro.ime.inputmethod.view.popup.preview.DecryptPopupPreviewManager
import com.renvitro.ime.inputmethod.view.popup.preview.ImagePreview
import com.renvitro.ime.inputmethod.view.popup.preview.MultiImagePreview
import com.renvitro.ime.inputmethod.view.popup.preview.PdfPreview
import com.renvitro.ime.inputmethod.view.popup.preview.SealOfficePreview
import com.renvitro.ime.inputmethod.view.popup.preview.TxtFilePreview
import com.renvitro.ime.res.chat.AudioPlayerView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class DecryptPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulConstraintLayout<DecryptPopupBinding, DecryptPopupViewModel>(context, attrs, defStyleAttr) {

    /**
     * Record index passed to getChatRecord in initViewModel; it stays empty unless the
     * three-argument constructor sets it.
     */
    private var index = ""
    /**
     * Contact number passed to getContactable; it is 0 unless the three-argument constructor sets
     * it.
     */
    private var contactNumber: Long = 0
    /**
     * Footer button colours, picked by chooseFootColor: disableColor for a disabled button on a
     * record from others, disableColor2 for a disabled button on the user's own record, and
     * enableColor for an enabled button.
     */
    private val disableColor = Color.parseColor("#DDDDDD")
    private val disableColor2 = Color.parseColor("#999999")
    private val enableColor = Color.parseColor("#333333")
    /**
     * Tints the clickable hint on an unread snap record's cover.
     */
    private val warningColor = Color.parseColor("#FF4148")

    /**
     * Index of the record last passed to playOrPauseAudio. When a different index arrives, the
     * player may still hold another record's audio, so it is stopped first.
     */
    private var audioPlayingIndex = ""
    /**
     * Posted 100 ms after each build that sees PLAYING, so every rebuild re-posts it and the
     * elapsed time keeps moving. The loop ends when the state leaves PLAYING or the view is no
     * longer resumed, and onDestroy removes any pending post.
     */
    private val audioPositionUpdater = {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            recyclerView.requestModelBuild()
        }
    }
    /**
     * Set only as a side effect of the first read of audioPlayManager. Cleanup paths check it so
     * that they never create a player just to stop or release it.
     */
    private var audioPlayerInitialized = false
    private val audioPlayManager by lazy {
        audioPlayerInitialized = true
        AVPlayerManager(context)
    }
    /**
     * Unsynchronized lazy, so its first read must come from a single thread; the manager hosts
     * every full-screen preview inside previewContainer.
     */
    internal val previewViewManager by lazy(LazyThreadSafetyMode.NONE) {
        DecryptPopupPreviewManager(binding.previewContainer)
    }
    /**
     * Both side-list controllers are created on first access, which happens when onCreate attaches
     * them to their RecyclerViews.
     */
    private val contactController by lazy(LazyThreadSafetyMode.NONE) {
        contactEpoxyController()
    }
    private val footBtnController by lazy(LazyThreadSafetyMode.NONE) {
        footBtnEpoxyController()
    }

    /**
     * Invoked by close(); the argument is true only when the reply button is tapped.
     */
    var onClose: ((Boolean) -> Unit)? = null

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    override val binding =
        DecryptPopupBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Fetched through getOrCreate, keyed by the view model's qualified class name. The _internal
     * block registers this view as a subscriber whose every state change calls invalidateState.
     */
    override val viewModel: DecryptPopupViewModel by lifecycleAwareLazy(this) {
        getOrCreate(
            DecryptPopupViewModel::class,
            this,
            DecryptPopupViewModel::class.qualifiedName!!
        ).apply {
            _internal(this@DecryptPopupView) {
                this@DecryptPopupView.invalidateState()
            }
        }
    }

    /**
     * Sets the record and contact identifiers that initViewModel later passes to the view model.
     */
    constructor(context: Context, contactNumber: Long, index: String) : this(context) {
        this.index = index
        this.contactNumber = contactNumber
    }

    /**
     * The footer grid has 12 spans. Item animators are removed so that frequent rebuilds, such as
     * the 100 ms playback refresh, redraw without animating.
     */
    init {
        layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.footButtons.layoutManager = GridLayoutManager(context, 12)
        binding.recyclerView.layoutManager = NoScrollLayoutManager(context)
        binding.footButtons.itemAnimator = null
        binding.contactable.itemAnimator = null
        binding.recyclerView.itemAnimator = null

        // onCreate attaches the controllers. onDestroy first removes the position updater so
        // nothing posts further rebuilds, then cancels pending builds and clears both lists.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                binding.contactable.setController(contactController)
                binding.footButtons.setController(footBtnController)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                removeCallbacks(audioPositionUpdater)
                contactController.cancelPendingModelBuild()
                footBtnController.cancelPendingModelBuild()
                binding.contactable.clear()
                binding.footButtons.clear()

                // Reading audioPlayManager here when no player exists would construct one only to
                // release it.
                if (audioPlayerInitialized) {
                    audioPlayManager.release()
                }
                viewModel.updateAppBadge()
            }
        })
    }

    /**
     * Starts loading the contact and the record. It then keeps an existing player's output mode in
     * step with useHeadPhone, but it never creates a player.
     */
    override fun initViewModel() {
        viewModel.getContactable(contactNumber)
        viewModel.getChatRecord(index)
        viewModel.onEach {
            if (audioPlayerInitialized) {
                audioPlayManager.setPhoneMode(it.useHeadPhone)
            }
        }
    }

    /**
     * Main content builder. Once loading is complete and a record exists, the order is: a
     * retracted record closes the popup; a group waits for its members; the countdown is updated;
     * a snap cover may replace the content; otherwise exactly one model is added for the record's
     * ViewFileType.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        if (!state.loading.complete) return@stateController
        val chatRecord = state.chatRecord ?: return@stateController

        // A retracted record closes the popup with a toast, and this check runs before
        // snapMsgCover.
        if (chatRecord.isRetract) {
            close()
            EventCenter.sendToast(R.string.messages_toast_messageretract)
            return@stateController
        }

        val contactable = state.contactable
        if (contactable != null && contactable.isGroup() && state.groupMembers == null) {
            // wait for load complete.
            return@stateController
        }

        val groupMembers = state.groupMembers

        // A negative snapCountDownSecond hides the countdown; zero or more shows it, formatted by
        // AbstractPreviewManager.formatTime.
        if (state.snapCountDownSecond >= 0) {
            binding.tvCountDown.visibility = VISIBLE
            binding.tvCountDown.text =
                AbstractPreviewManager.formatTime(state.snapCountDownSecond)
        } else {
            binding.tvCountDown.visibility = GONE
        }

        // When a cover is shown, playback is stopped so that audio from a voice record does not
        // keep running behind the cover.
        if (this.snapMsgCover(chatRecord)) {
            resetAudioState()
            return@stateController
        }

        val viewFileType = chatRecord.fileType
        when (viewFileType) {
            // The provider resolves a user id to a group member's name, remark and avatar. It
            // returns null for unknown ids, or when groupMembers is null because the contact is
            // not a group.
            ViewFileType.TEXT -> TextContent(chatRecord.text)
                .setContactShownInfoProvider { userId ->
                    groupMembers?.firstOrNull { it.userId == userId }?.let {
                        ContactShownInfo(it.userId, null, it.name, it.remark, it.avatar)
                    }
                }
                .id(chatRecord.index)
                .addTo(this)

            ViewFileType.VOICE -> add(AudioContentModel_().apply {
                id(chatRecord.index)
                audioState(state.audioState)
                isSpeakerOn(!state.useHeadPhone)
                isFromOthers(chatRecord.fromOthers)
                duration(chatRecord.duration)
                waveforms(state.waveforms)
                // Elapsed time and real duration come from the live player only while PLAYING or
                // PAUSE. READY_TO_PLAY resets elapsed time to 0, and every other state leaves it
                // unset.
                when (state.audioState) {
                    AudioPlayerView.State.PLAYING, AudioPlayerView.State.PAUSE -> {
                        elapseTime(audioPlayManager.currentPosition)
                        realDuration(audioPlayManager.duration)
                    }

                    AudioPlayerView.State.READY_TO_PLAY -> {
                        elapseTime(0L)
                    }

                    else -> {
                        // do nothing
                    }
                }

                if (state.audioState == AudioPlayerView.State.PLAYING) {
                    postDelayed(audioPositionUpdater, 100)
                }

                speakerClickListener { _ ->
                    viewModel.toggleHeadPhone()
                }
                // Replay starts the snap interval, then plays from position 0, which makes
                // playOrPauseAudio seek back to the start.
                replayClickListener { _ ->
                    viewModel.beginSnapInterval(null, previewViewManager)
                    playOrPauseAudio(chatRecord, true, 0)
                }
                // Toggles playback: it asks to play unless the model shows PLAYING, in which case
                // it asks to pause.
                playAndPauseClickListener { model, _, _, _ ->
                    viewModel.beginSnapInterval(null, previewViewManager)
                    playOrPauseAudio(
                        chatRecord, model.audioState() != AudioPlayerView.State.PLAYING
                    )
                }
            })

            // With more than one file path, a tap opens MultiImagePreview; a single image opens
            // ImagePreview. Both are tied to this view's lifecycle.
            ViewFileType.IMAGE -> add(ImageContentModel_().apply {
                id(chatRecord.index)
                imagePath(chatRecord.filePath)
                imageCount(chatRecord.filePaths.size)
                clickListener { model, _, _, _ ->
                    if (model.imageCount() > 1) {
                        previewViewManager.showPreview(
                            MultiImagePreview(
                                context, this@DecryptPopupView.lifecycle
                            ).also { it.displayImage(chatRecord) })
                    } else {
                        previewViewManager.showPreview(
                            ImagePreview(
                                context, this@DecryptPopupView.lifecycle
                            ).also { it.displayImage(chatRecord) })
                    }
                }
            })

            // Starting the snap interval before the preview opens lets the view model see the
            // preview manager.
            ViewFileType.VIDEO -> add(VideoContentModel_().apply {
                id(chatRecord.index)
                videoPath(chatRecord.filePath)

                clickListener { _ ->
                    viewModel.beginSnapInterval(null, previewViewManager)
                    previewViewManager.showPreview(
                        AudioVideoPreview(context).also { it.displayVideo(chatRecord) })
                }
            })

            // A model is added only when jsonContent is a ContactCard; otherwise the card record
            // renders nothing.
            ViewFileType.CONTACT_CARD -> {
                val contactCard = state.jsonContent as? ContactCard
                if (contactCard != null) {
                    add(ContactCardContentModel_().apply {
                        id(chatRecord.index)
                        this.isSendToOther(chatRecord.sendToOthers)
                        cardName(contactCard.name)
                        cardAvatar(contactCard.avatar)
                    })
                }
            }

            // The preview type is derived from the file name's extension handling in
            // fileNameToFileType; a null name is treated as an empty string.
            ViewFileType.FILE -> add(FileContentModel_().apply {
                id(chatRecord.index)
                fileName(chatRecord.fileName)
                fileSize(chatRecord.fileSize)
                fileType(fileNameToFileType(chatRecord.fileName.orEmpty()))
                clickListener { model, _, _, _ ->
                    viewModel.beginSnapInterval(null, previewViewManager)
                    previewFile(chatRecord, model.fileType())
                }
            })

            // The hint links to the settings route with "about" as its argument. The popup closes
            // after navigation starts, because the new activity runs in a new task.
            ViewFileType.UNKNOWN -> add(UnknownMsgModel_().apply {
                id(chatRecord.index)
                val description =
                    context.getString(R.string.messages_description_unknownmessage)
                updateHint(description.toClickableSpannable(SkbPool.primaryColor))
                updateClickListener { _ ->
                    NavigationHelper.navigate(context, this@DecryptPopupView) {
                        withRoute("/setting/settingActivity")
                            .withString("mavericks:arg", "about")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                    }
                    close()
                }
            })

            else -> Unit
        }

        // Every type except VOICE stops any playback. For example, moving with next from a voice
        // record to an image stops the audio.
        if (viewFileType != ViewFileType.VOICE) {
            resetAudioState()
        }
    }

    /**
     * Decrypts the record to a local copy inside lifecycleScope, so the coroutine is cancelled
     * when the view's lifecycle ends. It then opens the preview that matches fileType, using the
     * decrypted record's name and path.
     */
    private fun previewFile(chatRecord: ChatRecord, fileType: InnerFileType) {
        lifecycleScope.launch {
            val localChatRecord = chatRecord.decryptLocalEncryptedFile(context)
            when (fileType) {
                InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT -> {
                    previewViewManager.showPreview(SealOfficePreview(context).apply {
                        displayFile(
                            localChatRecord.fileName.orEmpty(),
                            localChatRecord.filePath.orEmpty(),
                            localChatRecord.needSnapped
                        )
                    })
                }

                InnerFileType.IMAGE -> {
                    previewViewManager.showPreview(ImagePreview(context).apply {
                        displayImage(
                            localChatRecord
                        )
                    })
                }

                InnerFileType.AUDIO,
                InnerFileType.VIDEO,
                    -> previewViewManager.showPreview(AudioVideoPreview(context).apply {
                    displayVideo(
                        localChatRecord
                    )
                })

                // An APK has no in-popup preview: the popup closes and the file is handed to
                // OpenFileUtils to open.
                InnerFileType.APK -> {
                    close()
                    OpenFileUtils.openDocumentFile(context, localChatRecord.filePath.orEmpty(), InnerFileType.APK)
                }

                InnerFileType.PDF -> {
                    previewViewManager.showPreview(PdfPreview(context).apply {
                        displayPdf(
                            localChatRecord
                        )
                    })
                }

                InnerFileType.TXT -> {
                    previewViewManager.showPreview(TxtFilePreview(context).apply {
                        displayTxt(
                            localChatRecord
                        )
                    })
                }

                // ZIP and OTHER have no preview, as in the record list's previewFileAsync.
                InnerFileType.ZIP, InnerFileType.OTHER -> EventCenter.sendToast(R.string.messages_toast_cannotpreview)

                else -> Unit
            }
        }
    }

    /**
     * Returns true when a cover model replaced the content, and false when the caller should
     * render the record normally. Checks run in order: already snapped, then unread snap, then
     * retracted.
     */
    private fun EpoxyController.snapMsgCover(chatRecord: ChatRecord): Boolean {
        if (chatRecord.type == FileType.UNKNOWN) {
            // No snap msg for unknown message.
            return false
        }
        when {
            // A snapped record shows only the burned hint with no button. Any open preview is
            // closed 100 ms later, after this build finishes.
            chatRecord.hasSnapped -> {
                add(DecryptPopupSnapMsgModel_().apply {
                    // The "snap" suffix keeps the cover's id distinct from the content model's id,
                    // which uses the same index.
                    id(chatRecord.index, "snap")
                    fileType(chatRecord.type)
                    lookText(null)
                    snapMsgHint(R.string.decrypt_description_snapchatburned)
                })
                this@DecryptPopupView.postDelayed(
                    { previewViewManager.closePreview() }, 100
                )
                return true
            }

            // An unread snap record shows a View button. readSnapMsg receives the preview manager,
            // so it can work with the preview that follows.
            !chatRecord.hasReadSnapMsg && chatRecord.needSnapped -> {
                add(DecryptPopupSnapMsgModel_().apply {
                    id(chatRecord.index, "snap")
                    fileType(chatRecord.type)
                    lookText(R.string.decrypt_button_view)
                    snapMsgHint(
                        context.getString(R.string.decrypt_description_snapchatview)
                            .toClickableSpannable(warningColor)
                    )
                    lookClickListener { _ ->
                        viewModel.readSnapMsg(previewViewManager)
                    }
                })
                return true
            }

            chatRecord.isRetract -> {
                add(DecryptPopupSnapMsgModel_().apply {
                    id(chatRecord.index, "retract")
                    fileType(chatRecord.type)
                    lookText(null)
                    snapMsgHint(R.string.message_has_recalled)
                })
                return true
            }

            else -> return false
        }
    }

    /**
     * position -1 means no seek. Example: the first tap on record A finds audioPlayingIndex empty,
     * so it stops the newly created player, marks READY_TO_PLAY, and calls play because the player
     * is idle; the start callback then sets PLAYING and the end callback sets READY_TO_PLAY. A
     * second tap pauses only if isPlaying.
     */
    private fun playOrPauseAudio(chatRecord: ChatRecord, play: Boolean, position: Long = -1) {
        // do not setup audio player unnecessarily.
        if (!audioPlayerInitialized && !play) return

        val index = chatRecord.index
        if (audioPlayingIndex != index) {
            audioPlayManager.stop()
            // Reset the audio state UI for the current chat record.
            viewModel.audioStateChange(AudioPlayerView.State.READY_TO_PLAY)
        }
        if (play) {
            // An idle player needs a fresh play call with the path and current headphone mode; any
            // other state is resumed in place.
            if (audioPlayManager.isStateIDLE()) {
                val absolutePath = chatRecord.filePath.orEmpty()
                audioPlayManager.play(absolutePath, withState(viewModel) { it.useHeadPhone }, {
                    viewModel.audioStateChange(AudioPlayerView.State.PLAYING)
                }, {
                    viewModel.audioStateChange(AudioPlayerView.State.READY_TO_PLAY)
                })
            } else {
                audioPlayManager.resume()
                viewModel.audioStateChange(AudioPlayerView.State.PLAYING)
            }
            if (position >= 0) {
                audioPlayManager.seekTo(position)
            }
        } else {
            if (audioPlayManager.isPlaying) {
                audioPlayManager.pause()
                viewModel.audioStateChange(AudioPlayerView.State.PAUSE)
            }
        }
        // Recorded even after a pause, so a later play on the same record resumes instead of
        // stopping.
        audioPlayingIndex = index
    }

    /**
     * Header builder. It waits for both contact and record, sets the time text and a background
     * chosen by sender, and adds one contact model. memberType is 0 for a group whose groupType is
     * not 3 or for a contact that is not an outer contact, and 1024 otherwise.
     */
    private fun contactEpoxyController() = stateController(viewModel) { state ->
        val contactable = state.contactable ?: return@stateController
        val chatRecord = state.chatRecord ?: return@stateController
        binding.tvTime.text = formatTime(chatRecord.time)
        if (chatRecord.fromOthers) {
            binding.body.setBackgroundResource(R.drawable.decrypt_popup_white_bkg)
        } else {
            binding.body.setBackgroundResource(R.drawable.decrypt_popup_blue_bkg)
        }
        add(DecryptContactModel_().apply {
            // A constant id is enough because this list only ever holds this one model.
            id(1L)
            name(contactable.name)
            val memberTypeValue =
                if (if (contactable.isGroup()) (contactable as GroupContactable).groupType != 3
                    else !contactable.isOuterContact()
                ) {
                    0
                } else {
                    1024
                }

            memberType(memberTypeValue)
            avatar(contactable.avatar)
        })
    }

    /**
     * Footer builder. Previous and next are configured before the early returns, so navigation
     * still works on an unread snap record, which gets no divider and no action buttons.
     */
    private fun footBtnEpoxyController() = stateController(viewModel) { state ->
        val contactable = state.contactable ?: return@stateController
        val chatRecord = state.chatRecord ?: return@stateController
        setupPreviousAndNextBtn(state)
        if (chatRecord.needSnapped && !chatRecord.hasReadSnapMsg) {
            binding.line.visibility = GONE
            return@stateController
        }
        binding.line.visibility = VISIBLE
        if (chatRecord.fromOthers) {
            binding.line.setBackgroundColor(Color.parseColor("#EEEEEE"))
        } else {
            binding.line.setBackgroundColor(Color.parseColor("#D6E7FF"))
        }
        // Retract and delete are enabled only while the record has not been snapped.
        val noSnapMsg = !chatRecord.hasSnapped
        // Forward is always passed false, so it always uses a disabled colour.
        FootBtnItem(
            R.string.decrypt_button_snapchatforward,
            chooseFootColor(chatRecord, false),
            R.drawable.ic_forward,
            false
        ).id(1L).addTo(this@stateController)
        // Shown only for records sent to others. Without the retract permission it opens the plan
        // dialog instead, and the popup closes in both cases.
        FootBtnItem(
            R.string.decrypt_button_snapchatretract,
            chooseFootColor(chatRecord, noSnapMsg),
            R.drawable.ic_decrypt_popup_retract,
            noSnapMsg
        ).onClick { _ ->
            if (viewModel.functionPermission.retractMsgEnable) {
                viewModel.retractRecord()
            } else {
                context.showPlanDialog()
            }
            close()
        }.id(2L).addIf(chatRecord.sendToOthers, this@stateController)
        FootBtnItem(
            R.string.decrypt_button_snapchatdelete,
            chooseFootColor(chatRecord, noSnapMsg),
            R.drawable.ic_chat_popup_delete,
            noSnapMsg
        ).onClick { _ ->
            viewModel.deleteRecord()
            close()
        }.id(3L).addTo(this@stateController)
        // Reply is enabled only for keyboard (non-IM) messages and added only when the contact is
        // in the current team. close(true) reports that a reply is wanted.
        FootBtnItem(
            R.string.decrypt_button_snapchatreply,
            chooseFootColor(chatRecord, !chatRecord.isIMMessage),
            R.drawable.ic_reply,
            !chatRecord.isIMMessage
        ).onClick { _ ->
            viewModel.replyContact(contactable)
            close(true)
        }.id(4L).addIf(
            contactable.myTeamId == viewModel.currentTeamId, this@stateController
        )
    }

    /**
     * Example: for a record from others, condition true gives enableColor, and false gives
     * disableColor; for the user's own record, false gives disableColor2.
     */
    private fun chooseFootColor(chatRecord: ChatRecord, condition: Boolean): Int {
        return if (condition) {
            enableColor
        } else if (chatRecord.fromOthers) {
            disableColor
        } else {
            disableColor2
        }
    }

    /**
     * Each arrow is enabled only when a neighbour exists, loading is complete, and the record is
     * known not to be a snap message. A null record compares as not false, so it disables both
     * arrows. Click handlers are re-attached on every footer build.
     */
    private fun setupPreviousAndNextBtn(state: ContactRecordState) {
        binding.ivPrevious.apply {
            isEnabled =
                state.hasPrevious && state.loading.complete && state.chatRecord?.isSnapMsg == false
        }
        binding.ivNext.apply {
            isEnabled = state.hasNext && state.loading.complete && state.chatRecord?.isSnapMsg == false
        }
        binding.ivClose.singleClick {
            close()
        }
        // Audio is reset before moving, so the old record's playback does not continue on the next
        // record.
        binding.ivPrevious.singleClick {
            resetAudioState()
            viewModel.previous()
        }
        binding.ivNext.singleClick {
            resetAudioState()
            viewModel.next()
        }
    }

    /**
     * Stops the player and returns the UI to READY_TO_PLAY, but only if a player was ever created.
     */
    private fun resetAudioState() {
        if (!audioPlayerInitialized) return

        audioPlayManager.stop()
        viewModel.audioStateChange(AudioPlayerView.State.READY_TO_PLAY)
    }

    /**
     * Times before the start of the current year, as given by CalendarUtils.getYearStartTime, keep
     * the year (for example 2023/05/01 09:30). Later times drop it (for example 05/01 09:30). The
     * full format is computed first even when it is discarded.
     */
    private fun formatTime(time: Long): String {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
        return format.format(time).run {
            if (time < CalendarUtils.getYearStartTime()) {
                this
            } else {
                SimpleDateFormat("MM/dd HH:mm", Locale.getDefault(Locale.Category.FORMAT)).format(
                    time
                )
            }
        }
    }

    /**
     * Hands closing to the owner through onClose; without a callback set, nothing happens.
     */
    private fun close(needReplay: Boolean = false) {
        onClose?.invoke(needReplay)
    }

    /**
     * Disables scrolling in both directions, so the single content item is laid out without
     * scrolling inside the popup.
     */
    private class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }

        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }

    /**
     * Closes an open preview first. The Boolean is whatever closePreview returns, for the caller
     * to decide whether back was handled.
     */
    fun onBack(): Boolean {
        return previewViewManager.closePreview()
    }

    /**
     * Requests a rebuild of all three lists. Each controller reads the current state and returns
     * early if its data is not ready.
     */
    override fun invalidateState() {
        recyclerView.requestModelBuild()
        binding.contactable.requestModelBuild()
        binding.footButtons.requestModelBuild()
    }
}
