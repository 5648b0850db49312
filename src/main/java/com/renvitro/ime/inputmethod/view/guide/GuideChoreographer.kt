/*
 * Runs a step-by-step overlay tutorial in a stage ViewGroup, holding the step list, current index
 * and stage size as singleton state. Callers set the stage size and steps, then call showGuiding,
 * which covers the stage with a MaskView and shows the starting step. Each mask click advances the
 * index and reports it through onBegin. It then either places that step's hint beside the target
 * hole or, past the last step, clears all state and calls onFinish.
 */
package com.renvitro.ime.inputmethod.view.guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R

object GuideChoreographer {

    /**
     * Stage size in pixels, 0 until setStageSize; it sizes the mask and feeds every margin
     * calculation.
     */
    internal var height: Int = 0
    internal var width: Int = 0

    private val steps by lazy {
        ArrayList<GuideStep>(4)
    }

    private var currentStep = 0

    fun isShowing() = steps.isNotEmpty()

    /**
     * Replaces rather than appends; currentStep is reset only by showGuiding or finishGuiding.
     */
    fun addSteps(vararg guideSteps: GuideStep) {
        steps.clear()
        steps.addAll(guideSteps)
    }

    fun addSteps(guideSteps: List<GuideStep>) {
        steps.clear()
        steps.addAll(guideSteps)
    }

    fun setStageSize(width: Int, height: Int) {
        GuideChoreographer.width = width
        GuideChoreographer.height = height
    }

    /**
     * completeStep is the index to start at, so 2 skips the first two steps; anything already in
     * the stage is removed first.
     */
    fun showGuiding(
        stageView: ViewGroup?,
        completeStep: Int = 0,
        onBegin: ((Int) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        if (stageView == null) return
        stageView.removeAllViews()
        val maskView = MaskView(stageView.context)
        maskView.id = R.id.mask_view
        val layoutParams =
            FrameLayout.LayoutParams(width, height, Gravity.BOTTOM)
        stageView.addView(maskView, layoutParams)
        beginToShow(stageView, maskView, completeStep, onBegin, onFinish)
    }

    private fun beginToShow(
        stageView: ViewGroup,
        maskView: MaskView,
        completeStep: Int,
        onBegin: ((Int) -> Unit)?,
        onFinish: (() -> Unit)?
    ) {
        // The first step is shown at once and the click listener drives the rest, so a start index
        // equal to the step count finishes immediately.
        currentStep = completeStep
        onBegin?.invoke(completeStep)
        showNextStepOrFinishGuiding(stageView, onFinish)
        maskView.singleClick {
            // onBegin sees the new index even when it equals the step count and the guide is about
            // to finish.
            ++currentStep
            onBegin?.invoke(currentStep)
            showNextStepOrFinishGuiding(stageView, onFinish)
        }
    }

    private fun showNextStepOrFinishGuiding(stageView: ViewGroup, onFinish: (() -> Unit)?) {
        if (currentStep < steps.size) {
            showNextGuideStep(stageView)
        } else {
            // Steps are cleared before onFinish, so isShowing is already false inside it.
            finishGuiding(stageView)
            onFinish?.invoke()
        }
    }

    private fun showNextGuideStep(stageView: ViewGroup): Boolean {
        stageView.findViewById<View>(R.id.step_view)?.let {
            stageView.removeView(it)
        }
        val maskView = stageView.findViewById<MaskView>(R.id.mask_view)
        val step = steps[currentStep]
        // A step with hidden targets returns false with nothing new drawn; the mask stays until
        // the next click moves past it.
        if (!step.targetViewsIsVisible) return false
        maskView.setDecoratorImage(
            step.getDecoratorImage(),
            step.getDecoratorOffsetX(),
            step.getDecoratorOffsetY(),
            step.getDecoratorGravity()
        )
        // The hint is built in this callback because it reads the hole bounds from the mask, and
        // it is added only when the mask invokes it.
        maskView.setTargetView(
            step.targetViews,
            step.targetViewPadding,
            step.radius,
            !step.targetViewClickable
        ) {
            // Inflate the hint layout and place it beside the hole.
            val guideLayoutView = (LayoutInflater.from(stageView.context)
                .inflate(step.hintLayoutRes, stageView, false) as ConstraintLayout)
            guideLayoutView.id = R.id.step_view
            val layoutParams = guideLayoutView.layoutParams as ViewGroup.MarginLayoutParams
            val textView = guideLayoutView.getViewById(R.id.content) as TextView

            when (step.direction) {
                GuideStep.Direction.LEFT -> {
                    textView.maxWidth = maskView.holeLeft
                    // Measuring first makes the hint's and the line view's measured sizes valid
                    // for the margins below; the text gets only the space left of the hole.
                    guideLayoutView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            maskView.holeLeft,
                            View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                    )
                    val lineView = guideLayoutView.getViewById(R.id.line) as GuideLineView
                    // The right edge ends marginToTargetView left of the hole: holeLeft 600, width
                    // 400 and margin 20 give 180, so the hint spans 180 to 580.
                    val marginLeft =
                        maskView.holeLeft - guideLayoutView.measuredWidth - step.marginToTargetView
                    // height minus the hole's mid-height is the gap from the hole centre to the
                    // stage bottom; the remaining terms make a line placed guideLineOffset from
                    // the hint's top (TOP gravity) or from its bottom centre on that hole centre.
                    val marginBottom = if (step.gravity == Gravity.TOP) {
                        height - maskView.holeTop / 2 - maskView.holeBottom / 2 - guideLayoutView.measuredHeight + step.guideLineOffset +
                                lineView.measuredHeight / 2
                    } else {
                        height - maskView.holeTop / 2 - maskView.holeBottom / 2 - step.guideLineOffset - lineView.measuredHeight / 2
                    }
                    layoutParams.setMargins(marginLeft, 0, 0, marginBottom)
                }
                GuideStep.Direction.BOTTOM -> {
                    textView.maxWidth = width
                    guideLayoutView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                    )
                    val holeCenterX = (maskView.holeLeft + maskView.holeRight) / 2
                    val lineView = guideLayoutView.getViewById(R.id.line) as GuideLineView
                    val leftMargin = when (step.gravity) {
                        Gravity.START -> holeCenterX - step.guideLineOffset - lineView.measuredWidth / 2
                        Gravity.CENTER_HORIZONTAL -> 0
                        Gravity.END -> width - holeCenterX - step.guideLineOffset - lineView.measuredWidth / 2
                        else -> 0
                    }
                    // Re-measured within the width the margin leaves, so the text wraps inside the
                    // stage.
                    guideLayoutView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            width - leftMargin,
                            View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                    )
                    // The top sits marginToTargetView below the hole: height 800, holeBottom 300,
                    // hint 200 and margin 16 give 284, so the hint spans 316 to 516.
                    val bottomMargin =
                        height - maskView.holeBottom - guideLayoutView.measuredHeight - step.marginToTargetView
                    // Only CENTER, START and END set margins; other gravities keep the inflated
                    // layout's margins.
                    when (step.gravity) {
                        Gravity.CENTER -> layoutParams.setMargins(
                            0,
                            0,
                            0,
                            bottomMargin
                        )
                        Gravity.START -> layoutParams.setMargins(leftMargin, 0, 0, bottomMargin)
                        Gravity.END -> layoutParams.setMargins(0, 0, leftMargin, bottomMargin)
                    }
                }
                GuideStep.Direction.TOP -> {
                    textView.maxWidth = width
                    guideLayoutView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                    )
                    val holeCenterX = (maskView.holeLeft + maskView.holeRight) / 2
                    val lineView = guideLayoutView.getViewById(R.id.line) as GuideLineView
                    val leftMargin = when (step.gravity) {
                        Gravity.START -> holeCenterX - step.guideLineOffset - lineView.measuredWidth / 2
                        Gravity.CENTER_HORIZONTAL -> 0
                        Gravity.END -> width - holeCenterX - step.guideLineOffset - lineView.measuredWidth / 2
                        else -> 0
                    }
                    guideLayoutView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            width - leftMargin,
                            View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                    )
                    // The bottom sits marginToTargetView above the hole top: height 800, holeTop
                    // 500 and margin 16 give 316, so the hint ends at 484.
                    val bottomMargin =
                        height - maskView.holeTop + step.marginToTargetView
                    when (step.gravity) {
                        Gravity.CENTER -> layoutParams.setMargins(
                            0,
                            0,
                            0,
                            bottomMargin
                        )
                        Gravity.START -> layoutParams.setMargins(leftMargin, 0, 0, bottomMargin)
                        Gravity.END -> layoutParams.setMargins(0, 0, leftMargin, bottomMargin)
                    }
                }
                // No placement; the hint keeps its inflated layout parameters.
                GuideStep.Direction.CENTER -> {

                }
            }
            stageView.addView(guideLayoutView)
        }
        return true
    }

    /**
     * Also aborts a running guide, without calling onFinish.
     */
    fun finishGuiding(stageView: ViewGroup?) {
        steps.clear()
        currentStep = 0
        stageView?.removeAllViews()
    }
}
