/*
 * A settings row that inflates its binding layout into itself and exposes properties whose setters
 * update the child views and show or hide them. The binding is declared before every property and
 * the init block, so it already exists when any setter runs. The declared defaults write the
 * backing fields without calling the setters, so until init runs the child views keep the state
 * given by the layout. init then assigns every property from the XML attributes through the
 * setters, so attribute values follow the same show and hide rules as code.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.LayoutSettingViewBinding
import com.renvitro.ime.common.extensions.getSp

class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSettingViewBinding.inflate(LayoutInflater.from(context), this)

    var icon: Int = 0
        set(value) {
            // Resource ids are positive, so 0 (the attribute default) hides the icon.
            if (value > 0) {
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.setImageResource(value)
            } else {
                binding.ivIcon.visibility = View.GONE
            }
            field = value
        }
    var title: CharSequence? = null
        set(value) {
            binding.tvTitle.text = value
            field = value
        }
    @ColorInt var titleTextColor: Int = 0
        set(value) {
            // A value of 0 leaves the current color in place, so a fully transparent color cannot
            // be applied through this property.
            if (value != 0) {
                binding.tvTitle.setTextColor(value)
            }
            field = value
        }

    var titleTextSize: Float = getSp(14)
        set(value) {
            // The value is applied in raw pixels. If the attribute is missing, init passes 0f, so
            // the layout's text size stays but the property then reads 0 instead of getSp(14).
            if (value > 0) {
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
            field = value
        }

    var rightText: CharSequence? = null
        set(value) {
            if (value.isNullOrEmpty()) {
                binding.tvValue.visibility = View.GONE
            } else {
                binding.tvValue.visibility = View.VISIBLE
                binding.tvValue.text = value
            }
            field = value
        }
    var showArrow: Boolean = false
        set(value) {
            binding.ivArrow.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var showDivider: Boolean = false
        set(value) {
            binding.vDivider.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var rightIcon: Int = 0
        set(value) {
            if (value > 0) {
                binding.ivRightIcon.visibility = View.VISIBLE
                binding.ivRightIcon.setImageResource(value)
            } else {
                binding.ivRightIcon.visibility = View.GONE
            }
            field = value
        }
    var rightIconText: CharSequence? = null
        set(value) {
            if (value.isNullOrEmpty()) {
                binding.tvRightIcon.visibility = View.GONE
            } else {
                binding.tvRightIcon.visibility = View.VISIBLE
                binding.tvRightIcon.text = value
            }
            field = value
        }

    /**
     * These getters hand out the child views themselves, so changes made through them bypass the
     * matching properties and their stored values.
     */
    val titleView: TextView get() = binding.tvTitle
    /** Callers write the value here rather than through rightText, so the value shows once reached. */
    val valueView: TextView get() = binding.tvValue.apply { visibility = View.VISIBLE }
    val rightIconView: ImageView get() = binding.ivRightIcon
    val rightArrowView: ImageView get() = binding.ivArrow

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        icon = typedArray.getResourceId(R.styleable.SettingItemView_itemIcon, 0)
        title = typedArray.getText(R.styleable.SettingItemView_itemText)
        titleTextColor = typedArray.getColor(R.styleable.SettingItemView_itemNameColor, 0)
        titleTextSize = typedArray.getDimension(R.styleable.SettingItemView_itemNameSize, 0f)
        rightText = typedArray.getText(R.styleable.SettingItemView_itemValue)
        // If the attribute is absent, the arrow is shown by default.
        showArrow = typedArray.getBoolean(R.styleable.SettingItemView_itemShowArrow, true)
        showDivider = typedArray.getBoolean(R.styleable.SettingItemView_itemShowDivider, false)
        rightIcon = typedArray.getResourceId(R.styleable.SettingItemView_itemRightIcon, 0)
        rightIconText = typedArray.getText(R.styleable.SettingItemView_itemRightIconText)
        val typeface = typedArray.getInt(R.styleable.SettingItemView_itemNameStyle, 0)
        // Every attribute is read before recycle(), because the TypedArray must not be used after
        // it is recycled.
        typedArray.recycle()
        with(binding.tvTitle) {
            // 0 is normal, 1 is bold and 2 is italic; any other value leaves the typeface from the
            // layout.
            when (typeface) {
                0 -> this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                1 -> this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                2 -> this.typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
            }
        }
    }
}
