package com.renvitro.ime.data.vault.local

import com.renvitro.ime.data.vault.remote.VaultFile

/**
 * A null keyPath becomes an empty url; path and teamId are not carried over.
 */
fun LocalVaultFile.uniform(): VaultFile = VaultFile(
    name = name,
    id = id,
    pid = pid,
    size = size,
    createTime = createTime,
    storeType = storeType,
    url = keyPath ?: "",
    fileCount = fileCount,
)
