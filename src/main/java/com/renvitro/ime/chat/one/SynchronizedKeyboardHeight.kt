/*
 * Returns a constant false, and the answer never depends on any state.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
internal class SynchronizedKeyboardHeight: () -> Boolean {
    override fun invoke(): Boolean {
        //不同步键盘高度
        return false
    }
}
