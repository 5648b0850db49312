/*
 * Shows a selected contact or group as a pill of name, avatar and optional clear button, or a
 * placeholder prompt when none is set. Setters store the names, colors and clear-button flag in
 * fields, then call setActive. setActive picks one of five display states and repaints text,
 * avatar and background from those fields and the current tools-view template. Custom colors
 * override the template whenever textColor1 is non-zero.
 */
package com.renvitro.ime.inputmethod.view.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.WidgetContactBinding
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.skb.ToolsViewTemplate
import com.renvitro.ime.inputmethod.utils.loadContactOrGroupAvatar

class ContactableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val STATE_NO_CONTACT = 1
        private const val STATE_NO_CONTACT_ACTIVE = 2
        private const val STATE_CONTACT = 3
        private const val STATE_CONTACT_ACTIVE = 4
        private const val STATE_CUSTOM = 5
    }

    private val binding = WidgetContactBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The first name is shown in the primary text color; the second, if any, is appended after it
     * and may take a second color.
     */
    private var currentName1: String? = null
    private var currentName2: String? = null
    var currentAvatarPath: String? = null
    private var isClearBtnVisible = false

    /**
     * A non-zero textColor1 switches the view into the custom state, so zero means use the
     * template colors.
     */
    private var textColor1 = 0
    private var textColor2 = 0
    private var bkgColor = 0

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private val toolsViewTemplate: ToolsViewTemplate
        get() = SkbPool.currentToolsViewTemplate

    /**
     * Stores the colors and repaints at once in the inactive look; passing textColor1 of 0 leaves
     * the template colors in use.
     */
    fun setCustomColor(textColor1: Int, textColor2: Int, bkgColor: Int) {
        this.textColor1 = textColor1
        this.textColor2 = textColor2
        this.bkgColor = bkgColor
        setActive(false)
    }

    fun setContactableName(contactable: Contactable, withClearBtn: Boolean = false) {
        isClearBtnVisible = withClearBtn
        setContactableName(contactable.name, null, withClearBtn)
    }

    fun setContactableName(
        name1: String,
        name2: String? = null,
        withClearBtn: Boolean = false
    ) {
        isClearBtnVisible = withClearBtn
        currentName1 = name1
        currentName2 = name2
        setActive(false)
    }

    fun setActive(active: Boolean) {
        // Checks run in order: custom colors win first, then no-name versus named, then active.
        // For example, textColor1 = 0, currentName1 = null and active = true yields
        // STATE_NO_CONTACT_ACTIVE.
        val state = when {
            textColor1 != 0 -> STATE_CUSTOM
            currentName1 == null && active -> STATE_NO_CONTACT_ACTIVE
            currentName1 == null -> STATE_NO_CONTACT
            active -> STATE_CONTACT_ACTIVE
            else -> STATE_CONTACT
        }
        when (state) {
            STATE_NO_CONTACT -> {
                // Without a name, both no-contact states show the placeholder prompt and selection
                // icon instead of any avatar.
                binding.tvName.setText(R.string.decrypt_button_visibleto)
                binding.tvName.setTextColor(toolsViewTemplate.noContactTextColor)
                binding.ivAvatar.setImageResource(R.drawable.ic_select_contact)
                binding.bkg.setImageResource(R.drawable.contact_view_default_bkg)
                // A template value of 0 means no tint, so any filter left from another state is
                // cleared.
                if (toolsViewTemplate.noContactBkg != 0) {
                    binding.bkg.setColorFilter(toolsViewTemplate.noContactBkg)
                } else {
                    binding.bkg.clearColorFilter()
                }
            }
            STATE_NO_CONTACT_ACTIVE -> {
                binding.tvName.setText(R.string.decrypt_button_visibleto)
                binding.tvName.setTextColor(toolsViewTemplate.noContactTextHighlightColor)
                binding.ivAvatar.setImageResource(R.drawable.ic_select_contact_highlight)
                binding.bkg.setImageResource(R.drawable.contact_view_default_bkg)
                binding.bkg.setColorFilter(toolsViewTemplate.noContactHighlightBkg)
            }
            STATE_CONTACT -> {
                binding.bkg.setImageResource(R.drawable.contact_view_default_bkg)
                binding.bkg.setColorFilter(toolsViewTemplate.contactBkg)
                setContent(toolsViewTemplate.contactTextColor, toolsViewTemplate.contactTextColor2)
            }
            STATE_CONTACT_ACTIVE -> {
                binding.bkg.setImageResource(R.drawable.contact_view_default_bkg)
                binding.bkg.setColorFilter(toolsViewTemplate.contactHighlightBkg)
                val color = toolsViewTemplate.contactTextHighlightColor
                setContent(color, color)
            }
            STATE_CUSTOM -> {
                binding.bkg.setImageResource(R.drawable.contact_view_default_bkg)
                binding.bkg.setColorFilter(bkgColor)
                setContent(textColor1, textColor2)
            }
        }
        // The clear button shows only for a named, inactive contact with template colors; active,
        // custom and no-contact states hide it.
        binding.ivClear.visibility =
            if (isClearBtnVisible && state == STATE_CONTACT) VISIBLE else GONE
    }

    /**
     * Builds the name text, coloring the second part separately only when it exists and the two
     * colors differ.
     */
    private fun setContent(color1: Int, color2: Int) {
        binding.tvName.setTextColor(color1)
        if (color1 != color2 && currentName2 != null) {
            binding.tvName.text = SpannableStringBuilder().run {
                append(currentName1)
                // E.g. names "Ann" and "(Work)": start is 3 and the span covers indexes 3 to 9,
                // coloring just the second part.
                val start = length
                append(currentName2)
                setSpan(ForegroundColorSpan(color2), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                SpannedString(this)
            }
        } else {
            // With equal colors or no second name the parts are simply concatenated, and a null
            // first name leaves the text empty.
            binding.tvName.text = currentName1?.let { "$it${currentName2 ?: ""}" }
        }
    }

    val currentName: String? get() = currentName1

    /** The selected contactable's name and avatar, or the reset view when none is selected. */
    fun showContactable(contactable: Contactable?) {
        if (contactable == null) {
            reset()
        } else {
            setContactableName(contactable)
            setAvatar(contactable.avatar, contactable.isGroup())
        }
    }

    /**
     * Only this overload records currentAvatarPath; the resource and URL overloads change the
     * image alone.
     */
    fun setAvatar(path: String?, isGroup: Boolean) {
        currentAvatarPath = path
        binding.ivAvatar.loadContactOrGroupAvatar(path, isGroup)
    }

    fun setAvatar(res: Int) {
        binding.ivAvatar.setImageResource(res)
    }

    fun setAvatar(url: String, defaultRes: Int) {
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            url,
            binding.ivAvatar,
            defaultRes
        )
    }

    /**
     * The end spacer acts as an enlarged clear target while the clear button is visible, and
     * otherwise forwards to this view's own click.
     */
    fun setClearClickListener(listener: OnClickListener?) {
        binding.ivClear.setOnClickListener(listener)
        if (listener != null) {
            binding.endSpace.setOnClickListener {
                if (binding.ivClear.visibility == VISIBLE) {
                    listener.onClick(it)
                } else {
                    performClick()
                }
            }
        } else {
            binding.endSpace.setOnClickListener(null)
        }
    }

    /**
     * Clears both names and repaints as no-contact; currentAvatarPath, custom colors and the
     * clear-button flag stay as they were.
     */
    fun reset() {
        currentName1 = null
        currentName2 = null
        setActive(false)
    }
}
