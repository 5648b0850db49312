/*
 * Vault row model whose directory, local and storeType flags are derived from path and keyPath.
 */
package com.renvitro.ime.data.vault.local

data class LocalVaultFile(
    val id: Long,
    val pid: Long,
    val name: String,
    val size: Long,
    val path: String?,
    val keyPath: String?,
    val fileCount: Int,
    val createTime: Long,
    val teamId: Long
) {
    val isDirectory
        get() = path.isNullOrEmpty()
    /**
     * True when path is set or keyPath is null, and storeType then yields 10.
     */
    val isLocalVault
        get() = path != null || keyPath == null

    val storeType: Int
        get() = if (isLocalVault) 10 else 0
}
