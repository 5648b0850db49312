// Stand-in for com.lzf.easyfloat.anim.DefaultAnimator: a float window fades and slides in from its side, and out again.
package com.lzf.easyfloat.anim

import android.view.View

open class DefaultAnimator {
    /** fromRight: the window sits on the right half of the screen. */
    open fun enter(view: View, fromRight: Boolean) {
        view.alpha = 0f
        view.translationX = if (fromRight) view.width.toFloat() else -view.width.toFloat()
        view.animate().alpha(1f).translationX(0f).setDuration(DURATION).start()
    }

    open fun exit(view: View, toRight: Boolean, end: () -> Unit) {
        view.animate().alpha(0f).translationX(if (toRight) view.width.toFloat() else -view.width.toFloat())
            .setDuration(DURATION).withEndAction(end).start()
    }

    private companion object {
        const val DURATION = 300L
    }
}
