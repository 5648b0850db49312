/*
 * Wraps a Contact with the text it is searched by and a sort order: name and remark are
 * searchable, department only for inner contacts and team only for outer ones. Sorting goes by hit
 * rank, then newest activeTime, then contactSortKey.
 */
package com.renvitro.ime.datasource.search

import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.data.contact.entity.Contact

data class ContactWithSearchInfo(
    val contact: Contact,
    val initialChar: String,
    val groupId: String,
    override var nameSearchInfo: PinyinSearchInfo? = null,
    override var remarkSearchInfo: PinyinSearchInfo? = null
) : ContactSearchable(), Comparable<ContactWithSearchInfo> {

    /**
     * hitPoint weighs 100 per step, so hitPoint 2 with hitDetailPoint 5 gives 205; lower keys sort
     * first.
     */
    private val hitSortKey: Int
        get() = hitPoint * 100 + hitDetailPoint

    val contactSortKey = ((if (initialChar == "#") "\uFFFF" else initialChar) +
            contact.remark.orEmpty() + contact.name + contact.phone.orEmpty())

    /**
     * Set after construction and outside data-class equality; null searches as empty.
     */
    var departmentName: String? = null
    var teamName: String? = null

    override val nameForSearch: String
        get() = contact.name

    override val remarkForSearch: String
        get() = contact.remark.orEmpty()

    override val departmentForSearch: String
        get() {
            return if (contact.isOuterContact)
                ""//外部联系人无部门&团队搜索
            else
                departmentName.orEmpty() //内部联系人有部门名称搜索
        }

    override val outerContactTeamForSearch: String
        get() {
            return if (contact.isOuterContact)
                teamName.orEmpty()
            else
                ""
        }//内部联系人无团队搜索

    override fun compareTo(other: ContactWithSearchInfo): Int {
        val hitRes = hitSortKey - other.hitSortKey
        if (hitRes != 0) {
            return hitRes
        }
        // Negated so that a later activeTime sorts first.
        val activeTimeRes = -contact.activeTime.compareTo(other.contact.activeTime)
        if (activeTimeRes != 0) {
            return activeTimeRes
        }
        return contactSortKey.compareTo(other.contactSortKey)
    }
}
