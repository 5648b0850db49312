package com.renvitro.ime.chat.one

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.HintContent
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.model.ChatRecordHint
import com.renvitro.ime.res.chat.model.GroupReceiveAudioModel_
import com.renvitro.ime.res.chat.model.GroupReceiveFileModel_
import com.renvitro.ime.res.chat.model.GroupSendAudioModel_
import com.renvitro.ime.res.chat.model.GroupSendFileModel_
import com.renvitro.ime.res.chat.model.ReceiveAudioModel_
import com.renvitro.ime.res.chat.model.ReceiveFileModel_
import com.renvitro.ime.res.chat.model.SendAudioModel_
import com.renvitro.ime.res.chat.model.SendFileModel_
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent

class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor, KoinComponent {
    private var audioPlayingIndex = ""

    private fun generateVoice(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        extra: ChatRecordExtra,
        isGroup: Boolean,
        isForbidden: Boolean
    ) {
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
        // Only the record loaded in the audio player gets its live position; other voice rows keep
        // the model's default elapsed time.
        if (audioPlayingIndex == chatRecord.index) {
            when (audioState) {
                AudioPlayerView.State.PLAYING,
                AudioPlayerView.State.PAUSE -> {
                    // The position and length come from the player at build time, so they are only
                    // as fresh as the last rebuild.
                    groupSendModel.elapseTime(getAudioPlayManager().currentPosition)
                    groupSendModel.realDuration(getAudioPlayManager().duration)
                }
                // A ready record shows zero progress, and its real duration is left unset.
                AudioPlayerView.State.READY_TO_PLAY -> {
                    groupSendModel.elapseTime(0)
                }
                else -> Unit
            }
            // Each rebuild while playing schedules another one 100 ms later, so progress refreshes
            // about ten times a second until the state leaves PLAYING or the fragment is no longer
            // resumed.
            if (audioState == AudioPlayerView.State.PLAYING) {
                lifecycleScope.launchWhenResumed {
                    delay(100)
                    invalidate()
                }
            }
        }
        groupSendModel.taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            .playAudioCallback { playing ->
                // view state 1: a voice message is being recorded
                if (binding.panelAudio.viewState == 1) {
                    toast(R.string.messages_toast_voiceinrecording)
                } else {
                    // The record is looked up again at click time, so the crypto state checked is
                    // the current one, not the one from when the model was built. If no record
                    // matches, the tap does nothing.
                    val fcr = getChatRecordByIndex(chatRecord.index, chatRecord.time)
                    if (fcr != null) {
                        // Pending or cancelled crypto tasks only toast. Failures toast a different
                        // message. Only success, or no task at all (null), reaches playback. Any
                        // other state is ignored silently.
                        if ((fcr.cryptoTaskState == CryptoTaskState.WAITING) || (fcr.cryptoTaskState == CryptoTaskState.ONGOING) || (fcr.cryptoTaskState == CryptoTaskState.USER_CANCEL) || (fcr.cryptoTaskState == CryptoTaskState.CANCEL)) {
                            toast(R.string.keyboard_toast_previewencrypting)
                        } else if ((fcr.cryptoTaskState == CryptoTaskState.CRYPT_FAIL) || fcr.cryptoTaskState is CryptoTaskState.FailError || fcr.cryptoTaskState == CryptoTaskState.TRANSMIT_FAIL) {
                            toast(R.string.messages_toast_cannotpreview)
                        } else if ((fcr.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS) || (fcr.cryptoTaskState == CryptoTaskState.TRANSMIT_SUCCESS) || fcr.cryptoTaskState == null) {
                            playOrPauseAudio(chatRecord.index, playing, fcr)
                        }
                    }
                }
            }
            .avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            .apply {
                // When forbidden, long-pressing the avatar to add a mention is not wired, and the
                // copied receive model gets no such listener either.
                if (!isForbidden) {
                    avatarLongListener(appendMentionContactClick(chatRecord.sender))
                }
            }
            .longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
        // Own messages in a group reuse the base model as is. The other three cases copy only the
        // fields their layout takes. For example, the one-to-one send model drops the name and
        // avatar, and the group receive model drops msgState, the receipt flag and the task-state
        // listener.
        val model: EpoxyModel<*> = if (chatRecord.sendToOthers && isGroup) {
            // Own messages never ask for a read receipt.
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
            // Only the one-to-one receive model carries the receipt flag over, from isReadRemote.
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
                val fcr = getChatRecordByIndex(chatRecord.index, chatRecord.time)
                // This uses the same crypto-state gate as voice playback: preview only on success
                // or when there is no task.
                if (fcr != null) {
                    if ((fcr.cryptoTaskState == CryptoTaskState.WAITING) || (fcr.cryptoTaskState == CryptoTaskState.ONGOING) || (fcr.cryptoTaskState == CryptoTaskState.USER_CANCEL) || (fcr.cryptoTaskState == CryptoTaskState.CANCEL)) {
                        toast(R.string.keyboard_toast_previewencrypting)
                    } else if ((fcr.cryptoTaskState == CryptoTaskState.CRYPT_FAIL) || fcr.cryptoTaskState is CryptoTaskState.FailError || fcr.cryptoTaskState == CryptoTaskState.TRANSMIT_FAIL) {
                        toast(R.string.messages_toast_cannotpreview)
                    } else if ((fcr.cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS) || (fcr.cryptoTaskState == CryptoTaskState.TRANSMIT_SUCCESS) || fcr.cryptoTaskState == null) {
                        previewFile(fcr)
                    }
                }
            }
            .longClickListener(showLongClickPop(chatRecord.index, chatRecord.time))
        // The choice of model and the fields copied follow the same scheme as generateVoice.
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
        // Content that is not a HintContent gives the hint a null message instead of failing.
        val hint = extra.jsonContent as? HintContent
        ChatRecordHint(hint?.msg)
            .id(index)
            .addTo(controller)
    }

    /**
     * Returns false for records that are not retracted, so the caller renders them normally.
     * Returns true once a hint has been added in place of the message.
     */
    private fun generateRetract(
        chatRecord: ChatRecord,
        controller: EpoxyController,
        curRetractRecord: ChatRecordExtra?,
        contactable: Contactable,
        senderName: String?
    ): Boolean {
        if (chatRecord.isRetract.not()) {
            return false
        }
        if (chatRecord.sendToOthers) {
            // The clickable redact link is offered only for one's own text message that is the
            // current retract record, and only while the contact is not deleted.
            if (contactable.isDeleted.not() && (chatRecord.viewFileType == ViewFileType.TEXT) && (chatRecord.index == curRetractRecord?.chatRecord?.index)) {
                ChatRecordHint(
                    SpannableStringBuilder().apply {
                        append(getString(R.string.you_recall_message))
                        append(" ")
                        val retract = clickableSpan(requireContext().getColor(R.color.text_color_blue)) {
                            // Tapping the link hands the retracted text, with quoted content
                            // filtered out, back to appendRetractContent.
                            appendRetractContent(filterQuoteRecord(chatRecord.text).orEmpty())
                        }
                        // The span starts after the prefix and the space, so only the redact label
                        // is clickable.
                        val navLen = length
                        append(getString(R.string.contacts_button_redact))
                        setSpan(retract, navLen, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let { SpannedString(it) }
                ).id("${chatRecord.index}-hint").addTo(controller)
            } else {
                ChatRecordHint(getString(R.string.you_recall_message)).id("${chatRecord.index}-hint").addTo(controller)
            }
        } else {
            // In groups the hint names the sender. Otherwise it names the contact. A null name
            // becomes empty.
            ChatRecordHint(getString(R.string.someone_recall_message, (if (contactable.isGroup) senderName else contactable.name).orEmpty())).id("${chatRecord.index}-hint").addTo(controller)
        }
        return true
    }
}
