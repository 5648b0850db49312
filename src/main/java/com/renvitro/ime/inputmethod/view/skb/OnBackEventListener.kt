/*
 * A single-method interface, so a lambda can supply the back handler.
 */
package com.renvitro.ime.inputmethod.view.skb

fun interface OnBackEventListener {
    /**
     * 处理回退键事件
     */
    fun onBackEvent(): Boolean
}
