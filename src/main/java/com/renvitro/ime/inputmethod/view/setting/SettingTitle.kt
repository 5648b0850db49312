/*
 * Header bar for settings panels. It inflates a layout holding a back arrow, a title, a text
 * button and an image button, then colors them from the palette that is current at construction.
 * It always forces its own height to the candidates area height. The back arrow runs the caller's
 * listener if one is set, and otherwise returns to the previous keyboard. Callers set the title,
 * button text, image and click handlers after construction, and the enable flags gray out the
 * buttons.
 */
package com.renvitro.ime.inputmethod.view.setting

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight

class SettingTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onBackListener: (() -> Unit)? = null

    /**
     * The palette is captured once at construction, so later palette changes are not applied to
     * this view.
     */
    private val palette = SkbPool.currentPalette

    init {
        // Inflation has to run before the view lookups below, because property initializers and
        // init blocks execute in declaration order.
        LayoutInflater.from(context).inflate(R.layout.setting_back_title, this)
    }

    private val backIv: ImageView = getViewById(R.id.back) as ImageView

    private val titleTv: TextView = getViewById(R.id.title) as TextView

    private val btn: TextView = getViewById(R.id.btn) as TextView

    private val iv: ImageView = getViewById(R.id.iv) as ImageView

    private val divider1: View = getViewById(R.id.divider_top)
    private val divider2: View = getViewById(R.id.divider_bottom)

    init {
        setThemeColors()

        backIv.singleClick {
            // invoke returns Unit, so the Elvis fallback runs only when no listener is set.
            onBackListener?.invoke() ?: Instances.inputModeSwitcher.switchToPreviousSkb()
        }
    }

    var enableBtn: Boolean
        get() = btn.isEnabled
        set(value) {
            btn.isEnabled = value
        }

    var enableImage: Boolean
        get() = iv.isEnabled
        set(value) {
            iv.apply {
                isEnabled = value
                // A color filter set by hand does not follow the enabled state, so the tint is
                // swapped here explicitly.
                if (value) setColorFilter(palette.primaryColor)
                else setColorFilter(palette.textDisableColor)
            }
        }

    private fun setThemeColors() {
        this.setBackgroundColor(palette.tipAndTitleBkgColor)

        divider1.setBackgroundColor(palette.dividerColor)
        divider2.setBackgroundColor(palette.dividerColor)

        titleTv.setTextColor(palette.textColor)
        backIv.setColorFilter(palette.textColor)

        // The empty state array matches any state, so disabled text falls to textDisableColor. The
        // enabled state is listed first so that it wins.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(palette.primaryColor, palette.textDisableColor)
        val list = ColorStateList(states, colors)
        btn.setTextColor(list)
        iv.setColorFilter(palette.primaryColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is left to the parent. Height is always exactly candidatesAreaHeight, whatever the
        // parent asks.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                candidatesAreaHeight,
                MeasureSpec.EXACTLY
            )
        )
    }

    fun setTitle(title: CharSequence) {
        titleTv.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        titleTv.setText(titleRes)
    }

    fun setOnBackListener(onBack: () -> Unit) {
        onBackListener = onBack
    }

    fun setBtnText(@StringRes textRes: Int) {
        btn.setText(textRes)
    }

    fun setTextBtnClickListener(onClick: () -> Unit) {
        btn.singleClick { onClick() }
    }

    fun setImageBtn(@DrawableRes resId: Int) {
        iv.setImageResource(resId)
    }

    fun setImageBtnClickListener(onClick: () -> Unit) {
        iv.singleClick { onClick() }
    }
}
