/*
 * Kotlin builder helpers for Epoxy's ModelCollector. Each of the eight functions creates a fresh
 * model, runs the caller's block on it and then adds it, so a controller can write audioContent {
 * ... } while building its models.
 */
package com.renvitro.ime.inputmethod.view.popup

import com.airbnb.epoxy.ModelCollector

public fun ModelCollector.audioContent(modelInitializer: AudioContentModelBuilder.() -> Unit) {
  val model_ = AudioContentModel_()
  // The block runs before add, so the model is fully set up when the collector receives it.
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.contactCardContent(modelInitializer: ContactCardContentModelBuilder.()
    -> Unit) {
  val model_ = ContactCardContentModel_()
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.decryptContact(modelInitializer: DecryptContactModelBuilder.() -> Unit) {
  val model_ = DecryptContactModel_()
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.decryptPopupSnapMsg(modelInitializer: DecryptPopupSnapMsgModelBuilder.()
    -> Unit) {
  val model_ = DecryptPopupSnapMsgModel_()
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.fileContent(modelInitializer: FileContentModelBuilder.() -> Unit) {
  val model_ = FileContentModel_()
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.imageContent(modelInitializer: ImageContentModelBuilder.() -> Unit) {
  val model_ = ImageContentModel_()
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.unknownMsg(modelInitializer: UnknownMsgModelBuilder.() -> Unit) {
  val model_ = UnknownMsgModel_()
  model_.apply(modelInitializer)
  add(model_)
}

public fun ModelCollector.videoContent(modelInitializer: VideoContentModelBuilder.() -> Unit) {
  val model_ = VideoContentModel_()
  model_.apply(modelInitializer)
  add(model_)
}
