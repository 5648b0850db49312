package com.renvitro.ime.base.extensions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Size

/** Convert this drawable to a state list drawable which contains this drawable and stateListToColor.
 *
 *  ex. Create a list of enabled and disabled star image.
 *  val enableStar = context.getDrawable(R.drawable.ic_star)
 *  val disableStar = enableStar.toStateList(
 *      intArrayOf(-android.R.attr.state_enabled) to Color.GRAY,
 *      intArrayOf(android.R.attr.state_enabled) to Color.YELLOW
 *  )
 *
 *  // Use first(disable) icon when view is disabled. Use second(enable) icon when view is enabled.
 *  starIcon.setImageDrawable(disableStar)
 * */
fun Drawable.toStateList(
    @Size(min = 1) vararg stateListToColor: Pair<IntArray, Int?>
): StateListDrawable = StateListDrawable().apply {
    // StateListDrawable picks the first matching state set, so pass more specific sets before
    // general ones.
    for ((stateList, color) in stateListToColor) {
        addState(stateList, this@toStateList.newDrawable(color))
    }
}

/**
 * Returns null when this drawable has no constant state, so that state gets a null drawable.
 */
private fun Drawable.newDrawable(@ColorInt color: Int?): Drawable? {
    return constantState?.newDrawable()?.mutate()?.apply {
        if (color != null) {
            // SRC_IN keeps the drawable's shape and alpha but replaces its colors; a null color
            // leaves it untinted.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
