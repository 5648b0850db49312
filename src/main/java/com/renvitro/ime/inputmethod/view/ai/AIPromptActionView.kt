/*
 * Shows a horizontal row of AI prompt chips beside an ask/stop control, styled as a bubble or as a
 * text button according to the useBubble attribute, which is read once at construction. setActions
 * fills the row and appends a customization chip. Each chip tap and the control tap send a code
 * string to the single listener from setOnActionClickListener, with "chat" for the control.
 * setIsLoading swaps the control between its start and stop looks.
 */
package com.renvitro.ime.inputmethod.view.ai

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.base.extensions.withAlpha
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.getLinearLayoutManager
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.AiPromptActionViewBinding
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.res.chat.model.aichat.AIChatTypeItemModel_

class AIPromptActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read on every access, so normalColor and highlightColor follow whichever template is current
     * when setActions builds its models.
     */
    private val toolsViewTemplate get() = SkbPool.currentToolsViewTemplate

    private val normalColor
        get() = toolsViewTemplate.btnColor

    private val highlightColor
        get() = toolsViewTemplate.btnHighlightColor

    /**
     * Inflating into this attaches the layout as children, and it must come before askLabel, whose
     * findViewById would otherwise fail.
     */
    private val binding = AiPromptActionViewBinding.inflate(LayoutInflater.from(context), this)
    private val normalColorBkg = Color.parseColor("#F5F5F5")

    /**
     * Computed once at construction from the highlight color at that moment, so a later template
     * change does not update it.
     */
    private val highlightColorBkg = highlightColor.withAlpha(20)

    private val useBubble: Boolean

    /** The word over the foot of the bubble. */
    private val askLabel: TextView = findViewById(R.id.iv_ask_ai_label)

    private var onActionClickListener: ((String) -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AIPromptActionView)
        // Defaults to true when the attribute is absent, and finally recycles the TypedArray even
        // if reading fails.
        useBubble = try {
            typedArray.getBoolean(R.styleable.AIPromptActionView_useBubble, true)
        } finally {
            typedArray.recycle()
        }

        binding.ivAskAi.isVisible = useBubble
        askLabel.isVisible = useBubble
        binding.tvAskAi.isVisible = !useBubble
        binding.vDivider.isVisible = !useBubble

        if (useBubble) {
            // The control reports the fixed code "chat" through the same listener the chips use.
            binding.ivAskAi.singleClick { onActionClickListener?.invoke("chat") }
            binding.rvPrompts.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = 6.dp
            }
            binding.rvPrompts.setPadding(16.dp, 0, 0, 0)
        } else {
            binding.tvAskAi.singleClick { onActionClickListener?.invoke("chat") }
            binding.rvPrompts.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = 19.dp
            }
            binding.rvPrompts.setPadding(0, 0, 0, 0)
        }
        // If no LinearLayoutManager is found, the orientation is left unchanged.
        binding.rvPrompts.getLinearLayoutManager()?.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPrompts.addSpacingItemDecoration(0, 10.dp, false, false)

        // Runs last because setIsLoading branches on useBubble, which is assigned above; this sets
        // the idle drawable and start text.
        setIsLoading(false)
    }

    fun setActions(actions: List<AIChatAction>) {
        // Appended after the given actions, so it is always the last chip, even when the list is
        // empty.
        val customAction: AIChatAction = AIChatAction.newBuilder()
            .setCode("ChatCustomAction")
            // its icon is placeholder art, so the chip carries the word of the page it opens
            .setName(context.getString(R.string.aichat_title_customization))
            .setIcon("drawable://${R.drawable.ic_assist_custom}")
            .setFree(true)
            .build()
        // Model ids come from action codes, and each click lambda captures its own action's code.
        binding.rvPrompts.setModels(actions.plus(customAction).map { action ->
            AIChatTypeItemModel_()
                .id(action.code)
                .name(action.name)
                .icon(action.icon)
                .free(action.free)
                .normalColor(normalColor)
                .highlightColor(highlightColor)
                .normalColorBkg(normalColorBkg)
                .highlightColorBkg(highlightColorBkg)
                .actionClickListener {
                    // Routed through onActionClick so the listener is read at tap time, not when
                    // the models are built.
                    onActionClick(action.code)
                }
        })
    }

    fun setOnActionClickListener(onActionClick: ((String) -> Unit)?) {
        onActionClickListener = onActionClick
    }

    fun setIsLoading(isLoading: Boolean) {
        if (useBubble) {
            val drawableRes = if (isLoading) {
                listOf(R.drawable.ic_stop_ask_gpt_pressed, R.drawable.ic_stop_ask_gpt)
            } else {
                listOf(R.drawable.ic_ask_ai_pressed, R.drawable.ic_ask_ai)
            }
            // First drawable is shown while pressed, second one by default
            val stateDrawable = StateListDrawable().apply {
                drawableRes
                    .map { resId -> AppCompatResources.getDrawable(context, resId) }
                    .zip(listOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())) { drawable, states ->
                        addState(states, drawable)
                    }
            }
            binding.ivAskAi.setImageDrawable(stateDrawable)
            askLabel.setText(if (isLoading) R.string.aichat_button_stop else R.string.aichat_button_start)
        } else {
            binding.tvAskAi.setText(if (isLoading) R.string.aichat_button_stop else R.string.aichat_button_start)
            // The selected state marks loading for any state-aware styling of the text button.
            binding.tvAskAi.isSelected = isLoading
        }
    }

    fun resetActions() {
        // Only scrolls back to the first chip; the models stay as they were set.
        binding.rvPrompts.scrollToPosition(0)
    }

    private fun onActionClick(code: String) {
        onActionClickListener?.invoke(code)
    }
}
