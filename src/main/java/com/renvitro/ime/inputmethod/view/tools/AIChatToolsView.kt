/*
 * Builds the AI-mode toolbar: a logo that opens or leaves the settings keyboard, and an action
 * view that shows AIChatAction entries and a loading state. As an OnInputModeChangeListener, it
 * swaps the logo to its highlighted drawable and shows the settings indicator while the mode is
 * SETTING. All drawables come from SkbPool.currentToolsViewTemplate, which is read on every
 * access, so they follow whichever template is current.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ImeAiModeToolsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener

class AIChatToolsView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), OnInputModeChangeListener {
	private val binding: ImeAiModeToolsBinding =
		ImeAiModeToolsBinding.inflate(LayoutInflater.from(context), this)
	private val inputFeedback get() = Instances.inputFeedbackController
	private val toolsViewTemplate get() = SkbPool.currentToolsViewTemplate

	var aiMessageIsLoading: Boolean = false
		set(value) {
			// The action view is updated before the backing field is stored.
			binding.actionView.setIsLoading(value)
			field = value
		}

	var actions: List<AIChatAction>? = null
		set(value) {
			// A null value shows an empty list in the view, while the property itself keeps null.
			binding.actionView.setActions(value ?: emptyList())
			field = value
		}

	init {
		initView()
		setClickListeners()
	}

	private fun initView() {
		binding.logo.setImageDrawable(toolsViewTemplate.logo)
	}

	private fun setClickListeners() {
		binding.logo.singleClick {
			inputFeedback.onKeyPress(0)
			if (!Instances.inputModeSwitcher.switchToSkb(InputMode.SETTING)) {
				// When switchToSkb(SETTING) returns false, the previous keyboard is restored
				// instead.
				Instances.inputModeSwitcher.switchToPreviousSkb()
			}
		}
	}

	fun setAskAIChatClickListener(onActionClick: ((String) -> Unit)?) {
		binding.actionView.setOnActionClickListener(onActionClick)
	}


	override fun onInputModeChange(mode: InputMode): Boolean {
		binding.apply {
			if (mode == InputMode.SETTING) {
				logo.setImageDrawable(toolsViewTemplate.logoHighlight)
				settingOpenIndicator.visibility = View.VISIBLE
				// The indicator drawable is set again each time SETTING mode is entered, so it
				// tracks template changes.
				binding.settingOpenIndicator.setImageDrawable(toolsViewTemplate.settingOpenIndicator)
			} else {
				logo.setImageDrawable(toolsViewTemplate.logo)
				settingOpenIndicator.visibility = View.GONE
			}
		}
		// Returns false for every mode.
		return false
	}
}
