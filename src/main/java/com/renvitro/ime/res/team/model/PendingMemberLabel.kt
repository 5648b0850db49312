/*
 * Inflates its layout into itself and exposes only setLabel, which writes the given text into its
 * single label view.
 */
package com.renvitro.ime.res.team.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.res.team.databinding.PendingMemberLabelBinding

class PendingMemberLabel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = PendingMemberLabelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The text is shown exactly as given, with no handling for empty input.
     */
    fun setLabel(label: String) {
        binding.tvLabel.text = label
    }
}
