/*
 * Filters groups by space-separated keywords in two stages. All keywords are first matched against
 * the group name at hit level 4, by case-insensitive substring or, for keywords
 * StringUtils.isChars accepts, by pinyin. If that leaves a different number of hit positions than
 * keywords, each member name is tried in turn at level 5 after resetHitInfo. The first member
 * matching every keyword keeps the group.
 */
@file:JvmName("GroupSearchableKt")

package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.utils.StringUtils

fun <T : GroupSearchable> List<T>?.searchByKey(keywords: String): List<T> {
    if (this.isNullOrEmpty() || keywords.isEmpty()) {
        return emptyList()
    }
    val keyWords = keywords.split(" ")
    return ArrayList<T>().apply {
        this@searchByKey.forEach { searchItem ->
            searchItem.resetHitInfo(keywords)
            keyWords.forEach { keyWord ->
                //4. 群组名称
                if (!searchItem.hitPoint.isNeedMatch(4)) {
                    return@forEach
                }
                val namePosIndex = searchItem.nameForSearch.indexOf(keyWord, 0, true)
                if (namePosIndex >= 0) {
                    searchItem.apply {
                        hitPoint = 4
                        hitInfo = searchItem.nameForSearch
                        hitPosList.add(namePosIndex)
                        hitLengthList.add(keyWord.length)
                    }
                    return@forEach
                }
                if (StringUtils.isChars(keyWord)) {
                    searchItem.searchByPinyinInfo(
                        keyWord, searchItem.nameForSearch,
                        searchItem.nameSearchInfo, 4
                    )
                }
            }
            // Runs only when the name stage did not yield one position per keyword; a group with
            // no members then fails.
            val matched = if (keyWords.size != searchItem.hitPosList.size) {
                run {
                    searchItem.membersForSearch.forEachIndexed { index, memberName ->
                        searchItem.resetHitInfo(keywords)
                        keyWords.forEach { keyWord ->
                            //5. 群成员
                            if (!searchItem.hitPoint.isNeedMatch(5)) {
                                return@forEach
                            }

                            val namePosIndex = memberName.indexOf(keyWord, 0, true)
                            if (namePosIndex >= 0) {
                                searchItem.apply {
                                    hitPoint = 5
                                    hitInfo = memberName
                                    hitPosList.add(namePosIndex)
                                    hitLengthList.add(keyWord.length)
                                }
                                return@forEach
                            }
                            if (StringUtils.isChars(keyWord)) {
                                searchItem.searchByPinyinInfo(
                                    keyWord, memberName,
                                    searchItem.membersSearchInfo[index], 5
                                )
                            }
                        }
                        if (keyWords.size == searchItem.hitPosList.size) {
                            // Leaves the member loop at the first fully matched member, so later
                            // members are not tried and the hit info stays on this one.
                            return@run true
                        }
                    }
                    // Reached only when no member matched every keyword.
                    false
                }
            } else {
                true
            }
            if (matched) {
                this.add(searchItem)
            }
        }
    }
}
