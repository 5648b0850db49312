/*
 * Shows, updates and removes one BadgeDrawable on a view, either as a plain dot or as a count
 * badge, and does all badge work in blocks posted to the view. Both methods share the single
 * badgeView field, so a badge created by one is the one the other later updates or removes. The
 * dot path can retry through a coroutine until the view has a size, and delayJob holds the latest
 * retry so the next updateDot call can cancel it.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.sp
import com.renvitro.ime.common.view.BadgeDrawable
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提供对 [BadgeDrawable] 展示的操作管理器
 */
class BadgeHelper(
    val context: Context?,
    private val verticalOffset: Int = 5.dp,
    private val horizontalOffset: Int = 1.dp,

    ) {
    /**
     * Null means no badge is attached; it is set and cleared only inside posted blocks.
     */
    private var badgeView: BadgeDrawable? = null
    private var delayJob: Job? = null

    /**
     *  更新Dot 显示
     */
    fun updateDot(isShow: Boolean, view: View) {
        // Cancels a retry still waiting from an earlier call, so a pending show cannot bring the
        // dot back after a later hide.
        delayJob?.cancel()
        view.post {
            when (badgeView) {
                null -> if (isShow) {
                    // 视图尚未完成测量时延迟重试
                    if (view.width == 0 && view.height == 0) {
                        // Each retry waits 100 ms in a new MainScope, then calls updateDot(true)
                        // again, repeating until width or height is non-zero.
                        delayJob = MainScope()
                            .launch {
                                delay(100)
                                updateDot(true, view)
                            }
                        return@post
                    }
                    // Dot style: background color, 4 dp radius and top-end gravity, with no number
                    // or text size set.
                    badgeView = BadgeDrawable.create(
                        BadgeDrawable.State(
                            badgeBackgroundColor = Color.parseColor("#F64D41"),
                            badgeRadius = 4.dp.toFloat(),
                            badgeGravity = Gravity.END or Gravity.TOP,
                        )
                    ).apply {
                        attach(view)
                    }
                }

                else -> if (!isShow) {
                    badgeView?.detach(view)
                    badgeView = null
                }
            }
        }
    }

    /**
     * 更新数字
     */
    fun updateBadge(number: Int, view: View, isMute: Boolean = false) {
        view.post {
            // A badge is created only for a positive number, so a zero or negative count with no
            // badge does nothing.
            if (badgeView == null && number > 0) {
                val height = 4.dp
                val width = 20.dp
                badgeView = BadgeDrawable.create(
                    BadgeDrawable.State(
                        badgeBackgroundColor = Color.parseColor("#F64D41"),
                        badgeTextSize = 10.sp.toFloat(),
                        horizontalOffset = horizontalOffset,
                        verticalOffset = verticalOffset,
                        badgeHeight = height,
                        badgeMinWidth = width.toFloat(),
                        badgeRadius = 6.dp.toFloat(),
                        badgeGravity = Gravity.TOP or Gravity.END,
                    )
                ).apply {
                    attach(view)
                }
            }
            badgeView?.run {
                // When muted, null is passed in place of the count.
                setNumber(if (isMute) null else number)
                // Text shrinks to 8 sp once the decimal string has three or more characters: 99
                // stays at 10 sp, 100 becomes 8 sp.
                if (number.toString().length >= 3) {
                    textSize = 8.sp.toFloat()
                } else {
                    textSize = 10.sp.toFloat()
                }
                // A count of zero or less hides, detaches and forgets the badge, so the next
                // positive count builds a new one.
                if (number <= 0) {
                    isVisible = false
                    detach(view)
                    badgeView = null
                }
            }
        }
    }
}
