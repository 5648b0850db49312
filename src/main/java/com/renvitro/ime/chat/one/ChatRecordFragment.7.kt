package com.renvitro.ime.chat.one

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.getShownMemberType
import com.renvitro.ime.common.view.mention.getMentionMeText
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.voip.VoipState
import com.renvitro.ime.res.chat.model.GroupReceiveContactCardModel_
import com.renvitro.ime.res.chat.model.GroupReceivePlainTextModel_
import com.renvitro.ime.res.chat.model.GroupSendContactCardModel_
import com.renvitro.ime.res.chat.model.GroupSendPlainTextModel_
import com.renvitro.ime.res.chat.model.ReceiveContactCardModel_
import com.renvitro.ime.res.chat.model.ReceivePlainTextModel_
import com.renvitro.ime.res.chat.model.ReceiveVoipModel_
import com.renvitro.ime.res.chat.model.SendContactCardModel_
import com.renvitro.ime.res.chat.model.SendPlainTextModel_
import com.renvitro.ime.res.chat.model.SendVoipModel_
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import org.koin.core.component.KoinComponent

class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor, KoinComponent {

    private fun generateCryptoTask(
        record: ChatRecord,
        controller: EpoxyController,
        isGroup: Boolean,
        extra: ChatRecordExtra,
        isForbidden: Boolean
    ) {
        // first throws NoSuchElementException when the record has no CRYPTO_TASK content, so
        // callers must only route records holding one here. The TEXT part is optional.
        val job = record.contents.first { it.type == FileType.CRYPTO_TASK }
        val plainContent = record.contents.find { it.type == FileType.TEXT }
        val sendToOthers = record.sendToOthers
        // The row is built as a group-send model first, then copied into the variant
        // that matches the message direction and chat type.
        val groupSendModel = GroupSendPlainTextModel_().apply {
            // The extra "decrypt" key keeps this id apart from a model built from the same record
            // index alone. Every variant below reuses this id.
            id(record.index, "decrypt")
            name(shownNameWithTeamName(extra, requireContext()))
            avatar(extra.senderAvatar)
            msgState(record.msgState)
            hostApp(record.hostApp)
            // Sent messages and one-to-one chats show only the task content. A received group
            // message gets the mention-me text of its TEXT part prepended. A missing TEXT part
            // leaves a null that goes through orEmpty.
            val plainText = if (record.sendToOthers || !isGroup) job.content
            else plainContent?.content?.getMentionMeText().orEmpty() + job.content
            plainText(plainText)
            contactShownInfoProvider(viewModel.contactShownInfoProvider)
            taskStateClickListener(continueTaskClick(record.index, record.time))
            avatarListener(gotoUserDetailClick(record.index, record.time))
            // When forbidden, no long-press listener is set, and the group-receive copy then
            // carries the unset value.
            if (!isForbidden) avatarLongListener(appendMentionContactClick(record.sender))
            longClickListener(showLongClickPop(record.index, record.time))
        }
        // Branch order matters: a group send must be matched before the plain sendToOthers branch,
        // which would otherwise catch it and drop the name and avatar.
        val model: EpoxyModel<*> = when {
            sendToOthers && isGroup -> {
                groupSendModel
            }
            // The one-to-one send row copies no name, avatar or avatar listeners, only content,
            // state and click handlers.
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

    private fun generateCall(
        record: ChatRecord,
        controller: EpoxyController
    ) {
        val sendModel = SendVoipModel_().apply {
            id(record.index)
            index(record.index)
            fileType(record.type)
            // States not listed leave text unset. Only ERROR and NORMAL set a duration, so the
            // receive copy passes whatever unset values the model holds.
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
            // Calls back record.sender only after the function-permission check passes. The cast
            // assumes the host activity is a BaseActivity and throws otherwise.
            clickListener { _ ->
                ensureBizPermission(FunctionPermission::generateCall) {
                    (activity as BaseActivity).callVoip(record.sender, record.sendToOthers)
                }
            }
            longClickListener(showLongClickPop(record.index, record.time))
            // Call rows never request a read receipt. The receive variant below copies no
            // needSendReceipt value.
            needSendReceipt(false)
        }
        // Exactly one call row is added: the send model itself for outgoing calls, or a receive
        // copy sharing its id.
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

    /**
     * A record whose jsonContent is not a ContactCard adds no row at all.
     */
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
                // Unlike the crypto-task row, the id here is the bare record index.
                id(record.index)
                index(record.index)
                name(shownNameWithTeamName(extra, requireContext()))
                avatar(extra.senderAvatar)
                cardName(card.name)
                cardAvatar(card.avatar)
                cardMemberType(card.getShownMemberType(viewModel.myTeamId))
                msgState(record.msgState)
                // A receipt is requested only while the remote side has not read the message.
                needSendReceipt(!record.isReadRemote)
                hostApp(record.hostApp)
                taskStateClickListener(continueTaskClick(record.index, record.time))
                avatarListener(gotoUserDetailClick(record.index, record.time))
                if (!isForbidden) avatarLongListener(appendMentionContactClick(record.sender))
                // Tapping the card opens the carded contact's details, not the sender's.
                clickListener {
                    gotoUserDetailFromContact(card.userId, card.teamId)
                }
                longClickListener(showLongClickPop(record.index, record.time))
            }
            val model: EpoxyModel<*> = when {
                sendToOthers && isGroup -> {
                    // This mutates groupSendModel itself, so a sent group card never requests a
                    // receipt. The one-to-one receive branch keeps the isReadRemote-based value,
                    // and the group-receive branch copies none.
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
}
