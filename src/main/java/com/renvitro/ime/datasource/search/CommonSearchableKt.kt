/*
 * Extension functions that record where a keyword hit a searchable item's text, by full-pinyin or
 * initial-letter matching, plus a state reset and a field-type check used by multi-keyword search.
 * Full-pinyin matching runs first and records syllable positions. It falls back to initials only
 * when no occurrence starts on a syllable boundary.
 */
package com.renvitro.ime.datasource.search

fun <T : CommonSearchable> T.searchByPinyinInfo(key: String, content: String, contentPinyinInfo: PinyinSearchInfo?, hitType: Int) =
    if (contentPinyinInfo == null) {
        false
    } else {
        if (searchByAllPinyin(key, content, contentPinyinInfo, hitType)) {
            true
        } else {
            // Initials fallback: records the character index in headPinyin and the key length,
            // with hitDetailPoint 3.
            val matchIndex = contentPinyinInfo.headPinyin.indexOf(key, /*startIndex = */0, /*ignoreCase = */true)
            if (matchIndex >= 0) {
                this.hitPoint = hitType
                this.hitDetailPoint = 3
                this.hitInfo = content
                this.hitPosList.add(matchIndex)
                this.hitLengthList.add(key.length)
                true
            } else {
                false
            }
        }
    }

private fun <T : CommonSearchable> T.searchByAllPinyin(key: String, content: String, contentPinyinInfo: PinyinSearchInfo, hitType: Int): Boolean {
    var matchIndex = contentPinyinInfo.allPinyin.indexOf(key, /*startIndex = */0, /*ignoreCase = */true)

    // Each later occurrence is retried, since only one that starts on a syllable boundary counts;
    // hitPoint and hitDetailPoint are set before that check.
    while (matchIndex >= 0) {
        this.hitPoint = hitType
        this.hitDetailPoint = 2
        if (updateHitInfoByAllPinyin(key, matchIndex, content, contentPinyinInfo))
            return true
        matchIndex = contentPinyinInfo.allPinyin.indexOf(key, /*startIndex = */matchIndex + 1, /*ignoreCase = */true)
    }
    return false
}

private fun <T : CommonSearchable> T.updateHitInfoByAllPinyin(
    key: String,
    hitIndex: Int,
    content: String,
    pinyinSearchInfo: PinyinSearchInfo
): Boolean {
    val size = pinyinSearchInfo.allPinyinList.size

    var sum = 0
    var sumLength = 0
    for (count in 0 until size) {
        // A hit is accepted only when its offset equals the summed lengths of earlier syllables;
        // e.g. list [zhang, san] and key "zhangs" at offset 0 spans 5 then 8 characters, recording
        // position 0 and length 2 syllables.
        if (hitIndex == sum) {
            // count how many pinyin syllables the key spans from the hit position
            var lengthCount = 0
            var i = count
            do {
                sumLength += pinyinSearchInfo.allPinyinList[i].length
                lengthCount += 1
                i++
            } while (key.length > sumLength)

            this.hitInfo = content
            this.hitPosList.add(count)
            this.hitLengthList.add(lengthCount)
            return true
        }
        sum += pinyinSearchInfo.allPinyinList[count].length
    }
    return false
}

/**
 * 重置hitInfo
 */
fun <T : CommonSearchable> T.resetHitInfo(keywords: String) {
    // Must run before an item is reused for a new search, because the hit lists otherwise keep
    // accumulating.
    this.rawKeywords = keywords
    this.hitPoint = 0
    this.hitDetailPoint = 1
    this.hitInfo = null
    hitPosList.clear()
    hitLengthList.clear()
}

/**
 * True when nothing has hit yet (0) or the recorded hit is of the given type.
 */
fun Int.isNeedMatch(type: Int): Boolean = this == 0 || this == type
