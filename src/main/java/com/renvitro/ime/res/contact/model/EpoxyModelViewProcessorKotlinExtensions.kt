/*
 * Each extension creates a fresh model object, runs the caller's builder block on it with the
 * model as receiver, and then adds it to the receiving ModelCollector. A list is therefore built
 * by calling these functions inside a collector scope. The block always runs before the add, so
 * the model is fully configured when it is collected.
 */
package com.renvitro.ime.res.contact.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.checkContactItem(modelInitializer: CheckContactItemModelBuilder.() -> Unit) {
  add(CheckContactItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.checkGroupMemberItem(modelInitializer: CheckGroupMemberItemModelBuilder.() -> Unit) {
  add(CheckGroupMemberItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.contactItem(modelInitializer: ContactItemModelBuilder.() -> Unit) {
  add(ContactItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.groupMemberItem(modelInitializer: GroupMemberItemModelBuilder.() -> Unit) {
  add(GroupMemberItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.localContactItem(modelInitializer: LocalContactItemModelBuilder.() -> Unit) {
  add(LocalContactItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.outerContactItem(modelInitializer: OuterContactItemModelBuilder.() -> Unit) {
  add(OuterContactItemModel_().apply { modelInitializer() })
}
