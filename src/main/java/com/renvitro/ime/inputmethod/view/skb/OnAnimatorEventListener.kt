/*
 * Animation start and end callbacks, plus a writable flag recording the end.
 */
package com.renvitro.ime.inputmethod.view.skb

interface OnAnimatorEventListener {
    fun onAnimatorStart()
    fun onAnimatorEnd()
    var isAnimatorEnd: Boolean
}
