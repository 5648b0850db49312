/*
 * Merges two lists already sorted by a selector key into a new list, ascending or descending. It
 * walks both lists with two indices and then appends the rest of whichever list is left over.
 */
package com.renvitro.ime.datasource

fun <T, R : Comparable<R>> List<T>.mergeSortedListWith(
    secondList: List<T>,
    isDescending: Boolean = false,
    selector: (T) -> R
): List<T> {
    // Each element is added exactly once, so this capacity fits the result.
    val mergedList = ArrayList<T>(this.size + secondList.size)
    var i = 0
    var j = 0
    while (i < this.size && j < secondList.size) {
        val firstElement = this[i]
        val secondElement = secondList[j]
        val compareResult = selector(firstElement).compareTo(selector(secondElement))
        if (isDescending) {
            if (compareResult > 0) {
                mergedList.add(firstElement)
                i++
                continue
            } else if (compareResult == 0) {
                mergedList.add(firstElement)
                mergedList.add(secondElement)
                i++
            } else {
                mergedList.add(secondElement)
            }
        } else {
            if (compareResult < 0) {
                mergedList.add(firstElement)
                i++
                continue
            } else if (compareResult == 0) {
                mergedList.add(firstElement)
                mergedList.add(secondElement)
                i++
            } else {
                mergedList.add(secondElement)
            }
        }
        j++
    }
    if (i < this.size) {
        mergedList.addAll(this.subList(i, this.size))
    }
    if (j < secondList.size) {
        mergedList.addAll(secondList.subList(j, secondList.size))
    }
    return mergedList
}
