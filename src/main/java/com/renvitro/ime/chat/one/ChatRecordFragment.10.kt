package com.renvitro.ime.chat.one

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.common.view.mention.OnRichClickListener
import com.renvitro.ime.common.view.mention.RichDataType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.entity.ChatRecordQuote
import com.renvitro.ime.res.chat.model.GroupReceiveTextModel_
import com.renvitro.ime.res.chat.model.GroupSendTextModel_
import com.renvitro.ime.res.chat.model.ReceiveTextModel_
import com.renvitro.ime.res.chat.model.SendTextModel_
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

// Excerpt: this file shows part of the class ChatRecordFragment. This part builds the
// epoxy models for one chat record and holds the click handlers and helpers used by them.
// Members of the class used here but declared in other parts:
//   protected fun getViewModel(): ChatRecordViewModel
//   private fun clickQuoteRecord(index: String)
//   fun tryPauseAudio()
//   private fun gotoUserDetail(index: String, time: Long)
//   private fun appendMentionContact(userId: String)
//   protected fun navigate(navController: NavController, navDirections: NavDirections)
class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor, KoinComponent {

    private fun ChatRecord.generateText(
        controller: EpoxyController,
        isGroup: Boolean,
        extra: ChatRecordExtra,
        isForbidden: Boolean
    ) {
        val chatRecord = this
        val sendToOthers = chatRecord.sendToOthers
        // The group-send model is filled once as a template, and the branches below copy from it
        // the fields each model type takes. Only the group-send and one-to-one send models get
        // taskStateClickListener. Only the template and the one-to-one receive model get
        // needSendReceipt. Only the group models get name and avatar.
        val groupSameModel = GroupSendTextModel_().apply {
            val isEllipsis = extra.isEllipsis
            val isExpanded = extra.isExpanded
            id(chatRecord.index)
            index(chatRecord.index)
            name(shownNameWithTeamName(extra, requireContext()))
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
            // The ellipsis callback is set only while the text is neither expanded nor already
            // marked as ellipsized. Otherwise the model carries no listener, and copies below get
            // null.
            if (!isExpanded && !isEllipsis) {
                ellipsesListener { ellipsis ->
                    viewModel.textIsEllipsis(chatRecord.index, ellipsis)
                }
            }
            // Expanding is only offered while the text is collapsed.
            if (!isExpanded) {
                expandClickListener { viewModel.expandText(chatRecord.index) }
            }
            avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            // Long-pressing an avatar adds a mention only when the chat is not forbidden.
            if (!isForbidden) {
                avatarLongListener(appendMentionContactClick(chatRecord.sender))
            }
            longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
            richTextClickListener(object : OnRichClickListener {
                override fun singleClick(type: RichDataType, data: Any?) {
                    if (type == RichDataType.LINK) {
                        // A non-String payload is passed on as null.
                        ExternalWebsiteTipActivity.openUrl(context, (data as? String))
                    }
                }

                // A double click opens the whole text whatever the rich data type.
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
                    // A quote without an index is ignored.
                    quoteRecord?.index?.let { clickQuoteRecord(it) }
                }
            })
        }

        when {
            // An own message in a group never sends a read receipt, so this overrides the value
            // set from isReadRemote in the template.
            sendToOthers && isGroup -> {
                groupSameModel.needSendReceipt(false)
                controller.add(groupSameModel)
            }
            sendToOthers -> {
                val btn = SendTextModel_()
                // Reusing the template id keeps the epoxy id equal to the record index whichever
                // model type is chosen.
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
                // In a one-to-one chat a received message keeps the receipt flag, which is true
                // while the record is not read remotely.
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
     * The returned handler starts the snap task in the fragment's lifecycle scope.
     */
    private fun onSnapMsgClick(index: String, canSnap: Boolean): (View) -> Unit {
        return { _ ->
            lifecycleScope.launch {
                snapMsgClickTask(this@ChatRecordFragment, index, canSnap)
            }
        }
    }

    private fun continueTask(index: String, time: Long) {
        val record = getChatRecordByIndex(index, time) ?: return
        // A message sent to others from outside the IME cannot be resumed here; the user is told
        // to use the IME instead.
        if (!record.isIMMessage && record.sendToOthers) {
            toast(R.string.operate_in_ime)
        } else {
            // A failed-with-error task cannot be resumed, so the user is offered deletion instead.
            // Any other state resumes the task by its taskId.
            if (record.cryptoTaskState is CryptoTaskState.FailError) {
                showMsgInvalidDialog(index)
            } else {
                viewModel.continueCryptoTask(record.taskId)
            }
        }
    }

    private fun showMsgInvalidDialog(index: String) {
        requireContext().showCommonDialogABTitle(
            getString(R.string.messages_title_invalidmessage),
            getString(R.string.messages_description_invalidmessage),
            getString(R.string.cancel),
            getString(R.string.messages_button_deletemessage),
            okCallback = {
                tryPauseAudio()
                viewModel.deleteRecord(index)
            }
        )
    }

    private fun checkTaskStateAndPreview(index: String, time: Long, action: (ChatRecord) -> Unit) {
        val record = getChatRecordByIndex(index, time) ?: return
        // Encrypting or cancelled tasks and failed ones only show a toast. A finished task, or a
        // record with no task state, is previewed. Any other state does nothing.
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
     * The callback receives true once a preview screen has been opened and false for types that
     * cannot be previewed. For text files it is handed to previewFileTask.
     */
    fun previewFile(chatRecord: ChatRecord, callback: ((Boolean) -> Unit)? = null) {
        when (fileNameToFileType(chatRecord.fileName)) {
            InnerFileType.FILE_IMG, InnerFileType.FILE_VIDEO, InnerFileType.FILE_ZIP,
            InnerFileType.FILE_AUDIO, InnerFileType.FILE_OTHER -> {
                // Media and other files open with the full fileNames and filePaths lists, so
                // several files can be previewed together.
                navigate(
                    ChatRecordFragmentDirections.actionChatRecordFragmentToSimpleMediaPreviewFragment(
                        fileNames = chatRecord.fileNames,
                        filePaths = chatRecord.filePaths,
                        snapTime = chatRecord.snapTimeInSecond
                    )
                )
                callback?.invoke(true)
            }
            InnerFileType.FILE_TXT -> {
                lifecycleScope.launch {
                    previewFileTask(chatRecord, this@ChatRecordFragment, callback)
                }
            }
            InnerFileType.FILE_PDF, InnerFileType.FILE_DOCUMENT, InnerFileType.FILE_PPT -> {
                // Documents open a single file by fileName and filePath.
                navigate(
                    ChatRecordFragmentDirections.actionChatRecordFragmentToTbsFilePreviewFragment(
                        fileName = chatRecord.fileName,
                        filePath = chatRecord.filePath,
                        snapTimeInSeconds = chatRecord.snapTimeInSecond
                    )
                )
                callback?.invoke(true)
            }
            InnerFileType.FILE_NO_SUPPORT, InnerFileType.FILE_APK -> {
                toast(R.string.messages_toast_cannotpreview)
                callback?.invoke(false)
            }
        }
    }

    private fun showLongClickPop(index: String, time: Long): (View) -> Boolean {
        // Returning true consumes the long press at once, while the popup is built in a coroutine.
        return { v ->
            lifecycleScope.launch {
                showLongClickPopTask(this@ChatRecordFragment, index, time, v)
            }
            true
        }
    }

    private fun appendMentionContactClick(userId: String): (View) -> Boolean {
        return {
            appendMentionContact(userId)
            true
        }
    }

    private fun continueTaskClick(index: String, time: Long): (View) -> Unit {
        return { continueTask(index, time) }
    }

    private fun gotoUserDetailClick(index: String, time: Long): (View) -> Unit {
        return { gotoUserDetail(index, time) }
    }

    private fun getChatRecordByIndex(index: String, time: Long): ChatRecord? {
        // This looks up the record in the current state snapshot. It returns null when no entry
        // matches, and callers then quietly do nothing.
        val chatRecordExtra = viewModel.getChatRecordExtraByIndex(
            withState(viewModel) { state -> state.chatRecordsFromState },
            index,
            time
        )
        return chatRecordExtra?.chatRecord
    }
}
