/*
 * Builder helpers that let Epoxy controllers add the four generated view models. Each creates a
 * fresh generated model, applies the caller's lambda to it, then adds it to the collector; being
 * inline, they allocate no lambda object.
 */
package com.renvitro.ime.contact.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.contactDetailItem(modelInitializer: ContactDetailItemModelBuilder.() -> Unit) {
  add(ContactDetailItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.newContactItem(modelInitializer: NewContactItemModelBuilder.() -> Unit) {
  add(NewContactItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.newOuterContactItem(modelInitializer: NewOuterContactItemModelBuilder.() -> Unit) {
  add(NewOuterContactItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.outerContactRelationItem(modelInitializer: OuterContactRelationItemModelBuilder.() -> Unit) {
  add(OuterContactRelationItemModel_().apply { modelInitializer() })
}
