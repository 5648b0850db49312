/*
 * Inflates a ConstraintLayout with an image, a message and an action label, and fills them in
 * through setters. Callers then run updateVisibility so that any part left empty is hidden.
 */
package com.renvitro.ime.common.marvel.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.databinding.EmptyItemBinding
import com.renvitro.ime.common.extensions.singleClick

class EmptyItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Built once in the constructor, and every setter writes through it.
   */
  private val binding: EmptyItemBinding = EmptyItemBinding.inflate(LayoutInflater.from(context), this)

  fun setImage(imageRes: Int) {
    binding.ivEmpty.setImageResource(imageRes)
  }

  fun setText(text: CharSequence?) {
    binding.tvEmpty.text = text
  }

  fun setText(textRes: Int) {
    binding.tvEmpty.setText(textRes)
  }

  fun setAction(text: CharSequence?) {
    binding.tvAction.text = text
  }

  fun setAction(textRes: Int) {
    binding.tvAction.setText(textRes)
  }

  /**
   * The listener is registered through singleClick on the action label only.
   */
  fun setActionClickListener(listener: OnClickListener?) {
    binding.tvAction.singleClick(listener)
  }

  /**
   * Reads only the current state, so it must run after the setters. A view with no drawable, or
   * with null or empty text, becomes GONE; otherwise it becomes VISIBLE.
   */
  fun updateVisibility() {
    binding.ivEmpty.visibility = if (binding.ivEmpty.drawable == null) View.GONE else View.VISIBLE
    binding.tvEmpty.visibility =
      if (binding.tvEmpty.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvAction.visibility =
      if (binding.tvAction.text.isNullOrEmpty()) View.GONE else View.VISIBLE
  }
}
