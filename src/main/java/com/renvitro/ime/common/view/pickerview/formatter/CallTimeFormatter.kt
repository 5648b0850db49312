/*
 * Turns a numeric hour item into a clock label, so "7" becomes "07:00"; the label argument is
 * ignored.
 */
package com.renvitro.ime.common.view.pickerview.formatter

import java.text.DecimalFormat

class CallTimeFormatter : BaseItemFormatter() {

    private val formatter = DecimalFormat("00")

    override fun format(item: String, label: String?): String {
        return "${formatter.format(item.toLong())}:00"
    }
}
