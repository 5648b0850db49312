/*
 * Extension that shows the record popup for a long-pressed record, passing its arguments on
 * unchanged.
 */
package com.renvitro.ime.chat.one

import android.view.View

internal suspend fun ChatRecordFragment.showLongClickRecordPop(index: String, time: Long, view: View) {
    showRecordPop(index, time, view)
}
