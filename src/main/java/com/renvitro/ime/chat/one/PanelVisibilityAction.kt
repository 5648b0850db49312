/*
 * Given the current panel or null, this scrolls a showing emoji panel to its top and updates the
 * selection of the action views. The selection follows that panel's trigger view id. It then
 * scrolls the list to the latest item and recomputes the bottom height from the expand toggle.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.one.panel.emoji.EmojiPanelView
import com.effective.android.panel.view.panel.IPanelView

@Suppress("ClassName")
private class PanelVisibilityAction(
    private val fragment: ChatRecordFragment
) : Function1<IPanelView?, Unit> {
    override fun invoke(panelView: IPanelView?) {
        // A null or hidden panel makes isShowing false, so every action view is deselected below.
        val isShowing = panelView != null && panelView.isShowing()
        if (isShowing && panelView is EmojiPanelView) {
            panelView.scrollTop()
        }
        val bindingTriggerViewId = panelView?.getBindingTriggerViewId()
        fragment.actionViews.forEach {
            //仅选中当前显示面板对应的按钮
            it.isSelected = isShowing && bindingTriggerViewId != null && it.id == bindingTriggerViewId
        }
        fragment.scrollToLatestItem()
        fragment.updateBottomContentHeight(fragment.binding.ivContentExpand.isSelected)
    }
}
