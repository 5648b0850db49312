/*
 * Epoxy DSL helper that creates a ChatRecordBkgItem model, applies the initializer and adds it.
 */
package com.renvitro.ime.chat.one

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.chatRecordBkgItem(crossinline modelInitializer: ChatRecordBkgItemModelBuilder.() -> Unit) {
    add(ChatRecordBkgItemModel_().apply(modelInitializer))
}
