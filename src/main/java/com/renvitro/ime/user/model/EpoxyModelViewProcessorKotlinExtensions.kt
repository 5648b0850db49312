/*
 * Kotlin builder helpers for the Epoxy list: each one creates a fresh model, lets the caller
 * configure it through its builder interface, and adds it to the collector.
 */
package com.renvitro.ime.user.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.areaPickerItem(modelInitializer: AreaPickerItemModelBuilder.() -> Unit) {
  add(AreaPickerItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.serverAddressItem(modelInitializer: ServerAddressItemModelBuilder.() -> Unit) {
  add(ServerAddressItemModel_().apply(modelInitializer))
}
