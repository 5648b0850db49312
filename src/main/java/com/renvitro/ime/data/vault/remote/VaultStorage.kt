/*
 * Models one storage entry decoded from JSON, with optional child directory and file lists.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultStorage(
    val id: Long = -1,
    val name: String,
    val totalSize: Long,
    val usedSize: Long,
    val availableSize: Long,
    val createTime: Long = 0,
    val pid: Long = 0,
    val subDirs: List<VaultFile>? = null,
    val subFiles: List<VaultFile>? = null,
) {
    /**
     * Directories are visited before files; a null list is skipped.
     */
    fun forEachFile(action: (VaultFile) -> Unit) {
        subDirs?.forEach(action)
        subFiles?.forEach(action)
    }
}
