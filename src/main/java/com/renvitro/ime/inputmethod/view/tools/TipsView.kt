/*
 * Shows the strip above the keyboard: the composing text while there is some, otherwise a single
 * Epoxy model picked from the tips view model's state. Composing text comes from EventCenter and
 * switches between the text and the recycler. The view model's state drives invalidateState, which
 * picks the AI chat or encrypt model and wires its callbacks. The input-start and mode-change
 * listener methods push editor facts (whether it is this app or its chat screen) and the current
 * FuncMode into the view model, and each change triggers another render.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLongClickListener
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.databinding.ImeTipsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.skb.Palette
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.utils.tipsAreaHeight
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener
import com.renvitro.ime.inputmethod.view.skb.OnStartInputViewListener
import com.renvitro.ime.persistent.map.ImeMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), OnInputModeChangeListener,
    OnStartInputViewListener {

    /**
     * Read from Instances on every access rather than held, as are the other preference and
     * switcher properties below.
     */
    private val commonPreference: CommonMutablePreference
        get() = Instances.commonPreference

    private val userPreference: UserMutablePreference
        get() = Instances.userPreference

    /**
     * Last palette applied, so colours are only reset when SkbPool hands out a different palette.
     */
    private var lastPalette: Palette? = null

    private val binding: ImeTipsBinding

    private val funcModeSwitcher: FuncModeSwitcher
        get() = Instances.funcModeSwitcher

    private val inputModeSwitcher: InputModeSwitcher
        get() = Instances.inputModeSwitcher

    // View model keyed by its class name; every state change re-renders this view
    @OptIn(InternalMavericksApi::class)
    private val viewModel: TipsViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = TipsViewModel::class
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).also { model ->
            model._internal(this, action = { invalidateState() })
        }
    }

    /**
     * True only when the current editor belongs to this app's own package; outside a PinyinIME
     * context the left side is null and the result is false.
     */
    private val inApp: Boolean
        get() = (context as? PinyinIME)?.currentInputEditorInfo?.packageName == context.packageName

    /**
     * True when the editor marks itself through privateImeOptions as this package's
     * ".chatFragment" screen.
     */
    private val inChatFragment: Boolean
        get() = (context as? PinyinIME)?.currentInputEditorInfo?.privateImeOptions == "${context.packageName}.chatFragment"

    private val palette: Palette
        get() = SkbPool.currentPalette

    /**
     * Non-null only while the first recycler child is an EncryptTipsView; in AI mode or with an
     * empty recycler it is null.
     */
    val chatRecordBtn: View?
        get() = (binding.recyclerView.getChildAt(0) as? EncryptTipsView)?.chatRecordBtn

    init {
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, tipsAreaHeight)
        // Inflates with this view as parent, so the tips layout becomes its child directly.
        binding = ImeTipsBinding.inflate(LayoutInflater.from(context), this)
        setColors()
        composingTextChange()
    }

    private fun setColors() {
        // Palette comparison skips redundant recolouring when the same palette is still current.
        if (lastPalette != palette) {
            palette.also {
                lastPalette = it
            }.run {
                setBackgroundColor(tipAndTitleBkgColor)
                binding.composing.setTextColor(textColor)
            }
        }
    }

    private fun composingTextChange() {
        EventCenter.composingText.onEach {
            binding.composing.text = it
            // Composing text and recycler are mutually exclusive: "ni" shows the text and hides
            // the tips, while null or "" hides the text and brings the tips back.
            binding.composing.isVisible = it.isNullOrEmpty().not()
            binding.recyclerView.isVisible = binding.composing.isVisible.not()
        }.launchIn(lifecycleScope)
    }

    /**
     * Choice order matters: inside the app nothing is shown, the app's chat screen gets the AI
     * model without the mode switch, and other editors get the AI or encrypt model by imeMode. Ids
     * 1 and 2 let Epoxy treat the two models as different items.
     */
    override fun invalidateState() = withState(viewModel) { state ->
        val model: EpoxyModel<*>? = when {
            state.inApp -> null
            state.inChatFragment -> AIChatTipsViewModel_()
                .id(1L)
                .showAiChatEntry(true)
                .showChangeImeModeEntry(false)

            state.inApp.not() -> when {

                state.imeMode == ImeMode.AI_MODE -> AIChatTipsViewModel_()
                    .id(1L)
                    .showAiChatEntry(true)
                    .showChangeImeModeEntry(true)
                    .resetGuideConfig(resetGuideConfig())
                    .changeImeModeCallback { _ -> toggleImeMode(ImeMode.ENCRYPT_MODE) }

                else -> {

                    // This runs on every state render, so while no contact is selected in encrypt
                    // mode the keyboard keeps returning to the previous input; the settings and
                    // their pages (keyboards, clipboard, notes) need no contact and stay.
                    if (state.selectedContactable == null && inputModeSwitcher.currentInputMode !in listOf(InputMode.SETTING, InputMode.SELECT_SKB, InputMode.CLIPBOARD, InputMode.CLIPBOARD_ORDER, InputMode.SUPER_NOTE)) {
                        inputModeSwitcher.switchToPreviousInput()
                    }

                    // Any FuncMode sharing SELECT_CONTACTABLE's group highlights the contact chip.
                    val highlightContactable =
                        state.funcMode.groupId == FuncMode.SELECT_CONTACTABLE.groupId
                    // Passes the selected contact, its highlight and visibility, the chat record
                    // icon and the switch-to-AI and clear-contact callbacks to the encrypt model.
                    EncryptTipsViewModel_()
                        .id(2L)
                        .showExpandBtn(state.funcMode != FuncMode.EMPTY)
                        .contactable(state.selectedContactable)
                        .contactableActive(highlightContactable)
                        .contactableVisible(highlightContactable || state.funcMode == FuncMode.EMPTY)
                        .chatRecordDrawable(
                            when (state.funcMode.groupId) {
                                // Any mode in the chat record group swaps in the highlighted icon.
                                FuncMode.CONTACTABLE_CHAT_RECORD.groupId -> R.drawable.ic_chat_record_highlight
                                else -> R.drawable.ic_chat_record
                            }
                        )
                        .resetGuideConfig(resetGuideConfig())
                        .changeImeModeCallback { _ -> toggleImeMode(ImeMode.AI_MODE) }
                        .clearContactableListener { _ -> userPreference.clearSelectedContact() }
                }
            }

            else -> null
        }

        // Only the AI model gets the engine settings below; the encrypt model is used as built.
        when (model) {
            is AIChatTipsViewModel_ -> {
                model.showExpandBtn(state.funcMode != FuncMode.EMPTY)
                // The engine chip is hidden while the AI chat panel itself is open.
                model.showAiEngine(state.funcMode != FuncMode.AI_CHAT)
                model.aiEngineName(state.aiChatEngine?.name)
                model.aiEngineIcon(state.aiChatEngine?.icon)
                model.aiChatRecordDrawable(
                    when (state.funcMode) {
                        FuncMode.AI_CHAT -> R.drawable.ic_chat_record_highlight
                        else -> R.drawable.ic_chat_record
                    }
                )
                when (state.funcMode) {
                    // With the engine panel open, the style pair is white with the blue text
                    // colour, and an engine without an icon falls back to the highlighted default
                    // icon.
                    FuncMode.AI_ENGINE -> {
                        model.aiEngineStyle(
                            Color.WHITE to context.color(R.color.text_color_blue)
                        )
                        if (state.aiChatEngine?.icon.isNullOrEmpty()) {
                            model.aiEngineIcon(R.drawable.ic_ai_engine_highlight)
                        }
                    }

                    else -> {
                        // Otherwise the pair is the black text colour with a light blue, and a
                        // missing engine icon falls back to the plain default, replacing the null
                        // set above.
                        model.aiEngineStyle(
                            context.color(R.color.text_color_black) to Color.parseColor("#EBF4FF")
                        )
                        if (state.aiChatEngine?.icon.isNullOrEmpty()) {
                            model.aiEngineIcon(R.drawable.ic_ai_engine)
                        }
                    }
                }
                // Engine clicks are gated in order: signed-out users go through the policy check
                // and then login, a team id of 0 starts the team invitation, and only then does
                // the engine panel toggle.
                model.aiEngineClickListener { _ ->
                    (context as? PinyinIME)?.apply {
                        lifecycleScope.launch {
                            if (!commonPreference.isLogin) {
                                if (!commonPreference.isAgreePolicy) {
                                    // The callback checks agreement again, so login opens only if
                                    // the policy was actually accepted in the dialog.
                                    checkPolicy(this@apply) {
                                        if (commonPreference.isAgreePolicy) {
                                            NavigationHelper.toLogin(this@apply, inputView)
                                        }
                                    }
                                } else {
                                    NavigationHelper.toLogin(this@apply, inputView)
                                }
                            } else if (commonPreference.currentTeamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(
                                    this@apply,
                                    TeamInvitationAction.Login,
                                    true
                                )
                            } else {
                                this@TipsView.funcModeSwitcher.switchOrClose(FuncMode.AI_ENGINE)
                            }
                        }
                    }
                }
            }
        }
        // listOfNotNull turns a null choice into an empty list, which clears the recycler.
        binding.recyclerView.setModels(listOfNotNull(model))
    }

    /**
     * Passed to both models as their guide long-click listener.
     */
    private fun resetGuideConfig(): OnLongClickListener? = null

    /**
     * Closes open panels, returns to the previous input, flips the mode in the view model, then
     * shows a toast. The view model's toggle takes no target; targetImeMode only picks the mode
     * name for the toast text.
     */
    private fun toggleImeMode(targetImeMode: ImeMode) {
        ensurePolicyOnToggleImeMode {
            //关闭其他面板
            funcModeSwitcher.close()
            inputModeSwitcher.switchToPreviousInput()
            viewModel.toggleImeMode()
            EventCenter.sendToast(
                context.getString(
                    R.string.settings_toast_switchmode, when (targetImeMode) {
                        ImeMode.AI_MODE -> context.getString(R.string.settings_item_aichatmode)
                        ImeMode.ENCRYPT_MODE -> context.getString(R.string.settings_item_inprivatemode)
                    }
                )
            )
        }
    }

    /**
     * Without policy agreement only the policy check is shown and the action is dropped, so the
     * user must tap again after agreeing.
     */
    private fun ensurePolicyOnToggleImeMode(action: () -> Unit) {
        if (!commonPreference.isAgreePolicy) {
            (context as? PinyinIME)?.apply {
                checkPolicy(context)
            }
        } else {
            action()
        }
    }

    /**
     * Mode changes are only forwarded to the view model, whose state change triggers a new render.
     */
    override fun onFuncModeChange(mode: FuncMode): Boolean {
        viewModel.funcModeChange(mode)
        return false
    }

    override fun initViewModel() {
        // Seeds the view model with the current editor's app and chat screen flags.
        viewModel.updateTipsState(inApp, inChatFragment)
    }

    override fun onStartInputView() {
        // Each input start can bring a different editor, so the flags are read again and the
        // selected contact reloaded, but only once the lifecycle has reached CREATED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            viewModel.updateTipsState(inApp, inChatFragment)
            viewModel.selectedContactable()
        }
    }

}
