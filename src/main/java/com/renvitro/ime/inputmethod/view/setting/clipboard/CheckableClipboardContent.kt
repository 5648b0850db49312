/*
 * Epoxy model for a row holding a switch and a line of text, where a click anywhere on the row is
 * passed on to the switch. The listener set through onCheckedChange is attached in bind and
 * cleared in unbind, so a recycled view keeps no earlier row's callback.
 */
package com.renvitro.ime.inputmethod.view.setting.clipboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.res.common.widget.switcher.BingoSwitcher

data class CheckableClipboardContent(
	val content: String,
	val isChecked: Boolean,
	@ColorInt val textColor: Int
) : BaseSimpleEpoxyModel(R.layout.checkable_clipboard_content_item) {
	private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

	override fun bind(view: View) {
		super.bind(view)
		view as ViewGroup
		val switcher: BingoSwitcher = view.findViewById(R.id.switcher)
		switcher.setCheckedWithoutListener(isChecked)
		// Attached only after the checked state is applied, so applying it here does not reach
		// this listener.
		switcher.setOnCheckedChangeListener(onCheckedChangeListener)
		// Clicks on the whole row are forwarded as a click on the switch.
		view.singleClick { switcher.performClick() }
		val tvContent: TextView = view.findViewById(R.id.tv_content)
		tvContent.text = content
	}

	override fun unbind(view: View) {
		super.unbind(view)
		view as ViewGroup
		val switcher: BingoSwitcher = view.findViewById(R.id.switcher)
		switcher.clearCheckedChangeListener()
	}

	/**
	 * Returns the model itself for chaining; passing null leaves the switch with no listener.
	 */
	fun onCheckedChange(listener: ((Boolean) -> Unit)?): BaseSimpleEpoxyModel = apply { onCheckedChangeListener = listener }
}
