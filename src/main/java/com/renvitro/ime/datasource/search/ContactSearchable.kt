/*
 * Base for contacts searchable by remark, name, department and outer team, each with optional
 * precomputed pinyin; a null pinyin info makes the pinyin match report no hit.
 */
package com.renvitro.ime.datasource.search

abstract class ContactSearchable : CommonSearchable() {

    open val nameForSearch: String = ""
    open val remarkForSearch: String = ""
    open val departmentForSearch: String = ""
    open val outerContactTeamForSearch: String = ""

    open var nameSearchInfo: PinyinSearchInfo? = null
    open var remarkSearchInfo: PinyinSearchInfo? = null
    open var departmentSearchInfo: PinyinSearchInfo? = null
    open var outerContactTeamSearchInfo: PinyinSearchInfo? = null
}
