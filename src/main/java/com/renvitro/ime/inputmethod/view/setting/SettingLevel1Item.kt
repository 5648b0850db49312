package com.renvitro.ime.inputmethod.view.setting

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

/**
 * One page of the keyboard's setting panel: its setting items (SettingLevel2Item) in a grid of four
 * per row, with no snapping of its own (the panel pages between groups).
 */
@ModelView
class SettingLevel1Item @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    init {
        layoutManager = GridLayoutManager(context, 4)
    }

    override fun getDefaultSpacingBetweenItemsDp(): Int = 0

    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}
