package com.renvitro.ime.chat.one

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.res.chat.model.GroupReceiveImageModel_
import com.renvitro.ime.res.chat.model.GroupReceiveVideoModel_
import com.renvitro.ime.res.chat.model.GroupSendImageModel_
import com.renvitro.ime.res.chat.model.GroupSendVideoModel_
import com.renvitro.ime.res.chat.model.ReceiveImageModel_
import com.renvitro.ime.res.chat.model.ReceiveVideoModel_
import com.renvitro.ime.res.chat.model.SendImageModel_
import com.renvitro.ime.res.chat.model.SendVideoModel_
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import org.koin.core.component.KoinComponent

class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    TriggerViewClickInterceptor,
    KoinComponent {

    // Builds the group-send model first, then copies its fields into the model matching
    // the direction (sent/received) and chat type (group/single) of the record.
    private fun ChatRecord.generateVideo(controller: EpoxyController, isGroup: Boolean, extra: ChatRecordExtra, isForbidden: Boolean) {
        val chatRecord = this
        val sendToOthers = chatRecord.sendToOthers
        val groupSend = GroupSendVideoModel_().apply {
            id(chatRecord.index)
            index(chatRecord.index)
            name(shownNameWithTeamName(extra, requireContext()))
            avatar(extra.senderAvatar)
            // The blurred image is used when present; the file path is used only when imageBlur is
            // null.
            chatRecord.imageBlur?.let { image(it) } ?: image(chatRecord.filePath)
            duration(chatRecord.duration)
            msgState(chatRecord.msgState)
            needSendReceipt(!chatRecord.isReadRemote)
            hostApp(chatRecord.hostApp)
            // Index and time together identify the record for every handler.
            taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            // Long-pressing an avatar to mention the sender is set only when the chat is not
            // forbidden.
            if (!isForbidden) {
                avatarLongListener(appendMentionContactClick(chatRecord.sender))
            }
            // The record is fetched again at click time, so the current crypto state decides the
            // action rather than the state when the model was built. If the lookup returns null,
            // the click does nothing.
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
        // Sent-and-group is tested before the single sent and group received branches. Every other
        // model type gets its fields by copying from this one, so a field set only on a subtype is
        // lost.
        val model: EpoxyModel<*> = if (sendToOthers && isGroup) {
            // Messages sent to a group never ask for a read receipt, whatever isReadRemote says.
            groupSend.needSendReceipt(false)
            groupSend
        } else if (sendToOthers) {
            SendVideoModel_().apply {
                // The id always equals the record index, whichever model type is chosen.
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
                // Only received single-chat messages keep the receipt flag, which is true while
                // the record is not read remotely.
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
            name(shownNameWithTeamName(extra, requireContext()))
            avatar(extra.senderAvatar)
            // The blurred image is used when present; the file path is used only when imageBlur is
            // null.
            chatRecord.imageBlur?.let { image(it) } ?: image(chatRecord.filePath)
            msgState(chatRecord.msgState)
            needSendReceipt(!chatRecord.isReadRemote)
            hostApp(chatRecord.hostApp)
            // Sends a record with no crypto task counting every entry of contents, and one fewer
            // otherwise; four contents show 4 with no task state and 3 with any state.
            if (chatRecord.cryptoTaskState == null) {
                imageCount(chatRecord.contents.size)
            } else {
                imageCount(chatRecord.contents.size - 1)
            }
            taskStateClickListener(continueTaskClick(chatRecord.index, chatRecord.time))
            avatarListener(gotoUserDetailClick(chatRecord.index, chatRecord.time))
            // Long-pressing an avatar to mention the sender is set only when the chat is not
            // forbidden.
            if (!isForbidden) {
                avatarLongListener(appendMentionContactClick(chatRecord.sender))
            }
            // The record is fetched again at click time, so the current crypto state decides the
            // action rather than the state when the model was built. If the lookup returns null,
            // the click does nothing.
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
        // Sent-and-group is tested before the single sent and group received branches. Every other
        // model type gets its fields by copying from this one, so a field set only on a subtype is
        // lost.
        val model: EpoxyModel<*> = if (sendToOthers && isGroup) {
            // Messages sent to a group never ask for a read receipt, whatever isReadRemote says.
            groupSend.needSendReceipt(false)
            groupSend
        } else if (sendToOthers) {
            SendImageModel_().apply {
                // The id always equals the record index, whichever model type is chosen.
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
                // Only received single-chat messages keep the receipt flag, which is true while
                // the record is not read remotely.
                needSendReceipt(groupSend.needSendReceipt())
                clickListener(groupSend.clickListener())
                longClickListener(groupSend.longClickListener())
            }
        }
        controller.add(model)
    }
}
