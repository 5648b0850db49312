/*
 * Orders contact search results ascending by their contactSortKey.
 */
package com.renvitro.ime.datasource.search

object CommonContactSort : Comparator<ContactWithSearchInfo> {
    override fun compare(o1: ContactWithSearchInfo, o2: ContactWithSearchInfo): Int {
        return o1.contactSortKey.compareTo(o2.contactSortKey)
    }
}
