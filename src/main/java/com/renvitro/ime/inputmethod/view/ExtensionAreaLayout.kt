/*
 * Hosts one extension-area panel sized to cover the function area, soft keyboard, candidates and
 * tips areas together. On attach it combines login state, input mode and the user's selfie to
 * redraw or clear a watermark on every change. Koin lookups go through a ParentViewModelContainer
 * parent when there is one.
 */
package com.renvitro.ime.inputmethod.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.utils.WatermarkUtils
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.KeyEventManager
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight
import com.renvitro.ime.inputmethod.utils.tipsAreaHeight
import com.renvitro.ime.persistent.map.ImeMode
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.koin.core.scope.Scope

/**
 * 扩展区view容器
 */
open class ExtensionAreaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    protected val keyEventManager: KeyEventManager = Instances.keyEventManager
    val funcModeSwitcher: FuncModeSwitcher = Instances.funcModeSwitcher
    protected val inputModeSwitcher: InputModeSwitcher = Instances.inputModeSwitcher

    private val commonPreference: CommonMutablePreference = Instances.commonPreference
    private val userPreference: UserMutablePreference = Instances.userPreference

    lateinit var funcMode: FuncMode
    /**
     * Written only through areaHeightChange, so an override of that method keeps it current only
     * by calling super.
     */
    var isFullHeight = false
        private set

    protected open val watermarkEnabled = true
    open fun onFuncModeRefresh(newFuncMode: FuncMode) {
    }

    open fun areaHeightChange(isFullHeight: Boolean) {
        this.isFullHeight = isFullHeight
    }

    /**
     * Sharing the parent container's view logic scope lets sibling panels resolve the same
     * instances; without such a parent the inherited scope is used.
     */
    override val scope: Scope
        get() = (parent as? ParentViewModelContainer)?.scope ?: super.scope

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after super has set the lifecycle to RESUMED, so collection starts on a live
        // lifecycleScope, which detach cancels by moving to DESTROYED.
        changeWatermark()
    }

    /**
     * Width passes through, but height is fixed to the sum of the four areas whatever the parent
     * asks, e.g. 40 + 240 + 44 + 20 = 344 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(
                context.dimen(R.dimen.function_area_height)
                        + (inputModeSwitcher.skbHeight + candidatesAreaHeight + tipsAreaHeight),
                View.MeasureSpec.EXACTLY
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        funcMode.args = null
    }

    private fun changeWatermark() {
        // combine waits until each of the three flows has emitted once, then calls setWatermark
        // with the latest values on any change.
        combine(
            commonPreference.isLoginFlow,
            commonPreference.imeModeFlow,
            userPreference.selfieFlow,
            ::setWatermark
        ).launchIn(lifecycleScope)
    }

    private fun setWatermark(isLogin: Boolean, imeMode: ImeMode?, selfie: Selfie?) {
        // The watermark shows only in encrypt mode for a logged-in user with a loaded selfie;
        // every other combination clears it.
        if (isLogin && imeMode == ImeMode.ENCRYPT_MODE && watermarkEnabled && selfie != null) {
            // Phone wins: nickname plus its last four characters, e.g. 0123456789 gives 6789; a
            // shorter phone is shown whole.
            if (selfie.phone.isNotEmpty())
                WatermarkUtils.setWatermark(
                    WatermarkUtils.getFormattedWatermarkStr(
                        selfie.nickname,
                        selfie.phone.takeLast(4)
                    ), this
                )
            else if (selfie.email.isNotEmpty())
                // Without a phone, the email's part before '@' is used, e.g. abc@host gives abc;
                // no '@' keeps it whole.
                WatermarkUtils.setWatermark(
                    WatermarkUtils.getFormattedWatermarkStr(
                        selfie.nickname,
                        selfie.email.substringBefore('@')
                    ), this
                )
            else {
                WatermarkUtils.setWatermark(
                    selfie.nickname,
                    this
                )
            }
        } else {
            WatermarkUtils.clearWatermark(this)
        }
    }
}
