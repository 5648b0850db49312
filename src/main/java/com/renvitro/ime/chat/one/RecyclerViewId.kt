/*
 * Returns the fixed view id R.id.recycler_view each time it is invoked.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.R

@Suppress("ClassName")
private class RecyclerViewId: Function0<Int> {
    override fun invoke(): Int {
        return R.id.recycler_view
    }
}
