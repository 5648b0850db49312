/*
 * Base for items searched by name and phone text, each with optional pinyin data.
 */
package com.renvitro.ime.datasource.search

abstract class PhoneSearchable : CommonSearchable() {

    open val nameForSearch = ""
    open val phoneForSearch = ""

    open var nameSearchInfo: PinyinSearchInfo? = null

    open var phoneSearchInfo: PinyinSearchInfo? = null
}
