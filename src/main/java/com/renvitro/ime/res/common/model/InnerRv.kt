/*
 * An Epoxy Carousel with no default item spacing and no snap helper. Two model props switch its
 * overscroll effect and its background color, and setItemSpacing replaces every item decoration
 * with at most one spacing decoration.
 */
package com.renvitro.ime.res.common.model

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.common.extensions.addSpacingItemDecoration

@ModelView
class InnerRv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {
    override fun getDefaultSpacingBetweenItemsDp(): Int = 0

    /**
     * Returning null turns snapping off, so the list scrolls freely instead of settling on an
     * item.
     */
    override fun getSnapHelperFactory(): SnapHelperFactory? = null

    @ModelProp
    fun canOverScroll(overScroll: Boolean) {
        overScrollMode = if (overScroll) OVER_SCROLL_IF_CONTENT_SCROLLS else OVER_SCROLL_NEVER
    }

    @ModelProp
    fun bkgColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    @JvmOverloads
    fun setItemSpacing(@Px space: Int = 0) {
        // Remove from the end so that indices stay valid while removing
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
        // A space of 0 leaves the list with no decorations at all, so calling with no argument
        // clears the spacing.
        if (space != 0) {
            addSpacingItemDecoration(space, true)
        }
    }
}
