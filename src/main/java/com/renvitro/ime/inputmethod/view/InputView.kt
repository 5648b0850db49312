/*
 * Builds and runs the IME's main panel: a tips row, a row that switches between tools and
 * candidates, the soft keyboard area, and a function area stacked from SkbContainerBinding. Flows
 * from EventCenter, collected in lifecycleScope, drive it. Input-mode events replace the keyboard
 * view. Function-mode events slide the keyboard rows out or in and push, pop or resize views in
 * the function container. Candidate events toggle the tools and candidates views. State shared
 * across these handlers is the last input mode, a count of keyboard switches made for function
 * views, and one AnimatorSet that both animation methods replace. Back, start-input and
 * input-connection calls go first to child views one level deep through forEachChildView.
 */
package com.renvitro.ime.inputmethod.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.controller.ViewUpdateEvent
import com.renvitro.ime.inputmethod.databinding.SkbContainerBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.view.candidate.CandidatesView
import com.renvitro.ime.inputmethod.view.skb.OnAnimatorEventListener
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener
import com.renvitro.ime.inputmethod.view.skb.OnReceiveInputTextListener
import com.renvitro.ime.inputmethod.view.skb.OnStartInputViewListener
import com.renvitro.ime.inputmethod.view.tools.ClipTextView
import com.renvitro.ime.inputmethod.view.tools.TipsView
import com.renvitro.ime.inputmethod.view.tools.ToolsView
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.seconds

class InputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleConstraintLayout(
    context,
    attrs,
    defStyleAttr,
), OnBackEventListener, OnStartInputViewListener {
    private val funcModeSwitcher = Instances.funcModeSwitcher
    private val inputModeSwitcher = Instances.inputModeSwitcher
    private val inputFeedback = Instances.inputFeedbackController
    /**
     * Counts how often prepareInputMode returned true for pushed text-receiving function views;
     * restoreInputMode hands this count to switchToPreviousSkb and resets it to zero.
     */
    private var funcModeChangeInputModeCount = 0
    /**
     * The one running animation shared by skbAnimation and showFunctionContainerAnimation; each
     * calls end() on it before replacing it, which jumps it to its final values and fires its end
     * listener.
     */
    private var animatorSet: AnimatorSet? = null

    private val binding: SkbContainerBinding
    private val tipsContainer: ViewGroup
    private val skbContainer: ParentViewModelContainer
    private val functionContainer: ParentViewModelContainer
    private val candidatesContainer: ViewGroup

    /**
     * Last mode received from inputModeFlow, SKB_ZH_T9 until the first emission; the function-mode
     * handler reads it to decide whether the candidates row may be shown again.
     */
    private var inputMode = InputMode.SKB_ZH_T9

    /**
     * First child of the function container, the bottom of the stack the function-mode handler
     * pushes onto; null when the container is empty.
     */
    val funcModeView: View?
        get() = functionContainer.getChildAt(0)

    /**
     * Index 1 holds the TipsView only because reloadTipsContainer adds ClipTextView first and
     * TipsView second; the cast throws if that order changes.
     */
    val chatRecordBtn: View?
        get() = (tipsContainer[1] as TipsView).chatRecordBtn

    init {
        setBackgroundColor(Color.WHITE)
        // Inflating with this as parent attaches the layout's views directly into this view, so
        // the container fields below read from the binding.
        binding = SkbContainerBinding.inflate(LayoutInflater.from(context), this)

        tipsContainer = binding.tipsContainer

        skbContainer = binding.skbContainer

        functionContainer = binding.functionContainer

        candidatesContainer = binding.candidatesContainer

        // The flows wired below look these views up by id when they emit, so the containers are
        // filled before the collectors are launched.
        reloadTipsAndToolsWhenUserLoginOut()

        binding.backToSkb.singleClick {
            funcModeSwitcher.switchToFoldedState()
        }

        onCandidatesChange()

        onInputModeChange()
    }

    private fun reloadTipsAndToolsWhenUserLoginOut() {
        initTipsAndTools()

        // drop(1) skips the first emission because the views were just built above; debounce turns
        // login-state flips within one second into a single rebuild.
        Instances.commonPreference.isLoginFlow
            .drop(1)
            .debounce(1.seconds)
            .onEach { initTipsAndTools() }
            .launchIn(lifecycleScope)
    }

    private fun initTipsAndTools() {
        reloadTipsContainer()
        reloadToolsContainer()
    }

    private fun reloadTipsContainer() {
        // Views and their view models are cleared before re-adding, so a rebuild after login
        // changes does not stack duplicate views.
        tipsContainer.removeAllViews()

        (tipsContainer as? ParentViewModelContainer)?.clearViewModels()

        // Added at index 0 and hidden; chatRecordBtn depends on TipsView following it at index 1.
        ClipTextView(context).apply {
            id = R.id.clip_text_view
            visibility = GONE
        }.also {
            tipsContainer.addView(it)
        }

        TipsView(context).apply {
            id = R.id.tips_view
        }.also {
            tipsContainer.addView(it)
        }
    }

    private fun reloadToolsContainer() {
        // ToolsView starts visible and CandidatesView hidden; onCandidatesChange swaps them by id.
        candidatesContainer.removeAllViews()

        (candidatesContainer as? ParentViewModelContainer)?.clearViewModels()

        ToolsView(context).apply {
            id = R.id.tools_view
        }.also {
            candidatesContainer.addView(it)
        }

        CandidatesView(context).apply {
            id = R.id.candidates_view
            visibility = GONE
        }.also {
            candidatesContainer.addView(it)
        }
    }

    private fun onInputModeChange() {
        EventCenter.inputModeFlow
            .onEach {
                inputMode = it.inputMode

                // Full-height input modes take over the candidates row's space.
                candidatesContainer.visibility = if (inputMode.isFullHeight) GONE else VISIBLE

                // A child returning true consumes the change, and return@onEach skips replacing
                // the keyboard view.
                forEachChildView<OnInputModeChangeListener> {
                    if (it.onInputModeChange(inputMode)) return@onEach
                }

                skbContainer.removeAllViews()

                // View models are cleared only when the event starts a new group; otherwise they
                // stay in the container for the new keyboard view.
                if (it.isNewGroup) {
                    skbContainer.clearViewModels()
                }

                skbContainer.addView(inputModeSwitcher.getSkbView(context))
            }
            .launchIn(lifecycleScope)

        EventCenter.funcModeFlow
            .onEach {
                val funcMode = it.funcMode
                if (funcMode.isFullHeight) {
                    // Takes the new mode if it is a view mode, else the switcher's current mode;
                    // check throws IllegalStateException if neither is a view mode.
                    val oldNotViewFuncMode = if (funcMode.isViewMode) funcMode else funcModeSwitcher.currentFuncMode
                    check(oldNotViewFuncMode.isViewMode)
                    // Containers are set to GONE only in onEnd, so they stay visible while sliding
                    // out.
                    skbAnimation(
                        isVisible = false, backToSkbVisible = oldNotViewFuncMode.showBackToSkb,
                        onEnd = {
                            skbContainer.visibility = GONE
                            tipsContainer.visibility = GONE
                            candidatesContainer.visibility = GONE
                            binding.backToSkb.visibility =
                                if (oldNotViewFuncMode.showBackToSkb) VISIBLE else GONE
                        })
                } else {
                    // Containers are made visible in onStart, before sliding in; the candidates
                    // row only returns when the input mode is not full height, matching the
                    // input-mode handler.
                    skbAnimation(
                        isVisible = true,
                        backToSkbVisible = false,
                        onStart = {
                            skbContainer.visibility = VISIBLE
                            tipsContainer.visibility = VISIBLE
                            if (!inputMode.isFullHeight) {
                                candidatesContainer.visibility = VISIBLE
                            }
                            binding.backToSkb.visibility = GONE
                        },
                    )
                }

                // The keyboard animation has already started here, so a consuming child only stops
                // the function-container handling below.
                forEachChildView<OnInputModeChangeListener> {
                    if (it.onFuncModeChange(funcMode)) return@onEach
                }

                inputModeSwitcher.onFuncModeChange()

                // Read before the container changes; it is handed to getFuncView as the previous
                // area's height state.
                val isOldFullHeight = lastChildViewOrNull<ExtensionAreaLayout>(functionContainer)?.isFullHeight ?: false

                // Measured before any view is added; zero makes showFunctionContainerAnimation
                // slide the area in, anything larger skips the slide.
                val oldFunHeight = functionContainer.height

                var funExtView: ExtensionAreaLayout? = null
                if (funcMode.isViewMode && !funcMode.isCoverView) {
                    // 移除末尾的视图，直到末尾视图属于当前功能模式
                    funExtView =
                        functionContainer.getCurrentLastView() as? ExtensionAreaLayout
                    // The loop stops when the last view matches this mode, is not an
                    // ExtensionAreaLayout, or the container is empty; in the last two cases
                    // funExtView is null and a new view is created below.
                    while (funExtView != null && funExtView.funcMode != funcMode) {
                        functionContainer.removeLastView()
                        funExtView =
                            functionContainer.getCurrentLastView() as? ExtensionAreaLayout
                    }
                }

                // A view found on the stack was paused when another view was pushed over it, so it
                // is resumed and refreshed for the mode.
                funExtView?.resumeView()

                funExtView?.onFuncModeRefresh(funcMode)

                if (funExtView == null) {
                    val newFunView = funcModeSwitcher.getFuncView(context, isOldFullHeight)
                    when (funcMode) {
                        // Clearing the function area also undoes any keyboard switches made for
                        // text-receiving function views.
                        FuncMode.EMPTY -> {
                            functionContainer.removeAllViews()

                            functionContainer.clearViewModels()

                            restoreInputMode()
                        }

                        // Fold and expand add no view; they only resize the current last view.
                        FuncMode.STATE_FOLDED, FuncMode.STATE_EXPANDED -> {
                            funExtView = lastChildViewOrNull(functionContainer)
                            funExtView?.areaHeightChange(funcMode == FuncMode.STATE_EXPANDED)
                        }

                        else -> {
                            functionContainer.createViewLogicScope()

                            // 让出视图逻辑
                            for (i in 0 until functionContainer.childCount) {
                                (functionContainer.getChildAt(i) as? LifecycleConstraintLayout)?.pauseView()
                            }

                            functionContainer.addView(newFunView)

                            showFunctionContainerAnimation(oldFunHeight)

                            // A text-receiving view gets a keyboard suited to its editor info;
                            // each switch is counted, so two such pushes that both switch leave a
                            // count of 2 and restoreInputMode later steps back two keyboards.
                            if (newFunView is OnReceiveInputTextListener) {
                                if (inputModeSwitcher.prepareInputMode(newFunView.inputEditorInfo, false)) {
                                    funcModeChangeInputModeCount++
                                }
                            } else {
                                restoreInputMode()
                            }
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun skbAnimation(
        isVisible: Boolean,
        backToSkbVisible: Boolean,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
    ) {
        // When the keyboard is already in the requested state, nothing is animated: onStart and
        // then onEnd run at once, so callers can rely on both running even without a transition.
        // While a transition runs the keyboard is not yet in its state (a hide still shows it, and
        // its end would hide it after a show asked now), so the new one takes over from it.
        if (animatorSet?.isRunning != true && (skbContainer.visibility == VISIBLE) == isVisible) {
            onStart?.invoke()
            onEnd?.invoke()
            return
        }

        // Hiding moves all three rows down by their summed height, e.g. 40 + 60 + 200 = 290 px;
        // showing returns them to 0. Starting from the current translationY lets an interrupted
        // slide continue from where it was.
        val newValue = if (isVisible) 0f else 1f
        val maxHeight = tipsContainer.height + candidatesContainer.height + skbContainer.height
        val tranAnimator = ValueAnimator.ofFloat(skbContainer.translationY, newValue * maxHeight).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                skbContainer.translationY = animatedValue
                tipsContainer.translationY = animatedValue
                candidatesContainer.translationY = animatedValue
            }
        }
        val alphaAnimator =
            ValueAnimator.ofFloat(binding.backToSkb.alpha, if (backToSkbVisible) 1f else 0f).apply {
                addUpdateListener {
                    binding.backToSkb.alpha = it.animatedValue as Float
                }
            }

        // Ending the previous set fires its onEnd first, so an earlier hide's GONE settings land
        // before this set's onStart makes the views visible again.
        animatorSet?.end()
        animatorSet = AnimatorSet().apply {
            duration = 200
            playTogether(tranAnimator, alphaAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }

                // Only end() is ever used on these sets, so cancel needs no handling.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    private fun showFunctionContainerAnimation(oldFunHeight: Int) {
        if (oldFunHeight > 0) {
            // 已存在视图，直接通知回调，不需要进行动画
            (functionContainer.getCurrentLastView() as? OnAnimatorEventListener)?.apply {
                onAnimatorStart()
                onAnimatorEnd()
            }
            return
        }

        // Slides the function area up from one function_area_height below to its place, e.g. 300
        // px to 0 over 200 ms.
        val startValue = context.dimen(R.dimen.function_area_height)
        val tranAnimator =
            ValueAnimator.ofFloat(startValue.toFloat(), 0f).apply {
                addUpdateListener {
                    functionContainer.translationY = it.animatedValue as Float
                }
            }

        // This can end a keyboard slide started earlier in the same function-mode event, making
        // that slide jump to its final state.
        animatorSet?.end()
        animatorSet = AnimatorSet().apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                // The last function view is told when the slide starts and ends, the same pair of
                // calls it gets at once when no slide runs.
                override fun onAnimationStart(animation: Animator) {
                    (functionContainer.getCurrentLastView() as? OnAnimatorEventListener)?.onAnimatorStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    (functionContainer.getCurrentLastView() as? OnAnimatorEventListener)?.onAnimatorEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            playTogether(tranAnimator)
            start()
        }
    }

    private fun restoreInputMode() {
        // The count is reset only after switching back, so later pushes count from zero; the enter
        // key is refreshed in every case.
        if (funcModeChangeInputModeCount > 0) {
            inputModeSwitcher.switchToPreviousSkb(funcModeChangeInputModeCount)
            funcModeChangeInputModeCount = 0
        }

        EventCenter.updateEnterKey()
    }

    private fun onCandidatesChange() {
        // Only the first element of the pair is used; a null or empty list shows the tools view
        // instead of candidates.
        EventCenter.candidatesWithPaging
            .map { it?.first }
            .onEach {
                val toolsView = candidatesContainer.findViewById<ToolsView>(R.id.tools_view)
                val candidatesView = candidatesContainer.findViewById<CandidatesView>(R.id.candidates_view)
                if (it.isNullOrEmpty()) {
                    toolsView?.visibility = VISIBLE
                    candidatesView?.visibility = GONE
                } else {
                    toolsView?.visibility = GONE
                    candidatesView?.visibility = VISIBLE
                }
            }
            .launchIn(lifecycleScope)

        merge(EventCenter.composingText, EventCenter.viewUpdateEventFlow)
            .onEach {
                // Only non-empty composing text or a HideClipTextView event passes; other values
                // and empty text are ignored.
                if ((it !is CharSequence || it.isEmpty()) && it !is ViewUpdateEvent.HideClipTextView) return@onEach
                // The lookup is typed non-null, relying on reloadTipsContainer always adding the
                // ClipTextView.
                val clipTextView = tipsContainer.findViewById<ClipTextView>(R.id.clip_text_view)
                // The time is stamped only while the clip view is shown.
                if (clipTextView.visibility == VISIBLE) {
                    clipTextView.lastConsumeTime = System.currentTimeMillis()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The first child that handles back wins; otherwise the result of returning to the previous
     * function mode is reported.
     */
    override fun onBackEvent(): Boolean {
        forEachChildView<OnBackEventListener> {
            if (it.onBackEvent()) return true
        }

        return funcModeSwitcher.switchToPrevious()
    }

    /**
     * Returns the inputCollection of the first text-receiving child, even if that value is null;
     * null also when no such child exists.
     */
    fun inputCollection(): InputConnection? {
        forEachChildView<OnReceiveInputTextListener> {
            return it.inputCollection
        }
        return null
    }

    /**
     * Feedback settings are reset before the child views are notified.
     */
    override fun onStartInputView() {
        inputFeedback.resetSetting()

        forEachChildView<OnStartInputViewListener> {
            it.onStartInputView()
        }
    }

    /**
     * Searches one level deep. A direct child that is a ViewGroup is only searched among its own
     * children and never passed to action itself. Because the function is inline, a return inside
     * action leaves the caller.
     */
    private inline fun <reified T : Any> forEachChildView(action: (T) -> Unit) {
        for (i in 0 until childCount) {
            when (val child = getChildAt(i)) {
                is ViewGroup -> {
                    for (j in 0 until child.childCount) {
                        val subChild = child.getChildAt(j)
                        if (subChild is T) {
                            action(subChild)
                        }
                    }
                }

                is T -> {
                    action(child)
                }
            }
        }
    }

    /**
     * Null for an empty group or when the last child is not a T.
     */
    private inline fun <reified T : View> lastChildViewOrNull(group: ViewGroup): T? {
        return (if (group.childCount > 0) {
            group[group.childCount - 1]
        } else {
            null
        }) as? T
    }

    /**
     * Runs on every attach, since installPreviewPlacerView adds the placer only when the content
     * view lacks one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        installPreviewPlacerView()
    }

    private fun installPreviewPlacerView() {
        // Adds a frame layout with the preview_placer id to the window's content view unless it
        // already holds one.
        rootView.findViewById<View>(android.R.id.content)
            .let { it as ViewGroup }
            .takeIf { it.findViewById<View>(R.id.preview_placer) == null }
            ?.addView(FrameLayout(context).apply { id = R.id.preview_placer })
    }
}
