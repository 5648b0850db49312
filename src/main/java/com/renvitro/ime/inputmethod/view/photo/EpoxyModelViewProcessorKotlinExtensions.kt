/*
 * Adds a PhotoItemModel_, set up by the given builder block, to an Epoxy model collector.
 */
package com.renvitro.ime.inputmethod.view.photo

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.photoItem(modelInitializer: PhotoItemModelBuilder.() -> Unit) {
  add(PhotoItemModel_().apply(modelInitializer))
}
