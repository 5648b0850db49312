package com.renvitro.ime.common.view.wheelview.adapter

/**
 * The items of a WheelView.
 */
interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T): Int
}
