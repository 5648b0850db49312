/*
 * Extension helpers that change a window's or a view's layout height, or a view's gravity, in
 * place. Each one writes the params back only when the new value differs from the current one, so
 * an unchanged value never triggers a write-back. When the params are null, each helper returns
 * without doing anything.
 */
package com.renvitro.ime.inputmethod.utils

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * @description: Set layout height of a window.
 */
internal fun Window.updateLayoutHeightOf(layoutHeight: Int) {
    // Window attributes are changed by assigning them back, because only that assignment makes the
    // window apply the new values. Changing the returned object alone does not.
    val layoutParams: WindowManager.LayoutParams = attributes ?: return
    if (layoutParams.height != layoutHeight) {
        layoutParams.height = layoutHeight
        attributes = layoutParams
    }
}

internal fun View.updateLayoutHeightOf(layoutHeight: Int) {
    // A view that has not been given layout params yet, for example one not attached to a parent,
    // is left untouched.
    val layoutParams: ViewGroup.LayoutParams = layoutParams ?: return
    if (layoutParams.height != layoutHeight) {
        layoutParams.height = layoutHeight
        setLayoutParams(layoutParams)
    }
}

/**
 * @description: Set layout gravity of a view.
 */
internal fun View.updateLayoutGravityOf(layoutGravity: Int) {
    // Only LinearLayout and FrameLayout params carry the gravity field handled here. Any other
    // params type throws IllegalArgumentException, while null params return silently.
    val layoutParams: ViewGroup.LayoutParams = getLayoutParams() ?: return
    // Reset the gravity.
    when (layoutParams) {
        is LinearLayout.LayoutParams -> {
            // The same comparison guard is used in both branches, because the two params classes
            // share no common gravity type.
            if (layoutParams.gravity != layoutGravity) {
                layoutParams.gravity = layoutGravity
                setLayoutParams(layoutParams)
            }
        }
        is FrameLayout.LayoutParams -> {
            if (layoutParams.gravity != layoutGravity) {
                layoutParams.gravity = layoutGravity
                setLayoutParams(layoutParams)
            }
        }
        else -> {
            // Unsupported layout.
            throw IllegalArgumentException(
                "Layout parameter doesn't have gravity: "
                        + layoutParams.javaClass.name
            )
        }
    }
}
