/*
 * Epoxy model that binds one clipboard string to a TextView, with optional background color and
 * long-click listener; the listener is removed on unbind.
 */
package com.renvitro.ime.inputmethod.view.setting.clipboard

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

data class ClipboardContent(
	val content: String,
	@ColorInt val textColor: Int,
	@ColorInt val bkgColor: Int = 0
) : BaseSimpleEpoxyModel(R.layout.clipboard_content_item) {
	private var longClickListener: View.OnLongClickListener? = null

	override fun bind(view: View) {
		super.bind(view)
		view as TextView
		view.text = content
		view.setTextColor(textColor)
		// A value of 0 is treated as unset, so no background is applied.
		if (bkgColor != 0) {
			view.setBackgroundColor(bkgColor)
		}
		view.setOnLongClickListener(longClickListener)
	}

	override fun unbind(view: View) {
		super.unbind(view)
		view.setOnLongClickListener(null)
	}

	/**
	 * Returns this model so the call can be chained while building.
	 */
	fun onLongClick(longClickListener: View.OnLongClickListener) = this.apply { this.longClickListener = longClickListener }
}
