/*
 * Extensions on an Epoxy model collector that each build a fresh folder, grid or list vault item
 * model, apply the caller's configuration lambda to it, and add it to the collector.
 */
package com.renvitro.ime.vault.model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.vaultFolderItem(modelInitializer: VaultFolderItemModelBuilder.() -> Unit) {
    add(VaultFolderItemModel_().apply { modelInitializer() })
}

fun ModelCollector.vaultGridItem(modelInitializer: VaultGridItemModelBuilder.() -> Unit) {
    add(VaultGridItemModel_().apply { modelInitializer() })
}

fun ModelCollector.vaultListItem(modelInitializer: VaultListItemModelBuilder.() -> Unit) {
    add(VaultListItemModel_().apply { modelInitializer() })
}
