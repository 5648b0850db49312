/*
 * Manages one balloon container inside a caller-supplied placer view and switches it between a
 * preview, a popup with a movable highlight, and a label balloon, all tracked by balloonState.
 * Call setGeometry and setLabelSize first. A show method then reuses or rebuilds the container,
 * fills it with TextViews taken from a shared cache, and positions it with placeViewAtPivot. The
 * container's tag holds the highlighted popup index.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.animation.LayoutTransition
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.skb.BalloonType
import com.renvitro.ime.inputmethod.skb.SoftKey
import kotlin.math.abs

object BalloonChoreographer {
    private const val DISMISS = 0
    private const val LABEL_BALLOON = 1
    /**
     * Kept separate from DISMISS so isLabelBalloonState stays true after the label balloon is
     * hidden, until a show call or dismissBalloon changes the state.
     */
    private const val LABEL_BALLOON_DISMISS = 4
    private const val POPUP_BALLOON = 2
    private const val PREVIEW_BALLOON = 3
    /**
     * Pointer offsets are doubled before they are matched to item widths, so a short drag moves
     * the highlight further.
     */
    private const val POPUP_BALLOON_MOVE_EXAGGERATE_FACTOR = 2
    private var balloonState: Int = DISMISS

    /**
     * Holds TextViews stripped from the container, and getTextView takes views from it before
     * creating new ones.
     */
    private val textViewCache = ArrayList<TextView>(8)
    private var labelWidth = 0
    private var labelHeight = 0
    /**
     * This is lateinit and every show method reads it, so setGeometry must run before the first
     * show call.
     */
    private lateinit var location: IntArray
    private var isChineseMode = false

    fun isPreviewBalloonShown() = balloonState == PREVIEW_BALLOON

    fun isPopupBalloonShown() = balloonState == POPUP_BALLOON

    fun isLabelBalloonState() = balloonState == LABEL_BALLOON || balloonState == LABEL_BALLOON_DISMISS

    fun setLabelSize(width: Int, height: Int) {
        labelWidth = width
        labelHeight = height
    }

    fun setGeometry(location: IntArray) {
        BalloonChoreographer.location = location
    }

    fun setChineseMode(isChineseMode: Boolean) = BalloonChoreographer.run {
        this.isChineseMode = isChineseMode
    }

    fun showPreviewBalloon(softKey: SoftKey, placerView: ViewGroup?) {
        placerView?.run {
            val balloonType = softKey.balloonType
            val balloonContainer = addBalloonContainerIfNeeded(balloonType, placerView)
            if (balloonContainer.childCount == 0) {
                balloonContainer.addView(getTextView(context, softKey))
            }
            val textView = balloonContainer[0] as TextView
            textView.background = null
            // Keys that need a popup preview their key label. Other keys preview the popup label,
            // or the key label when there is no popup label.
            textView.text = if (softKey.needPopupBalloon) softKey.keyLabel else softKey.popupLabel ?: softKey.keyLabel
            textView.setTextColor(balloonType.previewTextColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, balloonType.previewTextSize)
            // Trims the container to one child, walking from the end so each removal leaves lower
            // indices valid, and moves the removed views into the cache.
            for (viewIndex in balloonContainer.childCount - 1 downTo 1) {
                textViewCache.add(balloonContainer[viewIndex] as TextView)
                balloonContainer.removeViewAt(viewIndex)
            }
            // Example: left 100, width 60 and location[0] 20 give a pivot x of 150.
            val keyCenterXInGlob = softKey.left + softKey.getWidth() / 2 + location[0]
            val balloonBottomYInGlob = softKey.top - balloonType.balloonBottomMargin + location[1]
            placeViewAtPivot(balloonContainer, placerView, keyCenterXInGlob, balloonBottomYInGlob, balloonType)
            balloonState = PREVIEW_BALLOON
        }
    }

    fun showPopupBalloon(softKey: SoftKey, placerView: ViewGroup?) {
        placerView?.run {
            if (balloonState == LABEL_BALLOON) return
            val balloonType = softKey.balloonType
            val balloonContainer = addBalloonContainerIfNeeded(balloonType, placerView)
            // With no popup label, this returns and leaves the state unchanged, though the
            // container may already have been added or replaced.
            val popupLabel = softKey.popupLabel ?: return
            // Appearing animations run only when the popup grows out of a shown preview. Otherwise
            // new items appear at once.
            toggleLayoutTransition(balloonContainer, balloonState == PREVIEW_BALLOON)

            var textViewIndex = 0
            // Creates one TextView per Char, reusing existing children by index and appending new
            // ones as needed. Only the item at popupHighlightPos gets the highlight look.
            popupLabel.forEach { unicodeChar ->
                val textView = if (textViewIndex < balloonContainer.childCount) {
                    balloonContainer[textViewIndex] as TextView
                } else {
                    getTextView(context, softKey).apply { balloonContainer.addView(this) }
                }
                textView.text = unicodeChar.toString()
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, balloonType.popupTextSize)
                if (textViewIndex == softKey.popupHighlightPos) {
                    textView.background = balloonType.popupTextHlBkg
                    textView.setTextColor(balloonType.popupTextColorHl)
                } else {
                    textView.background = null
                    textView.setTextColor(balloonType.popupTextColor)
                }
                textViewIndex++
            }
            balloonContainer.tag = softKey.popupHighlightPos
            // Removes children beyond the label's length. For a three-character label, indices
            // from the last one down to 3 go to the cache.
            for (viewIndex in balloonContainer.childCount - 1 downTo (popupLabel.length)) {
                textViewCache.add(balloonContainer[viewIndex] as TextView)
                balloonContainer.removeViewAt(viewIndex)
            }

            val keyCenterXInGlob = softKey.left + softKey.getWidth() / 2 + location[0]
            val balloonBottomYInGlob = softKey.top - balloonType.balloonBottomMargin + location[1]
            placeViewAtPivot(balloonContainer, placerView, keyCenterXInGlob, balloonBottomYInGlob, balloonType)
            balloonState = POPUP_BALLOON
        }
    }

    fun updatePopupBalloon(softKey: SoftKey, placerView: ViewGroup?, offset: Int) {
        if (balloonState != POPUP_BALLOON) return
        placerView?.run {
            val balloonContainer = findViewById<LinearLayout>(R.id.balloon_container) ?: return
            // Walk from the highlighted item in the direction of the movement
            val candidates = if (offset >= 0) {
                softKey.popupHighlightPos until balloonContainer.childCount
            } else {
                softKey.popupHighlightPos downTo 0
            }
            var xOffset = 0
            // Widths add up from 0 starting at the highlighted item. The first item whose span
            // contains twice |offset| wins, and if none does, the candidate at the far end wins.
            // Example: items are 40 px wide, the highlight is at 1 and offset is 30. The doubled
            // 60 misses index 1's span of 0..40 and lands in index 2's span of 40..80, so index 2
            // is chosen.
            val targetIndex = candidates.firstOrNull {
                val xOffsetFrom = xOffset
                xOffset += (balloonContainer[it] as TextView).measuredWidth
                (xOffsetFrom..xOffset).contains(abs(offset * POPUP_BALLOON_MOVE_EXAGGERATE_FACTOR))
            } ?: candidates.last
            // Restyles only when the target changes. The old item goes back to the normal look and
            // the new one gets the highlight.
            if (targetIndex != balloonContainer.tag as Int) {
                (balloonContainer[balloonContainer.tag as Int] as TextView).run {
                    setTextColor(softKey.balloonType.popupTextColor)
                    background = null
                }
                (balloonContainer[targetIndex] as TextView).run {
                    setTextColor(softKey.balloonType.popupTextColorHl)
                    background = softKey.balloonType.popupTextHlBkg
                }
                balloonContainer.tag = targetIndex
            }
        }
    }

    fun showLabelBalloon(softKey: SoftKey, placerView: ViewGroup?, x: Int, y: Int) {
        placerView?.run {
            if (balloonState == POPUP_BALLOON) return
            val balloonType = softKey.balloonType
            val balloonContainer = addBalloonContainerIfNeeded(balloonType, placerView)
            if (balloonContainer.childCount == 0) {
                balloonContainer.addView(getTextView(context, softKey))
            }
            val textView = balloonContainer[0] as TextView
            textView.background = null
            textView.text = softKey.tinyLabel
            textView.setTextColor(balloonType.previewTextColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, balloonType.previewTextSize)
            for (viewIndex in balloonContainer.childCount - 1 downTo 1) {
                textViewCache.add(balloonContainer[viewIndex] as TextView)
                balloonContainer.removeViewAt(viewIndex)
            }

            val xInGlob = x + location[0]
            // Raises the pivot by the bottom margin plus labelHeight, so the balloon sits above
            // the given point.
            val yInGlob = y - balloonType.balloonBottomMargin - labelHeight + location[1]
            placeViewAtPivot(balloonContainer, placerView, xInGlob, yInGlob, balloonType)
            balloonState = LABEL_BALLOON
        }
    }

    fun dismissLabelBalloon(placerView: ViewGroup?) {
        // dismissBalloon sets the state to DISMISS, so the state has to be overwritten to
        // LABEL_BALLOON_DISMISS afterwards.
        if (balloonState == LABEL_BALLOON) {
            dismissBalloon(placerView)
            balloonState = LABEL_BALLOON_DISMISS
        }
    }

    fun dismissBalloon(placerView: ViewGroup?) {
        if (balloonState == DISMISS) return
        balloonState = DISMISS
        // Hides the container rather than removing it, so the next show call can reuse it and its
        // children.
        placerView?.findViewById<LinearLayout>(R.id.balloon_container)?.visibility = View.GONE
    }

    fun getShownBalloonText(placerView: ViewGroup?): String? = placerView
        ?.findViewById<LinearLayout>(R.id.balloon_container)
        ?.let { balloonContainer ->
            when (balloonState) {
                // A label balloon gives its only child and a popup gives its highlighted child.
                // Every other state gives null.
                LABEL_BALLOON -> balloonContainer[0] as TextView
                POPUP_BALLOON -> balloonContainer[balloonContainer.tag as Int] as TextView
                else -> null
            }?.text?.toString()?.let { replaceTextInCnMode(it) }
        }

    private fun addBalloonContainerIfNeeded(balloonType: BalloonType, placerView: ViewGroup): LinearLayout {
        return placerView.findViewById<LinearLayout>(R.id.balloon_container).run {
            // A container is reused only if its background equals balloonBkg. Otherwise it is
            // replaced by a new hidden container whose disappearing transitions are off, so
            // removed items vanish at once.
            if (this?.background == balloonType.balloonBkg) {
                this
            } else {
                placerView.removeView(this)
                null
            }
        } ?: LinearLayout(placerView.context).apply {
            visibility = View.GONE
            id = R.id.balloon_container
            background = balloonType.balloonBkg
            layoutTransition = LayoutTransition().apply {
                disableTransitionType(LayoutTransition.DISAPPEARING)
                disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            }
            placerView.addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun getTextView(context: Context, softKey: SoftKey): TextView {
        return if (textViewCache.isNotEmpty()) {
            // A cached view keeps its earlier size and styling and only its text is reset, so
            // callers set the colour, size and background themselves.
            textViewCache.removeLast().apply { text = softKey.keyLabel }
        } else {
            TextView(context).also { textView ->
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, softKey.balloonType.popupTextSize)
                textView.text = softKey.keyLabel
                textView.gravity = Gravity.CENTER
                // labelWidth and labelHeight are read only when a view is created.
                textView.minWidth = labelWidth
                textView.minHeight = labelHeight
                textView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun toggleLayoutTransition(group: ViewGroup, enable: Boolean) {
        if (enable) {
            group.layoutTransition?.enableTransitionType(LayoutTransition.APPEARING)
            group.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        } else {
            group.layoutTransition?.disableTransitionType(LayoutTransition.APPEARING)
            group.layoutTransition?.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        }
    }

    private fun placeViewAtPivot(view: View, placerView: ViewGroup, pivotX: Int, pivotY: Int, balloonType: BalloonType) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Centres the balloon on pivotX, then clamps it inside the margins: pivot 30, width 100
        // and margin 10 give -20, which is raised to 10. coerceIn throws if the placer is narrower
        // than the balloon plus both margins.
        val balloonLeftX = (pivotX - view.measuredWidth / 2).coerceIn(
                balloonType.balloonHorizontalMargin,
                placerView.measuredWidth - view.measuredWidth - balloonType.balloonHorizontalMargin)
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Puts the balloon's bottom edge at pivotY. With layout params that have no margins,
            // the balloon is shown without being moved.
            layoutParams.setMargins(balloonLeftX, pivotY - view.measuredHeight, 0, 0)
        }
        view.visibility = View.VISIBLE
    }

    /**
     * In Chinese mode, the exact ASCII punctuation strings listed map to their full-width forms.
     * Any other text passes through unchanged.
     */
    private fun replaceTextInCnMode(text: String) = if (!isChineseMode) text else {
        when (text) {
            "!" -> "！"
            "?" -> "？"
            "(" -> "（"
            ")" -> "）"
            ":" -> "："
            ";" -> "；"
            else -> text
        }
    }
}
