// Stand-in for com.effective.android.panel.view.PanelSwitchLayout: the vertical layout holding the content and, below it, the panels.
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The content above takes the room the keyboard or an open panel leaves it. */
class PanelSwitchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
