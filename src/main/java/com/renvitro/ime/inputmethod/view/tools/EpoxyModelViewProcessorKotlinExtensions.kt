/*
 * Gives Epoxy model collectors a builder-style call per tool view. Each function creates a fresh
 * generated model, applies the caller's lambda to set its properties, and adds it to the
 * collector.
 */
package com.renvitro.ime.inputmethod.view.tools

import com.airbnb.epoxy.ModelCollector

/**
 * The lambda runs before `add`, so the model is fully set up when the collector receives it.
 */
fun ModelCollector.aIChatTipsView(modelInitializer: AIChatTipsViewModelBuilder.() -> Unit)
    = add(AIChatTipsViewModel_().apply(modelInitializer))

fun ModelCollector.aIChatToolsView(modelInitializer: AIChatToolsViewModelBuilder.() -> Unit)
    = add(AIChatToolsViewModel_().apply(modelInitializer))

fun ModelCollector.encryptTipsView(modelInitializer: EncryptTipsViewModelBuilder.() -> Unit)
    = add(EncryptTipsViewModel_().apply(modelInitializer))

fun ModelCollector.encryptToolsView(modelInitializer: EncryptToolsViewModelBuilder.() -> Unit)
    = add(EncryptToolsViewModel_().apply(modelInitializer))

fun ModelCollector.simpleToolsView(modelInitializer: SimpleToolsViewModelBuilder.() -> Unit)
    = add(SimpleToolsViewModel_().apply(modelInitializer))
