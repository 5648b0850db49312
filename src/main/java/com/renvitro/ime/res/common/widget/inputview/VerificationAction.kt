package com.renvitro.ime.res.common.widget.inputview

/**
 * What a verification-code input offers its screen.
 */
interface VerificationAction {

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?)

    interface OnVerificationCodeChangedListener {
        /** The code changed, as TextWatcher.onTextChanged reports it. */
        fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)

        /** All the code's digits are in. */
        fun onInputCompleted(s: CharSequence?)
    }
}
