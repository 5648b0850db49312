/*
 * Room entity defining vault_file_table with LocalVaultFile's columns plus ossPath, keyed by id,
 * with pid indexed for child lookups and parent moves.
 */
package com.renvitro.ime.data.vault.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "vault_file_table",
    indices = [
        Index("id"),
        Index("pid"),
    ],
)
data class VaultFileLocalEntity(
    @PrimaryKey
    val id: Long,
    val pid: Long,
    val name: String,
    val size: Long,
    val path: String?,
    val keyPath: String?,
    val fileCount: Int,
    val createTime: Long,
    val teamId: Long,
    val ossPath: String?,
)
