/*
 * Adds Kotlin builder helpers that create an Epoxy model, run the caller's initializer on it and
 * add it to the collector, so each call adds exactly one model.
 */
@file:JvmName("EpoxyModelViewProcessorKotlinExtensionsKt")

package com.renvitro.ime.common.marvel.model

import com.airbnb.epoxy.ModelCollector

@Suppress("RemoveRedundantQualifierName")
fun ModelCollector.emptyItem(modelInitializer: EmptyItemModelBuilder.() -> Unit) {
    // The initializer runs before add, so the model is fully set when it is collected.
    add(EmptyItemModel_().apply { modelInitializer() })
}

@Suppress("RemoveRedundantQualifierName")
fun ModelCollector.innerEmptyItem(modelInitializer: InnerEmptyItemModelBuilder.() -> Unit) {
    add(InnerEmptyItemModel_().apply { modelInitializer() })
}

@Suppress("RemoveRedundantQualifierName")
fun ModelCollector.permissionItem(modelInitializer: PermissionItemModelBuilder.() -> Unit) {
    add(PermissionItemModel_().apply { modelInitializer() })
}

/**
 * The same as emptyItem, under the name that names the model.
 */
fun ModelCollector.emptyItemModel(modelInitializer: EmptyItemModelBuilder.() -> Unit) = emptyItem(modelInitializer)
