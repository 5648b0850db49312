/*
 * Shows a selectable list of AI chat engines in an input-method extension area and applies the
 * user's choice. The view model is created lazily against this view's lifecycle, and each state
 * change calls invalidateState, which rebuilds the Epoxy list from state.engines. Tapping a free
 * engine, or any engine when premium permission is granted, saves it through the view model and
 * then closes the panel; otherwise a plan dialog opens and the panel closes.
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
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.databinding.AiChatEngineBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import kotlinx.coroutines.launch

class AIEngineView : StatefulExtensionArea<AiChatEngineBinding, AiEngineViewModel> {

    override val viewModel: AiEngineViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = AiEngineViewModel::class
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).also {
            // Redraw the view whenever the view model's state changes
            it._internal(this) { invalidateState() }
        }
    }

    override val isExpandWhenScrollUp: Boolean get() = false

    /**
     * Read once when the view is built, so a later palette change does not recolour the divider of
     * this instance.
     */
    private val dividerColor = SkbPool.currentPalette.dividerColor


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val binding: AiChatEngineBinding = AiChatEngineBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.apply {
            divider.setBackgroundColor(dividerColor)
            close.singleClick {
                funcModeSwitcher.close()
            }
            recyclerView.addLineDecoration(margin = context.dp(16))
        }
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        state.engines.forEach { res ->
            add(AIChatEngineItemModel_().apply {
                // Engine ids serve as Epoxy model ids, so two engines sharing an id would clash in
                // one list.
                id(res.id)
                name(res.name)
                description(res.description)
                icon(res.icon)
                // Only the engine whose id equals currentEngine is checked, e.g. ids a and b with
                // currentEngine b mark just b.
                isCheck(res.id == state.currentEngine)
                isPremium(!res.free)
                clickListener { _ ->
                    if (res.free || withState(viewModel) { it.hasPremiumPermission }) {
                        lifecycleScope.launch {
                            viewModel.setAIChatEngine(res.id, res.name, res.icon)
                            // The panel closes only after setAIChatEngine returns inside the
                            // coroutine.
                            funcModeSwitcher.close()
                        }
                    } else {
                        context.showPlanDialog()
                        funcModeSwitcher.close()
                    }

                }
            })
        }
    }

}
