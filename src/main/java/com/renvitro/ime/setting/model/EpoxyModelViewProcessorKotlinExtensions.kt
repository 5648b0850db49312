/*
 * Adds a FeedBackClassifyModel_ to the collector after applying the given builder lambda to it.
 */
package com.renvitro.ime.setting.model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.feedBackClassify(modelInitializer: FeedBackClassifyModelBuilder.() -> Unit) {
    add(FeedBackClassifyModel_().apply(modelInitializer))
}
