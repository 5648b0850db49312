package com.renvitro.ime.inputmethod.view.file.model

import com.airbnb.epoxy.ModelCollector

/**
 * Adds a [FileDirectoryModel_] configured by [modelInitializer] to this collector.
 *
 * @see FileDirectory
 */
fun ModelCollector.fileDirectory(modelInitializer: FileDirectoryModelBuilder.() -> Unit) {
    // All configuration runs inside apply before add; Epoxy does not allow a model to change after
    // it has been added.
    add(FileDirectoryModel_().apply(modelInitializer))
}

/**
 * Adds a [CheckableFileModel_] configured by [modelInitializer] to this collector.
 *
 * @see CheckableFile
 */
fun ModelCollector.checkableFile(modelInitializer: CheckableFileModelBuilder.() -> Unit) {
    add(CheckableFileModel_().apply(modelInitializer))
}
/**
 * Adds a [VaultDirOrFileModel_] configured by [modelInitializer] to this collector.
 *
 * @see VaultDirOrFile
 */
fun ModelCollector.vaultDirOrFile(modelInitializer: VaultDirOrFileModelBuilder.() -> Unit) {
    add(VaultDirOrFileModel_().apply(modelInitializer))
}
