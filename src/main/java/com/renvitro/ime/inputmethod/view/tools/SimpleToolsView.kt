/*
 * Builds the tool row above the keyboard: a logo button and three icon buttons whose normal and
 * highlight looks come from the tools template current in SkbPool. On construction it styles the
 * buttons and wires click handlers. Each handler asks the input mode switcher for a keyboard mode
 * and calls switchToPreviousSkb when that request returns false. When told of a mode change, it
 * marks the matching button selected, and for the settings mode it shows the logo highlight and
 * the open indicator.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ImeSimpleToolsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.skb.ToolsViewTemplate
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener

class SimpleToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), OnInputModeChangeListener {

    /**
     * Inflating with this view as the root attaches the layout to it; property initializers run
     * before the init block, so binding is ready there.
     */
    private val binding = ImeSimpleToolsBinding.inflate(LayoutInflater.from(context), this)

    private val inputFeedback: InputFeedbackController
        get() = Instances.inputFeedbackController

    /**
     * The getter reads SkbPool on every access, so each use takes whichever template is current at
     * that moment.
     */
    private val toolsViewTemplate: ToolsViewTemplate get() = SkbPool.currentToolsViewTemplate

    init {
        initView()
        setClickListener()
    }

    private fun initView() {
        binding.logo.apply {
            // StateListDrawable uses the first entry that matches, so the pressed and selected
            // highlight entries come before the empty state set, which matches any state.
            setImageDrawable(StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    toolsViewTemplate.logoHighlight
                )
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    toolsViewTemplate.logoHighlight
                )
                addState(intArrayOf(), toolsViewTemplate.logo)
            })
        }

        setBtnStyle(
            binding.notes,
            binding.clipboard,
            binding.selectSkb,
        )
    }

    /**
     * Each button's own image is the source: two new drawables are made from its constant state,
     * one tinted with btnColor and one with btnHighlightColor. SRC_IN keeps the icon's shape and
     * replaces its colour; a button without a drawable gets null entries.
     */
    private fun setBtnStyle(vararg buttons: ImageView) {
        val btnColor = toolsViewTemplate.btnColor
        val btnHighlightColor = toolsViewTemplate.btnHighlightColor
        buttons.forEach { button ->
            val colorStateList = button.drawable?.constantState?.newDrawable()?.apply {
                colorFilter = PorterDuffColorFilter(btnColor, PorterDuff.Mode.SRC_IN)
            }
            val highlightStateList = button.drawable?.constantState?.newDrawable()?.apply {
                colorFilter = PorterDuffColorFilter(btnHighlightColor, PorterDuff.Mode.SRC_IN)
            }
            val stateListDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    highlightStateList
                )
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    highlightStateList
                )
                addState(intArrayOf(), colorStateList)
            }
            button.setImageDrawable(stateListDrawable)

            // The only entry is null for every state, so no background shows, pressed or not.
            button.background = StateListDrawable().apply {
                addState(intArrayOf(), null)
            }
        }
    }

    private fun setClickListener() {
        // Each tap gives key feedback and then requests a mode; when switchToSkb returns false,
        // the switcher goes back to the previous keyboard instead.
        binding.logo.singleClick {
            inputFeedback.onKeyPress(0)
            if (!Instances.inputModeSwitcher.switchToSkb(InputMode.SETTING)) {
                Instances.inputModeSwitcher.switchToPreviousSkb()
            }
        }
        binding.selectSkb.singleClick {
            inputFeedback.onKeyPress(0)
            if (!Instances.inputModeSwitcher.switchToSkb(InputMode.SELECT_SKB)) {
                Instances.inputModeSwitcher.switchToPreviousSkb()
            }
        }
        binding.clipboard.singleClick {
            inputFeedback.onKeyPress(0)
            if (!Instances.inputModeSwitcher.switchToSkb(InputMode.CLIPBOARD)) {
                Instances.inputModeSwitcher.switchToPreviousSkb()
            }
        }
        binding.notes.singleClick {
            inputFeedback.onKeyPress(0)
            if (!Instances.inputModeSwitcher.switchToSkb(InputMode.SUPER_NOTE)) {
                Instances.inputModeSwitcher.switchToPreviousSkb()
            }
        }
    }

    /**
     * Always returns false; the block runs for its effects, and Unit is the block's last
     * expression.
     */
    override fun onInputModeChange(mode: InputMode) = false.also {
        if (mode == InputMode.SETTING) {
            binding.logo.setImageDrawable(toolsViewTemplate.logoHighlight)
            binding.settingOpenIndicator.visibility = View.VISIBLE
            binding.settingOpenIndicator.setImageDrawable(toolsViewTemplate.settingOpenIndicator)
        } else {
            // Rebuilds the same pressed/selected/default logo list as initView, replacing the
            // fixed highlight image set for SETTING.
            binding.logo.setImageDrawable(StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    toolsViewTemplate.logoHighlight
                )
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    toolsViewTemplate.logoHighlight
                )
                addState(intArrayOf(), toolsViewTemplate.logo)
            })
            binding.settingOpenIndicator.visibility = View.GONE
        }
        // At most one of these three is selected; any other mode clears all three.
        binding.selectSkb.isSelected = mode == InputMode.SELECT_SKB
        binding.clipboard.isSelected = mode == InputMode.CLIPBOARD
        binding.notes.isSelected = mode == InputMode.SUPER_NOTE
        Unit
    }
}
