package com.renvitro.ime.common.utils

import android.widget.SeekBar

/**
 * A SeekBar listener that ignores every event; override the ones of interest.
 */
open class SimpleSeekBarChangListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
