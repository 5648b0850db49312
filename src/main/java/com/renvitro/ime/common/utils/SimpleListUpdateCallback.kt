package com.renvitro.ime.common.utils

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * A ListUpdateCallback that ignores every change; override the ones of interest.
 */
open class SimpleListUpdateCallback : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {}

    override fun onRemoved(position: Int, count: Int) {}

    override fun onMoved(fromPosition: Int, toPosition: Int) {}

    override fun onChanged(position: Int, count: Int, payload: Any?) {}
}
