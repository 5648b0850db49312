/*
 * Adds one Epoxy model to a ModelCollector per call, through inline extension functions, one per
 * message model kind, so a model list can be written as nested calls such as sendText { ... }.
 * Each function creates a fresh instance of the matching underscore-suffixed model class. It then
 * runs the caller's lambda with that instance as receiver, typed as its builder interface, and
 * only afterwards passes it to add. All of them keep this three-step order and differ only in the
 * model and builder types.
 */
package com.renvitro.ime.res.chat.model

import com.airbnb.epoxy.ModelCollector

/**
 * Java's SuppressWarnings names the inspection about the explicit public modifier, which is kept
 * on every function here.
 */
@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.contactableLastChatRecord(modelInitializer: ContactableLastChatRecordModelBuilder.() -> Unit) {
  // A new model is built on each call, so calling contactableLastChatRecord twice adds two
  // separate models.
  val builder = ContactableLastChatRecordModel_()
  // The lambda sees the model only through ContactableLastChatRecordModelBuilder, so it can reach
  // only that interface's members; an empty lambda still adds a model with its initial values.
  builder.modelInitializer()
  // Runs after configuration, so the collector receives the finished model; if the lambda throws,
  // this line is never reached and nothing is added.
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceiveAudio(modelInitializer: GroupReceiveAudioModelBuilder.() -> Unit) {
  // Same create, configure, add sequence as contactableLastChatRecord, here for
  // GroupReceiveAudioModel_.
  val builder = GroupReceiveAudioModel_()
  builder.modelInitializer()
  // The function is inline and the lambda is not crossinline, so a bare return inside the
  // initializer leaves the calling function and skips this add.
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceiveContactCard(modelInitializer: GroupReceiveContactCardModelBuilder.() -> Unit) {
  val builder = GroupReceiveContactCardModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceiveFile(modelInitializer: GroupReceiveFileModelBuilder.() -> Unit) {
  val builder = GroupReceiveFileModel_()
  builder.modelInitializer()
  // The body is copied into each call site, so no lambda object is allocated for the initializer.
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceiveImage(modelInitializer: GroupReceiveImageModelBuilder.() -> Unit) {
  val builder = GroupReceiveImageModel_()
  builder.modelInitializer()
  // Models reach the collector in the same order as the calls to these functions.
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceivePlainText(modelInitializer: GroupReceivePlainTextModelBuilder.() -> Unit) {
  val builder = GroupReceivePlainTextModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceiveText(modelInitializer: GroupReceiveTextModelBuilder.() -> Unit) {
  val builder = GroupReceiveTextModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupReceiveVideo(modelInitializer: GroupReceiveVideoModelBuilder.() -> Unit) {
  val builder = GroupReceiveVideoModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendAudio(modelInitializer: GroupSendAudioModelBuilder.() -> Unit) {
  // The group send functions mirror the group receive ones above, with one function per content
  // kind.
  val builder = GroupSendAudioModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendContactCard(modelInitializer: GroupSendContactCardModelBuilder.() -> Unit) {
  val builder = GroupSendContactCardModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendFile(modelInitializer: GroupSendFileModelBuilder.() -> Unit) {
  val builder = GroupSendFileModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendImage(modelInitializer: GroupSendImageModelBuilder.() -> Unit) {
  val builder = GroupSendImageModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendPlainText(modelInitializer: GroupSendPlainTextModelBuilder.() -> Unit) {
  val builder = GroupSendPlainTextModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendText(modelInitializer: GroupSendTextModelBuilder.() -> Unit) {
  val builder = GroupSendTextModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.groupSendVideo(modelInitializer: GroupSendVideoModelBuilder.() -> Unit) {
  val builder = GroupSendVideoModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveAudio(modelInitializer: ReceiveAudioModelBuilder.() -> Unit) {
  val builder = ReceiveAudioModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveContactCard(modelInitializer: ReceiveContactCardModelBuilder.() -> Unit) {
  val builder = ReceiveContactCardModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveFile(modelInitializer: ReceiveFileModelBuilder.() -> Unit) {
  val builder = ReceiveFileModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveImage(modelInitializer: ReceiveImageModelBuilder.() -> Unit) {
  val builder = ReceiveImageModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receivePlainText(modelInitializer: ReceivePlainTextModelBuilder.() -> Unit) {
  val builder = ReceivePlainTextModel_()
  builder.modelInitializer()
  add(builder)
}

/**
 * receiveSnapMsg and sendSnapMsg have no group counterpart in this set.
 */
@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveSnapMsg(modelInitializer: ReceiveSnapMsgModelBuilder.() -> Unit) {
  val builder = ReceiveSnapMsgModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveText(modelInitializer: ReceiveTextModelBuilder.() -> Unit) {
  val builder = ReceiveTextModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveVideo(modelInitializer: ReceiveVideoModelBuilder.() -> Unit) {
  val builder = ReceiveVideoModel_()
  builder.modelInitializer()
  add(builder)
}

/**
 * receiveVoip and sendVoip also have no group form here.
 */
@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.receiveVoip(modelInitializer: ReceiveVoipModelBuilder.() -> Unit) {
  val builder = ReceiveVoipModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendAudio(modelInitializer: SendAudioModelBuilder.() -> Unit) {
  val builder = SendAudioModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendContactCard(modelInitializer: SendContactCardModelBuilder.() -> Unit) {
  val builder = SendContactCardModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendFile(modelInitializer: SendFileModelBuilder.() -> Unit) {
  val builder = SendFileModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendImage(modelInitializer: SendImageModelBuilder.() -> Unit) {
  val builder = SendImageModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendPlainText(modelInitializer: SendPlainTextModelBuilder.() -> Unit) {
  val builder = SendPlainTextModel_()
  builder.modelInitializer()
  add(builder)
}

/**
 * Like receiveSnapMsg, this builds its model fresh on each call and adds it only after the
 * initializer has run.
 */
@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendSnapMsg(modelInitializer: SendSnapMsgModelBuilder.() -> Unit) {
  val builder = SendSnapMsgModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendText(modelInitializer: SendTextModelBuilder.() -> Unit) {
  val builder = SendTextModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendVideo(modelInitializer: SendVideoModelBuilder.() -> Unit) {
  val builder = SendVideoModel_()
  builder.modelInitializer()
  add(builder)
}

@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.sendVoip(modelInitializer: SendVoipModelBuilder.() -> Unit) {
  val builder = SendVoipModel_()
  builder.modelInitializer()
  add(builder)
}

/**
 * systemMessageItem is the only function here without a send or receive prefix; it builds
 * SystemMessageItemModel_ in the same way.
 */
@SuppressWarnings("RedundantVisibilityModifier")
public inline fun ModelCollector.systemMessageItem(modelInitializer: SystemMessageItemModelBuilder.() -> Unit) {
  val builder = SystemMessageItemModel_()
  builder.modelInitializer()
  // As in every function above, an early return or exception in the initializer prevents this add.
  add(builder)
}
