package com.renvitro.ime.main.search.model

import com.airbnb.epoxy.ModelCollector

/**
 * A [ModelCollector] Builder for creating a [SearchedChatRecordModel_]
 */
fun ModelCollector.searchedChatRecord(modelInitializer: SearchedChatRecordModelBuilder.() -> Unit) {
  // The initializer runs on the new model before it is added, so every property it sets is already
  // in place when the collector receives the model. The other builders below follow the same
  // order.
  add(SearchedChatRecordModel_().apply(modelInitializer))
}

/**
 * A [ModelCollector] Builder for creating a [SearchedContactModel_]
 */
fun ModelCollector.searchedContact(modelInitializer: SearchedContactModelBuilder.() -> Unit) {
  add(SearchedContactModel_().apply(modelInitializer))
}

/**
 * A [ModelCollector] Builder for creating a [SearchedGroupModel_]
 */
fun ModelCollector.searchedGroup(modelInitializer: SearchedGroupModelBuilder.() -> Unit) {
  add(SearchedGroupModel_().apply(modelInitializer))
}

/**
 * A [ModelCollector] Builder for creating a [SearchedPhoneContactModel_]
 */
fun ModelCollector.searchedPhoneContact(
    modelInitializer: SearchedPhoneContactModelBuilder.() -> Unit) {
  add(SearchedPhoneContactModel_().apply(modelInitializer))
}

/**
 * A [ModelCollector] Builder for creating a [SearchedVaultFileModel_]
 */
fun ModelCollector.searchedVaultFile(modelInitializer: SearchedVaultFileModelBuilder.() -> Unit) {
  add(SearchedVaultFileModel_().apply(modelInitializer))
}
