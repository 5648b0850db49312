/*
 * Mavericks state for the clipboard screen, with a derived flag for whether all content is
 * selected.
 */
package com.renvitro.ime.inputmethod.view.setting.clipboard

import com.airbnb.mvrx.MavericksState

data class ClipboardState(
	val excludeIndexText: Boolean = false,
	val contents: List<String>? = null,
	val selected: Set<String> = emptySet(),
	val isSelectedAll: Boolean = false
) : MavericksState {
	/**
	 * Compares sizes, not members: 3 contents with 3 selected gives true, while null or empty
	 * contents give false unless isSelectedAll is set.
	 */
	val allContentSelected: Boolean = isSelectedAll || (contents != null && contents.isNotEmpty() && contents.size == selected.size)
}
