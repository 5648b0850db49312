package com.renvitro.ime.common.view.wheelview.interfaces

/**
 * Turns a wheel item (and the wheel's label, if any) into the text the wheel shows.
 */
interface ItemFormatter {
    fun format(item: String, label: String?): String
}
