/*
 * A reusable row view that shows an image, a title, a body text and an action label, with a click
 * listener on the action. The setters only fill the views and never change visibility. After
 * setting content, callers run updateVisibility, which hides the image when it has no drawable and
 * passes each text view to visibleOnText.
 */
package com.renvitro.ime.common.marvel.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.databinding.PermissionItemBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.visibleOnText

class PermissionItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The binding is inflated with this view as its parent, so the row's child views are placed
     * inside this ConstraintLayout.
     */
    private val binding: PermissionItemBinding =
        PermissionItemBinding.inflate(LayoutInflater.from(context), this)

    fun setImage(imageRes: Int) {
        binding.ivEmpty.setImageResource(imageRes)
    }

    fun setTitle(text: CharSequence?) {
        binding.tvTitle.text = text
    }

    fun setTitle(@StringRes textRes: Int) {
        binding.tvTitle.setText(textRes)
    }

    fun setContent(text: CharSequence?) {
        binding.tvContent.text = text
    }

    fun setContent(@StringRes textRes: Int) {
        binding.tvContent.setText(textRes)
    }

    fun setAction(text: CharSequence?) {
        binding.tvAction.text = text
    }

    fun setAction(@StringRes textRes: Int) {
        binding.tvAction.setText(textRes)
    }

    fun setActionClickListener(listener: View.OnClickListener?) {
        binding.tvAction.singleClick(listener)
    }

    fun updateVisibility() {
        // The image is shown only when a drawable is present, so setImage has to be called before
        // this check.
        binding.ivEmpty.isVisible = binding.ivEmpty.drawable != null
        binding.tvTitle.visibleOnText()
        binding.tvContent.visibleOnText()
        binding.tvAction.visibleOnText()
    }

}
