/*
 * List update callback that handles only insertions, asking the view to scroll to the bottom if
 * the bottom item is visible.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.utils.SimpleListUpdateCallback

class ChatRecordViewListUpdateCallback internal constructor(private val view: ChatRecordView) : SimpleListUpdateCallback() {
    override fun onInserted(position: Int, count: Int) {
        view.scrollToBottomIfBottomItemIsVisible()
    }
}
