/*
 * Turns one chat message into the Epoxy model for its bubble and adds it to a ModelCollector,
 * choosing the layout by direction (sent or received) and by chat kind (group or one-to-one). The
 * text, image, video, audio, file and contact-card builders each run the caller's initializer on a
 * group-send model. That model is itself the bubble for a sent group message, and for the other
 * three cases it holds the values that are copied field by field onto a send, group-receive or
 * one-to-one receive model. Voice-call items split only on direction, and plain text also takes a
 * snap-message flag. Two snap-message builders take a SnapMsgItem instead of an initializer and
 * set their model straight from its properties.
 */
package com.renvitro.ime.res.chat.model

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.renvitro.ime.data.chat.entity.ImageBlur

// # model view building 🤪
inline fun ModelCollector.sendOrReceiveText(
    isSend: Boolean,
    isGroup: Boolean,
    modelInitializer: GroupSendTextModelBuilder.() -> Unit
) {
    // The initializer runs on a group-send text model first, so callers write one builder block
    // whatever the bubble kind. For example, isSend = false and isGroup = true skips the first two
    // branches and yields a GroupReceiveTextModel_ that carries the same id, content and listeners
    // that were set on item.
    val item = GroupSendTextModel_().apply(modelInitializer)
    val model: EpoxyModel<*> =
        when {
            // This combined check must come first; if the plain isSend branch came before it, a
            // sent group message would be drawn as a one-to-one sent bubble.
            isSend && isGroup -> {
                // Forces receipt sending off for the user's own group message, whatever the
                // initializer set; Epoxy setters return the model they are called on, so item
                // itself becomes the result.
                item.needSendReceipt(false)
            }
            isSend -> {
                // 发送 单聊
                SendTextModel_().apply {
                    // The id is carried over so the new model keeps the id the initializer gave,
                    // which Epoxy uses to match a model with its earlier version when the list is
                    // rebuilt.
                    id(item.id())
                    index(item.index())
                    content(item.content())
                    hostApp(item.hostApp())
                    quoteRecord(item.quoteRecord())
                    expanded(item.expanded())
                    ellipsis(item.ellipsis())
                    // In this builder only the sent branch takes msgState and
                    // taskStateClickListener; neither receive branch copies them.
                    msgState(item.msgState())
                    contactShownInfoProvider(item.contactShownInfoProvider())
                    // ... 图标点击事件 与 消息长按事件
                    ellipsesListener(item.ellipsesListener())
                    longClickListener(item.longClickListener())
                    // Rich 文本消息的点击事件
                    richTextClickListener(item.richTextClickListener())
                    // 展开全文点击事件
                    expandClickListener(item.expandClickListener())
                    // 发送消息的 任务状态点击事件
                    taskStateClickListener(item.taskStateClickListener())
                    // 被引用消息 点击事件
                    quoteRecordClickListener(item.quoteRecordClickListener())
                }
            }
            // The group receive bubble adds the sender's name, avatar and avatar tap and
            // long-press listeners, which the one-to-one models do not get; it copies no
            // needSendReceipt, so a receipt value set by the initializer is not passed on here.
            isGroup -> {
                // 接收 群聊
                GroupReceiveTextModel_().apply {
                    id(item.id())
                    index(item.index())
                    name(item.name())
                    avatar(item.avatar())
                    content(item.content())
                    hostApp(item.hostApp())
                    quoteRecord(item.quoteRecord())
                    contactShownInfoProvider(item.contactShownInfoProvider())
                    expanded(item.expanded())
                    ellipsis(item.ellipsis())
                    ellipsesListener(item.ellipsesListener())
                    avatarListener(item.avatarListener())
                    avatarLongListener(item.avatarLongListener())
                    longClickListener(item.longClickListener())
                    richTextClickListener(item.richTextClickListener())
                    expandClickListener(item.expandClickListener())
                    quoteRecordClickListener(item.quoteRecordClickListener())
                }
            }
            else -> {
                // 接收 单聊
                ReceiveTextModel_().apply {
                    id(item.id())
                    index(item.index())
                    content(item.content())
                    hostApp(item.hostApp())
                    quoteRecord(item.quoteRecord())
                    expanded(item.expanded())
                    ellipsis(item.ellipsis())
                    // Only the one-to-one receive bubble takes the receipt flag from the
                    // initializer.
                    needSendReceipt(item.needSendReceipt())
                    contactShownInfoProvider(item.contactShownInfoProvider())
                    ellipsesListener(item.ellipsesListener())
                    longClickListener(item.longClickListener())
                    richTextClickListener(item.richTextClickListener())
                    expandClickListener(item.expandClickListener())
                    quoteRecordClickListener(item.quoteRecordClickListener())
                }
            }
        }

    // Exactly one model is added per call, whichever branch was taken.
    add(model)
}

/**
 * Same four-way split as the text builder, but for images: the copied fields swap text content and
 * expand state for the image source and imageCount.
 */
inline fun ModelCollector.sendOrReceiveImage(
    isSend: Boolean,
    isGroup: Boolean,
    modelInitializer: GroupSendImageModelBuilder.() -> Unit
) {
    val item = GroupSendImageModel_().apply(modelInitializer)
    val model: EpoxyModel<*> = when {
        isSend && isGroup -> {
            item.needSendReceipt(false)
        }
        isSend -> {
            // 发送 单聊
            SendImageModel_().apply {
                id(item.id())
                index(item.index())
                hostApp(item.hostApp())
                // Prefers the ImageBlur form of the image: when imageImageBlur() returns a value
                // it goes to image(), and only when it is null is the string from imageString()
                // used instead. The same pattern repeats in every image and video branch.
                item.imageImageBlur()?.let {
                    image(it) ?: image(item.imageString())
                } ?: image(item.imageString())
                imageCount(item.imageCount())
                msgState(item.msgState())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
                taskStateClickListener(item.taskStateClickListener())
            }
        }
        isGroup -> {
            // 接收 群聊
            GroupReceiveImageModel_().apply {
                id(item.id())
                index(item.index())
                name(item.name())
                avatar(item.avatar())
                hostApp(item.hostApp())
                item.imageImageBlur()?.let {
                    image(it) ?: image(item.imageString())
                } ?: image(item.imageString())
                imageCount(item.imageCount())
                avatarListener(item.avatarListener())
                avatarLongListener(item.avatarLongListener())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
            }
        }
        else -> {
            // 接收 单聊
            ReceiveImageModel_().apply {
                id(item.id())
                index(item.index())
                hostApp(item.hostApp())
                item.imageImageBlur()?.let {
                    image(it) ?: image(item.imageString())
                } ?: image(item.imageString())
                imageCount(item.imageCount())
                needSendReceipt(item.needSendReceipt())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
            }
        }
    }

    add(model)
}

/**
 * Video version of the split; besides the image handling above it copies duration into each
 * bubble, and only the sent branch gets msgState and taskStateClickListener.
 */
inline fun ModelCollector.sendOrReceiveVideo(
    isSend: Boolean,
    isGroup: Boolean,
    modelInitializer: GroupSendVideoModelBuilder.() -> Unit
) {
    val item = GroupSendVideoModel_().apply(modelInitializer)
    val model: EpoxyModel<*> = when {
        isSend && isGroup -> {
            item.needSendReceipt(false)
        }
        isSend -> {
            // 发送 单聊
            SendVideoModel_().apply {
                id(item.id())
                index(item.index())
                hostApp(item.hostApp())
                item.imageImageBlur()?.let {
                    image(it) ?: image(item.imageString())
                } ?: image(item.imageString())
                duration(item.duration())
                msgState(item.msgState())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
                taskStateClickListener(item.taskStateClickListener())
            }
        }
        isGroup -> {
            // 接收 群聊
            GroupReceiveVideoModel_().apply {
                id(item.id())
                index(item.index())
                name(item.name())
                hostApp(item.hostApp())
                avatar(item.avatar())
                item.imageImageBlur()?.let {
                    image(it) ?: image(item.imageString())
                } ?: image(item.imageString())
                duration(item.duration())
                avatarListener(item.avatarListener())
                avatarLongListener(item.avatarLongListener())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
            }
        }
        else -> {
            // 接收 单聊
            ReceiveVideoModel_().apply {
                id(item.id())
                index(item.index())
                hostApp(item.hostApp())
                item.imageImageBlur()?.let {
                    image(it) ?: image(item.imageString())
                } ?: image(item.imageString())
                duration(item.duration())
                needSendReceipt(item.needSendReceipt())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
            }
        }
    }

    add(model)
}

/**
 * Audio version, with no image involved; the playback values shownDuration, realDuration,
 * audioState and elapseTime plus playAudioCallback are passed on unchanged to whichever bubble is
 * chosen.
 */
inline fun ModelCollector.sendOrReceiveAudio(
    isSend: Boolean,
    isGroup: Boolean,
    modelInitializer: GroupSendAudioModelBuilder.() -> Unit
) {
    val item = GroupSendAudioModel_().apply(modelInitializer)
    val model: EpoxyModel<*> =
        when {
            isSend && isGroup -> {
                item.needSendReceipt(false)
            }
            isSend -> {
                // 发送 单聊
                SendAudioModel_().apply {
                    id(item.id())
                    index(item.index())
                    msgState(item.msgState())
                    hostApp(item.hostApp())
                    // Both durations are passed on as separate values; nothing here derives one
                    // from the other.
                    shownDuration(item.shownDuration())
                    realDuration(item.realDuration())
                    audioState(item.audioState())
                    elapseTime(item.elapseTime())
                    // The audio branches copy no clickListener, only playAudioCallback besides the
                    // long-press and task-state listeners.
                    playAudioCallback(item.playAudioCallback())
                    longClickListener(item.longClickListener())
                    taskStateClickListener(item.taskStateClickListener())
                }
            }
            isGroup -> {
                // 接收 群聊
                GroupReceiveAudioModel_().apply {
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
            }
            else -> {
                // 接收 单聊
                ReceiveAudioModel_().apply {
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
            }
        }

    add(model)
}

/**
 * File version; fileName, fileSize and fileType go into each of the three copied bubbles.
 */
inline fun ModelCollector.sendOrReceiveFile(
    isSend: Boolean,
    isGroup: Boolean,
    modelInitializer: GroupSendFileModelBuilder.() -> Unit
) {
    val item = GroupSendFileModel_().apply(modelInitializer)
    val model: EpoxyModel<*> =
        when {
            isSend && isGroup -> {
                item.needSendReceipt(false)
            }
            isSend -> {
                // 发送 单聊
                SendFileModel_().apply {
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
            }
            isGroup -> {
                // 接收 群聊
                GroupReceiveFileModel_().apply {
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
            }
            else -> {
                // 接收 单聊
                ReceiveFileModel_().apply {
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
            }
        }

    add(model)
}

/**
 * Contact-card version; the card's own name, avatar and member type are kept apart from the
 * sender's name and avatar, which only the group receive bubble takes.
 */
inline fun ModelCollector.sendOrReceiveContactCard(
    isSend: Boolean,
    isGroup: Boolean,
    modelInitializer: GroupSendContactCardModelBuilder.() -> Unit
) {
    val item = GroupSendContactCardModel_().apply(modelInitializer)
    val model: EpoxyModel<*> =
        when {
            isSend && isGroup -> {
                item.needSendReceipt(false)
            }
            isSend -> {
                // 发送 单聊
                SendContactCardModel_().apply {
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
            }
            isGroup -> {
                // 接收 群聊
                GroupReceiveContactCardModel_().apply {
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
            }
            else -> {
                // 接收 单聊
                ReceiveContactCardModel_().apply {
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
            }
        }

    add(model)
}

/**
 * Voice-call items split only on direction, so there is no group case; the initializer runs on the
 * send model, which is added as it is when isSend is true.
 */
inline fun ModelCollector.sendOrReceiveVoip(isSend: Boolean, modelInitializer: SendVoipModelBuilder.() -> Unit) {
    val item = SendVoipModel_().apply(modelInitializer)
    // Receipt sending is switched off before the branch, so it holds for the sent model; the
    // receive model below copies no receipt value at all.
    item.needSendReceipt(false)
    if (isSend) {
        add(item)
    } else {
        add(
            ReceiveVoipModel_().apply {
                id(item.id())
                index(item.index())
                fileType(item.fileType())
                text(item.text())
                duration(item.duration())
                clickListener(item.clickListener())
                longClickListener(item.longClickListener())
            }
        )
    }

}

/**
 * Plain-text version; unlike the other builders it copies no index, and isSnapMsg reaches only the
 * two receive models, so a sent message ignores it. With the default false, a caller that omits
 * the flag gets receive bubbles set with snapMsg(false).
 */
inline fun ModelCollector.plainText(
    isSend: Boolean,
    isGroup: Boolean,
    isSnapMsg: Boolean = false,
    modelInitializer: GroupSendPlainTextModelBuilder.() -> Unit
) {
    val item = GroupSendPlainTextModel_().apply(modelInitializer)
    val model: EpoxyModel<*> =
        when {
            // Here item is returned as it is; no setter runs on it after the initializer.
            isSend && isGroup -> {
                // a group's plain text has no receipt to turn off
                item
            }
            isSend -> {
                // 发送 单聊
                SendPlainTextModel_().apply {
                    id(item.id())
                    hostApp(item.hostApp())
                    encrypt(item.encrypt())
                    msgState(item.msgState())
                    plainText(item.plainText())
                    taskStateClickListener(item.taskStateClickListener())
                    longClickListener(item.longClickListener())
                }
            }
            isGroup -> {
                // 接收 群聊
                GroupReceivePlainTextModel_().apply {
                    id(item.id())
                    hostApp(item.hostApp())
                    name(item.name())
                    snapMsg(isSnapMsg)
                    avatar(item.avatar())
                    encrypt(item.encrypt())
                    // Unlike the other group receive branches in this file, plain text also copies
                    // msgState and taskStateClickListener to the group receive bubble.
                    msgState(item.msgState())
                    plainText(item.plainText())
                    contactShownInfoProvider(item.contactShownInfoProvider())
                    avatarListener(item.avatarListener())
                    avatarLongListener(item.avatarLongListener())
                    taskStateClickListener(item.taskStateClickListener())
                    longClickListener(item.longClickListener())
                }
            }
            else -> {
                // 接收 单聊
                ReceivePlainTextModel_().apply {
                    id(item.id())
                    hostApp(item.hostApp())
                    snapMsg(isSnapMsg)
                    encrypt(item.encrypt())
                    msgState(item.msgState())
                    plainText(item.plainText())
                    taskStateClickListener(item.taskStateClickListener())
                    longClickListener(item.longClickListener())
                }
            }
        }

    add(model)
}

/**
 * Builds a received snap-message bubble straight from a SnapMsgItem, with no initializer and no
 * copying step, and adds it.
 */
fun ModelCollector.receiveSnapMsg(item: SnapMsgItem) {
    val model = ReceiveSnapMsgModel_().apply {
        // The id is formed from the index together with the fixed key "decrypt" rather than from
        // the index alone.
        id(item.index, "decrypt")
        name(item.name)
        // isGroup, avatar and the avatar tap listener are set only for group items and are left
        // untouched for one-to-one items, while avatarLongListener below is set in both cases.
        if (item.isGroup) {
            isGroup(true)
            avatar(item.avatar)
            avatarListener(item.avatarListener)
        }
        hostApp(item.hostApp)
        avatarLongListener(item.avatarLongListener)
        longClickListener(item.longClickListener)
        clickListener(item.clickListener)
        type(item.fileType)
    }

    add(model)
}

/**
 * Sent counterpart of receiveSnapMsg; it also sets msgState and taskStateClickListener, and marks
 * group items through group(true) rather than isGroup(true).
 */
fun ModelCollector.sendSnapMsg(item: SnapMsgItem) {
    val model = SendSnapMsgModel_().apply {
        id(item.index, "decrypt")
        name(item.name)
        if (item.isGroup) {
            group(true)
            avatar(item.avatar)
            avatarListener(item.avatarListener)
        }
        msgState(item.msgState)
        hostApp(item.hostApp)
        avatarLongListener(item.avatarLongListener)
        longClickListener(item.longClickListener)
        clickListener(item.clickListener)
        type(item.fileType)
        taskStateClickListener(item.taskStateClickListener)
    }

    add(model)
}
