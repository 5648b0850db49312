/*
 * ConstraintLayout that inflates the DecryptUnkownMsg binding into itself. It exposes only the
 * text and the click listener of the tvUpdate view.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.inputmethod.databinding.DecryptUnkownMsgBinding

class UnknownMsg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        DecryptUnkownMsgBinding.inflate(LayoutInflater.from(context), this)

    fun setUpdateHint(string: CharSequence?) {
        // A null hint is passed straight through to setText.
        binding.tvUpdate.setText(string)
    }

    fun setUpdateClickListener(listener: OnClickListener?) {
        binding.tvUpdate.setOnClickListener(listener)
    }

}
