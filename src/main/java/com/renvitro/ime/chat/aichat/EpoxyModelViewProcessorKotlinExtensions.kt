/*
 * Each helper creates an Epoxy model, applies the caller's builder block to it, then adds it to
 * the collector.
 */
package com.renvitro.ime.chat.aichat

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.aIChatActionItem(modelInitializer: AIChatActionItemModelBuilder.() -> Unit) {
    add(AIChatActionItemModel_().apply { modelInitializer() })
}

fun ModelCollector.aIChatEngineItem(modelInitializer: AIChatEngineItemModelBuilder.() -> Unit) {
    add(AIChatEngineItemModel_().apply { modelInitializer() })
}
