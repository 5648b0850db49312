/*
 * Appends the label to each item except under the English locale, where the item shows alone.
 */
package com.renvitro.ime.common.view.pickerview.formatter

object NoLabelItemFormatter : BaseItemFormatter() {
    override fun format(item: String, label: String?): String {
        return if (!isEnglish) {
            "$item$label"
        } else {
            item
        }
    }
}
