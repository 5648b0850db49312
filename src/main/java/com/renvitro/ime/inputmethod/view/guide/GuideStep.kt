/*
 * Holds the settings for one guide step: which views to highlight, the padding and corner radius
 * around them, the hint layout with its direction and gravity, line offsets, and whether the
 * targets stay clickable. All of these are fixed at construction. The optional decorator image is
 * kept in private mutable fields that stay 0 until setDecorator is called. Callers read those
 * fields through the getters. targetViewsIsVisible checks each target and its direct parent at the
 * moment it is read.
 */
package com.renvitro.ime.inputmethod.view.guide

import android.graphics.Rect
import android.view.View

class GuideStep(
    targetViews: List<View>,
    targetViewPadding: Rect,
    radius: Int,
    hintLayoutRes: Int,
    direction: Direction,
    gravity: Int,
    guideLineOffset: Int = 0,
    marginToTargetView: Int = 0,
    targetViewClickable: Boolean = false
) {

    /**
     * Expands one padding value into equal sides, so a padding of 8 becomes Rect(8, 8, 8, 8);
     * every other argument passes through unchanged.
     */
    constructor(
        targetViews: List<View>,
        targetViewPadding: Int,
        radius: Int,
        hintLayoutRes: Int,
        direction: Direction,
        gravity: Int,
        guideLineOffset: Int = 0,
        marginToTargetView: Int = 0,
        targetViewClickable: Boolean = false
    ) : this(
        targetViews, Rect(
            targetViewPadding,
            targetViewPadding,
            targetViewPadding,
            targetViewPadding
        ), radius, hintLayoutRes, direction, gravity, guideLineOffset, marginToTargetView,
        targetViewClickable
    )

    val targetViews: List<View>
    val targetViewPadding: Rect
    val targetViewClickable: Boolean
    val radius: Int
    val hintLayoutRes: Int
    val direction: Direction
    val gravity: Int

    val guideLineOffset: Int

    /**
     * 指示线与 TargetView 的边距
     */
    val marginToTargetView: Int

    /**
     * These four decorator fields stay 0 unless setDecorator is called, and setDecorator
     * overwrites all four together.
     */
    private var decoratorImage: Int = 0
    private var decoratorOffsetX: Int = 0
    private var decoratorOffsetY: Int = 0
    private var decoratorGravity: Int = 0

    init {
        this.targetViews = targetViews
        this.targetViewPadding = targetViewPadding
        this.radius = radius
        this.hintLayoutRes = hintLayoutRes
        this.direction = direction
        this.gravity = gravity
        this.guideLineOffset = guideLineOffset
        this.marginToTargetView = marginToTargetView
        this.targetViewClickable = targetViewClickable
    }

    /**
     * Recomputed on each read. It is true only when every target is VISIBLE and its direct parent,
     * if that parent is a View, is VISIBLE too. Higher ancestors are not checked, and an empty
     * list gives true.
     */
    val targetViewsIsVisible: Boolean get() {
        targetViews.forEach {
            val visible = it.visibility == View.VISIBLE
            if (!visible) {
                return false
            }
            // The parent can be a ViewParent that is not a View, such as a window root; the safe
            // cast then gives null and the parent check is skipped.
            val parentView = it.parent as? View
            if (parentView != null && parentView.visibility != View.VISIBLE) {
                return false
            }
        }
        return true
    }

    fun setDecorator(image: Int, offsetX: Int, offsetY: Int, gravity: Int) {
        this.decoratorImage = image
        this.decoratorOffsetX = offsetX
        this.decoratorOffsetY = offsetY
        this.decoratorGravity = gravity
    }

    fun getDecoratorGravity() = decoratorGravity
    fun getDecoratorImage() = decoratorImage
    fun getDecoratorOffsetX() = decoratorOffsetX
    fun getDecoratorOffsetY() = decoratorOffsetY

    enum class Direction {
        LEFT, BOTTOM, TOP, CENTER
    }
}
