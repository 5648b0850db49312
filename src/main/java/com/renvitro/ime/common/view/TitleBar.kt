/*
 * Builds a header bar on ConstraintLayout by inflating its own layout into itself, then reading
 * the TitleBar styleable attributes once in init and applying them through the same public
 * properties later code uses. Property setters write straight into the inflated back icon, title,
 * right text and right icon views, keeping a backing field where one exists. The back icon calls
 * onBackPressed when the context is an Activity. A layout-change hook on the right button moves
 * the title's left edge by the gap between the guideline and that button.
 */
package com.renvitro.ime.common.view

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.LayoutTitleBarBinding
import com.renvitro.ime.common.delegate.viewText
import com.renvitro.ime.common.extensions.doOnLayoutChange
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick

class TitleBar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    // Declared before the delegates because they read binding.tvTitle and binding.tvRightBtn while
    // the object is being constructed.
    private val binding: LayoutTitleBarBinding =
            LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this)

    private val titleDelegate: viewText<TitleBar> = viewText(binding.tvTitle)
    private val rightTextDelegate: viewText<TitleBar> = viewText(binding.tvRightBtn)
    val tvRight: TextView = binding.tvRightBtn
    val ivRight: ImageView = binding.ivRight

    var title by titleDelegate

    var rightText by rightTextDelegate

    // Routes the colour through rightTextColor so its stored value matches: the normal title text
    // colour when enabled, the disabled colour otherwise.
    var rightTextEnable: Boolean = true
        set(value) {
            binding.tvRightBtn.isEnabled = value
            rightTextColor = if (value) {
                context.getColor(R.color.title_bar_text_color)
            } else {
                context.getColor(R.color.title_bar_text_disable_color)
            }
            field = value
        }

    var rightTextVisible: Boolean = true
        set(value) {
            binding.tvRightBtn.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    // Starts at 0 and only records the last colour assigned here; it does not read the TextView's
    // actual colour.
    var rightTextColor: Int = 0
        set(@ColorInt value) {
            binding.tvRightBtn.setTextColor(value)
            field = value
        }

    var titleTextColor: Int = 0
        set(@ColorInt value) {
            binding.tvTitle.setTextColor(value)
            field = value
        }

    // No backing field, so it reflects visibility changes made to the view from anywhere.
    var isRightIconVisible: Boolean
        get() = binding.ivRight.visibility == View.VISIBLE
        set(value) {
            binding.ivRight.visibility = if (value) View.VISIBLE else View.GONE
        }

    // Any positive id shows the icon and 0 hides it.
    var rightIconRes: Int = 0
        set(@DrawableRes value) {
            binding.ivRight.setImageResource(value)
            field = value
            isRightIconVisible = value > 0
        }

    var isBackVisible: Boolean
        get() = binding.ivBack.visibility == View.VISIBLE
        set(value) {
            binding.ivBack.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        minimumHeight = 44.getDp()
        // backTint and rightIconTint fall back to the resolved title colour, so setting only
        // titleTextColor tints all three alike; rightTextColor falls back to 0, which leaves the
        // right text's own colour.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val text = typeArray.getString(R.styleable.TitleBar_title)
        val bgColor = typeArray.getColor(
                R.styleable.TitleBar_android_background,
                context.color(R.color.title_bar_color)
        )
        val fontColor = typeArray.getColor(
                R.styleable.TitleBar_titleTextColor,
                context.color(R.color.title_bar_text_color)
        )
        val rightText = typeArray.getString(R.styleable.TitleBar_rightText)
        val rightColor = typeArray.getColor(R.styleable.TitleBar_rightTextColor, 0)
        val isBackVisible = typeArray.getBoolean(R.styleable.TitleBar_isBackVisible, true)
        val rightIcon = typeArray.getResourceId(R.styleable.TitleBar_rightIcon, 0)
        val rightIconColor =
                typeArray.getColor(R.styleable.TitleBar_rightIconTint, fontColor)
        val backTint = typeArray.getColor(R.styleable.TitleBar_backTint, fontColor)
        typeArray.recycle()

        setBackgroundColor(bgColor)
        binding.ivBack.setColorFilter(backTint, PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(R.id.iv_back_label).setTextColor(backTint)
        binding.ivBack.singleClick {
            if (context is Activity) {
                context.onBackPressed()
            }
        }
        // The qualifier is needed because the local val of the same name shadows the property.
        this@TitleBar.isBackVisible = isBackVisible
        title = text
        // 0 counts as not set here and in the checks below, so a fully transparent colour
        // attribute is ignored.
        if (fontColor != 0) {
            titleTextColor = fontColor
        }
        this.rightText = rightText
        if (rightColor != 0) {
            rightTextColor = rightColor
        }
        if (rightIcon != 0) {
            rightIconRes = rightIcon
        }
        if (rightIconColor != 0) {
            binding.ivRight.setColorFilter(rightIconColor, PorterDuff.Mode.SRC_IN)
            findViewById<TextView>(R.id.iv_right_label).setTextColor(rightIconColor)
        }
        // Runs last so the right text is already assigned when the layout hook is attached.
        fixTitleInCenter()
    }

    private fun fixTitleInCenter() {
        binding.tvRightBtn.doOnLayoutChange {
            // The margin is the guideline's left minus the button's left: with 300 and 260 the
            // title gets a 40 px left margin.
            updateTitleLeftMargin(binding.guideline.left - binding.tvRightBtn.left)
        }
        // Sends the current right text through the delegate again after the listener is attached.
        if (rightText != null) {
            rightText = rightText
        }
    }

    private fun updateTitleLeftMargin(horizontalMargin: Int) {
        // When the button starts at or right of the guideline the difference is zero or negative
        // and the earlier margin stays.
        if (horizontalMargin > 0) {
            val layoutParams = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = horizontalMargin
            // Reassigning the params makes the view request a new layout with the changed margin.
            binding.tvTitle.layoutParams = layoutParams
        }
    }

    fun setRightTextClickListener(onclick: ((View) -> Unit)) {
        binding.tvRightBtn.singleClick { onclick(it) }
    }

    fun setRightIconClickListener(onclick: ((View) -> Unit)) {
        binding.ivRight.singleClick { onclick(it) }
    }

    fun setBackClickListener(onclick: ((View) -> Unit)) {
        binding.ivBack.singleClick { onclick(it) }
    }

    // tintColor is a colour resource id resolved through context.color; with the default 0 only
    // the image changes and the existing filter, initially backTint, remains.
    fun setBackIcon(@DrawableRes resId: Int, @ColorRes tintColor: Int = 0) {
        binding.ivBack.setImageResource(resId)
        if (tintColor != 0) {
            binding.ivBack.setColorFilter(context.color(tintColor), PorterDuff.Mode.SRC_IN)
        }
    }
}
