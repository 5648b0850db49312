/*
 * Marks the keyboard closed in the view model, deselects every action view, dismisses any popup,
 * and recomputes the bottom height from the expand toggle.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private class KeyboardClosedAction(
    private val fragment: ChatRecordFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.changeKeyboardState(false)
        fragment.actionViews.forEach {
            it.isSelected = false
        }
        fragment.dismissPopup()
        fragment.updateBottomContentHeight(fragment.binding.ivContentExpand.isSelected)
    }
}
