/*
 * A single no-argument callback interface, implemented through onStartInputView.
 */
package com.renvitro.ime.inputmethod.view.skb

interface OnStartInputViewListener {
    fun onStartInputView()
}
