/*
 * Inflates an inner empty-state layout with an image, a message and an action label. The setters
 * fill these in, and updateVisibility then hides each part that was left blank.
 */
package com.renvitro.ime.common.marvel.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.databinding.InnerEmptyItemBinding
import com.renvitro.ime.common.extensions.singleClick

class InnerEmptyItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Created in the constructor, so the setters can be called right after the view is made.
   */
  private val binding: InnerEmptyItemBinding = InnerEmptyItemBinding.inflate(LayoutInflater.from(context), this)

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
   * The listener goes to the action label through singleClick, and a null listener is passed on as
   * it is.
   */
  fun setActionClickListener(listener: OnClickListener?) {
    binding.tvAction.singleClick(listener)
  }

  /**
   * Must follow the setters, since it only reads their results. A missing drawable, or null or
   * empty text, means GONE; anything else means VISIBLE.
   */
  fun updateVisibility() {
    binding.ivEmpty.visibility = if (binding.ivEmpty.drawable == null) View.GONE else View.VISIBLE
    binding.tvEmpty.visibility =
      if (binding.tvEmpty.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.tvAction.visibility =
      if (binding.tvAction.text.isNullOrEmpty()) View.GONE else View.VISIBLE
  }

}
