package com.renvitro.ime.chat.one

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.res.chat.model.ChatRecordHint
import com.renvitro.ime.res.chat.model.GroupReceivePlainTextModel_
import com.renvitro.ime.res.chat.model.GroupSendPlainTextModel_
import com.renvitro.ime.res.chat.model.ReceivePlainTextModel_
import com.renvitro.ime.res.chat.model.SendPlainTextModel_
import com.renvitro.ime.res.chat.model.SnapMsgItem
import com.renvitro.ime.res.chat.model.receiveSnapMsg
import com.renvitro.ime.res.chat.model.sendSnapMsg
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import org.koin.core.component.KoinComponent
import kotlin.math.abs

/**
 * Renders a conversation's records as Epoxy models: one model per record, plus time hints that
 * close each run of closely spaced messages.
 */
class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor, KoinComponent {

    private var isClickAppUpgrade: Boolean = false

    private fun EpoxyController.generateMessage(
        chatRecords: List<ChatRecordExtra>,
        contactable: Contactable,
        curRetractRecord: ChatRecordExtra?,
        mute: Boolean
    ) {

        // Null on an empty list. The timestamp then starts at 0 and nothing is added.
        val contact = chatRecords.firstOrNull()

        val isGroup = contactable.isGroup
        var retractPopRecord: ChatRecord? = null
        // Long.MAX_VALUE counts as missing. 0 makes generateTimestamp add no hints until a record
        // with a usable time is seen.
        var timestamp = contact?.chatRecord?.time?.takeIf { it < Long.MAX_VALUE } ?: 0L

        chatRecords.forEachIndexed { index, chatRecordExtra ->
            val chatRecord: ChatRecord = chatRecordExtra.chatRecord

            // 记录当前弹出菜单对应的消息
            if (chatRecord.index == popupMenu?.index) {
                retractPopRecord = chatRecord
            }


            // Snap is checked before retract. A burned snap shows the burned hint even if
            // retracted, while a retracted, unburned snap returns false so generateRetract handles
            // it.
            if (chatRecord.generateSnap(
                    this,
                    isGroup,
                    chatRecordExtra,
                    mute
                )
            ) {
                // Every branch advances the timestamp, including records shown only as a hint and
                // records the when below adds nothing for.
                timestamp = generateTimestamp(chatRecords, index, timestamp)
            } else if (chatRecord.generateRetract(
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
                        chatRecord.generateFile(this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.VOICE -> {
                        chatRecord.generateVoice(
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
                        chatRecord.generateCall(this)
                    }

                    ViewFileType.CONTACT_CARD -> {
                        chatRecord.generateContactCard(this, isGroup, chatRecordExtra, mute)
                    }

                    ViewFileType.HINT_MSG -> {
                        generateHintMsg(chatRecordExtra, chatRecord.index)
                    }

                    ViewFileType.CRYPTO_TASK -> {
                        chatRecord.generateCryptoTask(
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

        // Dismisses the menu when no record in the list matches popupMenu's index (also when
        // popupMenu is null) or when that record has been retracted.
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
        val nextChatRecord =
            chatRecords.getOrNull(index + 1)
        // 下一条消息的时间戳
        val curTimestamp = nextChatRecord?.chatRecord?.time?.takeIf { it < Long.MAX_VALUE }
            ?: lastChatRecordTime

        // The time passed in is the anchor of the current run, not the previous message's time, so
        // the gap is measured from the run's first message. E.g. with chatItemInterval 3000 and
        // times 1000, 1100, 5000: index 0 returns 1000 (gap 100), index 1 sees 4000 > 3000, adds a
        // hint showing 1000 and returns 5000, and index 2, being last, adds a hint showing 5000.
        return if (lastChatRecordTime > 0 && lastChatRecordTime < Long.MAX_VALUE) {
            if (index == chatRecords.size - 1 ||
                abs(lastChatRecordTime - curTimestamp) > chatItemInterval
            ) {
                // The hint is added after the current record, so it follows the run it labels.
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
        // UNKNOWN snaps are left to generateUnknown, which passes the snap flag to the received
        // models.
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
                val isJsonWithoutType =
                    type === FileType.JSON && jsonType == null
                // Without non-blank crypto task content, or for JSON lacking jsonType, this
                // returns false and the record is rendered by its viewFileType.
                if (task?.content?.isNotBlank() == true && !isJsonWithoutType) {
                    // Only the sent variant gets a task-state click. The received one passes true
                    // to onSnapMsgClick instead of false.
                    if (sendToOthers) {
                        // When muted, no avatar long-click (mention) is attached.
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

    private fun ChatRecord.generateUnknown(
        controller: EpoxyController,
        isGroup: Boolean,
        chatRecordExtra: ChatRecordExtra,
        mute: Boolean
    ) {
        val sendToOthers = this.sendToOthers
        val snapMsg = isSnapMsg
        // Serves as the model for group sends and as the template for the other three variants,
        // which copy its id, state, text and listeners. A field set only here is lost in a variant
        // unless copied below.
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

                            // Tapping the highlighted text of the unknown-message notice records
                            // the tap, then refreshes upgrade info.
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
        var model: EpoxyModel<*> = groupSendModel

        // 群聊中自己发送的消息直接使用 groupSendModel
        if (sendToOthers) {
            if (!isGroup) {
                // One-to-one sent messages carry no name, avatar or avatar listeners.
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
                // Only the received variants set snapMsg.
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
}
