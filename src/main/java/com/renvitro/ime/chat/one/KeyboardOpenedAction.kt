/*
 * Marks the keyboard open in the view model, deselects every action view, scrolls to the latest
 * item, and recomputes the bottom height from the expand toggle.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private class KeyboardOpenedAction(
    private val fragment: ChatRecordFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.changeKeyboardState(true)
        //取消所有操作按钮的选中状态
        fragment.actionViews.forEach {
            it.isSelected = false
        }
        fragment.scrollToLatestItem()
        fragment.updateBottomContentHeight(fragment.binding.ivContentExpand.isSelected)
    }
}
