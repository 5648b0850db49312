/*
 * Adds an AIChatEngineItemModel_, set up by the given lambda, to the collector.
 */
package com.renvitro.ime.inputmethod.view.ai

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.aIChatEngineItem(modelInitializer: AIChatEngineItemModelBuilder.() -> Unit) {
    add(AIChatEngineItemModel_().also(modelInitializer))
}
