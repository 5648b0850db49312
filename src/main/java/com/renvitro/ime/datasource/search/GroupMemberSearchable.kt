/*
 * Base for group-member search items: a shown name and its pinyin info.
 */
package com.renvitro.ime.datasource.search

abstract class GroupMemberSearchable : CommonSearchable() {
    open val shownNameForSearch: String = ""
    open var shownNameSearchInfo: PinyinSearchInfo? = null
}
