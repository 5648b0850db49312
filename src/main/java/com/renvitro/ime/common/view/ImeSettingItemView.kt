/*
 * A setting row that inflates a layout holding a title, a description, a switch and a divider.
 * init reads the XML attributes and routes them through the property setters. The inner views are
 * exposed through read-only accessors.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.LayoutImeSettingViewBinding
import com.renvitro.ime.common.extensions.sp

class ImeSettingItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared before init, so the setters called in init can already reach the inflated views.
     */
    private val binding = LayoutImeSettingViewBinding.inflate(LayoutInflater.from(context), this)
    private var _titleTextColor: Int = 0
    private var _showDivider: Boolean = false
    /**
     * The 14.sp initializer writes the backing field directly without running the setter, so it is
     * never applied to tvTitle. Only positive values are applied, in pixels, so 0 keeps the
     * layout's own size.
     */
    var titleTextSize: Float = 14.sp
        set(value) {
            if (value > 0f) {
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
            field = value
        }

    val switchView: SwitchView get() = binding.switcher
    val nameTv: TextView get() = binding.tvTitle
    val desTv: TextView get() = binding.tvDesc
    var titleTextColor: Int
        get() = _titleTextColor
        set(value) {
            _titleTextColor = value
            // 0 means unset and leaves the layout's own color.
            if (value != 0) {
                binding.tvTitle.setTextColor(value)
            }
        }

    var showDivider: Boolean
        get() = _showDivider
        set(value) {
            _showDivider = value
            binding.vDivider.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ImeSettingItemView)
        val name = typedArray.getText(R.styleable.ImeSettingItemView_name) ?: ""
        titleTextColor = typedArray.getColor(R.styleable.ImeSettingItemView_itemNameColor, 0)
        // getDimension returns pixels, which matches the COMPLEX_UNIT_PX setter. The 0f default is
        // skipped there.
        titleTextSize = typedArray.getDimension(R.styleable.ImeSettingItemView_itemNameSize, 0f)
        val desc = typedArray.getText(R.styleable.ImeSettingItemView_des) ?: ""
        val isOpen = typedArray.getBoolean(R.styleable.ImeSettingItemView_open, false)
        showDivider = typedArray.getBoolean(R.styleable.ImeSettingItemView_itemShowDivider, false)
        // Recycled only after every attribute has been read.
        typedArray.recycle()

        setName(name.toString())
        setDescribe(desc.toString())
        binding.switcher.setChecked(isOpen)
    }

    fun open(open: Boolean) {
        binding.switcher.setChecked(open)
    }

    fun setName(name: String) {
        binding.tvTitle.text = name
    }

    fun setDescribe(des: String) {
        // An empty description neither hides nor clears text set earlier. It leaves tvDesc at its
        // current visibility.
        if (!TextUtils.isEmpty(des)) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = des
        }
    }
}
