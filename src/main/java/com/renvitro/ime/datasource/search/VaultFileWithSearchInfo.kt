/*
 * Orders vault files for search results by a combined hit key, hitPoint times 100 plus
 * hitDetailPoint, in ascending order, and breaks ties by putting the newest creation time first.
 */
package com.renvitro.ime.datasource.search

import com.renvitro.ime.data.vault.remote.VaultFile

data class VaultFileWithSearchInfo(
    val file: VaultFile,
    override var nameSearchInfo: PinyinSearchInfo?
) : VaultFileSearchable(), Comparable<VaultFileWithSearchInfo> {
    override val nameForSearch: String
        get() = file.name

    private val hitSortKey: Int
        get() = hitPoint * 100 + hitDetailPoint

    override fun compareTo(other: VaultFileWithSearchInfo): Int {
        // For example, keys 205 and 310 give -105, so the first file sorts ahead of the second.
        val v = hitSortKey - other.hitSortKey
        if (v != 0) {
            return v
        }
        // desc
        return -file.createTime.compareTo(other.file.createTime)
    }
}
