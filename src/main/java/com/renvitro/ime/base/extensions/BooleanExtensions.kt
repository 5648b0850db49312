/*
 * Runs the given block only when the receiver Boolean is false.
 */
package com.renvitro.ime.base.extensions

inline fun Boolean.onFalse(block: () -> Unit) {
    if (!this) block()
}
