/*
 * Searches local vault files by keyword, building each file's search info from its name on the
 * first search and reusing that list afterwards.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.datasource.search.VaultFileWithSearchInfo
import com.renvitro.ime.datasource.search.searchByKey

class SortedSearchableVaultFileUseCase(
    private val vaultRepo: VaultRepo,
) {

    /**
     * An empty list counts as not loaded, so an empty repository result is fetched again on each
     * search.
     */
    private var localVaultFiles: List<VaultFileWithSearchInfo> = emptyList()

    suspend fun searchByKey(keywords: String): List<VaultFileWithSearchInfo> {
        // Empty keywords return nothing without reading the repository.
        if (keywords.isEmpty()) return emptyList()
        if (localVaultFiles.isNotEmpty()) return localVaultFiles.searchByKey(keywords)
        val vaultFiles = vaultRepo.getAllLocalVaultFilesWithDirs()
        localVaultFiles = vaultFiles.map { VaultFileWithSearchInfo(it, ContactsHelper.generateSearchInfo(it.name)) }
        return localVaultFiles.searchByKey(keywords)
    }

}
