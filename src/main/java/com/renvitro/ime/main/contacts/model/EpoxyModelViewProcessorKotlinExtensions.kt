package com.renvitro.ime.main.contacts.model

import com.airbnb.epoxy.ModelCollector

/**
 * Builds a [ContactsEmptyItemModel_], configures it with [modelInitializer] and adds it to this
 * ModelCollector.
 */
fun ModelCollector.contactsEmptyItem(
  modelInitializer: ContactsEmptyItemModelBuilder.() -> Unit
) {
  val model = ContactsEmptyItemModel_()
  // Configure before add. Epoxy does not allow a model's attributes to change once it has been
  // added.
  modelInitializer(model)
  add(model)
}

/**
 * Builds a [ContactMentionHeaderItemModel_], configures it with [modelInitializer] and adds it to
 * this ModelCollector.
 */
fun ModelCollector.contactMentionHeaderItem(
  modelInitializer: ContactMentionHeaderItemModelBuilder.() -> Unit
) {
  val model = ContactMentionHeaderItemModel_()
  // Same order as above: set up the model first, then add it.
  modelInitializer(model)
  add(model)
}

/**
 * Builds a [ContactMentionItemModel_], configures it with [modelInitializer] and adds it to this
 * ModelCollector.
 */
fun ModelCollector.contactMentionItem(
  modelInitializer: ContactMentionItemModelBuilder.() -> Unit
) {
  val model = ContactMentionItemModel_()
  // Same order as above: set up the model first, then add it.
  modelInitializer(model)
  add(model)
}

/**
 * Builds a [ContactMentionCheckItemModel_], configures it with [modelInitializer] and adds it to
 * this ModelCollector.
 */
fun ModelCollector.contactMentionCheckItem(
  modelInitializer: ContactMentionCheckItemModelBuilder.() -> Unit
) {
  val model = ContactMentionCheckItemModel_()
  // Same order as above: set up the model first, then add it.
  modelInitializer(model)
  add(model)
}
