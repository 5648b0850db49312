/*
 * Filters VaultFileSearchable items by space-separated keywords against the file name only, with a
 * pinyin fallback, and tags each match as HIT_FILE. The JvmName keeps this JVM class apart from
 * PhoneSearchableKt, whose searchByKey has the same name.
 */
@file:JvmName("VaultFileSearchableKt")

package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.utils.StringUtils

/**
 * 当前类名：VaultFileSearchableKt
 */
fun <T : VaultFileSearchable> List<T>?.searchByKey(keywords: String): List<T> {
    if (this.isNullOrEmpty() || keywords.isEmpty()) {
        return emptyList()
    }
    val keyArr = keywords.split(" ")
    val list = mutableListOf<T>()
    this.forEach {
        it.resetHitInfo(keywords)
        //命中姓名
        keyArr.forEach { key ->
            if (it.hitPoint.isNeedMatch(HitType.HIT_FILE)) {
                val matchIndex = it.nameForSearch.indexOf(key, ignoreCase = true)
                if (matchIndex >= 0) {
                    it.hitPoint = HitType.HIT_FILE
                    it.hitInfo = it.nameForSearch
                    it.hitPosList.add(matchIndex)
                    it.hitLengthList.add(key.length)
                } else if (StringUtils.isChars(key)) {
                    it.searchByPinyinInfo(key, it.nameForSearch, it.nameSearchInfo, HitType.HIT_FILE)
                }
            }
        }
        // For "report q1" on "Report_Q1.pdf", the case-insensitive indexOf gives 0 and 7. That is
        // two positions for two keys, so the file is kept.
        if (keyArr.size == it.hitPosList.size) {
            list.add(it)
        }
    }
    return list
}
