/*
 * Pairs a PhoneContact with pinyin data for its name and phone, so the searchByKey extension can
 * match it. The comparison puts better hits first and falls back to the contact's own ordering.
 */
package com.renvitro.ime.datasource.search

import com.renvitro.ime.datasource.repository.domin.PhoneContact

/**
 * 想要快速搜索联系人，需要为每个字的拼音创建拼音列表。
 * 此对象作为一个包装类，包含仅用于搜索目的数据。
 * 当前类名：PhoneContactWithSearchInfo
 */
data class PhoneContactWithSearchInfo(
        val contact: PhoneContact,
        override var nameSearchInfo: PinyinSearchInfo?,
        override var phoneSearchInfo: PinyinSearchInfo?
) : PhoneSearchable(), Comparable<PhoneContactWithSearchInfo> {

    override val nameForSearch: String
        get() = contact.name

    override val phoneForSearch: String
        get() = contact.phone

    /**
     * 排序Key：命中点 * 100 + 命中细节
     */
    private fun getHitSortKey(): Int = hitPoint * 100 + hitDetailPoint

    /**
     * A name hit with detail 2 gives a key of 202 and a phone hit with detail 1 gives 301. The
     * difference is negative, so the name hit sorts first.
     */
    override fun compareTo(other: PhoneContactWithSearchInfo): Int {
        val diff = (getHitSortKey() - other.getHitSortKey())
        if (diff != 0) {
            return diff
        }
        return contact.compareTo(other.contact)
    }


}
