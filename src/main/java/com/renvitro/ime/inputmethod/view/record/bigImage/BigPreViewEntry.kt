/*
 * Common type for preview entries, each identified by a string index.
 */
package com.renvitro.ime.inputmethod.view.record.bigImage

interface BigPreViewEntry {
    val index: String
}
