/*
 * Tells whether a given view is the send button in this binding, comparing them with equals.
 */
package com.renvitro.ime.chat.one

import android.view.View
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding

/**
 * description： ChatRecordFragment > SendButtonMatcher
 */
class SendButtonMatcher(private val binding: FragmentChatRecordBinding) : (View) -> Boolean {
    override fun invoke(view: View) = view == binding.tvSend
}
