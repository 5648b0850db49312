package com.renvitro.ime.common.view.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A view a [Guide] shows beside its highlighted target: [getAnchor] picks the target's side
 * (ANCHOR_*), [getFitPosition] its alignment along that side (FIT_*), and the offsets move it
 * further, in pixels. The views of [getClickIds] (looked up in the screen under the guide) still
 * take taps through it.
 */
interface Component {

    fun getView(inflater: LayoutInflater, parent: ViewGroup): View

    fun getAnchor(): Int

    fun getFitPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int

    fun getClickIds(): IntArray? = null

    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val ANCHOR_OVER = 5

        const val FIT_START = 16
        const val FIT_END = 32
        const val FIT_CENTER = 48
    }
}
