package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.data.contact.entity.Contact

data class GroupMemberWithSearchInfo(
    val contact: Contact,
    val initialChar: String,
    override var shownNameSearchInfo: PinyinSearchInfo? = null) : GroupMemberSearchable(), Comparable<GroupMemberWithSearchInfo> {

    private val contactSortKey = ((if (initialChar == "#") "\uFFFF" else initialChar) + contact.remark.orEmpty() + contact.name + contact.phone.orEmpty())

    override val shownNameForSearch: String
        get() = contact.shownName

    /**
     * Members order only by the sort key, with no hit ranking.
     */
    override fun compareTo(other: GroupMemberWithSearchInfo): Int {
        return contactSortKey.compareTo(other.contactSortKey)
    }

}
