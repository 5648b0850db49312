/*
 * Shows a keyboard-area panel that lists AI chat engines and lets the user pick one. The view
 * model is fetched on first use and calls invalidateState on each state change, which rebuilds the
 * Epoxy list from state.engines. Tapping a paid engine without premium permission opens the plan
 * dialog; otherwise the engine is saved and the mode switcher closes. Back returns to the previous
 * keyboard.
 */
package com.renvitro.ime.inputmethod.view.ai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.databinding.AiChatEngineInputBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea
import kotlinx.coroutines.launch

class AIEngineInputView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulSkbArea<AiChatEngineInputBinding, AiEngineViewModel>(context, attrs, defStyleAttr), OnBackEventListener {
    override val binding = AiChatEngineInputBinding.inflate(LayoutInflater.from(context), this)

    // Created lazily through Koin and re-renders the view on every state change
    override val viewModel: AiEngineViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = AiEngineViewModel::class
        // The class's qualified name is the key passed to getOrCreate together with this view.
        val model: AiEngineViewModel = getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!)
        model._internal(this, action = { invalidateState() })
        model
    }

    init {
        initViews()
    }

    private fun initViews() {
        setBackgroundColor(SkbPool.currentPalette.bkgColor)

        binding.recyclerView.addLineDecoration(margin = context.dp(16))

        binding.titleBar.setTitle(R.string.keyboard_button_switchmodel)
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        state.engines.forEach { entity ->
            aIChatEngineItem {
                id(entity.id)
                name(entity.name)
                description(entity.description)
                icon(entity.icon)
                // A row is checked only when its id equals state.currentEngine, so if no id
                // matches, no row is checked.
                isCheck(entity.id == state.currentEngine)
                isPremium(!entity.free)
                // Premium permission is read from the current state when the row is tapped, not
                // when the list is built. Free engines skip that check.
                clickListener { _ ->
                    if (!entity.free && !withState(viewModel) { it.hasPremiumPermission }) {
                        context.showPlanDialog()
                        funcModeSwitcher.close()
                    } else {
                        // The switcher closes only after setAIChatEngine returns inside this
                        // lifecycle-bound coroutine, so if that call throws, the panel stays open.
                        lifecycleScope.launch {
                            viewModel.setAIChatEngine(entity.id, entity.name, entity.icon)
                            funcModeSwitcher.close()
                        }
                    }
                }
            }

        }
    }

    // Always consumes the back event by returning true after switching to the previous keyboard.
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }
}
