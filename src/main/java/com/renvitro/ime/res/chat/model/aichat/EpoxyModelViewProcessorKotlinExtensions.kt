/*
 * Adds an Epoxy DSL function for each chat model. Each one creates the generated model, runs the
 * caller's initializer on it, and then adds the model to the collector.
 */
package com.renvitro.ime.res.chat.model.aichat

import com.airbnb.epoxy.ModelCollector

/** [AIChatTypeItemModel] */
inline fun ModelCollector.aIChatTypeItem(modelInitializer: AIChatTypeItemModelBuilder.() -> Unit) {
  add(AIChatTypeItemModel_().apply { modelInitializer() })
}

/** [AiChatReceiveTextModel] */
inline fun ModelCollector.aiChatReceiveText(modelInitializer: AiChatReceiveTextModelBuilder.() -> Unit) {
  add(AiChatReceiveTextModel_().apply { modelInitializer() })
}

/** [AiChatSendTextModel] */
inline fun ModelCollector.aiChatSendText(modelInitializer: AiChatSendTextModelBuilder.() -> Unit) {
  add(AiChatSendTextModel_().apply { modelInitializer() })
}
