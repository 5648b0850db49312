/*
 * Filters group members by space-separated keywords against their shown name. Each keyword is
 * tried as a case-insensitive substring, or through searchByPinyinInfo at hit level 2 when
 * StringUtils.isChars accepts it, and an item stays only if hitPosList ends with one entry per
 * keyword.
 */
@file:JvmName("GroupMemberSearchableKt")

package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.utils.StringUtils

fun <T : GroupMemberSearchable> List<T>?.searchByKey(keywords: String): List<T> {
    if (this.isNullOrEmpty() || keywords.isEmpty()) {
        return emptyList()
    }
    // Splitting on single spaces means two spaces give an empty keyword, which indexOf finds at
    // position 0.
    val keyWords = keywords.split(" ")
    return ArrayList<T>().apply {
        this@searchByKey.forEach { searchItem ->
            searchItem.resetHitInfo(keywords)
            keyWords.forEach { keyWord ->
                //显示名称
                if (!searchItem.hitPoint.isNeedMatch(2)) {
                    return@forEach
                }
                val namePosIndex = searchItem.shownNameForSearch.indexOf(keyWord, 0, true)
                if (namePosIndex >= 0) {
                    searchItem.apply {
                        hitPoint = 2
                        hitInfo = shownNameForSearch
                        hitPosList.add(namePosIndex)
                        hitLengthList.add(keyWord.length)
                    }
                    return@forEach
                }
                if (StringUtils.isChars(keyWord)) {
                    searchItem.searchByPinyinInfo(
                        keyWord, searchItem.shownNameForSearch,
                        searchItem.shownNameSearchInfo, 2
                    )
                }

            }
            // Example: "zh san" gives two keywords, so two recorded positions are needed.
            if (keyWords.size == searchItem.hitPosList.size) {
                this.add(searchItem)
            }
        }
    }
}
