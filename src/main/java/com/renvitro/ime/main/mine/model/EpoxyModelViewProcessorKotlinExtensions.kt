/*
 * Kotlin builder helpers for Epoxy model collectors. Each one creates a new model instance, runs
 * the caller's lambda on it to set its props, then adds the configured model to the collector, so
 * all props must be set inside the lambda.
 */
package com.renvitro.ime.main.mine.model

// @formatter:off
inline fun com.airbnb.epoxy.ModelCollector.inviteRecordItem(modelInitializer: InviteRecordItemModelBuilder.() -> Unit) {
    add(com.renvitro.ime.main.mine.model.InviteRecordItemModel_().apply { modelInitializer() })
}

inline fun com.airbnb.epoxy.ModelCollector.mineEditionItem(modelInitializer: MineEditionItemModelBuilder.() -> Unit) {
    add(com.renvitro.ime.main.mine.model.MineEditionItemModel_().apply { modelInitializer() })
}

inline fun com.airbnb.epoxy.ModelCollector.mineUserInfoItem(modelInitializer: MineUserInfoItemModelBuilder.() -> Unit) {
    add(com.renvitro.ime.main.mine.model.MineUserInfoItemModel_().apply { modelInitializer() })
}
// @formatter:on
