package com.renvitro.ime.chat.one

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.updateAllChildrenEnable
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.res.chat.AudioPlayerView
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import kotlin.reflect.KProperty1
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

// This file shows part of the ChatRecordFragment class: the last part, covering
// record popups, quote and contact-card clicks, audio playback control, permission
// gating, forbidden-group styling and lifecycle callbacks. Members used here but
// declared in other parts of the class:
//   val audioPlayManager: AVPlayerManager
//   val viewModel: ChatRecordViewModel
//   fun previewFile(record: ChatRecord, function: ((ChatRecord) -> Unit)? = null)
//   private fun getChatRecordByIndex(index: String, time: Long): ChatRecord?
class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor, KoinComponent {

    private var audioPlayerInitialized: Boolean = false
    private var isNeedFilterOptEditText: Boolean = false
    var mPanelHelper: PanelSwitchHelper? = null

    private var audioPlayingIndex: String = ""
    private val canForwardFileTypes: Set<ViewFileType>
    private val canSaveToVaultFileTypes: Set<ViewFileType>

    private fun clickQuoteRecord(index: String) {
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
                // The record is fetched again by index and time so that its current crypto state
                // decides what happens, not the state held in the extra.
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
                        // A null state means no crypto task was attached, and the file is
                        // previewed directly.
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
                // Only a record whose JSON content parses as a ContactCard opens a detail page.
                // Any other content does nothing.
                val contactCard = chatRecordExtra.jsonContent as? ContactCard? ?: return
                gotoUserDetailFromContact(contactCard.userId, contactCard.teamId)
            }
            else -> {}
        }
    }

    /**
     * Returns true only when action ran. That requires a normal group state and a contact
     * registered as From.REGISTER.
     */
    fun ensureValidContactable(action: () -> Unit = {}): Boolean =
        viewModel.withState {
            if (it.groupState == ConversationBaseState.INFO_GROUP_STATE_NORMAL
                && it.contactable.from == From.REGISTER
            ) {
                action()
                true
            } else {
                false
            }
        }

    fun ensureBizPermission(
        permissionProp: KProperty1<FunctionPermission, Boolean>,
        action: () -> Unit
    ) {
        // The permission property is read from the current functionPermission at call time. When
        // it is false, the plan screen opens instead of the action.
        if (permissionProp(viewModel.functionPermission)) {
            action()
        } else {
            gotoPlan()
        }
    }

    /**
     * Starting playback while the voice recorder is running is ignored, and audioPlayingIndex
     * stays unchanged. Pausing is still allowed.
     */
    private fun playOrPauseAudio(index: String, play: Boolean, chatRecord: ChatRecord?) {
        if (play) {
            if (binding.panelAudio.mediaRecorderStart) {
                return
            }
        }

        // Switching to another record stops the current player and resets the previous record's
        // view to READY_TO_PLAY. On the first call audioPlayingIndex is still empty, so the reset
        // targets the empty index.
        if (audioPlayingIndex != index) {
            audioPlayManager.stop()
            viewModel.audioStateChange(audioPlayingIndex, AudioPlayerView.State.READY_TO_PLAY)
        }

        if (play && !audioPlayManager.isPlaying) {
            // A new record has to be loaded before it can play, so the load runs in
            // lifecycleScope. A record already loaded only resumes.
            if (audioPlayingIndex != index) {
                lifecycleScope.launch { playOrPauseAudioLoad(chatRecord, this@ChatRecordFragment, index) }
            } else {
                audioPlayManager.resume()
                viewModel.audioStateChange(index, AudioPlayerView.State.PLAYING)
            }
        } else if (!play && audioPlayManager.isPlaying) {
            audioPlayManager.pause()
            viewModel.audioStateChange(index, AudioPlayerView.State.PAUSE)
        }

        // The index is recorded even on a pause request. A later play for the same index then
        // resumes instead of reloading.
        audioPlayingIndex = index
    }

    fun tryPauseAudio() {
        // An empty index means nothing has played yet, so there is nothing to pause. Passing the
        // current index means the player is never stopped here, only paused.
        if (audioPlayingIndex.isNotEmpty()) {
            playOrPauseAudio(audioPlayingIndex, false, null)
        }
    }

    private fun getCanRetract(chatRecord: ChatRecord) =
        (chatRecord.cryptoTaskState == null || chatRecord.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS)
                && chatRecord.sendToOthers && chatRecord.viewFileType.isIMType()

    private fun getCryptoTaskSuccess(chatRecord: ChatRecord): Boolean {
        // && binds tighter than ||, so this is: no crypto task, or a non-IM record sent by us
        // whose task reached CRYPT_SUCCESS. An IM record with any non-null task state is never
        // counted as success.
        return chatRecord.cryptoTaskState == null ||
                !chatRecord.isIMMessage() && chatRecord.sendToOthers && chatRecord.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS
    }

    private fun getForwardDisable(chatRecord: ChatRecord): Boolean {
        return chatRecord.isPrivateMsg()
                || !getCryptoTaskSuccess(chatRecord)
                || !canForwardFileTypes.contains(chatRecord.viewFileType)
    }

    private fun getForwardShow(chatRecord: ChatRecord): Boolean {
        return !chatRecord.isSnapMsg() && chatRecord.isIMMessage() && chatRecord.type != FileType.VOICE
    }

    private fun getCanSaveToVault(chatRecord: ChatRecord): Boolean {
        return !chatRecord.isSnapMsg()
                && (chatRecord.sendToOthers || !chatRecord.isPrivateMsg())
                && getCryptoTaskSuccess(chatRecord)
                && canSaveToVaultFileTypes.contains(chatRecord.viewFileType)
    }

    private fun getCanQuote(chatRecord: ChatRecord): Boolean {
        return (binding.clBottomInput.visibility == View.VISIBLE) && !chatRecord.isSnapMsg()
                && getCryptoTaskSuccess(chatRecord)
                && chatRecord.viewFileType.isIMType()
    }

    suspend fun showRecordPop(index: String, time: Long, view: View) {
        val isGroup = viewModel.awaitState().groupState == 1
        // No popup opens while the list is still scrolling, because the anchor view may be moving.
        if (rvScrollState != SCROLL_STATE_IDLE) {
            return
        }
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(
            viewModel.withState { it.isBurnMsg },
            index,
            time
        ) ?: return
        val chatRecord = chatRecordExtra.chatRecord

        val isContactDeleted = viewModel.withState { it.contactable.from == From.DELETED }

        // Forward can still be listed but greyed out. Visibility comes from getForwardShow and
        // disabling from getForwardDisable.
        val disabledSet = mutableSetOf<Int>()
        if (getForwardDisable(chatRecord)) {
            disabledSet += R.string.messages_button_forward
        }
        val pairList: MutableList<Pair<Int, Int>> = mutableListOf()
        // Copy is offered only for non-snap text records that we sent.
        if (!chatRecord.isSnapMsg()) {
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
        // Delete is always offered, so the menu is never empty.
        pairList += R.drawable.ic_chat_popup_delete to R.string.delete
        // Quote is hidden when groupState is 1, when the contact is deleted, or when the input bar
        // is hidden.
        if (getCanQuote(chatRecord) && !isContactDeleted && !isGroup) {
            pairList += R.drawable.ic_chat_popup_quote to R.string.messages_button_quote
        }
        // The callback indexes this frozen copy, so item n maps to the same action that was shown
        // at position n.
        val menuList = pairList.toList()
        showPopupMenu(view, menuList, disabledSet) { n ->
            when (menuList[n].second) {
                R.string.messages_button_forward ->
                    ensureBizPermission(FunctionPermission::canForwardMsg) {
                        mMessageBasicMenuInfoFactoryInjector.messageForwardMenuInfoFactory.create(
                            chatRecord
                        ).forward(
                            this,
                            chatRecord,
                            index,
                            viewModel.withState { it },
                            viewModel.getSession(),
                            viewModel.contactShownInfoProvider,
                            viewModel.encryptSettingsModel
                        )
                    }
                R.string.messages_button_copy ->
                    requireContext().copyClipboard(chatRecord.text)
                R.string.messages_button_savefilevault ->
                    imFilePreviewHelper.saveFileToVault(
                        this,
                        chatRecord,
                        viewModel.vaultIsOpen()
                    )
                R.string.retract ->
                    showRetractDialog(userConfigProxy.retractTime, chatRecord, index)
                R.string.delete ->
                    viewModel.deleteMsg(this, index)
                R.string.messages_button_quote ->
                    clickQuoteRecord(index)
            }
        }
        popupMenu?.setIndex(index)
    }

    fun gotoPlan() {
        // Without an attached activity this does nothing. It also does nothing when the route does
        // not resolve to an IPlanProvider.
        val activity = activity ?: return
        (toRoute("/plan/default") as IPlanProvider?)?.startPlan(
            activity,
            viewModel.functionPermission.disableHint
        )
    }

    private fun gotoUserDetail(index: String, time: Long) {
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(
            viewModel.withState { it.isBurnMsg },
            index,
            time
        ) ?: return
        val isGroup = viewModel.withState { it.isGroup }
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

    fun gotoUserDetailFromContact(userId: String, userTeamId: Long) {
        withRoute("/contact/contactDetailActivity")
            .withString("user_id", userId)
            .withLong("user_team_id", userTeamId)
            .withString("user_source", "card")
            .navigation()
    }

    private fun appendMentionContact(userId: String) {
        val isInputEnable = binding.clBottomInput.visibility == View.VISIBLE
        // Mentions are only added while the input bar is visible. An unknown userId is ignored.
        if (!isInputEnable) {
            return
        }
        val contactInfo = viewModel.contactShownInfoProvider.getContactShownInfo(userId) ?: return
        binding.etContent.setMentionList(listOf(contactInfo), false)
    }

    private fun appendRetractContent(content: String) {
        binding.etContent.appendContent(content)
    }

    private fun showSendContactApplyDialog() {
        requireContext().showCommonDialogABTitle(
            getString(R.string.messages_title_sendverification),
            getString(R.string.messages_description_sendverification),
            getString(R.string.messages_button_sendverificationcancel),
            getString(R.string.messages_button_sendverificationsend),
            okListener = {
                viewModel.sendContactApply()
            }
        )
    }

    // Group state 1 disables the input area
    private fun showForbiddenStyle(viewBinding: FragmentChatRecordBinding, groupState: Int?) {
        // A null state leaves the input area as it is.
        if (groupState == null) {
            return
        }
        val enable = groupState != 1
        if (!enable) {
            // Any draft text is cleared and replaced by the banned hint.
            viewBinding.etContent.text?.clear()
            viewBinding.etContent.hint = getString(R.string.messages_text_groupbanned)
        }
        viewBinding.etContent.isEnabled = enable
        viewBinding.ivContentExpand.isVisible = enable
        // Only direct children of clBottomFunc are toggled, so nested views keep their own enabled
        // state.
        viewBinding.clBottomFunc.updateAllChildrenEnable(enable) { childView ->
            childView.parent === viewBinding.clBottomFunc
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when the panel helper closes an open panel. Otherwise the default
        // back handling runs.
        return mPanelHelper?.hookSystemBackByPanelSwitcher() ?: false
    }

    override fun navigate(navController: NavController, navDirections: NavDirections) {
        // Open panels are reset before leaving, so they are not restored over the next screen.
        mPanelHelper?.resetState()
        super.navigate(navController, navDirections)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper is dropped together with the view hierarchy it was built on.
        mPanelHelper = null
        isNeedFilterOptEditText = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if it was set up.
        if (audioPlayerInitialized) {
            audioPlayManager.release()
        }
    }
}
