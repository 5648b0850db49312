/*
 * A row that shows a country name and its code. isIme switches between a compact size (46dp row,
 * 14sp text) and a regular size (54dp, 16sp), and a click listener can be attached to the whole
 * row.
 */
package com.renvitro.ime.res.common.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.common.databinding.CountryCodeItemBinding

class CountryCodeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = CountryCodeItemBinding.inflate(LayoutInflater.from(context), this)

    fun isIme(ime: Boolean) {
        if (ime) {
            binding.tvName.layoutParams.apply {
                height = getDp(46)
            }.let { binding.tvName.layoutParams = it }
            // The textSize setter takes sp, so 14f here means 14sp.
            binding.tvName.textSize = 14f
            binding.tvCode.textSize = 14f
        } else {
            binding.tvName.layoutParams.apply {
                height = getDp(54)
            }.let { binding.tvName.layoutParams = it }
            binding.tvName.textSize = 16f
            binding.tvCode.textSize = 16f
        }
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setCode(code: String) {
        binding.tvCode.text = code
    }

    fun setClickListener(listener: OnClickListener?) {
        // The listener goes on this whole view through singleClick, not on either text view.
        singleClick(listener)
    }
}
