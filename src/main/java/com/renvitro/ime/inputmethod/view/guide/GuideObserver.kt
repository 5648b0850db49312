/*
 * Turns layout changes of the input view into a one-at-a-time onboarding sequence. A layout event
 * is pushed into a debounced flow only when the editor belongs to another app, the user is logged
 * in, the keyboard is shown and no guide is up. Each debounced pass walks an ordered chain of
 * guide targets. Progress of two multi-step guides is packed into one preference integer, and two
 * one-time guides use their own flags. The first pending target that is present and visible is
 * shown through GuideChoreographer or retried on later frames, which ends the pass.
 */
package com.renvitro.ime.inputmethod.view.guide

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.inputmethod.view.contact.SelectContactView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Watches global layout changes of the input view and shows the guide steps
 * on their target views once those views are visible and laid out.
 */
class GuideObserver(private val inputView: InputView) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Holds the latest layout signal; the init block debounces it so a burst of layout passes
     * leads to one guide check, run 32 ms after the last one.
     */
    private val globalLayoutChanged = MutableSharedFlow<Unit>(replay = 1)
    private val commonPreference: CommonMutablePreference get() = Instances.commonPreference
    private val userPreference: UserMutablePreference get() = Instances.userPreference

    /**
     * Retries used by showGuideView in the current pass; reset at the start of each pass and
     * capped at 10 by postponeGuideStep.
     */
    private var guidePostponeCount = 0

    init {
        // Collected on the input view's lifecycle scope, so checks stop once that scope is
        // cancelled.
        globalLayoutChanged.debounce(32).onEach {
            showGuideOnTargetView()
        }.launchIn(inputView.lifecycleScope)
    }

    override fun onGlobalLayout() {
        val pinyinIME = inputView.context as PinyinIME
        val info = pinyinIME.currentInputEditorInfo
        // Skips guides while the keyboard types into this app's own fields.
        if (info?.packageName == inputView.context.packageName) return
        if (commonPreference.isLogin && pinyinIME.isInputViewShown
            && !GuideChoreographer.isShowing()
        ) {
            globalLayoutChanged.tryEmit(Unit)
        }
    }

    private fun showGuideOnTargetView() {
        // Low nibble holds the first guide's progress, bits 8..11 the second guide's
        val step1 = commonPreference.guideStep and 0xF
        // Infix calls bind left to right, so this is (guideStep and 0xF00) shr 8; for example
        // 0x203 gives step1 3 and step2 2.
        val step2 = commonPreference.guideStep and 0xF00 shr 8
        guidePostponeCount = 0
        // A clause passes when its guide is done or its target is absent or hidden. A true result
        // from showGuideView (shown or retrying) fails the clause and stops the chain, so at most
        // one guide starts per pass. The contact guide runs only after every earlier clause
        // passes.
        if (
            (step1 >= 1 || !showGuideView(intArrayOf(R.id.tips_contactable), 0, 0, 0, this::updateFirstGuideStep))
            && (step1 >= 3 || !showGuideView(intArrayOf(R.id.iv_chat_record), 0, 0, 1, this::updateFirstGuideStep))
            && (step2 >= 1 || !showGuideView(
                intArrayOf(R.id.tv_account_team_name), R.id.function_container, getDp(40), 0, this::updateSecondGuideStep
            ))
            && (step2 >= 2 || !showGuideView(
                intArrayOf(R.id.iv_search_all_contactable), R.id.function_container, 0, 1, this::updateSecondGuideStep
            ))
            && (step2 >= 3 || !showGuideView(
                intArrayOf(R.id.iv_select_contact_more_action), R.id.function_container, 0, 2, this::updateSecondGuideStep
            ))
            // Show once
            && (userPreference.isShowedEncryptContent || userPreference.isSelectedContactEmpty
                || inputView.funcModeView != null
                || !showGuideView(intArrayOf(R.id.encrypt_text), R.id.candidates_container, 0, 0) { userPreference.isShowedEncryptContent = true })
            // Show once
            && (userPreference.isShowedAskAI
                || !showGuideView(intArrayOf(R.id.iv_ask_ai), R.id.candidates_container, 0, 0) { userPreference.isShowedAskAI = true })
            && inputView.funcModeView is SelectContactView
        ) {
            (inputView.funcModeView as SelectContactView).showContactGuide()
        }
    }

    /**
     * Maps the index reported when a guide begins to the stored low-nibble value: index 0 stores 1
     * and index 1 stores 3, matching the thresholds checked in showGuideOnTargetView; other
     * indices leave it unchanged.
     */
    internal fun updateFirstGuideStep(currentStep: Int) {
        when (currentStep) {
            0 -> updateGuideStep(1, 0)
            1 -> updateGuideStep(3, 0)
        }
    }

    /**
     * Same for bits 8..11: indices 0, 1 and 2 store 1, 2 and 3, matching the step2 thresholds.
     */
    internal fun updateSecondGuideStep(currentStep: Int) {
        when (currentStep) {
            0 -> updateGuideStep(1, 8)
            1 -> updateGuideStep(2, 8)
            2 -> updateGuideStep(3, 8)
        }
    }

    /**
     * Clears the four bits at the shift and writes step there, keeping the other bits. For
     * example, 0x103 with step 2 at shift 8: the inverted mask 0xF00 keeps 0x003, and OR with
     * 0x200 gives 0x203. A step above 15 would spill into the next bits.
     */
    private fun updateGuideStep(step: Int, bitShiftCount: Int) {
        commonPreference.guideStep =
            step shl bitShiftCount or ((0xf shl bitShiftCount).inv() and commonPreference.guideStep)
    }

    /**
     * Returns false only when a target id is missing under the parent or is not VISIBLE. Otherwise
     * it returns true whether the guide was shown now or deferred. completeStep and onBegin pass
     * through to GuideChoreographer.showGuiding.
     */
    private fun showGuideView(
        viewIds: IntArray, parentViewId: Int, widthThreshold: Int, completeStep: Int, onBegin: ((currentStep: Int) -> Unit)?
    ): Boolean {
        val viewsToTrack = ArrayList<View>(viewIds.size)
        // Parent id 0 means search the whole input view.
        val parentView = if (parentViewId == 0) inputView else inputView.findViewById<View>(parentViewId)
        for (id in viewIds) {
            val view = parentView.findViewById<View>(id) ?: return false
            if (view.visibility != View.VISIBLE) return false
            viewsToTrack.add(view)
        }
        // The placeholder is queued before the readiness checks, so every attempt adds one,
        // including each retry.
        GuideChoreographer.addSteps(getGuideStepPlaceholder())
        // Retry later while the parent is still offset or the target is not wide enough yet
        if (parentView.translationY < 0.01) {
            // widthThreshold is 40 dp for the team name target and 0 elsewhere, so a view not yet
            // measured to a nonzero width waits.
            if (viewsToTrack.first().width > widthThreshold) {
                GuideChoreographer.addSteps(getGuideSteps(viewIds.first(), viewsToTrack))
                GuideChoreographer.setStageSize(inputView.width, inputView.height)
                GuideChoreographer.showGuiding(inputView.getPreviewPlacer(), completeStep, onBegin)
                return true
            }
        }
        // Re-runs the same check on a later frame with a copy of the ids; a retry that still fails
        // posts again until the pass's budget runs out.
        postponeGuideStep { showGuideView(viewIds.clone(), parentViewId, widthThreshold, completeStep, onBegin) }
        return true
    }

    private fun postponeGuideStep(runnable: Runnable) {
        // Post-increment lets counts 0 through 9 through, so a pass makes at most 10 posts. Later
        // requests are dropped, and nothing retries until the next layout pass.
        if (guidePostponeCount++ < 10) inputView.post(runnable)
    }

    private fun getGuideSteps(viewId: Int, targetViews: List<View>): List<GuideStep> {
        // Chosen by the first id only. The tips and contact cases return their whole sequence and
        // look their targets up again from the input view, while the single-step cases use the
        // views already found. Any other id throws IllegalStateException.
        return when (viewId) {
            R.id.tips_contactable, R.id.iv_chat_record -> getTipsViewGuideStep()
            R.id.tv_account_team_name, R.id.iv_search_all_contactable,
            R.id.iv_select_contact_more_action -> getSelectContactGuideStep()
            R.id.encrypt_text -> listOf(
                GuideStep(
                    targetViews,
                    Rect(getDp(5), getDp(2), getDp(5), getDp(2)), getDp(12),
                    R.layout.guide_encrypt_content, GuideStep.Direction.BOTTOM, Gravity.END, getDp(20), getDp(20)
                ).apply { setDecorator(R.drawable.ic_guide_right_hand_click, getDp(22), getDp(22), Gravity.BOTTOM or Gravity.END) }
            )
            R.id.iv_ask_ai -> listOf(
                GuideStep(
                    targetViews, 0, getDp(8),
                    R.layout.guide_assist_chat, GuideStep.Direction.BOTTOM, Gravity.END, getDp(28), getDp(36)
                ).apply { setDecorator(R.drawable.ic_guide_left_hand_click, -getDp(50), getDp(22), Gravity.BOTTOM or Gravity.START) }
            )
            else -> error("GuideStep is empty.")
        }
    }

    /**
     * Two steps, whose order matches the completeStep values 0 and 1 passed for these targets.
     */
    private fun getTipsViewGuideStep(): List<GuideStep> {
        return listOf(
            GuideStep(
                listOf(inputView.findViewById(R.id.tips_contactable)),
                Rect(getDp(8), getDp(5), getDp(8), getDp(5)), getDp(8),
                R.layout.guide_step1, GuideStep.Direction.BOTTOM, Gravity.START, getDp(26), getDp(25)
            ).apply { setDecorator(R.drawable.ic_guide_right_hand_click, getDp(22), getDp(22), Gravity.BOTTOM or Gravity.END) },
            GuideStep(
                listOf(inputView.findViewById(R.id.iv_chat_record)),
                getDp(8), getDp(8),
                R.layout.guide_step3, GuideStep.Direction.BOTTOM, Gravity.END, getDp(12), getDp(40)
            ).apply { setDecorator(R.drawable.ic_guide_left_hand_click, -getDp(50), getDp(22), Gravity.BOTTOM or Gravity.START) },
        )
    }

    /**
     * Three steps, whose order matches completeStep 0, 1 and 2 for the team name, search and
     * more-action targets.
     */
    private fun getSelectContactGuideStep(): List<GuideStep> {
        return listOf(
            GuideStep(
                listOf(inputView.findViewById(R.id.tv_account_team_name)),
                getDp(8), getDp(8),
                R.layout.guide_step5, GuideStep.Direction.BOTTOM, Gravity.START, getDp(26), getDp(40)
            ).apply { setDecorator(R.drawable.ic_guide_right_hand_click, getDp(22), getDp(22), Gravity.BOTTOM or Gravity.END) },
            GuideStep(
                listOf(inputView.findViewById(R.id.iv_search_all_contactable)),
                getDp(8), getDp(8),
                R.layout.guide_step6, GuideStep.Direction.BOTTOM, Gravity.END, getDp(45), getDp(40)
            ).apply { setDecorator(R.drawable.ic_guide_left_hand_click, -getDp(50), getDp(22), Gravity.BOTTOM or Gravity.START) },
            GuideStep(
                listOf(inputView.findViewById(R.id.iv_select_contact_more_action)),
                getDp(8), getDp(8),
                R.layout.guide_step7, GuideStep.Direction.BOTTOM, Gravity.END, getDp(50), getDp(40)
            ).apply { setDecorator(R.drawable.ic_guide_left_hand_click, -getDp(50), getDp(22), Gravity.BOTTOM or Gravity.START) },
        )
    }

    /**
     * A step with no target views, added by showGuideView ahead of each readiness check.
     */
    private fun getGuideStepPlaceholder(): List<GuideStep> {
        return listOf(GuideStep(emptyList(), 0, 0, R.layout.guide_step1, GuideStep.Direction.BOTTOM, Gravity.START))
    }
}
