package com.renvitro.ime.inputmethod.view.skb

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.KeyEventManager
import com.renvitro.ime.inputmethod.controller.ViewUpdateEvent.ChangeSkbHeight
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer
import com.renvitro.ime.inputmethod.utils.updateLayoutHeightOf
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.height.ChangeSkbHeightMaskView

import kotlin.LazyThreadSafetyMode.NONE

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keyboard container that measures itself at an exact height and resizes in response to
 * ChangeSkbHeight events; subclasses may supply their own height through exactHeight.
 */
open class SkbConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), OnStartInputViewListener {

    protected val keyEventManager: KeyEventManager = Instances.keyEventManager
    val funcModeSwitcher: FuncModeSwitcher = Instances.funcModeSwitcher
    val inputModeSwitcher: InputModeSwitcher = Instances.inputModeSwitcher
    protected val inputFeedback: InputFeedbackController = Instances.inputFeedbackController

    lateinit var inputMode: InputMode

    /**
     * Resolved once on first access and then cached, so it keeps pointing at the same view.
     */
    private val loading: LinearLayout by lazy(NONE) {
        var view: ViewGroup? = this
        // Walk up the parents to the enclosing InputView
        while (view !is InputView) view = view?.parent as? ViewGroup
        view.findViewById(R.id.loading)
    }
    /**
     * Looked up the same way as loading, from the enclosing InputView.
     */
    private val loadingScreener: View by lazy(NONE) {
        var view: ViewGroup? = this
        while (view !is InputView) view = view?.parent as? ViewGroup
        view.findViewById(R.id.loading_screener)
    }
    /**
     * When true, the height derived from the width ratio also includes candidatesAreaHeight; a
     * nonzero exactHeight is used unchanged.
     */
    var isFullHeight: Boolean = false

    /**
     * Collection lives as long as lifecycleScope, so every height change, reset and save is
     * handled here.
     */
    init {
        EventCenter.viewUpdateEventFlow
            .filterIsInstance<ChangeSkbHeight>()
            .onEach { changeSkbHeight(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Zero means no override, so onMeasure falls back to the width ratio; onStartInputView sets it
     * back to zero.
     */
    private var userSetHeight: Int = 0

    /**
     * Any nonzero value takes precedence over the ratio in onMeasure.
     */
    protected open val exactHeight: Int
        get() = userSetHeight

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 1080 with a fraction of 0.6 gives 648, which is stored in
        // inputModeSwitcher.skbHeight before candidatesAreaHeight is added for full height.
        val height: Int = exactHeight.takeIf { it != 0 } ?: run {
            val fraction = run {
                val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

                // The saved ratio applies only in portrait and only when positive; otherwise the
                // resource fraction is used.
                Instances.commonPreference.skbHeightRatio.takeIf { it > 0 && !landscape }
            } ?: context.resources.getFraction(R.fraction.skb_height_width_ratio, 1, 1)

            (width * fraction).toInt()
                .also { inputModeSwitcher.skbHeight = it }
                .let { if (isFullHeight) it + candidatesAreaHeight else it }
        }

        // Passing an EXACTLY spec makes the layout take the computed height regardless of the
        // parent's height spec.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Clears leftover previews and discards a manual height at each input start, so the next
     * layout uses the ratio again.
     */
    override fun onStartInputView() {
        val previewPlacer = getPreviewPlacer()

        previewPlacer?.removeAllViews()

        if (userSetHeight > 0) {
            userSetHeight = 0
            requestLayout()
        }
    }

    /**
     * Actions other than these three still run the clamp, relayout and mask update below.
     */
    private fun changeSkbHeight(changeSkbHeight: ChangeSkbHeight) {
        val previewPlacer = getPreviewPlacer()
        val maskView = previewPlacer?.getChildAt(0) as? ChangeSkbHeightMaskView

        when (changeSkbHeight.action) {
            "" -> {
                // Resizing is relative to the currently laid-out height, so each delta adds to the
                // previous result.
                this.userSetHeight = this.height + changeSkbHeight.delta
            }

            "reset" -> {
                // Restores the resource ratio; the stored preference is left unchanged until done.
                userSetHeight = (this.width * context.resources.getFraction(R.fraction.skb_height_width_ratio, 1, 1))
                    .toInt()
            }

            "done" -> {
                // Example: height 700 and width 1000 store 0.7, which onMeasure reads in portrait.
                Instances.commonPreference.skbHeightRatio = this.height * 1.0f / this.width
                inputModeSwitcher.skbHeight = this.height
                userSetHeight = this.height
            }
        }

        val otherAreaHeight =
            dimen(context, R.dimen.tips_area_height) + dimen(context, R.dimen.candidates_area_height)
        // Example: a 2000 px window gives 1600 px, minus the tips, candidates and function areas.
        val maxAllowedHeight =
            getCurrentWindowHeight() * 8 / 10 - otherAreaHeight - dimen(context, R.dimen.function_area_height)

        // Keeps the height between 180 dp and maxAllowedHeight.
        userSetHeight = userSetHeight.coerceIn(180.getDp(), maxAllowedHeight)

        requestLayout()
        // The mask covers the keyboard plus the tips and candidates areas above it.
        maskView?.updateLayoutHeightOf(userSetHeight + otherAreaHeight)
    }

    /**
     * Returns 0 when the context is not PinyinIME.
     */
    private fun getCurrentWindowHeight(): Int {
        val windowManager =
            (context as? PinyinIME)?.window?.window?.windowManager ?: return 0
        // From API 30 the system bar insets are subtracted; older versions use the display's full
        // pixel height.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    /**
     * Hides the loading overlay so it is not left visible after detaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissLoading()
    }

    /**
     * The loading view's second child is cast to TextView to show the message.
     */
    protected fun showLoading(@StringRes text: Int = R.string.loading) {
        loading.visibility = View.VISIBLE
        loadingScreener.visibility = View.VISIBLE
        (loading[1] as TextView).setText(text)
    }

    protected fun dismissLoading() {
        loading.visibility = View.GONE
        loadingScreener.visibility = View.GONE
    }

    /**
     * Created on first use from the fixed route path.
     */
    protected val router: IUserProvider by lazy(NONE) {
        "/user/default".toRoute()
    }
}
