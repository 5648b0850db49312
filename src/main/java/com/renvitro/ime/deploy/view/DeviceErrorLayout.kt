/*
 * A card-style ConstraintLayout that inflates a title, an optional subtitle with a divider, a
 * state bubble and a description, and exposes each as a property that writes straight to its view.
 * XML attributes are read once in init and passed through those same setters, so visibility, tint
 * and spacing follow the same rules whether they are set from XML or from code.
 */
package com.renvitro.ime.deploy.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.renvitro.ime.common.delegate.viewText
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.deploy.R
import com.renvitro.ime.deploy.databinding.LayoutDeviceErrorBinding

class DeviceErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutDeviceErrorBinding.inflate(LayoutInflater.from(context), this)

    var title by viewText(binding.tvTitle)
    var subtitle: CharSequence?
        get() = binding.tvSubtitle.text
        set(value) {
            // Null or empty text hides both the subtitle and its divider, and any other text shows
            // them again.
            binding.tvSubtitle.isGone = value.isNullOrEmpty()
            binding.vDivider.isGone = value.isNullOrEmpty()
            binding.tvSubtitle.text = value
        }
    var description by viewText(binding.tvDesc)

    var stateText by viewText(binding.tvState)

    enum class State(val value: Int) {
        Offline(0),
        Error(1),
    }

    var state: State = State.Offline
        set(value) {
            // The bubble drawable is set first so that the tint applied below lands on it.
            binding.tvState.setBackgroundResource(R.drawable.img_bubble_top)
            val color = when (value) {
                State.Offline -> Color.parseColor("#999999")
                State.Error -> Color.parseColor("#F64D41")
            }
            binding.tvState.setTextColor(color)
            // SRC_IN keeps the bubble's shape but paints it in the same colour as the text.
            binding.tvState.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            field = value
        }

    var descriptionLineSpacing: Float
        get() = binding.tvDesc.lineSpacingExtra
        set(value) {
            // The value is the number of extra pixels added between lines, and the line-height
            // multiplier stays at 1.
            binding.tvDesc.setLineSpacing(value, 1f)
        }


    init {
        setPadding(14.getDp(), 0, 14.getDp(), 0)
        setBackgroundResource(R.drawable.bkg_white_radius_16)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DeviceErrorLayout)
        val t = ta.getString(R.styleable.DeviceErrorLayout_title)
        val s = ta.getString(R.styleable.DeviceErrorLayout_subtitle)
        val state = ta.getInteger(R.styleable.DeviceErrorLayout_state, State.Offline.value)
        // The integer maps to the enum by position, so 0 gives Offline and 1 gives Error.
        val f = State.values()[state]
        val stateText = ta.getString(R.styleable.DeviceErrorLayout_state_text)
        val desc = ta.getString(R.styleable.DeviceErrorLayout_description)
        val lineSpace = ta.getDimension(R.styleable.DeviceErrorLayout_description_line_spacing, 0f)
        ta.recycle()
        this.title = t
        this.subtitle = s
        this.stateText = stateText
        // Assigning here runs the setter, which the initial Offline value alone does not, so the
        // bubble gets its colour even when no state attribute is given.
        this.state = f
        this.description = desc
        this.descriptionLineSpacing = lineSpace
    }
}
