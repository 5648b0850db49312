/*
 * Numeric text field whose length is capped at codeLength digits by a single InputFilter. A
 * TextWatcher forwards every text change to the listener and reports the code complete when an
 * insertion brings the length to exactly codeLength.
 */
package com.renvitro.ime.res.common.widget.inputview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a numeric verification code of [codeLength] digits; the listener hears each change
 * and, once, that the code is complete.
 */
class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), VerificationAction {

    /**
     * The setter replaces the whole filters array with one LengthFilter, so any other filter set
     * on the field is dropped.
     */
    var codeLength = 4
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var listener: VerificationAction.OnVerificationCodeChangedListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Completion needs the full length and inserted characters: deleting from 4 digits to
            // 3 reports count 0 and stays silent, while typing the fourth digit again fires
            // onInputCompleted a second time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onVerCodeChanged(s, start, before, count)
                if (s != null && s.length == codeLength && count > 0) listener?.onInputCompleted(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Null removes the listener, after which changes are no longer reported.
     */
    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        this.listener = listener
    }
}
