/*
 * Formats month picker items: in English, two-digit month numbers become three-letter
 * abbreviations; otherwise the label is appended to the item.
 */
package com.renvitro.ime.common.view.pickerview.formatter

object MonthItemFormatter : BaseItemFormatter() {

    val map: HashMap<String, String> by lazy {
        hashMapOf(
            "01" to "Jan",
            "02" to "Feb",
            "03" to "Mar",
            "04" to "Apr",
            "05" to "May",
            "06" to "Jun",
            "07" to "Jul",
            "08" to "Aug",
            "09" to "Sep",
            "10" to "Oct",
            "11" to "Nov",
            "12" to "Dec"
        )
    }

    override fun format(item: String, label: String?): String {
        return if (isEnglish) {
            // Keys are zero-padded, so "03" gives "Mar" while "3" finds no entry and is shown
            // unchanged.
            map[item] ?: item
        } else {
            "$item$label"
        }
    }
}
