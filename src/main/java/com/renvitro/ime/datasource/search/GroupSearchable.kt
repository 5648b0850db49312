/*
 * Base for group search items: a group name plus member names whose pinyin info sits at matching
 * indexes.
 */
package com.renvitro.ime.datasource.search

abstract class GroupSearchable : CommonSearchable() {
    open val nameForSearch: String = ""
    open var nameSearchInfo: PinyinSearchInfo? = null
    open val membersForSearch: List<String> = emptyList()
    open var membersSearchInfo: List<PinyinSearchInfo?> = emptyList()
}
