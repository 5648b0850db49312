/*
 * Supplies a wheel with consecutive integers; with 1990 to 2024 there are 35 items, item 3 is
 * 1993, and an index out of range gives 0.
 */
package com.renvitro.ime.common.view.pickerview.adapter

import com.renvitro.ime.common.view.wheelview.adapter.WheelAdapter

/**
 * The whole numbers from [minValue] to [maxValue], both included.
 */
class NumericWheelAdapter(private val minValue: Int, private val maxValue: Int) : WheelAdapter<Any> {

    override fun getItemsCount(): Int = maxValue - minValue + 1

    override fun getItem(index: Int): Any = if (index in 0 until getItemsCount()) minValue + index else 0

    /**
     * Text that isn't a number maps to index 0.
     */
    override fun indexOf(o: Any): Int = (o.toString().toIntOrNull() ?: minValue) - minValue
}
