package com.renvitro.ime.common.utils

/**
 * 查找 [List] 中第一个满足条件的元素 查找成功后进行 update 操作并返回新的 [List]
 */
fun <T> List<T>.updateFirstIf(finder: (T) -> Boolean, updater: (T) -> T): List<T> {
    val index = indexOfFirst { finder(it) }

    // Only the first match is updated. With no match the same instance is returned, so reference
    // equality shows no change.
    return if (index >= 0) {
        copy(index, updater(this[index]))
    } else {
        this
    }
}

/**
 * 查找 [List] 中最后一个满足条件的元素 查找成功后进行 update 操作并返回新的 [List]
 */
fun <T> List<T>.updateLastIf(finder: (T) -> Boolean, updater: (T) -> T): List<T> {
    val index = indexOfLast { finder(it) }

    return if (index >= 0) {
        copy(index, updater(this[index]))
    } else {
        this
    }
}

/**
 * 对 [List] 中的每个元素进行 update 操作并返回新的 [List]
 */
fun <T> List<T>.updateEach(updater: (T) -> T): List<T> {
    val temp = this.toMutableList()

    temp.forEachIndexed { index, item ->
        temp[index] = updater(item)
    }

    return temp
}

/**
 * 对 [List] 中给定下标的元素进行 update 操作并返回新的 [List]
 */
fun <T> List<T>.updateAt(index: Int, updater: (T) -> T): List<T> {
    // An out-of-range index returns the receiver unchanged instead of throwing.
    return if (index in indices) {
        copy(index, updater(this[index]))
    } else {
        this
    }
}

/**
 * 对 [List] 指定下标的位置接入新的元素并扩散原有的列表 返回新的 [List]
 */
fun <T> List<T>.insertAt(index: Int, element: T): List<T> {
    val temp = this.toMutableList()

    // An index equal to size appends. A larger or negative index throws IndexOutOfBoundsException.
    temp.add(index, element)

    return temp
}

/**
 * 查找 [List] 中满足条件的元素 并进行更新或添加操作
 */
fun <T> List<T>.upsert(value: T, finder: (T) -> Boolean): List<T> {
    val index = indexOfFirst { finder(it) }

    return if (index >= 0) {
        // Only the first match is replaced. With no match the value is appended at the end.
        copy(index, value)
    } else {
        this + value
    }
}

/**
 * 拷贝 [List] 的大小区域的元素更新到 [index] 的位置
 * @param index 更新元素的下标
 * @param value 更新的数据内容
 */
fun <T> List<T>.copy(
    index: Int,
    value: T,
): List<T> {
    // The receiver is never modified. The index must be in range, or set throws.
    val temp = this.toMutableList()

    temp[index] = value

    return temp
}

/**
 * 判断 [List] 中是否有未添加的元素，进行添加操作并返回新的 [List] 
 */
fun <T> List<T>.addIfAbsent(value: T, finder: (T) -> Boolean): List<T> {
    val index = indexOfFirst { finder(it) }

    return if (index < 0) {
        this + value
    } else {
        this
    }
}

/**
 * 查找 [List] 中满足条件的元素并删除
 * @param filter 元素是否满足条件
 * @return 返回删除元素后的新 [List] 若无满足条件的元素则返回原有 [List]
 */
fun <T> List<T>.deleteIf(filter: (T) -> Boolean): List<T> {
    // Removes only the first match, not every match.
    val index = indexOfFirst(filter)
    return if (index >= 0) {
        toMutableList().apply { removeAt(index) }
    } else this
}
