package com.renvitro.ime.common.view.guide

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

/**
 * Sets up a [Guide]: the screen it covers, the target it highlights and the components it shows.
 */
class GuideBuilder {

    internal var overlayView: ViewGroup? = null
    internal var targetView: View? = null
    internal var corner = 0
    internal val padding = Rect()
    internal val margin = Rect()
    @ColorInt internal var fullingColor = Color.parseColor("#99000000")
    internal var autoDismiss = true
    internal var outsideTouchable = false
    internal var overlayTarget = false
    internal val components = mutableListOf<Component>()

    /** The view the guide is added to, usually the window's decor view. */
    fun setOverlayView(view: ViewGroup) = apply { overlayView = view }

    fun setTargetView(view: View) = apply { targetView = view }

    /** The highlight's corner radius, in pixels. */
    fun setHighTargetCorner(corner: Int) = apply { this.corner = corner }

    /** How much the highlight grows past the target on each side, in pixels. */
    fun setHighTargetPadding(left: Int, top: Int, right: Int, bottom: Int) = apply { padding.set(left, top, right, bottom) }

    /** How much the highlight shrinks from the target on each side, in pixels. */
    fun setHighTargetMargin(left: Int, top: Int, right: Int, bottom: Int) = apply { margin.set(left, top, right, bottom) }

    /** The colour of the veil around the highlight. */
    fun setFullingColorId(@ColorInt color: Int) = apply { fullingColor = color }

    /** Whether a tap anywhere on the guide closes it. */
    fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

    /** Whether taps outside the highlight reach the screen under the guide. */
    fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }

    /** Whether the guide also covers the highlight, so the target takes no taps. */
    fun setOverlayTarget(overlay: Boolean) = apply { overlayTarget = overlay }

    fun addComponent(component: Component) = apply { components += component }

    fun createGuide(): Guide = Guide(this)
}
