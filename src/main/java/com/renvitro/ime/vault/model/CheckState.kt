/*
 * Selection state of a vault item: hidden, checked, or shown unchecked.
 */
package com.renvitro.ime.vault.model

enum class CheckState {
    Gone,
    Checked,
    UnChecked,
}
