/*
 * Common type for preview pager entries, each of which carries an index string.
 */
package com.renvitro.ime.chat.preview

interface BigPreViewEntry {
    val index: String
}
