/*
 * Filters PhoneSearchable items against space-separated keywords. Names are tried first, and
 * phones are tried only when the name pass leaves some keyword without a hit position. Each match
 * records its hit type, the hit text, the start positions and the lengths on the item. An item is
 * kept only if one of the two passes yields exactly one position per keyword. A null or empty
 * list, or empty keywords, returns an empty list.
 */
@file:JvmName("PhoneSearchableKt")

package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.utils.StringUtils

/**
 * 此方法能根据搜索到的关键词 搜索出 各类的联系人。
 */
fun <T : PhoneSearchable> List<T>?.searchByKey(keywords: String): List<T> {
    if (this.isNullOrEmpty() || keywords.isEmpty()) {
        return emptyList()
    }
    // Doubled spaces produce an empty key. The direct check finds an empty key at index 0, so it
    // counts as a hit.
    val keyArr = keywords.split(" ")
    val list = mutableListOf<T>()
    this.forEach {
        var isHit: Boolean
        it.resetHitInfo(keywords)
        //命中姓名
        keyArr.forEach { key ->
            if (it.hitPoint.isNeedMatch(HitType.HIT_NAME)) {
                val matchIndex = it.nameForSearch.indexOf(key, ignoreCase = true)
                if (matchIndex >= 0) {
                    it.hitPoint = HitType.HIT_NAME
                    it.hitInfo = it.nameForSearch
                    it.hitPosList.add(matchIndex)
                    it.hitLengthList.add(key.length)
                } else if (StringUtils.isChars(key)) {
                    it.searchByPinyinInfo(key, it.nameForSearch, it.nameSearchInfo, HitType.HIT_NAME)
                }
            }
        }
        // With the keywords "wang li", two positions are needed. If only "wang" matched, one
        // position is not enough and the phone pass runs.
        isHit = it.hitPosList.size == keyArr.size
        if (!isHit) {
            //命中号码
            it.resetHitInfo(keywords)
            keyArr.forEach { key ->
                if (it.hitPoint.isNeedMatch(HitType.HIT_PHONE)) {
                    val matchIndex = it.phoneForSearch.indexOf(key, ignoreCase = true)
                    if (matchIndex >= 0) {
                        it.hitPoint = HitType.HIT_PHONE
                        it.hitInfo = it.phoneForSearch
                        it.hitPosList.add(matchIndex)
                        it.hitLengthList.add(key.length)
                    } else if (StringUtils.isChars(key)) {
                        it.searchByPinyinInfo(key, it.phoneForSearch, it.phoneSearchInfo, HitType.HIT_PHONE)
                    }
                }
            }
            isHit = keyArr.size == it.hitPosList.size

        }
        if (isHit) {
            list.add(it)
        }
    }
    return list

}
