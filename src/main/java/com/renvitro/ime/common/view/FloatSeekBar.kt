/*
 * The bar registers itself as its own change listener and maps the integer progress linearly onto
 * the range minProgress..maxProgress. setProgress performs the inverse mapping. Setting another
 * OnSeekBarChangeListener through the SeekBar API replaces this one, which stops the float
 * callback.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import timber.log.Timber

/**
 * 可设置float类型最大值、最小值的SeekBar，回调时返回换算后的float进度
 */
class FloatSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    private var onProgressChangeListener: ((Float) -> Unit)? = null

    var minProgress = 0f

    var maxProgress = 1f

    init {
        setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Example: min 0.5, max 2 and max steps 100 at progress 40 give 1.5*40/100+0.5 = 1.1. This
        // runs for both user and programmatic changes, because fromUser is ignored.
        val realProgress = (maxProgress - minProgress) * progress / max + minProgress
        Timber.d("seekbar progress = $realProgress")
        onProgressChangeListener?.invoke(realProgress)
    }

    fun setOnProgressChangeListener(listener: (Float) -> Unit) {
        onProgressChangeListener = listener
    }

    fun setProgress(progress: Float) {
        // Inverse of onProgressChanged. The result is truncated toward zero by toInt, not rounded.
        super.setProgress(((progress - minProgress) / (maxProgress - minProgress) * max).toInt())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
