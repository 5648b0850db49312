/*
 * Extension helpers for remote vault types: a merged directory listing, conversion to the local
 * entity, and a distinct key.
 */
@file:JvmName("VaultRemoteApiKt")

package com.renvitro.ime.data.vault.remote

import com.renvitro.ime.data.vault.local.LocalVaultFile

/**
 * A nonzero dirType replaces id, for example dirType 3 gives -3.
 */
val VaultFile.distinctId: Long
    get() = if (dirType == 0) id else -dirType.toLong()

val VaultStorage.allFiles: List<VaultFile>
    get() = (subDirs ?: emptyList()) + (subFiles ?: emptyList())

fun VaultFile.toLocalEntity(teamId: Long) = LocalVaultFile(
    id,
    pid,
    name,
    size,
    null,
    url,
    fileCount,
    createTime,
    teamId
)
