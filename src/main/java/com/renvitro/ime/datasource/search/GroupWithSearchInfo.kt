/*
 * Wraps a Group with pinyin data for its name and members so it can be searched. Results sort by
 * hit quality first and then by the group's activeTime.
 */
package com.renvitro.ime.datasource.search

import com.renvitro.ime.data.group.entity.Group

/**
 * 当前类名：GroupWithSearchInfo
 */
data class GroupWithSearchInfo(
        val group: Group,
        override var nameSearchInfo: PinyinSearchInfo?,
        override val membersForSearch: List<String>,
        override var membersSearchInfo: List<PinyinSearchInfo?>
) : GroupSearchable(), Comparable<GroupWithSearchInfo> {
    override val nameForSearch: String
        get() = group.name

    /**
     * hitPoint is weighted by 100, so it decides the order and hitDetailPoint only breaks ties
     * while it stays below 100. For example, 4 and 2 give 402.
     */
    private fun getHitSortKey(): Int = hitPoint * 100 + hitDetailPoint

    override fun compareTo(other: GroupWithSearchInfo): Int {
        val diff = (getHitSortKey() - other.getHitSortKey())
        if (diff != 0) {
            return diff
        }
        // On equal keys, the group with the later activeTime sorts first because the comparison is
        // negated.
        return -group.activeTime.compareTo(other.group.activeTime)
    }
}
