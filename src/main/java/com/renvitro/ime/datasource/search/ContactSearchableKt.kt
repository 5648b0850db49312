/*
 * Filters contacts to those where every space-separated keyword matches one field, trying remark,
 * then name, then department. Each pass resets the contact's hit state, and the search stops at
 * the first field whose recorded hit count equals the keyword count. The hit data is left on the
 * contact for the caller, and kept contacts stay in input order.
 */
package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.utils.StringUtils

fun <T : ContactSearchable> List<T>?.searchByKey(keywords: String): List<T> {
    if (isNullOrEmpty())
        return emptyList()

    if (keywords.isEmpty())
        return emptyList()

    // Splitting on a single space means doubled spaces give empty keywords, which indexOf finds at
    // position 0.
    val keywordList = keywords.split(" ")
    val result = mutableListOf<T>()
    var isAllKeyMatch = true
    forEach { contact ->

        contact.resetHitInfo(keywords)

        keywordList.forEach { k ->
            if (contact.hitPoint.isNeedMatch(1)) {
                var matchIndex = contact.remarkForSearch.indexOf(k, /*startIndex = */0, /*ignoreCase = */true)
                if (matchIndex >= 0) {
                    contact.hitPoint = 1
                    contact.hitInfo = contact.remarkForSearch
                    contact.hitPosList.add(matchIndex)
                    contact.hitLengthList.add(k.length)
                    return@forEach
                }

                // The pinyin fallback runs only for keys that StringUtils.isChars accepts; its
                // return value is ignored because the hit count check below decides.
                if (StringUtils.isChars(k)) {
                    contact.searchByPinyinInfo(k, contact.remarkForSearch, contact.remarkSearchInfo, 1)
                }
            }
        }

        // Example: keywords "zhang san" against name pinyin [zhang, san], with no remark hit,
        // record zero entries here. The name pass then records positions 0 and 1, two entries for
        // two keywords, so the contact is kept with hitPoint 2.
        isAllKeyMatch = keywordList.size == contact.hitPosList.size

        if (!isAllKeyMatch) {
            // The reset discards partial remark hits, so name hits are counted alone.
            contact.resetHitInfo(keywords)
            keywordList.forEach { k ->
                if (contact.hitPoint.isNeedMatch(2)) {
                    val index = contact.nameForSearch.indexOf(k, /*startIndex = */0, /*ignoreCase = */true)
                    if (index >= 0) {
                        contact.hitPoint = 2
                        contact.hitInfo = contact.nameForSearch
                        contact.hitPosList.add(index)
                        contact.hitLengthList.add(k.length)
                        return@forEach
                    }

                    if (StringUtils.isChars(k)) {
                        contact.searchByPinyinInfo(k, contact.nameForSearch, contact.nameSearchInfo, 2)
                    }
                }
            }

            isAllKeyMatch = keywordList.size == contact.hitPosList.size
        }

        if (!isAllKeyMatch) {
            // Department is the last field; if it also falls short, the contact is dropped with
            // its partial hits left in place.
            contact.resetHitInfo(keywords)

            keywordList.forEach { k ->
                if (contact.hitPoint.isNeedMatch(6)) {
                    //contact.department
                    val deptIndex = contact.departmentForSearch.indexOf(k, /*startIndex = */0, /*ignoreCase = */true)
                    if (deptIndex >= 0) {
                        contact.hitPoint = 6
                        contact.hitInfo = contact.departmentForSearch
                        contact.hitPosList.add(deptIndex)
                        contact.hitLengthList.add(k.length)
                        return@forEach
                    }

                    if (StringUtils.isChars(k)) {
                        contact.searchByPinyinInfo(k, contact.departmentForSearch, contact.departmentSearchInfo, 6)
                    }
                }
            }

            isAllKeyMatch = keywordList.size == contact.hitPosList.size
        }

        if (isAllKeyMatch) {
            result.add(contact)
        }
    }

    return result
}
