/*
 * Base for files searched by name, with optional pinyin data.
 */
package com.renvitro.ime.datasource.search

/**
 * 当前类名：VaultFileSearchable
 */
abstract class VaultFileSearchable : CommonSearchable() {
    open val nameForSearch = ""
    open var nameSearchInfo: PinyinSearchInfo? = null
}
