package com.renvitro.ime.res.group.model

import com.airbnb.epoxy.ModelCollector

/**
 * Adds one MyGroupItemModel_ to the collector, configured by the builder block.
 */
inline fun ModelCollector.myGroupItem(modelInitializer: MyGroupItemModelBuilder.() -> Unit) {
    add(
        MyGroupItemModel_().apply(modelInitializer)
    )
}

/**
 * The same, under the name that names the model.
 */
inline fun ModelCollector.myGroupItemModel(modelInitializer: MyGroupItemModelBuilder.() -> Unit) = myGroupItem(modelInitializer)
