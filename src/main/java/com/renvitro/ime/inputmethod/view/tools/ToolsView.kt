package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.ImeToolsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.parentViewModel
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.persistent.map.ImeMode

/**
 * The row of tools in the candidates area, shown while there are no candidates. Which tools it
 * holds follows ToolsViewModel's state: the plain tools (notes, clipboard, keyboards) in this
 * app's own fields, the AI tools in AI mode or the app's AI chat, the encrypt tools otherwise. The
 * button on the end hides the keyboard. The view model is shared with CandidatesView through the
 * container they sit in.
 */
class ToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ImeToolsBinding.inflate(LayoutInflater.from(context), this)

    private val viewModel: ToolsViewModel by parentViewModel()

    init {
        binding.hideSkb.singleClick {
            Instances.inputFeedbackController.onKeyPress(0)
            EventCenter.softKeyboardHide()
        }
    }

    override fun initViewModel() {
        // Reading the delegate binds this view to the model's state.
        viewModel
    }

    override fun invalidateState() = withState(viewModel) { state ->
        val model: EpoxyModel<*> = when {
            state.inApp && !state.inChatFragment && !state.inAIChatFragment -> {
                viewModel.shownImeMode = null
                SimpleToolsViewModel_().id("simple tools")
            }
            state.inAIChatFragment || state.imeMode == ImeMode.AI_MODE -> {
                viewModel.shownImeMode = ImeMode.AI_MODE
                AIChatToolsViewModel_()
                    .id("ai tools")
                    .aiMessageIsLoading(state.aiMessageIsLoading)
                    .actions(state.actions)
                    .askAIChatClickListener { code -> viewModel.toolsPrimaryButtonAction(context, code) }
            }
            else -> {
                viewModel.shownImeMode = ImeMode.ENCRYPT_MODE
                EncryptToolsViewModel_()
                    .id("encrypt tools")
                    .snapMsgEnable(state.isSnapMsgEnable)
                    .functionPermission(state.functionPermission)
                    .encryptTextClickListener { _ -> viewModel.toolsPrimaryButtonAction(context, "encrypt") }
            }
        }
        binding.recyclerView.withModels { model.addTo(this) }
    }
}
