/*
 * Provides two stateless helpers that each build a new collection. The first merges two lists
 * already ordered by a key into one ordered list in a single pass. The second groups elements by
 * one key, then sorts each group by a second key, returning a map whose iteration order follows
 * the ascending group keys.
 */
package com.renvitro.ime.data.cross.utils

/**
 * 合并两个已按 [selector] 正序排序的列表
 * 时间复杂度 O（n + m）
 *
 * @param secondList 需要合并的排序列表
 * @param selector 选择用于排序的字段
 */
fun <T, R : Comparable<R>> List<T>.mergeSortedListWith(
    secondList: List<T>,
    isDescending: Boolean = false,
    selector: (T) -> R
): List<T> {
    // Every element of both inputs ends up in the result, so the capacity is set to the combined
    // size up front.
    val result = ArrayList<T>(this.size + secondList.size)
    var firstIdx = 0
    var secondIdx = 0

    while (firstIdx < this.size && secondIdx < secondList.size) {
        val firstItem = this[firstIdx]
        val secondItem = secondList[secondIdx]
        // The output is ordered only if both inputs are already sorted in the direction that
        // isDescending selects; the code never checks this.
        val value = selector(firstItem).compareTo(selector(secondItem))

        if (isDescending) {
            if (value > 0) {
                result.add(firstItem)
                firstIdx++
            } else if (value == 0) {
                // selector 相等时两项都保留，后面的数据不会覆盖前面的数据
                result.add(firstItem)
                result.add(secondItem)
                // On a tie, the first list's item goes before the second's. Ascending example:
                // [1,3] merged with [1,2] adds 1 and 1, then 2, and the leftover 3 is appended,
                // giving [1,1,2,3].
                firstIdx++
                secondIdx++
            } else {
                result.add(secondItem)
                secondIdx++
            }
        } else {
            if (value < 0) {
                result.add(firstItem)
                firstIdx++
            } else if (value == 0) {
                // selector 相等时两项都保留，后面的数据不会覆盖前面的数据
                result.add(firstItem)
                result.add(secondItem)
                firstIdx++
                secondIdx++
            } else {
                result.add(secondItem)
                secondIdx++
            }
        }
    }

    // Once one list runs out, the rest of the other is already in order and is appended as is;
    // only one of these two lines can add anything.
    if (firstIdx < this.size) result.addAll(this.subList(firstIdx, this.size))
    if (secondIdx < secondList.size) result.addAll(secondList.subList(secondIdx, secondList.size))
    return result
}

/**
 * 先按 [keySelector] 正序分组，再按 [listKeySelector] 正序排序获取新 map
 * 时间复杂度为 O(n log n + m * k log k)
 *
 * @param keySelector 用于第一次排序字段（分组）
 * @param listKeySelector 用于第二次排序字段（分组内排序）
 */
fun <T, K : Comparable<K>, V : Comparable<V>> Iterable<T>.groupByAndSorted(
    keySelector: (T) -> K,
    listKeySelector: (T) -> V
): Map<K, List<T>> {
    // A LinkedHashMap keeps insertion order, so filling it from sortedKeys makes iteration follow
    // ascending key order.
    val result = LinkedHashMap<K, List<T>>()
    val maxMap = LinkedHashMap<K, MutableList<T>>()

    // O(n)
    for (element in this) {
        val key = keySelector(element)
        val list = maxMap.getOrPut(key) { mutableListOf() }
        list.add(element)
    }

    // O(m log m)
    val sortedKeys = maxMap.keys.sorted()

    // 总复杂度 O(m * k log k)
    for (key in sortedKeys) {
        // sortedBy is stable, so items with equal secondary keys keep their input order. The !!
        // cannot fail because every key comes from maxMap itself.
        result[key] = maxMap[key]!!.sortedBy(listKeySelector)
    }

    return result
}
