/*
 * Adds a RecentContactModel model, configured by the given builder block, to an Epoxy collector.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.recentContactModel(modelInitializer: RecentContactModelModelBuilder.() -> Unit) {
    add(RecentContactModelModel_().apply(modelInitializer))
}
